/*
 * Wraps a layout with a `ConstraintLayout` root, one `ImageView` and one `TextView`, and exposes
 * the root twice: as `root` and as `content`. `inflate` creates the views and feeds them to
 * `bind`. `bind` looks up the two children by ID and fails with a `NullPointerException` naming
 * the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class ImageTextBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Holds the same object as `root`; `bind` assigns the root view to both.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    public ImageTextBinding3(@NonNull ConstraintLayout root, @NonNull ConstraintLayout content,
            @NonNull ImageView imageView, @NonNull TextView textView) {
        this.root = root;
        this.content = content;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageTextBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageTextBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // `attachToRoot` stays false so the call returns the layout's root, not `parent`;
        // attaching is done next, and needs a non-null `parent` when `attachToParent` is true.
        View root = inflater.inflate(R.layout.b4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTextBinding3 bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root view itself is also exposed as the content layout
            ConstraintLayout content = (ConstraintLayout) rootView;

            // The `content` cast runs before any lookup, so a root of the wrong type fails with
            // `ClassCastException` before a missing child could be reported.
            id = R.id.h5;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.bg;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new ImageTextBinding3((ConstraintLayout) rootView, content, imageView, textView);
        }
        // `id` holds the ID of the lookup that broke out, for example the text view's ID if the
        // image was found but the text was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
