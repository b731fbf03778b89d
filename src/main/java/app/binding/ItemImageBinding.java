/*
 * Binds a ConstraintLayout root and its single ImageView; inflate loads R.layout.p2 and passes the
 * view to bind, which either returns the holder or throws when the image is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class ItemImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconImage;

    public ItemImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView iconImage) {
        this.rootView = rootView;
        this.iconImage = iconImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the parent only supplies layout params; the view is added
        // below only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.p2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImageBinding bind(@NonNull View rootView) {
        int id = R.id.P5;
        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        // With a single lookup no labelled block is needed: the failure is reported on the spot,
        // with the message carrying the resource name of R.id.P5.
        if (iconImage == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // rootView must itself be a ConstraintLayout, or this cast throws even though the image
        // was found.
        return new ItemImageBinding((ConstraintLayout) rootView, iconImage);
    }
}
