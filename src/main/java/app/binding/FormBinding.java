/*
 * Holds typed references to the views of one form layout. The `inflate` methods build the view
 * tree from the layout resource, add it to a parent if asked, and pass it to `bind`, which finds
 * each required child by ID and builds the holder. The constructor also stores five of the views a
 * second time under a second field name, so both names refer to the same object. Only `bind`
 * checks that the views exist; the constructor takes whatever it is given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class FormBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final EditText firstEdit;

    @NonNull
    public final EditText secondEdit;

    @NonNull
    public final ControlPanelBinding includedBar;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    /** The repair page's names for these views. */
    public final ControlPanelBinding titleBar;
    public final EditText addressInput;
    public final EditText contentInput;
    public final TextView titleText;
    public final TextView linkText;

    public FormBinding(@NonNull LinearLayout root, @NonNull EditText firstEdit,
            @NonNull EditText secondEdit, @NonNull ControlPanelBinding includedBar,
            @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText) {
        this.root = root;
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.includedBar = includedBar;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        // Each alias field gets the very same object as its counterpart, so text set through
        // `addressInput` is seen through `firstEdit`; `thirdText` has no alias.
        this.titleBar = includedBar;
        this.addressInput = firstEdit;
        this.contentInput = secondEdit;
        this.titleText = firstText;
        this.linkText = secondText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has no container to build layout params from, so the root's
        // `layout_` attributes in the XML are not applied and the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // `attachToRoot` is false because the inflater would otherwise return the parent instead
        // of the new root, and `bind` needs the layout's own root; the parent still supplies
        // layout params. When `attachToParent` is true, `parent` must be non-null or `addView`
        // throws `NullPointerException`.
        View root = inflater.inflate(R.layout.f, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in `id` before searching, so a break out of this labeled block
        // leaves `id` naming the first view not found; lookups run in this order and stop at the
        // first failure.
        missingId: {
            id = R.id.r3;
            EditText firstEdit = ViewBindings.findChildViewById(rootView, id);
            if (firstEdit == null) {
                break missingId;
            }

            id = R.id.t3;
            EditText secondEdit = ViewBindings.findChildViewById(rootView, id);
            if (secondEdit == null) {
                break missingId;
            }

            id = R.id.Li;
            // The included bar is found as a plain `View` and then handed to
            // `ControlPanelBinding.bind`, which checks that layout's own children.
            View includedBar = ViewBindings.findChildViewById(rootView, id);
            if (includedBar == null) {
                break missingId;
            }
            ControlPanelBinding binding_includedBar = ControlPanelBinding.bind(includedBar);

            id = R.id.Aj;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.bk;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.hk;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a `LinearLayout`; any other root type throws
            // `ClassCastException` here.
            return new FormBinding((LinearLayout) rootView, firstEdit, secondEdit, binding_includedBar,
                    firstText, secondText, thirdText);
        }
        // `getResourceName` returns the full package:type/entry name, so the exception message
        // identifies the layout ID that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
