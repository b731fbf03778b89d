/*
 * Wraps R.layout.view_root_container, a LinearLayout root with no child views exposed. bind has
 * nothing to look up, so its only checks are an explicit null test on the root and the cast to
 * LinearLayout. inflate inflates the layout and goes through bind as well.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telnovex.timer.R;

/**
 * View binding class for view_root_container
 */
public final class RootLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public RootLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RootLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RootLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView below, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.view_root_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RootLayoutBinding bind(@NonNull View rootView) {
        // With no child lookups, nothing else would touch rootView before construction, so null is
        // rejected here explicitly instead of being stored.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new RootLayoutBinding((LinearLayout) rootView);
    }
}
