/*
 * Binds a layout whose ConstraintLayout root holds an included sub-layout and a PullToLoadView.
 * bind wraps the included view through ControlPanelBinding.bind, then finds the pull-to-load view.
 * Either step missing its view throws a NullPointerException naming the id. titleBar and include
 * refer to one nested binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnefen.widget.PullToLoadView;
import com.telnovex.timer.R;

/**
 * Binding for {@code R.layout.s} (pull-to-load list with top bar).
 */
public final class PullLoadBinding2 implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ControlPanelBinding include;
    @NonNull
    public final PullToLoadView pullLoadView;

    /** The card set page's name for the title bar. */
    public final ControlPanelBinding titleBar;

    public PullLoadBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull ControlPanelBinding include,
            @NonNull PullToLoadView pullLoadView) {
        this.rootView = rootView;
        this.include = include;
        this.pullLoadView = pullLoadView;
        // titleBar is the same object as include, not a separate binding of the same views.
        this.titleBar = include;
    }

    @NonNull
    public static PullLoadBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static PullLoadBinding2 inflateAttached(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Layout params come from the parent during inflation; attaching happens separately
        // through addView and requires a non-null parent.
        View root = inflater.inflate(R.layout.s, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PullLoadBinding2 bind(@NonNull View rootView) {
        // The include is resolved and bound first, so a missing include is reported before a
        // missing pull-to-load view.
        int id = R.id.J8;
        View includeInner = ViewBindings.findChildViewById(rootView, id);
        if (includeInner == null) {
            throw missingId(rootView, id);
        }
        ControlPanelBinding include = ControlPanelBinding.bind(includeInner);
        id = R.id.Pb;
        PullToLoadView pullLoadView = ViewBindings.findChildViewById(rootView, id);
        if (pullLoadView == null) {
            throw missingId(rootView, id);
        }
        // A root that is not a ConstraintLayout fails with ClassCastException here, after both
        // children were found.
        return new PullLoadBinding2(
                (ConstraintLayout) rootView, include, pullLoadView);
    }

    private static NullPointerException missingId(View rootView, int id) {
        // Returns the exception with the id's resource name in its message, for the caller to
        // throw.
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
