/*
 * Keeps direct references to the views of one inflated layout whose root is a SwipeItemLayout: two
 * buttons, two linear layouts, a switch and three custom text views. The inflate overloads produce
 * the root and delegate to bind, which checks eight children in a fixed order and casts the root
 * partway through. It builds the instance only when all eight are found, and the root appears in
 * two fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;
import com.telnovex.timer.views.MyTextViewNsScRegular;
import com.telnovex.timer.views.MyTextViewRobotRegular;
import com.telnovex.timer.views.SwipeItemLayout;

/**
 * View binding for layout {@code R.layout.J4}.
 */
public final class SwipeItemBinding7 implements ViewBinding {

    @NonNull public final SwipeItemLayout rootView;
    @NonNull public final Button firstButton;
    @NonNull public final Button secondButton;
    @NonNull public final MyTextViewRobotRegular firstRobotTextView;
    /**
     * Always the same object as rootView, since bind passes the cast root for both.
     */
    @NonNull public final SwipeItemLayout swipeItemLayout;
    @NonNull public final LinearLayout firstLayout;
    @NonNull public final LinearLayout secondLayout;
    @NonNull public final MyTextViewNsScRegular nsScTextView;
    @NonNull public final Switch switchView;
    @NonNull public final MyTextViewRobotRegular secondRobotTextView;

    public SwipeItemBinding7(@NonNull SwipeItemLayout rootView,
                             @NonNull Button firstButton,
                             @NonNull Button secondButton,
                             @NonNull MyTextViewRobotRegular firstRobotTextView,
                             @NonNull SwipeItemLayout swipeItemLayout,
                             @NonNull LinearLayout firstLayout,
                             @NonNull LinearLayout secondLayout,
                             @NonNull MyTextViewNsScRegular nsScTextView,
                             @NonNull Switch switchView,
                             @NonNull MyTextViewRobotRegular secondRobotTextView) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstRobotTextView = firstRobotTextView;
        this.swipeItemLayout = swipeItemLayout;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.nsScTextView = nsScTextView;
        this.switchView = switchView;
        this.secondRobotTextView = secondRobotTextView;
    }

    @Override
    @NonNull
    public SwipeItemLayout getRoot() { return rootView; }

    @NonNull
    public static SwipeItemBinding7 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so no parent-derived layout params are
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SwipeItemBinding7 inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the inflater derive layout params
        // from it; the optional attach follows.
        View root = inflater.inflate(R.layout.J4, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SwipeItemBinding7 bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks to the single throw below, with id still naming the view that
        // was being sought.
        miss: {
            id = R.id.M;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) break miss;
            id = R.id.Q;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) break miss;
            id = R.id.I3;
            MyTextViewRobotRegular firstRobotTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstRobotTextView == null) break miss;
            // Cast in the middle of the lookups: with M, Q and I3 found, a root that is not a
            // SwipeItemLayout fails here with ClassCastException before j9 is looked up.
            SwipeItemLayout swipeItemLayout = (SwipeItemLayout) rootView;
            id = R.id.j9;
            LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) break miss;
            id = R.id.ja;
            LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) break miss;
            id = R.id.fe;
            // The robot text views come from ids I3 and qf, and nsScTextView from fe; the
            // constructor receives all views in this same lookup order.
            MyTextViewNsScRegular nsScTextView = ViewBindings.findChildViewById(rootView, id);
            if (nsScTextView == null) break miss;
            id = R.id.nf;
            Switch switchView = ViewBindings.findChildViewById(rootView, id);
            if (switchView == null) break miss;
            id = R.id.qf;
            MyTextViewRobotRegular secondRobotTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondRobotTextView == null) break miss;

            return new SwipeItemBinding7(swipeItemLayout, firstButton, secondButton, firstRobotTextView,
                    swipeItemLayout, firstLayout, secondLayout, nsScTextView, switchView, secondRobotTextView);
        }
        // Example: with every view up to ja present and fe absent, id is R.id.fe at the break, so
        // the message names that resource and nf and qf go unchecked.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
