package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;
import com.telnovex.timer.views.widget.views.WheelView;

/**
 * The three buttons come from R.id.A, R.id.M and R.id.R, looked up and passed in that order as
 * first, second and third.
 */
public final class WheelRecyclerBinding implements t2.b_2 {
    @d.n0_2
    public final RelativeLayout rootView;

    @d.n0_2
    public final Button firstButton;

    @d.n0_2
    public final Button secondButton;

    @d.n0_2
    public final Button thirdButton;

    @d.n0_2
    public final LinearLayout toolbar;

    @d.n0_2
    public final RecyclerView recyclerView;

    @d.n0_2
    public final WheelView hourWheel;

    @d.n0_2
    public final WheelView minuteWheel;

    /**
     * Three Buttons and two WheelViews in a row. Argument swaps within each group still compile.
     */
    public WheelRecyclerBinding(@d.n0_2 RelativeLayout rootView, @d.n0_2 Button firstButton,
            @d.n0_2 Button secondButton, @d.n0_2 Button thirdButton,
            @d.n0_2 LinearLayout toolbar,
            @d.n0_2 RecyclerView recyclerView, @d.n0_2 WheelView hourWheel,
            @d.n0_2 WheelView minuteWheel) {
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
    @d.n0_2
    public RelativeLayout getRoot() {
        return rootView;
    }

    @d.n0_2
    public static WheelRecyclerBinding inflate(@d.n0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @d.n0_2
    public static WheelRecyclerBinding inflate(@d.n0_2 LayoutInflater inflater, @d.p0_2 ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached because inflating attached would return the parent, not the root
        // bind expects.
        View root = inflater.inflate(R.layout.A2, parent, false);
        // A null parent with attachToParent set to true throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @d.n0_2
    public static WheelRecyclerBinding bind(@d.n0_2 View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        // id holds the ID of the last lookup, so a break reports the first missing child by name.
        missingId: {
            id = R.id.A;
            Button firstButton = (Button) t2.c_2.a(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.M;
            Button secondButton = (Button) t2.c_2.a(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = R.id.R;
            Button thirdButton = (Button) t2.c_2.a(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            // DialogButtonsBinding casts R.id.ba to LinearLayout as its contentLayout. Both
            // layouts must use a LinearLayout there.
            id = R.id.ba;
            LinearLayout toolbar = (LinearLayout) t2.c_2.a(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.ic;
            RecyclerView recyclerView = (RecyclerView) t2.c_2.a(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // R.id.Tp and R.id.Vp match the hour and minute wheels of WheelPickerBinding4.
            id = R.id.Tp;
            WheelView hourWheel = (WheelView) t2.c_2.a(rootView, id);
            if (hourWheel == null) {
                break missingId;
            }

            id = R.id.Vp;
            WheelView minuteWheel = (WheelView) t2.c_2.a(rootView, id);
            if (minuteWheel == null) {
                break missingId;
            }

            // The root is cast only after all seven children were found, so a missing child is
            // reported before a wrong root type.
            return new WheelRecyclerBinding((RelativeLayout) rootView, firstButton, secondButton, thirdButton, toolbar, recyclerView, hourWheel, minuteWheel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
