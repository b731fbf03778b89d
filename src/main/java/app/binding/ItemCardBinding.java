/*
 * Wraps R.layout.activity_table_item, whose ConstraintLayout root holds an ImageView, a
 * LinearLayout and two text views. inflate creates the tree and passes its root to bind. bind
 * finds the four children in order (icon, info layout, name, value) and creates the binding only
 * when every lookup succeeded. A missing child ends the search and raises a NullPointerException
 * carrying the resource name of that child's ID.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnovex.timer.R;

/**
 * View binding class for activity_table_item
 */
public final class ItemCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconImage;

    /**
     * Found by its own ID; nameText and valueText are looked up from the root, not from this
     * layout, so bind does not depend on them being its children.
     */
    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView valueText;

    public ItemCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
            @NonNull LinearLayout infoLayout, @NonNull TextView nameText,
            @NonNull TextView valueText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.infoLayout = infoLayout;
        this.nameText = nameText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns this layout's root; attaching, if asked for,
        // is done by addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_table_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCardBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup overwrites id before searching, so on a break it holds the ID that was not
        // found.
        missingId: {
            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.info_layout;
            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.value_text;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // The cast to ConstraintLayout fails with ClassCastException if the layout's root is
            // of another type.
            return new ItemCardBinding((ConstraintLayout) rootView, iconImage, infoLayout, nameText,
                    valueText);
        }
        // The resource name gives a readable identifier for the message instead of the raw int.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
