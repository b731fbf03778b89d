/*
 * Binds layout R.layout.T2, a LinearLayout root with one required RelativeLayout child, into two
 * typed fields. Both inflate and inflateWithParent hand the inflated root to bind. bind looks up
 * the child and either builds the holder or throws with the missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class SimpleListBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RelativeLayout panel;

    public SimpleListBinding(@NonNull LinearLayout rootLayout,
            @NonNull RelativeLayout panel) {
        this.rootLayout = rootLayout;
        this.panel = panel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SimpleListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static SimpleListBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is left false so the returned view is the layout root that bind expects;
        // attachToParent true needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.T2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleListBinding bind(@NonNull View rootView) {
        // A missing required child breaks out to the error below.
        int id;
        missingId: {
            id = R.id.rd;
            RelativeLayout panel = ViewBindings.findChildViewById(rootView, id);
            if (panel == null) {
                break missingId;
            }

            // rootView itself is cast to LinearLayout and becomes the value getRoot returns.
            return new SimpleListBinding((LinearLayout) rootView, panel);
        }
        // With a single lookup, id can only be R.id.rd here; getResourceName turns it into the
        // full package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
