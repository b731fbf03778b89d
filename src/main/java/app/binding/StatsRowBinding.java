/*
 * Binds a stats row layout whose root is a LinearLayout holding an image view, an inner
 * LinearLayout and four text views. bind resolves those children by id in order and throws a
 * NullPointerException naming the first that is absent. rightLayout is not looked up at all: it is
 * the root itself, so getRoot() and rightLayout return the same object.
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

/** ViewBinding para el layout R.layout.t5 */
public final class StatsRowBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final LinearLayout leftLayout;

    /**
     * Same instance as root, so changes made through rightLayout apply to the whole row.
     */
    @NonNull
    public final LinearLayout rightLayout;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final TextView textThree;

    @NonNull
    public final TextView textFour;

    public StatsRowBinding(
            @NonNull LinearLayout root,
            @NonNull ImageView iconView,
            @NonNull LinearLayout leftLayout,
            @NonNull LinearLayout rightLayout,
            @NonNull TextView textOne,
            @NonNull TextView textTwo,
            @NonNull TextView textThree,
            @NonNull TextView textFour) {
        // Stores the views unchecked; bind is the path that ensures none is null.
        this.root = root;
        this.iconView = iconView;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() { return root; }

    @NonNull
    public static StatsRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatsRowBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params because attachToRoot is false. attachToParent true
        // needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.t5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatsRowBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. After a break it names the view not found; for
        // example, it names R.id.ca if the inner LinearLayout is absent.
        int id;
        missingId: {
            id = R.id.S6;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) { break missingId; }

            id = R.id.ca;
            LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) { break missingId; }

            // La propia raíz hace de segundo contenedor
            LinearLayout rightLayout = (LinearLayout) rootView;

            // The root assignment above leaves id untouched and cannot fail a lookup, so it never
            // reaches the missing-id path. Only the six searched views can.
            id = R.id.Zj;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) { break missingId; }

            id = R.id.gm;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) { break missingId; }

            id = R.id.Qm;
            TextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) { break missingId; }

            id = R.id.Pn;
            TextView textFour = ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) { break missingId; }

            return new StatsRowBinding(
                    (LinearLayout) rootView,
                    iconView,
                    leftLayout,
                    rightLayout,
                    textOne,
                    textTwo,
                    textThree,
                    textFour);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
