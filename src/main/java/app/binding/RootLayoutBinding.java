package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telnovex.timer.R;
import d.n0_2;
import d.p0_2;
import t2.b_2;

/**
 * View binding class for view_root_container
 */
public final class RootLayoutBinding implements b_2 {
    /**
     * The layout has no required children, so the root is the only view this binding holds.
     */
    @n0_2
    public final LinearLayout rootView;

    public RootLayoutBinding(@n0_2 LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @n0_2
    public LinearLayout getRoot() {
        return rootView;
    }

    @n0_2
    public static RootLayoutBinding inflate(@n0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @n0_2
    public static RootLayoutBinding inflate(@n0_2 LayoutInflater inflater,
            @p0_2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_root_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @n0_2
    public static RootLayoutBinding bind(@n0_2 View rootView) {
        // With no lookup that could fail, a null root is rejected here by name instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new RootLayoutBinding((LinearLayout) rootView);
    }
}
