/*
 * Binds a swipeable row layout whose `SwipeItemLayout` root is also exposed as `swipeContent`. The
 * root holds a `Button`, three `ImageButton`s, a nested `ConstraintLayout`, a `Switch`, three
 * `TextView`s and an `ImageView`. `inflate` creates the tree from the layout resource and passes
 * it to `bind`. `bind` finds each child by ID in a fixed order and throws a `NullPointerException`
 * naming the first one it cannot find. The constructor stores the views without checking them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;
import com.telnovex.timer.views.SwipeItemLayout;

public final class SwipeSwitchBinding implements ViewBinding {
    /**
     * Same object as `swipeContent`; `bind` supplies the root view for both.
     */
    @NonNull
    public final SwipeItemLayout root;

    @NonNull
    public final Button button;

    @NonNull
    public final ImageButton firstImageButton;

    @NonNull
    public final ImageButton secondImageButton;

    @NonNull
    public final ImageButton thirdImageButton;

    /**
     * A separate `ConstraintLayout` child found by ID, not the `SwipeItemLayout` root.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final SwipeItemLayout swipeContent;

    /**
     * Typed as the platform `android.widget.Switch`, so a layout element of another switch class
     * with this ID would not match the cast.
     */
    @NonNull
    public final Switch switchView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final ImageView imageView;

    public SwipeSwitchBinding(@NonNull SwipeItemLayout root, @NonNull Button button,
            @NonNull ImageButton firstImageButton, @NonNull ImageButton secondImageButton,
            @NonNull ImageButton thirdImageButton, @NonNull ConstraintLayout contentLayout,
            @NonNull SwipeItemLayout swipeContent, @NonNull Switch switchView,
            @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
            @NonNull ImageView imageView) {
        this.root = root;
        this.button = button;
        this.firstImageButton = firstImageButton;
        this.secondImageButton = secondImageButton;
        this.thirdImageButton = thirdImageButton;
        this.contentLayout = contentLayout;
        this.swipeContent = swipeContent;
        this.switchView = switchView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public SwipeItemLayout getRoot() {
        return root;
    }

    @NonNull
    public static SwipeSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root's `layout_` attributes are not turned into layout params, and
        // the root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SwipeSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // `attachToRoot` is false so the inflater returns the row's root instead of `parent`; the
        // manual `addView` that follows throws if `parent` is null while `attachToParent` is true.
        View root = inflater.inflate(R.layout.B4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SwipeSwitchBinding bind(@NonNull View rootView) {
        int id;
        // Every step assigns `id` before its lookup, so breaking out leaves `id` on the first
        // missing view and skips all later lookups.
        missingId: {
            id = R.id.w;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.E;
            ImageButton firstImageButton = ViewBindings.findChildViewById(rootView, id);
            if (firstImageButton == null) {
                break missingId;
            }

            id = R.id.z0;
            ImageButton secondImageButton = ViewBindings.findChildViewById(rootView, id);
            if (secondImageButton == null) {
                break missingId;
            }

            id = R.id.J0;
            ImageButton thirdImageButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdImageButton == null) {
                break missingId;
            }

            // The root cast for `swipeContent` follows this lookup, so five child lookups must
            // succeed before a root of the wrong type shows up as `ClassCastException`.
            id = R.id.J1;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The root view itself is also exposed as the swipe content
            SwipeItemLayout swipeContent = (SwipeItemLayout) rootView;

            id = R.id.xf;
            Switch switchView = ViewBindings.findChildViewById(rootView, id);
            if (switchView == null) {
                break missingId;
            }

            // The same ID names the first text in `SwipeItemBinding3`; the search covers only this
            // root's subtree, so it finds this layout's view.
            id = R.id.im;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.Xm;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.Sn;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = R.id.gp;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The root view appears twice in the arguments, as the root and as `swipeContent`.
            return new SwipeSwitchBinding((SwipeItemLayout) rootView, button, firstImageButton,
                    secondImageButton, thirdImageButton, contentLayout, swipeContent, switchView,
                    firstText, secondText, thirdText, imageView);
        }
        // The resource name of the failed lookup's ID, in package:type/entry form, is appended to
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
