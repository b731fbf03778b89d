package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.telnovex.timer.R;
import d.n0_2;
import d.p0_2;
import t2.b_2;
import t2.c_2;

/**
 * View binding class for activity_contact_edit
 */
public final class InputFormBinding implements b_2 {
    @n0_2
    public final LinearLayout rootView;

    @n0_2
    public final Button confirmButton;

    @n0_2
    public final EditText nameInput;

    @n0_2
    public final EditText valueInput;

    /**
     * This is the nested binding of the included layout, built from the view found under
     * included_panel.
     */
    @n0_2
    public final ControlPanelBinding includedPanel;

    public InputFormBinding(@n0_2 LinearLayout rootView, @n0_2 Button confirmButton,
            @n0_2 EditText nameInput, @n0_2 EditText valueInput,
            @n0_2 ControlPanelBinding includedPanel) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.nameInput = nameInput;
        this.valueInput = valueInput;
        this.includedPanel = includedPanel;
    }

    @Override
    @n0_2
    public LinearLayout getRoot() {
        return rootView;
    }

    @n0_2
    public static InputFormBinding inflate(@n0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @n0_2
    public static InputFormBinding inflate(@n0_2 LayoutInflater inflater,
            @p0_2 ViewGroup parent, boolean attachToParent) {
        // Attach stays false so bind gets the layout's root; a true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_contact_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @n0_2
    public static InputFormBinding bind(@n0_2 View rootView) {
        int id;
        // The three form views are checked before the include, so a missing form field is reported
        // ahead of anything in the panel.
        missingId: {
            id = R.id.form_confirm_button;
            Button confirmButton = (Button) c_2.a(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.name_input;
            EditText nameInput = (EditText) c_2.a(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.value_input;
            EditText valueInput = (EditText) c_2.a(rootView, id);
            if (valueInput == null) {
                break missingId;
            }

            id = R.id.included_panel;
            // This is kept as a plain View; the nested binding's bind does any casting for the
            // included layout.
            View includedPanel = c_2.a(rootView, id);
            // Only the include's presence is checked here. Exceptions from the nested bind are not
            // caught and pass to the caller unchanged.
            if (includedPanel == null) {
                break missingId;
            }
            ControlPanelBinding binding_includedPanel = ControlPanelBinding.bind(includedPanel);

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new InputFormBinding((LinearLayout) rootView, confirmButton, nameInput,
                    valueInput, binding_includedPanel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
