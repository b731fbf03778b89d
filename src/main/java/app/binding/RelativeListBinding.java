/*
 * Binds a RelativeLayout holding one Button and one RecyclerView, inflated from R.layout.g3 or
 * taken from an existing root. bind fails with the resource name of the first child it cannot
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class RelativeListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final Button button;

    @NonNull
    public final RecyclerView recyclerView;

    public RelativeListBinding(@NonNull RelativeLayout root, @NonNull Button button,
            @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.button = button;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static RelativeListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The button is checked before the RecyclerView, so with both absent the message names
            // the button's ID.
            id = R.id.D0;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.ec;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // rootView must be a RelativeLayout; any other type throws ClassCastException here.
            return new RelativeListBinding((RelativeLayout) rootView, button, recyclerView);
        }
        // Reached only through a break, when id holds the ID of the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RelativeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RelativeListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the root's layout attributes become LayoutParams; attaching waits
        // for the check below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.g3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
