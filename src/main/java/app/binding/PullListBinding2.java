/*
 * Binds a pull-to-load list layout whose root is a ConstraintLayout holding an included title bar
 * and a PullToLoadView. Both inflate overloads inflate that layout and pass the root to bind,
 * which finds the two children by id, wraps the title bar in its own TitleBarBinding and builds
 * the holder. If a child is absent, bind instead throws a NullPointerException naming the first id
 * it could not find. The two unannotated fields are second names for the same two objects, set
 * once in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnefen.widget.PullToLoadView;
import com.telnovex.timer.R;

public final class PullListBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TitleBarBinding countdownLayout;

    @NonNull
    public final PullToLoadView swipeRefreshLayout;

    /** The habit list pages' names for the list and the bar. */
    public final PullToLoadView refreshList;
    /**
     * Set from countdownLayout in the constructor, so both names reach one TitleBarBinding
     * instance.
     */
    public final TitleBarBinding toolbarLayout;

    public PullListBinding2(@NonNull ConstraintLayout rootView,
                            @NonNull TitleBarBinding countdownLayout,
                            @NonNull PullToLoadView swipeRefreshLayout) {
        this.rootView = rootView;
        this.countdownLayout = countdownLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.refreshList = swipeRefreshLayout;
        this.toolbarLayout = countdownLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PullListBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PullListBinding2 inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater give the root the parent's layout params
        // without attaching it; addView below does the attaching, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.j0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PullListBinding2 bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.J8;
            View countdownLayout = ViewBindings.findChildViewById(rootView, id);
            if (countdownLayout == null) {
                break missingId;
            }

            // The nested bind runs before the list lookup, so anything it throws surfaces before a
            // missing list is reported.
            TitleBarBinding binding_countdownLayout = TitleBarBinding.bind(countdownLayout);

            id = R.id.Pb;
            PullToLoadView swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type fails
            // here with ClassCastException.
            return new PullListBinding2((ConstraintLayout) rootView, binding_countdownLayout,
                    swipeRefreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
