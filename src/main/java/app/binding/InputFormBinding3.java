/*
 * Binds a form layout: a RelativeLayout root with an edit field, an included header wrapped in a
 * ControlPanelBinding, and a submit button. bind looks them up in that order, binds the header as
 * soon as its view is found, and throws a NullPointerException naming the first id it cannot find.
 * The inflate overloads only create the tree from the layout resource and delegate to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

// ViewBinding para el layout R.layout.Y
public final class InputFormBinding3 implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final ControlPanelBinding includedHeader;

    @NonNull
    public final Button submitButton;

    public InputFormBinding3(
            @NonNull RelativeLayout root,
            @NonNull EditText inputField,
            @NonNull ControlPanelBinding includedHeader,
            @NonNull Button submitButton) {
        this.root = root;
        this.inputField = inputField;
        this.includedHeader = includedHeader;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static InputFormBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputFormBinding3 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflar y vincular la vista
        View root = inflater.inflate(R.layout.Y, parent, false);
        // A null parent with attachToParent true fails at addView.
        if (attachToParent) { parent.addView(root); }
        return bind(root);
    }

    @NonNull
    public static InputFormBinding3 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.v3;
            EditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) { break missingId; }

            // Uses the same header id as the other bindings here that include it. The resulting
            // view is handed to ControlPanelBinding.bind rather than stored directly.
            id = R.id.Li;
            View includedHeader = ViewBindings.findChildViewById(rootView, id);
            if (includedHeader == null) { break missingId; }
            ControlPanelBinding binding4CP = ControlPanelBinding.bind(includedHeader);

            // The button is checked last, so a layout lacking both the header and the button
            // reports the header id.
            id = R.id.Jk;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) { break missingId; }

            return new InputFormBinding3((RelativeLayout) rootView, inputField, binding4CP, submitButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
