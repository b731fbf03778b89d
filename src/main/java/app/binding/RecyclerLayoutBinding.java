/*
 * Binds layout R.layout.x1, whose LinearLayout root holds a RecyclerView and an included control
 * panel, into typed fields. Both inflate paths end in bind. bind finds each required child by id,
 * wraps the include in its own ControlPanelBinding and builds the holder; if a child is absent, it
 * throws naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class RecyclerLayoutBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ControlPanelBinding barInclude;

    public RecyclerLayoutBinding(@NonNull LinearLayout rootLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull ControlPanelBinding barInclude) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.barInclude = barInclude;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static RecyclerLayoutBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when attaching, so the call returns the layout
        // root rather than the parent, while passing the parent still gives the root suitable
        // layout params. Attaching is then done by hand, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.x1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerLayoutBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to the error below.
        int id;
        missingId: {
            id = R.id.ic;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.Li;
            View barInclude = ViewBindings.findChildViewById(rootView, id);
            if (barInclude == null) {
                break missingId;
            }
            // The holder keeps this nested binding rather than the raw included view.
            ControlPanelBinding binding_barInclude = ControlPanelBinding.bind(barInclude);

            // The cast assumes the root is a LinearLayout; any other root type throws
            // ClassCastException.
            return new RecyclerLayoutBinding((LinearLayout) rootView, recyclerView,
                    binding_barInclude);
        }
        // id still holds the last id tried, so the message names the first missing child. For
        // example, if the list is found but the include is not, id is R.id.Li here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
