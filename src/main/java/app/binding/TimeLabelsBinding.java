/*
 * Wraps R.layout.view_time_labels, a RelativeLayout root containing three text views. inflate
 * creates the tree and bind pulls out the three texts by ID in the order first, second, third. The
 * binding is built only if all three are found; otherwise a NullPointerException names the first
 * ID that was not found. The fields are final and set once, so a binding keeps referring to the
 * views of the tree it was bound from.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovex.timer.R;

/**
 * View binding class for view_time_labels
 */
public final class TimeLabelsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    public TimeLabelsBinding(@NonNull RelativeLayout rootView, @NonNull TextView firstText,
            @NonNull TextView secondText, @NonNull TextView thirdText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TimeLabelsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and unattached, so layout parameters from the XML root are not
        // resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimeLabelsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns this layout's own root; when attachToParent is true, parent must be non-null
        // because addView is called on it next.
        View root = inflater.inflate(R.layout.view_time_labels, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimeLabelsBinding bind(@NonNull View rootView) {
        int id;
        // A null from any lookup breaks out here with id still set; e.g. a missing second_text is
        // reported and third_text is never searched.
        missingId: {
            id = R.id.first_text;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.second_text;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.third_text;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            // The cast requires the root of view_time_labels to be a RelativeLayout.
            return new TimeLabelsBinding((RelativeLayout) rootView, firstText, secondText,
                    thirdText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
