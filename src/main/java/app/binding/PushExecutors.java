/*
 * Binds layout y by resolving two RelativeLayout children and then an include whose root is passed
 * to ControlPanelBinding.bind, so the include's children get their own binding. inflate builds the
 * tree, attaches it only on request, and hands the LinearLayout root to bind. An absent panel or
 * include ends the lookup with a NullPointerException naming its resource. Exceptions from the
 * nested bind are not caught here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

/**
 * View binding for layout y: two panels plus one included layout, whose root is wrapped in a
 * nested ControlPanelBinding.
 */
public final class PushExecutors implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RelativeLayout leftPanel;

    @NonNull
    public final RelativeLayout rightPanel;

    @NonNull
    public final ControlPanelBinding includedPanel;

    public PushExecutors(@NonNull LinearLayout root,
            @NonNull RelativeLayout leftPanel, @NonNull RelativeLayout rightPanel,
            @NonNull ControlPanelBinding includedPanel) {
        this.root = root;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.includedPanel = includedPanel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static PushExecutors inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PushExecutors inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so bind gets the root of y and not the parent; addView below
        // handles attaching.
        View root = inflater.inflate(R.layout.y, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PushExecutors bind(@NonNull View rootView) {
        int missingId = R.id.Dc;
        RelativeLayout leftPanel = ViewBindings.findChildViewById(rootView, missingId);
        if (leftPanel != null) {
            missingId = R.id.xd;
            RelativeLayout rightPanel = ViewBindings.findChildViewById(rootView, missingId);
            if (rightPanel != null) {
                missingId = R.id.Li;
                // Looked up as a plain View. Here only its presence is checked, and its own
                // children are bound by ControlPanelBinding.bind.
                View includedView = ViewBindings.findChildViewById(rootView, missingId);
                if (includedView != null) {
                    // The nested binding is built before the outer one. Any exception it throws
                    // leaves this method unchanged, and no PushExecutors is created.
                    ControlPanelBinding includedPanel = ControlPanelBinding.bind(includedView);
                    return new PushExecutors((LinearLayout)rootView, leftPanel, rightPanel, includedPanel);
                }
            }
        }
        // Here missingId is Dc, xd or Li, whichever lookup returned null first.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: "
                .concat(resourceName));
    }
}
