package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovex.timer.R;

/**
 * rootView and contentRoot always hold the same RelativeLayout, the root given to bind.
 */
public final class ImageTextBinding2 implements t2.b_2 {
    @d.n0_2
    public final RelativeLayout rootView;

    @d.n0_2
    public final LinearLayout contentLayout;

    @d.n0_2
    public final ImageView iconImage;

    @d.n0_2
    public final RelativeLayout contentRoot;

    @d.n0_2
    public final TextView subtitleText;

    @d.n0_2
    public final TextView titleText;

    /**
     * Arguments start with the icon, not the layout, unlike the field order. The two TextViews can
     * be swapped without a compile error.
     */
    public ImageTextBinding2(@d.n0_2 RelativeLayout rootView, @d.n0_2 ImageView iconImage,
            @d.n0_2 LinearLayout contentLayout, @d.n0_2 RelativeLayout contentRoot,
            @d.n0_2 TextView subtitleText, @d.n0_2 TextView titleText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.contentRoot = contentRoot;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @d.n0_2
    public RelativeLayout getRoot() {
        return rootView;
    }

    @d.n0_2
    public static ImageTextBinding2 inflate(@d.n0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @d.n0_2
    public static ImageTextBinding2 inflate(@d.n0_2 LayoutInflater inflater, @d.p0_2 ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so the new root, not the parent, reaches bind.
        View root = inflater.inflate(R.layout.z3, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @d.n0_2
    public static ImageTextBinding2 bind(@d.n0_2 View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        // A break leaves id at the failing lookup, and the exception reports that one.
        missingId: {
            id = R.id.k7;
            ImageView iconImage = (ImageView) t2.c_2.a(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.M8;
            LinearLayout contentLayout = (LinearLayout) t2.c_2.a(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout. This runs after
            // iconImage and contentLayout were found.
            RelativeLayout contentRoot = (RelativeLayout) rootView;

            id = R.id.dk;
            TextView subtitleText = (TextView) t2.c_2.a(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // DialogButtonsBinding binds R.id.Yn as hintText. Here the same ID is titleText.
            id = R.id.Yn;
            TextView titleText = (TextView) t2.c_2.a(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new ImageTextBinding2(contentRoot, iconImage, contentLayout, contentRoot, subtitleText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
