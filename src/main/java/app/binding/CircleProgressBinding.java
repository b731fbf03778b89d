/*
 * Keeps direct references to the views of one inflated layout, including a nested
 * ControlPanelBinding, so callers reach them without repeated lookups. Both inflate overloads end
 * in bind, which finds each required child, binds the nested subtree, and hands everything to the
 * constructor. The instance holds no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;
import com.telnovex.timer.views.MyCircleProgress;

/**
 * View binding for layout {@code R.layout.n}; includes a nested {@link ControlPanelBinding}.
 */
public final class CircleProgressBinding implements ViewBinding {

    /**
     * The inflated root; bind casts the given view to LinearLayout, so a root of another type ends
     * in ClassCastException.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final MyCircleProgress circleProgress;
    @NonNull public final ControlPanelBinding controlPanel;
    @NonNull public final TextView firstTextView;
    @NonNull public final TextView secondTextView;

    /** The battery page's names for these views. */
    public final MyCircleProgress progressCircle;
    /**
     * Each alias gets the same reference as its counterpart, so infoRow and controlPanel are one
     * object and a change through either name is seen through both.
     */
    public final ControlPanelBinding infoRow;
    public final TextView percentText;
    public final TextView captionText;

    public CircleProgressBinding(@NonNull LinearLayout rootView,
                               @NonNull MyCircleProgress circleProgress,
                               @NonNull ControlPanelBinding controlPanel,
                               @NonNull TextView firstTextView,
                               @NonNull TextView secondTextView) {
        this.rootView = rootView;
        this.circleProgress = circleProgress;
        this.controlPanel = controlPanel;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.progressCircle = circleProgress;
        this.infoRow = controlPanel;
        this.percentText = firstTextView;
        this.captionText = secondTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static CircleProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CircleProgressBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets the inflater build layout params for that
        // parent, while attaching stays with the next line.
        View root = inflater.inflate(R.layout.n, parent, false);
        // A true attachToParent needs a non-null parent, as addView is called on it directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static CircleProgressBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block to the single throw below, with id still
        // naming the view that was not found.
        miss: {
            id = R.id.rb;
            MyCircleProgress circleProgress = ViewBindings.findChildViewById(rootView, id);
            if (circleProgress == null) break miss;
            id = R.id.Li;
            View controlPanelView = ViewBindings.findChildViewById(rootView, id);
            if (controlPanelView == null) break miss;
            // The subtree under id Li is bound by ControlPanelBinding.bind before the remaining
            // lookups here run.
            ControlPanelBinding controlPanel = ControlPanelBinding.bind(controlPanelView);
            id = R.id.Xk;
            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) break miss;
            id = R.id.zm;
            TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) break miss;

            return new CircleProgressBinding((LinearLayout) rootView, circleProgress, controlPanel, firstTextView,
                    secondTextView);
        }
        // Reports the first missing view in lookup order: if rb and Li resolve but Xk does not,
        // the message carries the resource name of R.id.Xk and zm is never checked.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
