/*
 * Binds a RelativeLayout with a Button, a nested RelativeLayout container and three TextViews,
 * from R.layout.k1 or from an existing root. bind looks the five children up in a fixed order,
 * stops at the first absent one, and throws an exception carrying that view's resource name;
 * otherwise it returns a binding with all five set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class RelativeDialogBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final Button actionButton;

    /**
     * Both root and container are RelativeLayouts: container is the child found by ID, and root is
     * the view passed to bind.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    @NonNull
    public final TextView label3;

    public RelativeDialogBinding(@NonNull RelativeLayout root, @NonNull Button actionButton,
            @NonNull RelativeLayout container, @NonNull TextView label1,
            @NonNull TextView label2, @NonNull TextView label3) {
        this.root = root;
        this.actionButton = actionButton;
        this.container = container;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static RelativeDialogBinding bind(@NonNull View rootView) {
        // Set before each lookup, so the error path can name whichever view was not found.
        int id;
        missingId: {
            // The same R.id constant names a button in other bindings too; the lookup only
            // searches within this rootView, so the two do not clash.
            id = R.id.R;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.Sc;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.Nj;
            TextView label1 = ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }

            id = R.id.im;
            TextView label2 = ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missingId;
            }

            id = R.id.Sn;
            TextView label3 = ViewBindings.findChildViewById(rootView, id);
            if (label3 == null) {
                break missingId;
            }

            // Casting to RelativeLayout throws ClassCastException for a root of another type.
            return new RelativeDialogBinding((RelativeLayout) rootView, actionButton, container, label1, label2,
                    label3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RelativeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RelativeDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.k1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
