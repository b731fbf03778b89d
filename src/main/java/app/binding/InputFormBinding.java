/*
 * Wraps R.layout.activity_contact_edit: a LinearLayout root with a confirm button, two EditText
 * fields and an included sub-layout bound through ControlPanelBinding. Control flows from inflate
 * to bind, which finds the four views in a fixed order and, only when all are present, binds the
 * included view and builds the object. The first missing ID stops the lookups and is reported in a
 * NullPointerException, so a returned binding never holds a missing view.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.telnovex.timer.R;

/**
 * View binding class for activity_contact_edit
 */
public final class InputFormBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final EditText valueInput;

    /**
     * Nested binding for the view found under included_panel; bind creates it only after that view
     * was found.
     */
    @NonNull
    public final ControlPanelBinding includedPanel;

    /**
     * Keeps the passed references unchanged; checking that the views exist happens only in bind.
     */
    public InputFormBinding(@NonNull LinearLayout rootView, @NonNull Button confirmButton,
            @NonNull EditText nameInput, @NonNull EditText valueInput,
            @NonNull ControlPanelBinding includedPanel) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.nameInput = nameInput;
        this.valueInput = valueInput;
        this.includedPanel = includedPanel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InputFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout parameters; when attachToParent is true it must be
        // non-null, as addView is called on it afterwards.
        View root = inflater.inflate(R.layout.activity_contact_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputFormBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup order decides which ID is reported: with both form_confirm_button and
            // name_input missing, the exception names form_confirm_button.
            id = R.id.form_confirm_button;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.name_input;
            EditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.value_input;
            EditText valueInput = ViewBindings.findChildViewById(rootView, id);
            if (valueInput == null) {
                break missingId;
            }

            id = R.id.included_panel;
            // Fetched as a plain View, then handed to ControlPanelBinding.bind once the null check
            // has passed.
            View includedPanel = ViewBindings.findChildViewById(rootView, id);
            if (includedPanel == null) {
                break missingId;
            }
            ControlPanelBinding binding_includedPanel = ControlPanelBinding.bind(includedPanel);

            return new InputFormBinding((LinearLayout) rootView, confirmButton, nameInput,
                    valueInput, binding_includedPanel);
        }
        // id is the last ID attempted, the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
