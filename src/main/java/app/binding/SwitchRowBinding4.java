/*
 * Binds a layout rooted in a ConstraintLayout to its image, switch and two text views. Both
 * inflate overloads end in bind, which looks up the four children in a fixed order and stops at
 * the first missing one. Otherwise it casts the root and builds the instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

/**
 * View binding for layout {@code R.layout.M5}.
 */
public final class SwitchRowBinding4 implements ViewBinding {

    @NonNull public final ConstraintLayout rootView;
    @NonNull public final ImageView imageView;
    @NonNull public final Switch switchView;
    @NonNull public final TextView firstTextView;
    @NonNull public final TextView secondTextView;

    public SwitchRowBinding4(@NonNull ConstraintLayout rootView,
                           @NonNull ImageView imageView,
                           @NonNull Switch switchView,
                           @NonNull TextView firstTextView,
                           @NonNull TextView secondTextView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.switchView = switchView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() { return rootView; }

    @NonNull
    public static SwitchRowBinding4 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so no parent-derived layout params are
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SwitchRowBinding4 inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the inflater derive layout params; a
        // true attachToParent then needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.M5, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SwitchRowBinding4 bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks to the throw below, with id still holding the id that failed.
        miss: {
            id = R.id.t5;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) break miss;
            id = R.id.zf;
            Switch switchView = ViewBindings.findChildViewById(rootView, id);
            if (switchView == null) break miss;
            id = R.id.mg;
            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) break miss;
            id = R.id.Xh;
            TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) break miss;

            // The root is cast only after all four lookups succeed, so a root of another type
            // fails here with ClassCastException.
            return new SwitchRowBinding4((ConstraintLayout) rootView, imageView, switchView, firstTextView,
                    secondTextView);
        }
        // Example: if t5 and zf resolve but mg does not, id is R.id.mg at the break and Xh is
        // never checked.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
