/*
 * Gives typed access to a RelativeLayout-rooted layout with three buttons, a linear toolbar, a
 * RecyclerView and two WheelView instances for hour and minute. The inflate overloads produce the
 * tree and call bind, which makes seven lookups in constructor order and casts the root only when
 * it builds the result. Several id constants here are also looked up by other bindings in this
 * package, each only under its own root.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;
import com.telnovex.timer.views.widget.views.WheelView;

public final class WheelRecyclerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final Button thirdButton;

    @NonNull
    public final LinearLayout toolbar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final WheelView hourWheel;

    @NonNull
    public final WheelView minuteWheel;

    /**
     * Parameter order matches the lookups in bind; the three buttons are all Button, so mixing up
     * their positions compiles but swaps the fields.
     */
    public WheelRecyclerBinding(@NonNull RelativeLayout rootView, @NonNull Button firstButton,
            @NonNull Button secondButton, @NonNull Button thirdButton,
            @NonNull LinearLayout toolbar,
            @NonNull RecyclerView recyclerView, @NonNull WheelView hourWheel,
            @NonNull WheelView minuteWheel) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.hourWheel = hourWheel;
        this.minuteWheel = minuteWheel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WheelRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WheelRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.A2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WheelRecyclerBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // The same constants used here for firstButton, thirdButton and toolbar fill
            // cancelButton, confirmButton and contentLayout in DialogButtonsBinding; each lookup
            // searches only under the root it is given, so the layouts stay separate.
            id = R.id.A;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.M;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = R.id.R;
            Button thirdButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            id = R.id.ba;
            LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // RecyclerBinding looks up this same constant for its own recyclerView.
            id = R.id.ic;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // WheelPickerBinding4 uses these two constants for its hourWheel and minuteWheel as
            // well; a view of another class under either id throws ClassCastException on the
            // assignment.
            id = R.id.Tp;
            WheelView hourWheel = ViewBindings.findChildViewById(rootView, id);
            if (hourWheel == null) {
                break missingId;
            }

            id = R.id.Vp;
            WheelView minuteWheel = ViewBindings.findChildViewById(rootView, id);
            if (minuteWheel == null) {
                break missingId;
            }

            // The cast comes last: a root that is not a RelativeLayout passes every lookup and
            // then throws ClassCastException.
            return new WheelRecyclerBinding((RelativeLayout) rootView, firstButton, secondButton, thirdButton, toolbar, recyclerView, hourWheel, minuteWheel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
