/*
 * Builds a typed holder for one inflated layout whose root is a FrameLayout, with a second frame,
 * an image, a content layout, a title text view and a nested panel binding. Both inflate overloads
 * produce the view tree and defer to bind, which checks each child in a fixed order and passes the
 * root twice, as rootView and as topFrame. The nested panel is not a view field: bind locates its
 * subtree and lets ImageTextPanelBinding.bind wrap it.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovex.timer.R;

public final class FrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final FrameLayout bottomFrame;

    @NonNull
    public final FrameLayout topFrame;

    @NonNull
    public final ImageView imageView;

    /**
     * Holds a nested binding rather than a view; its own views are reached through it.
     */
    @NonNull
    public final ImageTextPanelBinding topBar;

    @NonNull
    public final TextView titleText;

    /**
     * Parameter order differs from field order: topFrame comes right after the root, then
     * bottomFrame and imageView.
     */
    public FrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout topFrame,
            @NonNull FrameLayout bottomFrame, @NonNull ImageView imageView,
            @NonNull LinearLayout contentLayout, @NonNull ImageTextPanelBinding topBar,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.bottomFrame = bottomFrame;
        this.topFrame = topFrame;
        this.imageView = imageView;
        this.topBar = topBar;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.E0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // The root is cast first, so a root that is not a FrameLayout throws
            // ClassCastException before any child lookup runs.
            FrameLayout topFrame = (FrameLayout) rootView;

            id = R.id.i4;
            FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
            if (bottomFrame == null) {
                break missingId;
            }

            id = R.id.u7;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.la;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.Li;
            // Kept as a plain View because it is only handed to the nested bind below and is not
            // stored itself.
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // The nested bind runs before the title lookup, so whatever it throws on a bad subtree
            // comes before a missing title would be reported.
            ImageTextPanelBinding binding_topBar = ImageTextPanelBinding.bind(topBar);

            id = R.id.uj;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new FrameBinding(topFrame, topFrame, bottomFrame, imageView, contentLayout, binding_topBar, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
