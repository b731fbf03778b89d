/*
 * Binds a layout with a `ConstraintLayout` root holding two `Button`s, an `ImageView` and two
 * `TextView`s. `inflate` builds the tree from the layout resource, adds it to the parent when
 * asked, and passes it to `bind`. `bind` looks the five children up by ID in a fixed order. The
 * first child not found stops `bind`, which throws a `NullPointerException` naming that ID;
 * otherwise it returns the filled holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class TwoButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    public TwoButtonBinding(@NonNull ConstraintLayout root, @NonNull Button firstButton,
            @NonNull Button secondButton, @NonNull ImageView imageView, @NonNull TextView firstText,
            @NonNull TextView secondText) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.imageView = imageView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TwoButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater cannot build layout params, so the root's `layout_`
        // attributes are dropped and the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwoButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so it returns the root rather than `parent`; attaching
        // afterwards throws if `parent` is null while `attachToParent` is true.
        View root = inflater.inflate(R.layout.B2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwoButtonBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns `id` first, so a break leaves `id` on the missing view; for example,
        // if both buttons are found but the image is not, `id` is the image's ID.
        missingId: {
            id = R.id.Z0;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.a1;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = R.id.K5;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.rg;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.Cg;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the root must be a `ConstraintLayout` or
            // the cast throws `ClassCastException`.
            return new TwoButtonBinding((ConstraintLayout) rootView, firstButton, secondButton,
                    imageView, firstText, secondText);
        }
        // The missing ID's full resource name, in package:type/entry form, goes into the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
