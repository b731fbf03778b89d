/*
 * Binds the detail screen layout: a ConstraintLayout root holding an icon, three buttons, an inner
 * ConstraintLayout, two image views, two LinearLayouts and two text views. inflate creates the
 * tree from the layout resource and delegates to bind. bind finds all eleven children by id, one
 * after another, and passes them with the cast root to the constructor. The first child that
 * cannot be found stops the search and surfaces as a NullPointerException naming that id, so bind
 * never returns a partially filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

// ViewBinding para el layout R.layout.T3
public final class DetailScreenBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final Button thirdButton;

    /**
     * Found by id among the root's descendants, whereas root is the inflated view itself, cast in
     * bind.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView leftIconView;

    @NonNull
    public final ImageView rightIconView;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final LinearLayout rightLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;


    /**
     * Stores the views as given, without checks; bind is the path that ensures every argument is
     * non-null.
     */
    public DetailScreenBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView iconView,
            @NonNull Button firstButton,
            @NonNull Button secondButton,
            @NonNull Button thirdButton,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView leftIconView,
            @NonNull ImageView rightIconView,
            @NonNull LinearLayout leftLayout,
            @NonNull LinearLayout rightLayout,
            @NonNull TextView titleView,
            @NonNull TextView subtitleView) {
        this.root = root;
        this.iconView = iconView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.contentLayout = contentLayout;
        this.leftIconView = leftIconView;
        this.rightIconView = rightIconView;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attaching; the caller adds getRoot() to a
        // hierarchy itself if needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailScreenBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params here because attachToRoot is false. Attaching is done
        // by the explicit addView below, which needs a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.T3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailScreenBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up. Because it is written before each
        // findChildViewById, a break leaves it naming the missing view; for example, a null from
        // the R.id.M lookup puts that resource's name in the message.
        int id;
        missingId: {
            //Buscar las vistas
            id = R.id.o;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) { break missingId; }

            id = R.id.M;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) { break missingId; }

            id = R.id.N;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) { break missingId; }

            id = R.id.T;
            Button thirdButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) { break missingId; }

            id = R.id.g2;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) { break missingId; }

            id = R.id.y6;
            ImageView leftIconView = ViewBindings.findChildViewById(rootView, id);
            if (leftIconView == null) { break missingId; }

            id = R.id.C6;
            ImageView rightIconView = ViewBindings.findChildViewById(rootView, id);
            if (rightIconView == null) { break missingId; }

            id = R.id.T8;
            LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) { break missingId; }

            id = R.id.o9;
            LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) { break missingId; }

            id = R.id.Kh;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) { break missingId; }

            id = R.id.Lh;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) { break missingId; }

            //Passar todas las vistas
            return new DetailScreenBinding(
                    (ConstraintLayout) rootView,
                    iconView,
                    firstButton,
                    secondButton,
                    thirdButton,
                    contentLayout,
                    leftIconView,
                    rightIconView,
                    leftLayout,
                    rightLayout,
                    titleView,
                    subtitleView);
        }
        // Reached only through a break. getResourceName resolves the integer id to its
        // package:type/name form, which is the text appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
