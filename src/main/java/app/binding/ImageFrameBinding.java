package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.telnovex.timer.R;
import d.n0_2;
import d.p0_2;
import t2.b_2;
import t2.c_2;

/**
 * View binding class for view_image_select_frame
 */
public final class ImageFrameBinding implements b_2 {
    @n0_2
    public final FrameLayout rootView;

    /**
     * There is only one required child, so bind checks it directly without a labeled block.
     */
    @n0_2
    public final ImageView imageView;

    public ImageFrameBinding(@n0_2 FrameLayout rootView, @n0_2 ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @n0_2
    public FrameLayout getRoot() {
        return rootView;
    }

    @n0_2
    public static ImageFrameBinding inflate(@n0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @n0_2
    public static ImageFrameBinding inflate(@n0_2 LayoutInflater inflater,
            @p0_2 ViewGroup parent, boolean attachToParent) {
        // Attach stays false so bind receives the layout's root; a true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.view_image_select_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @n0_2
    public static ImageFrameBinding bind(@n0_2 View rootView) {
        int id = R.id.frame_image;
        // Throws ClassCastException if the view under frame_image is not an ImageView.
        ImageView imageView = (ImageView) c_2.a(rootView, id);
        if (imageView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a FrameLayout, or this cast throws ClassCastException.
        return new ImageFrameBinding((FrameLayout) rootView, imageView);
    }
}
