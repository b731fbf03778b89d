/*
 * Binds a layout whose `ConstraintLayout` root holds a `Button`, an `ImageButton` and a
 * `MyTextViewNsScRegular` text view. `inflate` builds the tree from the layout resource, attaches
 * it to the parent if asked, and passes it to `bind`. `bind` finds the three children by ID and
 * throws a `NullPointerException` naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;
import com.telnovex.timer.views.MyTextViewNsScRegular;

public final class ImageButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Button button;

    @NonNull
    public final ImageButton imageButton;

    @NonNull
    public final MyTextViewNsScRegular regularText;

    public ImageButtonBinding(@NonNull ConstraintLayout root, @NonNull Button button,
            @NonNull ImageButton imageButton, @NonNull MyTextViewNsScRegular regularText) {
        this.root = root;
        this.button = button;
        this.imageButton = imageButton;
        this.regularText = regularText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's `layout_` attributes get no layout params, and the
        // returned root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the inflated root rather than the
        // parent; the root is then added by hand, which needs a non-null `parent` whenever
        // `attachToParent` is true.
        View root = inflater.inflate(R.layout.b3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageButtonBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with `id` still holding the ID just searched,
        // and the code after the block turns that into the error message.
        missingId: {
            id = R.id.F;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.d5;
            ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
            if (imageButton == null) {
                break missingId;
            }

            id = R.id.uj;
            MyTextViewNsScRegular regularText = ViewBindings.findChildViewById(rootView, id);
            if (regularText == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed; the root must be a `ConstraintLayout`
            // or this cast throws.
            return new ImageButtonBinding((ConstraintLayout) rootView, button, imageButton, regularText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
