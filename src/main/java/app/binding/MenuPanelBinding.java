/*
 * Keeps direct references to the views of one inflated layout rooted in a RelativeLayout: one
 * image button, four linear layouts and five text views. The inflate overloads produce the root
 * and delegate to bind, which checks the ten children in a fixed order and stops at the first
 * missing one. Otherwise it passes them all to the constructor. It has no alias names, and the
 * fields are final and set once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

/**
 * View binding for layout {@code R.layout.j4}.
 */
public final class MenuPanelBinding implements ViewBinding {

    /**
     * The inflated root; bind casts the given view to RelativeLayout only after all ten lookups
     * succeed.
     */
    @NonNull public final RelativeLayout rootView;
    @NonNull public final ImageButton imageButton;
    /**
     * The four layouts and five text views are numbered by lookup order in bind, which follows ids
     * h9, p9, C9, J9 and then pl, Gl, Zl, vm, Jo.
     */
    @NonNull public final LinearLayout firstLayout;
    @NonNull public final LinearLayout secondLayout;
    @NonNull public final LinearLayout thirdLayout;
    @NonNull public final LinearLayout fourthLayout;
    @NonNull public final TextView firstTextView;
    @NonNull public final TextView secondTextView;
    @NonNull public final TextView thirdTextView;
    @NonNull public final TextView fourthTextView;
    @NonNull public final TextView fifthTextView;

    public MenuPanelBinding(@NonNull RelativeLayout rootView,
                          @NonNull ImageButton imageButton,
                          @NonNull LinearLayout firstLayout,
                          @NonNull LinearLayout secondLayout,
                          @NonNull LinearLayout thirdLayout,
                          @NonNull LinearLayout fourthLayout,
                          @NonNull TextView firstTextView,
                          @NonNull TextView secondTextView,
                          @NonNull TextView thirdTextView,
                          @NonNull TextView fourthTextView,
                          @NonNull TextView fifthTextView) {
        this.rootView = rootView;
        this.imageButton = imageButton;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() { return rootView; }

    @NonNull
    public static MenuPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so no parent-derived layout params are
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuPanelBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the inflater derive layout params
        // from it; the optional attach follows.
        View root = inflater.inflate(R.layout.j4, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static MenuPanelBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out of this block to the throw below, leaving id set to the id
        // being sought when it failed.
        miss: {
            id = R.id.L4;
            ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
            if (imageButton == null) break miss;
            id = R.id.h9;
            LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) break miss;
            id = R.id.p9;
            LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) break miss;
            id = R.id.C9;
            LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdLayout == null) break miss;
            id = R.id.J9;
            LinearLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
            if (fourthLayout == null) break miss;
            id = R.id.pl;
            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) break miss;
            id = R.id.Gl;
            TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) break miss;
            id = R.id.Zl;
            TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
            if (thirdTextView == null) break miss;
            id = R.id.vm;
            TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
            if (fourthTextView == null) break miss;
            id = R.id.Jo;
            TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
            if (fifthTextView == null) break miss;

            // The cast runs after every lookup, so a root that is not a RelativeLayout but has all
            // ten children present fails here with ClassCastException.
            return new MenuPanelBinding((RelativeLayout) rootView, imageButton, firstLayout, secondLayout, thirdLayout,
                    fourthLayout, firstTextView, secondTextView, thirdTextView, fourthTextView, fifthTextView);
        }
        // Example: if L4, h9 and p9 resolve but C9 does not, id is R.id.C9 at the break, the
        // message carries its resource name, and J9 onward are never checked.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
