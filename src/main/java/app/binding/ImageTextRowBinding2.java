/*
 * Binds a row layout whose root is a LinearLayout containing an image view and a text view. Both
 * inflate overloads route through bind. bind resolves the two children by id and returns them with
 * the cast root, or throws a NullPointerException naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

// ViewBinding para el layout R.layout.T4
public final class ImageTextRowBinding2 implements ViewBinding {
    /**
     * Named rootView, unlike the root field used by most bindings in this package; getRoot returns
     * it.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView textView;

    public ImageTextRowBinding2(
            @NonNull LinearLayout root,
            @NonNull ImageView iconView,
            @NonNull TextView textView) {
        this.rootView = root;
        this.iconView = iconView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextRowBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageTextRowBinding2 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflar y vincular la vista
        View root = inflater.inflate(R.layout.T4, parent, false);
        // Needs a non-null parent when attachToParent is true. With false, the caller owns
        // attaching the returned root.
        if (attachToParent) { parent.addView(root); }
        return bind(root);
    }

    @NonNull
    public static ImageTextRowBinding2 bind(@NonNull View rootView) {
        // Keeps the id of the lookup in progress. If only the text view is absent, the message
        // after the break names R.id.im.
        int id;
        missingId: {
            // Buscar la vista de imagen
            id = R.id.i7;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) { break missingId; }

            // Buscar la vista de texto
            id = R.id.im;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) { break missingId; }

            // Pasar las vistas
            return new ImageTextRowBinding2((LinearLayout) rootView, iconView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
