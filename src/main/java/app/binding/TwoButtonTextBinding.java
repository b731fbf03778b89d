/*
 * Binds a LinearLayout holding two Buttons and two TextViews, built from R.layout.G2 by inflate or
 * taken from a root inflated elsewhere. bind checks the four children in the order button1,
 * button2, label1, label2, and the exception names the first missing one by its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class TwoButtonTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final Button button1;

    @NonNull
    public final Button button2;

    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    /**
     * Stores the root and the four children as given, with no checks; bind is the path that makes
     * sure each one is non-null.
     */
    public TwoButtonTextBinding(@NonNull LinearLayout root, @NonNull Button button1,
            @NonNull Button button2, @NonNull TextView label1,
            @NonNull TextView label2) {
        this.root = root;
        this.button1 = button1;
        this.button2 = button2;
        this.label1 = label1;
        this.label2 = label2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TwoButtonTextBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up, so the error path after a break reports the view that was
        // missing rather than the last one in the list.
        int id;
        missingId: {
            id = R.id.Lb;
            Button button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }

            id = R.id.Mb;
            Button button2 = ViewBindings.findChildViewById(rootView, id);
            if (button2 == null) {
                break missingId;
            }

            id = R.id.Nb;
            TextView label1 = ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }

            id = R.id.Ob;
            TextView label2 = ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missingId;
            }

            // Casting rootView to LinearLayout throws ClassCastException if the root is of another
            // type.
            return new TwoButtonTextBinding((LinearLayout) rootView, button1, button2, label1, label2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TwoButtonTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwoButtonTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with parent for its layout params and attached by hand only when attachToParent
        // is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.G2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
