package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.views.widget.views.WheelView;

/**
 * Year through minute each have a label and a wheel. secondLabel and unitLabel have no matching
 * wheel in this binding.
 */
public final class WheelPickerBinding4 implements t2.b_2 {
    @d.n0_2
    public final RelativeLayout rootView;

    @d.n0_2
    public final ImageButton backButton;

    @d.n0_2
    public final TextView dayLabel;

    @d.n0_2
    public final TextView hourLabel;

    @d.n0_2
    public final TextView minuteLabel;

    @d.n0_2
    public final TextView monthLabel;

    @d.n0_2
    public final TextView secondLabel;

    @d.n0_2
    public final TextView unitLabel;

    @d.n0_2
    public final TextView yearLabel;

    @d.n0_2
    public final WheelView dayWheel;

    @d.n0_2
    public final WheelView hourWheel;

    @d.n0_2
    public final WheelView minuteWheel;

    @d.n0_2
    public final WheelView monthWheel;

    @d.n0_2
    public final WheelView yearWheel;

    /**
     * Fourteen arguments, with seven TextViews and five WheelViews in a row. The types do not
     * guard the order, so a swap still compiles and binds the wrong view. Both groups run year,
     * month, day, hour, minute, and second and unit follow the minute label.
     */
    public WheelPickerBinding4(@d.n0_2 RelativeLayout rootView, @d.n0_2 ImageButton backButton,
            @d.n0_2 TextView yearLabel, @d.n0_2 TextView monthLabel,
            @d.n0_2 TextView dayLabel, @d.n0_2 TextView hourLabel,
            @d.n0_2 TextView minuteLabel, @d.n0_2 TextView secondLabel,
            @d.n0_2 TextView unitLabel, @d.n0_2 WheelView yearWheel,
            @d.n0_2 WheelView monthWheel, @d.n0_2 WheelView dayWheel,
            @d.n0_2 WheelView hourWheel, @d.n0_2 WheelView minuteWheel) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.yearLabel = yearLabel;
        this.monthLabel = monthLabel;
        this.dayLabel = dayLabel;
        this.hourLabel = hourLabel;
        this.minuteLabel = minuteLabel;
        this.secondLabel = secondLabel;
        this.unitLabel = unitLabel;
        this.yearWheel = yearWheel;
        this.monthWheel = monthWheel;
        this.dayWheel = dayWheel;
        this.hourWheel = hourWheel;
        this.minuteWheel = minuteWheel;
    }

    @Override
    @d.n0_2
    public RelativeLayout getRoot() {
        return rootView;
    }

    @d.n0_2
    public static WheelPickerBinding4 inflate(@d.n0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @d.n0_2
    public static WheelPickerBinding4 inflate(@d.n0_2 LayoutInflater inflater, @d.p0_2 ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so bind gets the new root rather than the parent.
        View root = inflater.inflate(R.layout.E1, parent, false);
        // attachToParent set to true requires a non-null parent, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @d.n0_2
    public static WheelPickerBinding4 bind(@d.n0_2 View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        // When several children are missing, only the first in lookup order is reported, starting
        // with backButton.
        missingId: {
            id = R.id.N4;
            ImageButton backButton = (ImageButton) t2.c_2.a(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.Nj;
            TextView yearLabel = (TextView) t2.c_2.a(rootView, id);
            if (yearLabel == null) {
                break missingId;
            }

            id = R.id.qk;
            TextView monthLabel = (TextView) t2.c_2.a(rootView, id);
            if (monthLabel == null) {
                break missingId;
            }

            id = R.id.ol;
            TextView dayLabel = (TextView) t2.c_2.a(rootView, id);
            if (dayLabel == null) {
                break missingId;
            }

            id = R.id.dm;
            TextView hourLabel = (TextView) t2.c_2.a(rootView, id);
            if (hourLabel == null) {
                break missingId;
            }

            id = R.id.Jn;
            TextView minuteLabel = (TextView) t2.c_2.a(rootView, id);
            if (minuteLabel == null) {
                break missingId;
            }

            id = R.id.Eo;
            TextView secondLabel = (TextView) t2.c_2.a(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            id = R.id.Jo;
            TextView unitLabel = (TextView) t2.c_2.a(rootView, id);
            if (unitLabel == null) {
                break missingId;
            }

            id = R.id.Pp;
            WheelView yearWheel = (WheelView) t2.c_2.a(rootView, id);
            if (yearWheel == null) {
                break missingId;
            }

            id = R.id.Qp;
            WheelView monthWheel = (WheelView) t2.c_2.a(rootView, id);
            if (monthWheel == null) {
                break missingId;
            }

            id = R.id.Rp;
            WheelView dayWheel = (WheelView) t2.c_2.a(rootView, id);
            if (dayWheel == null) {
                break missingId;
            }

            // R.id.Tp and R.id.Vp are also looked up as hourWheel and minuteWheel in
            // WheelRecyclerBinding, so they must name WheelViews in both layouts.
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

            // The cast to RelativeLayout comes last, so a wrong root type surfaces only after all
            // thirteen children were found.
            return new WheelPickerBinding4((RelativeLayout) rootView, backButton, yearLabel, monthLabel, dayLabel, hourLabel, minuteLabel, secondLabel, unitLabel, yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
