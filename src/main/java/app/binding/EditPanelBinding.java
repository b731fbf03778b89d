/*
 * Holds a RelativeLayout root and eight child views in final fields: three Buttons, an EditText, a
 * LabelsView, a content LinearLayout, a footer RelativeLayout and a plain View. inflate loads
 * R.layout.R0 and hands the result to bind. bind looks each child up in a fixed order and builds
 * the holder only once all eight are found. The first missing child stops the search and is
 * reported by resource name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;
import com.donkingliang.labels.LabelsView;

public final class EditPanelBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final Button thirdButton;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final LabelsView labelsView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final View separator;

    /**
     * Stores the views as given without checks; bind is the path that ensures each one is present.
     */
    public EditPanelBinding(@NonNull RelativeLayout rootView,
            @NonNull Button firstButton,
            @NonNull Button secondButton,
            @NonNull Button thirdButton, @NonNull EditText inputField,
            @NonNull LabelsView labelsView,
            @NonNull LinearLayout contentLayout,
            @NonNull RelativeLayout footerLayout,
            @NonNull View separator) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.inputField = inputField;
        this.labelsView = labelsView;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.separator = separator;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout params without adding the
        // view; the addView below attaches it only when asked, and that path needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.R0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditPanelBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Each lookup sets id before searching, so a break leaves it on the failing one: if
        // inputField is absent, id is R.id.Q3, the message names that resource, and R.id.H8
        // through R.id.jp are never searched.
        missingId: {
            id = R.id.F;
            // findChildViewById searches only beneath rootView, not rootView itself. Its result is
            // cast to the declared type on assignment, so a view of another class under this id
            // throws ClassCastException instead of reaching the null check.
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.f0;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = R.id.H0;
            Button thirdButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            id = R.id.Q3;
            EditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = R.id.H8;
            LabelsView labelsView = ViewBindings.findChildViewById(rootView, id);
            if (labelsView == null) {
                break missingId;
            }

            id = R.id.X8;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.md;
            RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.jp;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, so binding a view with another root type fails
            // here after all children were found.
            return new EditPanelBinding((RelativeLayout) rootView, firstButton, secondButton,
                    thirdButton, inputField, labelsView, contentLayout, footerLayout, separator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
