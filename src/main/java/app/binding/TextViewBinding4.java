/*
 * Wraps a layout whose root is itself a single TextView and does no child lookups. bind casts the
 * inflated view to TextView and stores it twice, so getRoot() and valueView return the same
 * object.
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

// ViewBinding para el layout R.layout.t4
public final class TextViewBinding4 implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView valueView;

    public TextViewBinding4(
            @NonNull TextView rootView,
            @NonNull TextView valueView) {
        this.rootView = rootView;
        this.valueView = valueView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TextViewBinding4 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextViewBinding4 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflar y vincular la vista
        View root = inflater.inflate(R.layout.t4, parent, false);
        // Needs a non-null parent when attachToParent is true.
        if (attachToParent) { parent.addView(root); }
        return bind(root);
    }

    @NonNull
    public static TextViewBinding4 bind(@NonNull View rootView) {
        // Fails with a message naming the parameter when called with null despite @NonNull. The
        // cast below throws ClassCastException when the root is not a TextView.
        if (rootView == null) { throw new NullPointerException("rootView"); }
        TextView rootText = (TextView) rootView;
        return new TextViewBinding4(rootText, rootText);
    }
}
