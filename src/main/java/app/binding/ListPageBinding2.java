/*
 * Keeps direct references to the views of one inflated layout whose root is a RelativeLayout, and
 * gives five of them second, page-specific names. The inflate overloads produce the root and
 * delegate to bind, which looks up seven required children in a fixed order. It casts the root
 * partway through and builds the instance only when all seven are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;
import com.telnovex.timer.views.LfjSwipeRefreshLayout;

/**
 * View binding for layout {@code R.layout.j3}.
 */
public final class ListPageBinding2 implements ViewBinding {

    /**
     * rootView and relativeLayout always hold the same object, because bind passes the
     * inflated root for both.
     */
    @NonNull public final RelativeLayout rootView;
    @NonNull public final ConstraintLayout constraintLayout;
    @NonNull public final ImageButton imageButton;
    @NonNull public final ImageView imageView;
    /**
     * imageView, recyclerView and the two root fields have no page-specific alias.
     */
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final RelativeLayout relativeLayout;
    @NonNull public final LfjSwipeRefreshLayout swipeRefreshLayout;
    @NonNull public final TextView firstTextView;
    @NonNull public final TextView secondTextView;

    /** The schedule page's names for these views. */
    public final LfjSwipeRefreshLayout refreshLayout;
    public final ConstraintLayout emptyLayout;
    public final TextView hintText1;
    public final TextView hintText2;
    public final ImageButton addVideoButton;

    public ListPageBinding2(@NonNull RelativeLayout rootView,
                          @NonNull ConstraintLayout constraintLayout,
                          @NonNull ImageButton imageButton,
                          @NonNull ImageView imageView,
                          @NonNull RecyclerView recyclerView,
                          @NonNull RelativeLayout relativeLayout,
                          @NonNull LfjSwipeRefreshLayout swipeRefreshLayout,
                          @NonNull TextView firstTextView,
                          @NonNull TextView secondTextView) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.imageButton = imageButton;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.relativeLayout = relativeLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        // The pairing is set only here: refreshLayout is the view found by id uf, emptyLayout the
        // one found by v2, and addVideoButton the one found by Z4.
        this.refreshLayout = swipeRefreshLayout;
        this.emptyLayout = constraintLayout;
        this.hintText1 = firstTextView;
        this.hintText2 = secondTextView;
        this.addVideoButton = imageButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() { return rootView; }

    @NonNull
    public static ListPageBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so no parent-derived layout params are
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListPageBinding2 inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the inflater derive layout params
        // from it; the optional attach follows.
        View root = inflater.inflate(R.layout.j3, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ListPageBinding2 bind(@NonNull View rootView) {
        int id;
        // Every null lookup breaks to the single throw below, where id still holds the id that
        // failed.
        miss: {
            id = R.id.v2;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) break miss;
            id = R.id.Z4;
            ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
            if (imageButton == null) break miss;
            id = R.id.x6;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) break miss;
            id = R.id.ic;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break miss;
            // The root is cast between the lookups. If ic is missing, the NullPointerException
            // comes first. With v2, Z4, x6 and ic all found, a root that is not a RelativeLayout
            // fails here with ClassCastException before uf is checked.
            RelativeLayout relativeLayout = (RelativeLayout) rootView;
            id = R.id.uf;
            LfjSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) break miss;
            id = R.id.sg;
            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) break miss;
            id = R.id.tg;
            TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) break miss;

            // relativeLayout goes in twice, as the root and as the relativeLayout field.
            return new ListPageBinding2(relativeLayout, constraintLayout, imageButton, imageView, recyclerView,
                    relativeLayout, swipeRefreshLayout, firstTextView, secondTextView);
        }
        // Example: with the first five views present and sg absent, id is R.id.sg at the break, so
        // the message names that resource and tg is never checked.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
