package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.telnovex.timer.R;
import d.n0_2;
import d.p0_2;
import t2.b_2;
import t2.c_2;

/**
 * View binding class for view_button_combo
 */
public final class ButtonWithPanelBinding implements b_2 {
    @n0_2
    public final LinearLayout rootView;

    @n0_2
    public final Button actionButton;

    /**
     * This is the nested binding of the included layout, built from the view found under
     * included_panel.
     */
    @n0_2
    public final ImageTextPanelBinding includedPanel;

    public ButtonWithPanelBinding(@n0_2 LinearLayout rootView, @n0_2 Button actionButton,
            @n0_2 ImageTextPanelBinding includedPanel) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.includedPanel = includedPanel;
    }

    @Override
    @n0_2
    public LinearLayout getRoot() {
        return rootView;
    }

    @n0_2
    public static ButtonWithPanelBinding inflate(@n0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @n0_2
    public static ButtonWithPanelBinding inflate(@n0_2 LayoutInflater inflater,
            @p0_2 ViewGroup parent, boolean attachToParent) {
        // Attach stays false so bind gets the layout's root; a true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.view_button_combo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @n0_2
    public static ButtonWithPanelBinding bind(@n0_2 View rootView) {
        int id;
        missingId: {
            // The button is checked before the include, so when both are missing the error names
            // action_button.
            id = R.id.action_button;
            Button actionButton = (Button) c_2.a(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.included_panel;
            // This is kept as a plain View; the nested binding's bind does any casting for the
            // included layout.
            View includedPanel = c_2.a(rootView, id);
            if (includedPanel == null) {
                break missingId;
            }
            // Exceptions from the nested bind are not caught here; they reach the caller in place
            // of this binding's own missing-ID error.
            ImageTextPanelBinding binding_includedPanel = ImageTextPanelBinding.bind(includedPanel);

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ButtonWithPanelBinding((LinearLayout) rootView, actionButton,
                    binding_includedPanel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
