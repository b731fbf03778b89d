/*
 * Gives typed access to a layout rooted in a RelativeLayout that holds an icon, a content layout
 * and two text views. The inflate overloads create the tree and pass its root to bind, which looks
 * up the children by id and then uses the root, cast to RelativeLayout, for both rootView and
 * contentRoot before constructing the binding.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovex.timer.R;

public final class ImageTextBinding2 implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView iconImage;

    /**
     * Not a separate child: it is the same object as rootView.
     */
    @NonNull
    public final RelativeLayout contentRoot;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * The icon comes before the content layout here, the reverse of the field order; the arguments
     * are positional, so swapping the two text views would still compile.
     */
    public ImageTextBinding2(@NonNull RelativeLayout rootView, @NonNull ImageView iconImage,
            @NonNull LinearLayout contentLayout, @NonNull RelativeLayout contentRoot,
            @NonNull TextView subtitleText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.contentRoot = contentRoot;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageTextBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.z3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTextBinding2 bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.k7;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.M8;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The cast falls between lookups: it runs only after the icon and content layout were
            // found, and a root of another type then throws ClassCastException.
            RelativeLayout contentRoot = (RelativeLayout) rootView;

            id = R.id.dk;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // DialogButtonsBinding looks up the same constant for its hintText; each lookup is
            // limited to views under its own root, so the two layouts do not interfere.
            id = R.id.Yn;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new ImageTextBinding2(contentRoot, iconImage, contentLayout, contentRoot, subtitleText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
