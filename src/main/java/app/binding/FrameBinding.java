package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovex.timer.R;

/**
 * rootView and topFrame always hold the same FrameLayout, the root given to bind.
 */
public final class FrameBinding implements t2.b_2 {
    @d.n0_2
    public final FrameLayout rootView;

    @d.n0_2
    public final LinearLayout contentLayout;

    @d.n0_2
    public final FrameLayout bottomFrame;

    @d.n0_2
    public final FrameLayout topFrame;

    @d.n0_2
    public final ImageView imageView;

    @d.n0_2
    public final ImageTextPanelBinding topBar;

    @d.n0_2
    public final TextView titleText;

    /**
     * topFrame and bottomFrame are both FrameLayouts, so swapping these arguments still compiles.
     */
    public FrameBinding(@d.n0_2 FrameLayout rootView, @d.n0_2 FrameLayout topFrame,
            @d.n0_2 FrameLayout bottomFrame, @d.n0_2 ImageView imageView,
            @d.n0_2 LinearLayout contentLayout, @d.n0_2 ImageTextPanelBinding topBar,
            @d.n0_2 TextView titleText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.bottomFrame = bottomFrame;
        this.topFrame = topFrame;
        this.imageView = imageView;
        this.topBar = topBar;
        this.titleText = titleText;
    }

    @Override
    @d.n0_2
    public FrameLayout getRoot() {
        return rootView;
    }

    @d.n0_2
    public static FrameBinding inflate(@d.n0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @d.n0_2
    public static FrameBinding inflate(@d.n0_2 LayoutInflater inflater, @d.p0_2 ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so that the new root, not the parent, reaches bind. Attaching is
        // done below.
        View root = inflater.inflate(R.layout.E0, parent, false);
        // Needs a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @d.n0_2
    public static FrameBinding bind(@d.n0_2 View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // The root is cast before any lookup, so a root that is not a FrameLayout fails with
            // ClassCastException before any missing-ID message.
            FrameLayout topFrame = (FrameLayout) rootView;

            id = R.id.i4;
            FrameLayout bottomFrame = (FrameLayout) t2.c_2.a(rootView, id);
            if (bottomFrame == null) {
                break missingId;
            }

            id = R.id.u7;
            ImageView imageView = (ImageView) t2.c_2.a(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.la;
            LinearLayout contentLayout = (LinearLayout) t2.c_2.a(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.Li;
            // Only the container's presence is checked here. What it must contain is left to
            // ImageTextPanelBinding.bind, which runs before titleText is looked up.
            View topBar = t2.c_2.a(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            ImageTextPanelBinding binding_topBar = ImageTextPanelBinding.bind(topBar);

            id = R.id.uj;
            TextView titleText = (TextView) t2.c_2.a(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new FrameBinding(topFrame, topFrame, bottomFrame, imageView, contentLayout, binding_topBar, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
