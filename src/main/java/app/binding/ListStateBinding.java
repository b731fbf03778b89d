/*
 * Binds a layout with a LinearLayout root holding a list view, a button and a text view. inflate
 * and inflateAttached create the views and pass the root to bind. bind finds the three children in
 * order, throws a NullPointerException naming the first missing id, and casts the root last.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

/**
 * Binding for {@code R.layout.R5} (list view, button and text view).
 */
public final class ListStateBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ListView listView;
    @NonNull
    public final Button retryButton;
    @NonNull
    public final TextView emptyView;

    public ListStateBinding(
            @NonNull LinearLayout rootView,
            @NonNull ListView listView,
            @NonNull Button retryButton,
            @NonNull TextView emptyView) {
        this.rootView = rootView;
        this.listView = listView;
        this.retryButton = retryButton;
        this.emptyView = emptyView;
    }

    @NonNull
    public static ListStateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static ListStateBinding inflateAttached(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against the parent without attaching gives the root the parent's layout
        // params; addView below does the attaching, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.R5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListStateBinding bind(@NonNull View rootView) {
        // The order of lookups decides which id the error names: with both the list and the button
        // missing, only the list's id is reported.
        int id = R.id.Z2;
        ListView listView = ViewBindings.findChildViewById(rootView, id);
        if (listView == null) {
            throw missingId(rootView, id);
        }
        id = R.id.Fa;
        Button retryButton = ViewBindings.findChildViewById(rootView, id);
        if (retryButton == null) {
            throw missingId(rootView, id);
        }
        id = R.id.Ga;
        TextView emptyView = ViewBindings.findChildViewById(rootView, id);
        if (emptyView == null) {
            throw missingId(rootView, id);
        }
        // The root is cast after the lookups, so a root of the wrong type surfaces as
        // ClassCastException only once all three children exist.
        return new ListStateBinding(
                (LinearLayout) rootView, listView, retryButton, emptyView);
    }

    private static NullPointerException missingId(View rootView, int id) {
        // getResourceName itself throws Resources.NotFoundException if the id has no resource,
        // which would replace the intended NullPointerException.
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
