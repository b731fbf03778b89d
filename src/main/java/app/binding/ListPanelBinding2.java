/*
 * Holds a RelativeLayout root in final fields together with an ImageView, a PullToLoadView, a
 * RelativeLayout, four MyTextViewNsScBold labels and a plain View. inflate loads R.layout.r1 and
 * calls bind. bind resolves the eight children in declaration order and constructs the holder only
 * when all are present. The first missing child ends the search with a NullPointerException
 * carrying its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnefen.widget.PullToLoadView;
import com.telnovex.timer.R;
import com.telnovex.timer.views.MyTextViewNsScBold;

public final class ListPanelBinding2 implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final PullToLoadView listView;

    @NonNull
    public final RelativeLayout emptyLayout;

    @NonNull
    public final MyTextViewNsScBold labelOne;

    @NonNull
    public final MyTextViewNsScBold labelTwo;

    @NonNull
    public final MyTextViewNsScBold labelThree;

    @NonNull
    public final MyTextViewNsScBold labelFour;

    @NonNull
    public final View separator;

    /**
     * The constructor takes its arguments as given; presence of every view is checked in bind, not
     * here.
     */
    public ListPanelBinding2(@NonNull RelativeLayout rootView,
            @NonNull ImageView coverImage,
            @NonNull PullToLoadView listView,
            @NonNull RelativeLayout emptyLayout,
            @NonNull MyTextViewNsScBold labelOne,
            @NonNull MyTextViewNsScBold labelTwo,
            @NonNull MyTextViewNsScBold labelThree,
            @NonNull MyTextViewNsScBold labelFour,
            @NonNull View separator) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.listView = listView;
        this.emptyLayout = emptyLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.separator = separator;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListPanelBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListPanelBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot keeps layout params from parent while leaving attachment
        // to the addView call below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.r1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListPanelBinding2 bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // The labelled block lets each failed lookup jump to the shared error path with id still
        // set: a missing labelThree leaves id at R.id.no, so the message names that resource and
        // R.id.oo and R.id.Fp go unchecked.
        missingId: {
            id = R.id.C7;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.Qb;
            // The lookup searches only beneath rootView, and the result is cast to PullToLoadView
            // at assignment, so a view of another class under this id throws ClassCastException
            // instead of reaching the null check.
            PullToLoadView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.Li;
            RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.qj;
            MyTextViewNsScBold labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = R.id.mo;
            MyTextViewNsScBold labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = R.id.no;
            MyTextViewNsScBold labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            id = R.id.oo;
            MyTextViewNsScBold labelFour = ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }

            id = R.id.Fp;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            // rootView itself must be a RelativeLayout, or this cast throws after every child has
            // been found.
            return new ListPanelBinding2((RelativeLayout) rootView, coverImage, listView,
                    emptyLayout, labelOne, labelTwo, labelThree, labelFour, separator);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the error
        // shows a readable name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
