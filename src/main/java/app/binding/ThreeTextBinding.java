/*
 * Binds a layout with a `ConstraintLayout` root holding an `ImageView` and three `TextView`s.
 * `inflate` builds the tree from the layout resource, attaches it to the parent if asked, and
 * calls `bind`. `bind` finds the four children by ID and builds the holder. If any child is
 * absent, `bind` throws a `NullPointerException` that names the first missing ID, with lookups in
 * the order image, first, second, third text.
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

public final class ThreeTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    public ThreeTextBinding(@NonNull ConstraintLayout root, @NonNull ImageView imageView,
            @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText) {
        this.root = root;
        this.imageView = imageView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ThreeTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent leaves the root detached and without layout params, so its `layout_`
        // attributes are ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThreeTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater must not attach, or it would return `parent` instead of the new root;
        // attaching by hand afterwards needs a non-null `parent` when `attachToParent` is true.
        View root = inflater.inflate(R.layout.b5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThreeTextBinding bind(@NonNull View rootView) {
        int id;
        // `id` is set before each lookup, so after a break it names the view that was missing; for
        // example, if the image and first text are found but the second is not, `id` is the second
        // text's ID.
        missingId: {
            id = R.id.B5;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.Yh;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.Zh;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.ai;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; the root must be a `ConstraintLayout`
            // or the cast throws `ClassCastException`.
            return new ThreeTextBinding((ConstraintLayout) rootView, imageView, firstText, secondText,
                    thirdText);
        }
        // `getResourceName` gives the full package:type/entry name of that ID for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
