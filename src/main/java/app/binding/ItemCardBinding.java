package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnovex.timer.R;
import d.n0_2;
import d.p0_2;
import t2.b_2;
import t2.c_2;

/**
 * View binding class for activity_table_item
 */
public final class ItemCardBinding implements b_2 {
    @n0_2
    public final ConstraintLayout rootView;

    /**
     * All four children are required; bind throws rather than return a binding with a null field.
     */
    @n0_2
    public final ImageView iconImage;

    @n0_2
    public final LinearLayout infoLayout;

    @n0_2
    public final TextView nameText;

    @n0_2
    public final TextView valueText;

    public ItemCardBinding(@n0_2 ConstraintLayout rootView, @n0_2 ImageView iconImage,
            @n0_2 LinearLayout infoLayout, @n0_2 TextView nameText,
            @n0_2 TextView valueText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.infoLayout = infoLayout;
        this.nameText = nameText;
        this.valueText = valueText;
    }

    @Override
    @n0_2
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @n0_2
    public static ItemCardBinding inflate(@n0_2 LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes get no parent layout params until it is
        // added somewhere.
        return inflate(inflater, null, false);
    }

    @n0_2
    public static ItemCardBinding inflate(@n0_2 LayoutInflater inflater,
            @p0_2 ViewGroup parent, boolean attachToParent) {
        // Attach stays false so bind receives the layout's root; attaching to the parent, if
        // asked, is done below.
        View root = inflater.inflate(R.layout.activity_table_item, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @n0_2
    public static ItemCardBinding bind(@n0_2 View rootView) {
        int id;
        // The order is icon, info layout, name, value; the first one not found is the only ID the
        // error reports.
        missingId: {
            id = R.id.icon_image;
            ImageView iconImage = (ImageView) c_2.a(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.info_layout;
            LinearLayout infoLayout = (LinearLayout) c_2.a(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.name_text;
            TextView nameText = (TextView) c_2.a(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.value_text;
            TextView valueText = (TextView) c_2.a(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ItemCardBinding((ConstraintLayout) rootView, iconImage, infoLayout, nameText,
                    valueText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
