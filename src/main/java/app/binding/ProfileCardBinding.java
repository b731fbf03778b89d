package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnovex.timer.R;
import d.n0_2;
import d.p0_2;
import t2.b_2;
import t2.c_2;

/**
 * View binding class for view_panel_group
 */
public final class ProfileCardBinding implements b_2 {
    @n0_2
    public final ConstraintLayout rootView;

    /**
     * contentLayout is the root itself, so it and rootView hold the same object after bind.
     */
    @n0_2
    public final ConstraintLayout contentLayout;

    @n0_2
    public final ImageView leftImage;

    @n0_2
    public final ImageView rightImage;

    @n0_2
    public final TextView titleText;

    @n0_2
    public final TextView subtitleText;

    public ProfileCardBinding(@n0_2 ConstraintLayout rootView,
            @n0_2 ConstraintLayout contentLayout, @n0_2 ImageView leftImage,
            @n0_2 ImageView rightImage, @n0_2 TextView titleText,
            @n0_2 TextView subtitleText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @n0_2
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @n0_2
    public static ProfileCardBinding inflate(@n0_2 LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes get no parent layout params until it is
        // added somewhere.
        return inflate(inflater, null, false);
    }

    @n0_2
    public static ProfileCardBinding inflate(@n0_2 LayoutInflater inflater,
            @p0_2 ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the layout's root comes back instead of the parent; attaching is
        // done below.
        View root = inflater.inflate(R.layout.view_panel_group, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @n0_2
    public static ProfileCardBinding bind(@n0_2 View rootView) {
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException before any missing-ID error can be raised.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            // The order is left image, right image, title, subtitle; on a break, id holds the
            // first one not found.
            id = R.id.left_image;
            ImageView leftImage = (ImageView) c_2.a(rootView, id);
            if (leftImage == null) {
                break missingId;
            }

            id = R.id.right_image;
            ImageView rightImage = (ImageView) c_2.a(rootView, id);
            if (rightImage == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = (TextView) c_2.a(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = (TextView) c_2.a(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // Every lookup has returned a view by this point, so none of the fields is null.
            return new ProfileCardBinding((ConstraintLayout) rootView, contentLayout, leftImage,
                    rightImage, titleText, subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
