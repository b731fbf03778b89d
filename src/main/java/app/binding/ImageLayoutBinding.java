/*
 * Binds a layout whose root is a RelativeLayout holding an image view and a LinearLayout. inflate
 * builds the view tree and calls bind, which finds the two children by id. If either is absent,
 * bind throws a NullPointerException naming the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

// ViewBinding para el layout R.layout.y1
public final class ImageLayoutBinding implements ViewBinding {
    /**
     * This is the inflated view itself, cast in bind. A root of any other type fails there with
     * ClassCastException rather than with the missing-id message.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final LinearLayout contentLayout;

    public ImageLayoutBinding(
            @NonNull RelativeLayout root,
            @NonNull ImageView iconView,
            @NonNull LinearLayout contentLayout
    ) {
        this.root = root;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so parent only provides layout params. The addView below needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.y1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageLayoutBinding bind(@NonNull View rootView) {
        // Written before each lookup so that, after a break, it still names the view that was not
        // found.
        int id;
        missingId: {
            // Buscar todas las vistas
            id = R.id.G6;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            // Checked after the image view, so a layout lacking both reports R.id.G6.
            id = R.id.da;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // Pasar todas las vistas
            return new ImageLayoutBinding((RelativeLayout) rootView, iconView, contentLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
