/*
 * Wraps a layout that consists of one text view and exposes that view both as root and as
 * firstText. bind performs no lookups, so it fails only on a null root or on a root that is not a
 * TextView.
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

/** Minimal layout containing a single text label. */
public final class SingleTextBinding3 implements ViewBinding {
    @NonNull
    public final TextView root;

    @NonNull
    public final TextView firstText;

    public SingleTextBinding3(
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
    public static SingleTextBinding3 inflate(
            @NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static SingleTextBinding3 inflateAndAttach(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attach) {
        // attachToRoot stays false so bind gets the text view itself. A true attach needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.V4, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleTextBinding3 bind(@NonNull View rootView) {
        // Fails with a message naming the argument instead of a bare exception at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root view is also the text label.
        TextView root = (TextView) rootView;
        return new SingleTextBinding3(root, root);
    }
}
