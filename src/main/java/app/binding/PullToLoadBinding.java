/*
 * Binds a layout whose root view is itself a PullToLoadView, so bind does no child lookup: it
 * rejects null, casts the root, and stores it in both fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evnefen.widget.PullToLoadView;
import com.telnovex.timer.R;

/**
 * Binding for {@code R.layout.o5} (a lone pull-to-load view as root).
 */
public final class PullToLoadBinding implements ViewBinding {

    @NonNull
    public final PullToLoadView rootView;
    @NonNull
    public final PullToLoadView pullToLoadView;

    public PullToLoadBinding(
            @NonNull PullToLoadView rootView,
            @NonNull PullToLoadView pullToLoadView) {
        this.rootView = rootView;
        this.pullToLoadView = pullToLoadView;
    }

    @NonNull
    public static PullToLoadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static PullToLoadBinding inflateAttached(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only shapes the layout params; when attachToParent is true it must be
        // non-null so addView can run.
        View root = inflater.inflate(R.layout.o5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PullToLoadBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check a null root would yield a binding
        // with null fields. Here it fails at once with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        PullToLoadView pullView = (PullToLoadView) rootView;
        // The same view fills both fields, so rootView and pullToLoadView are identical.
        return new PullToLoadBinding(pullView, pullView);
    }

    @NonNull
    @Override
    public PullToLoadView getRoot() {
        return rootView;
    }
}
