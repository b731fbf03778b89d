/*
 * Gives typed access to a page layout that holds a `Button`, a `RecyclerView` and a `TextView`
 * under a `ConstraintLayout` root. The layout is created by `inflate`, optionally added to a
 * parent, and passed to `bind`. `bind` checks the three children in a fixed order and stops at the
 * first that cannot be found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class RecyclerPageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Button button;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView;

    public RecyclerPageBinding(@NonNull ConstraintLayout root, @NonNull Button button,
            @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
        this.root = root;
        this.button = button;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerPageBinding inflate(@NonNull LayoutInflater inflater) {
        // The no-parent form leaves the root unattached and ignores the root's `layout_`
        // attributes, since no container exists to build layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false to the inflater makes it return the new root; the manual `addView`
        // afterwards requires `parent` to be non-null when `attachToParent` is true.
        View root = inflater.inflate(R.layout.c2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerPageBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its ID to `id` first, so on a break `id` identifies exactly the
        // missing view; later lookups are skipped.
        missingId: {
            id = R.id.l1;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.fc;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.pg;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root is cast to `ConstraintLayout` only after all children are found; a root of
            // another type throws `ClassCastException` here.
            return new RecyclerPageBinding((ConstraintLayout) rootView, button, recyclerView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The full resource name (package:type/entry) of the missing ID goes into the exception
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
