/*
 * Binds an input layout made of a RelativeLayout root, an edit field and an included header. bind
 * finds the edit field, then finds the included header view and wraps it in its own
 * ControlPanelBinding, so that nested binding is reachable through includedHeader. A missing edit
 * field or header view ends the search with a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

// ViewBinding para el layout R.layout.y0
public final class InputFieldBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final EditText inputField;

    /**
     * A nested binding rather than a view, built in bind from the view found under R.id.Li.
     */
    @NonNull
    public final ControlPanelBinding includedHeader;

    public InputFieldBinding(
            @NonNull RelativeLayout root,
            @NonNull EditText inputField,
            @NonNull ControlPanelBinding includedHeader) {
        this.root = root;
        this.inputField = inputField;
        this.includedHeader = includedHeader;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static InputFieldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputFieldBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.y0, parent, false);
        // attachToParent true needs a non-null parent for addView.
        if (attachToParent) { parent.addView(root); }
        return bind(root);
    }

    @NonNull
    public static InputFieldBinding bind(@NonNull View rootView) {
        // Set before each lookup so the exception names the view that is missing.
        int id;
        missingId: {
            id = R.id.R3;
            EditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) { break missingId; }

            id = R.id.Li;
            View includedHeader = ViewBindings.findChildViewById(rootView, id);
            if (includedHeader == null) { break missingId; }
            // The nested binding is created only after the header view is known to exist, so it
            // never receives null.
            ControlPanelBinding binding4CP = ControlPanelBinding.bind(includedHeader);

            return new InputFieldBinding((RelativeLayout) rootView, inputField, binding4CP);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
