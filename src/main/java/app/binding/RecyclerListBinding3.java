/*
 * Binds a ConstraintLayout holding a RecyclerView and a TextView, built from R.layout.h2 by
 * inflate or bound from an existing root. bind requires both children and reports the first
 * missing one by its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class RecyclerListBinding3 implements ViewBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    /**
     * Only the view is bound here; its adapter and layout manager are left for the caller to set.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView emptyText;

    public RecyclerListBinding3(@NonNull androidx.constraintlayout.widget.ConstraintLayout root,
            @NonNull RecyclerView recyclerView, @NonNull TextView emptyText) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerListBinding3 bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The RecyclerView is looked up first, so when both children are missing the message
            // names its ID, not the TextView's.
            id = R.id.ic;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.Ig;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails this cast with ClassCastException.
            return new RecyclerListBinding3((androidx.constraintlayout.widget.ConstraintLayout) rootView, recyclerView,
                    emptyText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecyclerListBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerListBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with parent for LayoutParams but not attached by the inflater; the addView
        // below does that, and it needs parent non-null.
        View root = inflater.inflate(R.layout.h2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
