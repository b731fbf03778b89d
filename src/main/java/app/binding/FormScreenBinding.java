/*
 * Binds a form layout whose root is a ConstraintLayout, giving typed references to two buttons,
 * two panels, two text inputs, four images, four labels, a YouSheTextView title, a footer
 * LinearLayout and a nested ControlPanelBinding for an included header. An instance comes from
 * inflate, which builds R.layout.K and then calls bind, or from bind on a view inflated elsewhere.
 * bind looks each child up by ID in a fixed order and throws at the first one it cannot find, so a
 * binding returned by bind has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;
import com.telnovex.timer.views.YouSheTextView;

public final class FormScreenBinding implements ViewBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    @NonNull
    public final Button backButton;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout leftPanel;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rightPanel;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final EditText codeInput;

    @NonNull
    public final ImageView icon1;

    @NonNull
    public final ImageView icon2;

    @NonNull
    public final ImageView icon3;

    @NonNull
    public final ImageView icon4;

    /**
     * Holds a nested binding rather than a View, so the header's own children are reached through
     * this object.
     */
    @NonNull
    public final ControlPanelBinding headerBar;

    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    @NonNull
    public final TextView label3;

    @NonNull
    public final TextView label4;

    @NonNull
    public final YouSheTextView titleText;

    public FormScreenBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout root,
            @NonNull Button backButton, @NonNull Button confirmButton,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout leftPanel,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout rightPanel,
            @NonNull EditText nameInput, @NonNull EditText codeInput,
            @NonNull ImageView icon1, @NonNull ImageView icon2,
            @NonNull ImageView icon3, @NonNull ImageView icon4,
            @NonNull ControlPanelBinding headerBar, @NonNull LinearLayout footer,
            @NonNull TextView label1, @NonNull TextView label2,
            @NonNull TextView label3, @NonNull TextView label4,
            @NonNull YouSheTextView titleText) {
        this.root = root;
        this.backButton = backButton;
        this.confirmButton = confirmButton;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.nameInput = nameInput;
        this.codeInput = codeInput;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.headerBar = headerBar;
        this.footer = footer;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FormScreenBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it still names the view that
        // was missing.
        int id;
        // Each null result breaks out of this labelled block to the error path below, and the
        // return inside it runs only when every lookup succeeds. Lookups run in the listed order,
        // so if both icon2 and label3 are absent, the exception names icon2's ID.
        missingId: {
            id = R.id.A;
            Button backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.R;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.o2;
            androidx.constraintlayout.widget.ConstraintLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = R.id.p2;
            androidx.constraintlayout.widget.ConstraintLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            id = R.id.j3;
            EditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.m3;
            EditText codeInput = ViewBindings.findChildViewById(rootView, id);
            if (codeInput == null) {
                break missingId;
            }

            id = R.id.u5;
            ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
            if (icon1 == null) {
                break missingId;
            }

            id = R.id.w5;
            ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
            if (icon2 == null) {
                break missingId;
            }

            id = R.id.x5;
            ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
            if (icon3 == null) {
                break missingId;
            }

            id = R.id.k6;
            ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
            if (icon4 == null) {
                break missingId;
            }

            id = R.id.J8;
            // Found as a plain View because only its presence is checked here;
            // ControlPanelBinding.bind then wraps it, and anything that call throws passes
            // straight out of this method.
            View headerBar = ViewBindings.findChildViewById(rootView, id);
            if (headerBar == null) {
                break missingId;
            }
            ControlPanelBinding binding_headerBar = ControlPanelBinding.bind(headerBar);

            id = R.id.ba;
            LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.Fh;
            TextView label1 = ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }

            id = R.id.Ih;
            TextView label2 = ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missingId;
            }

            id = R.id.Jh;
            TextView label3 = ViewBindings.findChildViewById(rootView, id);
            if (label3 == null) {
                break missingId;
            }

            id = R.id.Gk;
            TextView label4 = ViewBindings.findChildViewById(rootView, id);
            if (label4 == null) {
                break missingId;
            }

            id = R.id.Hk;
            YouSheTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast without a check, so a rootView that is not a ConstraintLayout ends
            // in ClassCastException even after every child was found.
            return new FormScreenBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, backButton,
                    confirmButton, leftPanel, rightPanel, nameInput, codeInput, icon1, icon2, icon3, icon4,
                    binding_headerBar, footer, label1, label2, label3, label4, titleText);
        }
        // Turns the numeric ID into its full resource name, in the package:id/name form, for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the root's layout attributes get no parent to build LayoutParams
     * from and nothing is attached.
     */
    @NonNull
    public static FormScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so the root's XML layout attributes become matching LayoutParams, but
        // always with false so that attaching happens explicitly on the next line.
        View root = inflater.inflate(R.layout.K, parent, false);
        // attachToParent true with a null parent fails here with NullPointerException, so callers
        // must supply a parent whenever they ask to attach.
        if (attachToParent) {
            parent.addView(root);
        }
        // Because binding runs after attaching, a missing child still throws while the root has
        // already been added to parent.
        return bind(root);
    }
}
