/*
 * Binds a layout rooted in a ConstraintLayout to its image view and text view. Both inflate
 * overloads end in bind, which looks up the two children in order and builds the instance only
 * when both are found.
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

/**
 * View binding for layout {@code R.layout.J3}.
 */
public final class TitledIconBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootView;
    /**
     * Always the same object as rootView, since bind passes the cast root for both.
     */
    @NonNull public final ConstraintLayout constraintLayout;
    @NonNull public final ImageView imageView;
    @NonNull public final TextView textView;

    public TitledIconBinding(@NonNull ConstraintLayout rootView,
                           @NonNull ConstraintLayout constraintLayout,
                           @NonNull ImageView imageView,
                           @NonNull TextView textView) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() { return rootView; }

    @NonNull
    public static TitledIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitledIconBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the inflater derive layout params; a
        // true attachToParent needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.J3, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static TitledIconBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks to the throw below with id naming the failed view, so a missing Z7
        // is reported without Yn being checked.
        miss: {
            id = R.id.Z7;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) break miss;
            id = R.id.Yn;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) break miss;

            // The root is cast twice to the same type, once for each field it fills.
            return new TitledIconBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, imageView, textView);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
