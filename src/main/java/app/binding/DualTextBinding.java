/*
 * Wraps a layout whose root is itself a text view and exposes that one view both as root and as
 * firstText. inflate and inflateAndAttach inflate the layout and hand the root to bind, which
 * needs no child lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnovex.timer.R;

/** Binding for a layout whose root is a single text view. */
public final class DualTextBinding implements ViewBinding {
    @NonNull
    public final TextView root;

    @NonNull
    public final TextView firstText;

    public DualTextBinding(
            @NonNull TextView root,
            @NonNull TextView firstText) {
        this.root = root;
        this.firstText = firstText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static DualTextBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static DualTextBinding inflateAndAttach(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attach) {
        // attachToRoot stays false so bind gets the text view itself. With attach true, parent
        // must be non-null.
        View root = inflater.inflate(R.layout.v4, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DualTextBinding bind(@NonNull View rootView) {
        // This explicit check makes a null argument fail with a named message rather than at the
        // cast. A root that is not a TextView throws ClassCastException instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root view is also the text view.
        TextView root = (TextView) rootView;
        return new DualTextBinding(root, root);
    }
}
