/*
 * Wraps the tree from R.layout.view_button_combo: a LinearLayout root with one button and an
 * included sub-layout, which is itself wrapped by ImageTextPanelBinding. inflate inflates the
 * layout and passes the root to bind; bind finds the button, then the included view, hands that
 * view to ImageTextPanelBinding.bind and builds the binding from the results. If either lookup
 * fails it throws a NullPointerException naming the first missing ID.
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
import android.widget.LinearLayout;

import com.telnovex.timer.R;

/**
 * View binding class for view_button_combo
 */
public final class ButtonWithPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button actionButton;

    /**
     * Nested binding for the included view, so its children are reached through this field rather
     * than directly on this class.
     */
    @NonNull
    public final ImageTextPanelBinding includedPanel;

    public ButtonWithPanelBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
            @NonNull ImageTextPanelBinding includedPanel) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.includedPanel = includedPanel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonWithPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonWithPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here; attaching is done separately below and
        // requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.view_button_combo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonWithPanelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.action_button;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.included_panel;
            // Looked up as a plain View and passed to ImageTextPanelBinding.bind only after the
            // null check, so that call never receives null.
            View includedPanel = ViewBindings.findChildViewById(rootView, id);
            if (includedPanel == null) {
                break missingId;
            }
            ImageTextPanelBinding binding_includedPanel = ImageTextPanelBinding.bind(includedPanel);

            return new ButtonWithPanelBinding((LinearLayout) rootView, actionButton,
                    binding_includedPanel);
        }
        // id still holds whichever ID failed, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
