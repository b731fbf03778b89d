/*
 * Wraps an inflated header whose root is a ConstraintLayout, exposing three panels, a line view
 * and a nested ControlPanelBinding for an included sub-layout. inflate and inflateAttached build
 * the tree and delegate to bind. bind resolves each child in order, wraps the included view
 * through ControlPanelBinding.bind, and throws a NullPointerException carrying the resource name
 * as soon as a child is absent. titleBar is a second name for the same nested binding as include.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

/**
 * Binding for {@code R.layout.T} (constraint header: leftPanel, middlePanel, rightPanel).
 */
public final class ConstraintHeaderBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ControlPanelBinding include;
    @NonNull
    public final LinearLayout leftPanel;
    @NonNull
    public final RelativeLayout middlePanel;
    @NonNull
    public final LinearLayout rightPanel;
    @NonNull
    public final View line;

    /** The dream page's name for its title bar. */
    public final ControlPanelBinding titleBar;

    public ConstraintHeaderBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ControlPanelBinding include,
            @NonNull LinearLayout leftPanel,
            @NonNull RelativeLayout middlePanel,
            @NonNull LinearLayout rightPanel,
            @NonNull View line) {
        this.rootView = rootView;
        this.include = include;
        this.leftPanel = leftPanel;
        this.middlePanel = middlePanel;
        this.rightPanel = rightPanel;
        this.line = line;
        // An alias, not a copy: titleBar and include hold the same binding object, so reads
        // through either name see the same views.
        this.titleBar = include;
    }

    @NonNull
    public static ConstraintHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static ConstraintHeaderBinding inflateAttached(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params during inflation. Attachment, if requested,
        // happens through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.T, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintHeaderBinding bind(@NonNull View rootView) {
        int id = R.id.J8;
        // The included sub-layout is found as a plain View and then handed to
        // ControlPanelBinding.bind, so the nested binding is built before any of the three panels
        // is looked up.
        View includeInner = ViewBindings.findChildViewById(rootView, id);
        if (includeInner == null) {
            throw missingId(rootView, id);
        }
        ControlPanelBinding include = ControlPanelBinding.bind(includeInner);
        id = R.id.c9;
        LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
        if (leftPanel == null) {
            throw missingId(rootView, id);
        }
        id = R.id.nd;
        RelativeLayout middlePanel = ViewBindings.findChildViewById(rootView, id);
        if (middlePanel == null) {
            throw missingId(rootView, id);
        }
        id = R.id.Xe;
        LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
        if (rightPanel == null) {
            throw missingId(rootView, id);
        }
        id = R.id.rp;
        View line = ViewBindings.findChildViewById(rootView, id);
        if (line == null) {
            throw missingId(rootView, id);
        }
        // The root is cast only here, after every child was found; a root that is not a
        // ConstraintLayout throws ClassCastException at this point.
        return new ConstraintHeaderBinding(
                (ConstraintLayout) rootView, include, leftPanel,
                middlePanel, rightPanel, line);
    }

    private static NullPointerException missingId(View rootView, int id) {
        // Resolves the id to its resource name for the message and returns the exception so the
        // caller throws it.
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
