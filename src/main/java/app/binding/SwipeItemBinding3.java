/*
 * Binds a swipeable list-item layout whose root is a `SwipeItemLayout`, exposed both as `root` and
 * as `swipeContent`. The root holds an `ImageButton`, an `ImageView`, two `RelativeLayout`s, four
 * `TextView`s and one plain view. `inflate` builds the tree and hands it to `bind`. `bind` finds
 * the nine children by ID in a fixed order and throws a `NullPointerException` naming the first
 * missing one. The constructor only stores what it is given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;
import com.telnovex.timer.views.SwipeItemLayout;

public final class SwipeItemBinding3 implements ViewBinding {
    /**
     * Same object as `swipeContent`, since `bind` passes the root view for both.
     */
    @NonNull
    public final SwipeItemLayout root;

    @NonNull
    public final ImageButton imageButton;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final SwipeItemLayout swipeContent;

    @NonNull
    public final RelativeLayout firstLayout;

    @NonNull
    public final RelativeLayout secondLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    /**
     * Found only as a plain `View`, so any view type carrying that ID satisfies the lookup.
     */
    @NonNull
    public final View view;

    public SwipeItemBinding3(@NonNull SwipeItemLayout root, @NonNull ImageButton imageButton,
            @NonNull ImageView imageView, @NonNull SwipeItemLayout swipeContent,
            @NonNull RelativeLayout firstLayout, @NonNull RelativeLayout secondLayout,
            @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
            @NonNull TextView fourthText, @NonNull View view) {
        this.root = root;
        this.imageButton = imageButton;
        this.imageView = imageView;
        this.swipeContent = swipeContent;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.view = view;
    }

    @Override
    @NonNull
    public SwipeItemLayout getRoot() {
        return root;
    }

    @NonNull
    public static SwipeItemBinding3 inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root gets no layout params, so its `layout_` attributes are not
        // applied, and it is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SwipeItemBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns the root only because `attachToRoot` is false; the root is attached
        // by hand next, which needs a non-null `parent` when `attachToParent` is true.
        View root = inflater.inflate(R.layout.B3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SwipeItemBinding3 bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in this order and the first failure ends binding. The root cast for
            // `swipeContent` comes after the two image lookups, so a missing image is reported
            // before a wrong root type would surface as `ClassCastException`.
            id = R.id.C;
            ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
            if (imageButton == null) {
                break missingId;
            }

            id = R.id.o8;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The root view itself is also exposed as the swipe content
            SwipeItemLayout swipeContent = (SwipeItemLayout) rootView;

            id = R.id.Ic;
            RelativeLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = R.id.qd;
            RelativeLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            // This ID is also used for the first text in `SwipeSwitchBinding`; lookups search only
            // below this root, so the shared ID picks up this layout's own view.
            id = R.id.im;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.Jm;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.Nm;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = R.id.Nn;
            TextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            id = R.id.lp;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The root is passed twice, once as the root and once as `swipeContent`, so both
            // fields refer to one `SwipeItemLayout`.
            return new SwipeItemBinding3((SwipeItemLayout) rootView, imageButton, imageView,
                    swipeContent, firstLayout, secondLayout, firstText, secondText, thirdText,
                    fourthText, view);
        }
        // `id` still holds the ID of the lookup that failed, so the message names that view, for
        // example the fourth text's ID if only it is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
