/*
 * Holds typed references to the views of layout R.layout.u2 for data binding, as an abstract base
 * that the static factories return after casting the object they get from ViewDataBinding. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and each bind
 * overload ends in ViewDataBinding.bind. Either way the caller gets the binding that the data
 * binding library links to the inflated root. Every field is final and set once by the
 * constructor, and nothing in this class changes it afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarView;
import com.telnovex.timer.R;

public abstract class CalendarLayoutBinding extends ViewDataBinding {

    /**
     * The views come in groups: three ImageButtons, four ConstraintLayouts, two RecyclerViews, two
     * RelativeLayouts, two Switches and six TextViews, plus single views such as the barrier and
     * the calendar.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final ImageButton buttonBack;

    @NonNull
    public final ImageButton buttonNext;

    @NonNull
    public final ImageButton buttonPrev;

    @NonNull
    public final CalendarView calendarView;

    @NonNull
    public final ConstraintLayout layoutBottom;

    @NonNull
    public final ConstraintLayout layoutMiddle;

    @NonNull
    public final ConstraintLayout layoutSide;

    @NonNull
    public final ConstraintLayout layoutTop;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView imageHeader;

    @NonNull
    public final RecyclerView listPrimary;

    @NonNull
    public final RecyclerView listSecondary;

    @NonNull
    public final RelativeLayout panelBottom;

    @NonNull
    public final RelativeLayout panelTop;

    @NonNull
    public final Switch switchOne;

    @NonNull
    public final Switch switchTwo;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelFour;

    @NonNull
    public final TextView labelFive;

    @NonNull
    public final TextView labelSix;

    /**
     * Parameter order differs from field declaration order, and many parameters share a type.
     * Swapping two same-typed arguments at the call site still compiles and silently wires the
     * wrong view to a field, so match arguments by name, not by position.
     */
    public CalendarLayoutBinding(Object component, View root, int localFieldCount,
            ImageButton buttonBack, CalendarView calendarView, ConstraintLayout layoutTop,
            ConstraintLayout layoutBottom, ImageButton buttonNext, ImageButton buttonPrev,
            ImageView imageHeader, RelativeLayout panelTop, ConstraintLayout layoutMiddle,
            View divider, ConstraintLayout layoutSide, RecyclerView listPrimary,
            RecyclerView listSecondary, RelativeLayout panelBottom, Barrier barrier,
            Switch switchOne, Switch switchTwo, TextView labelOne,
            TextView labelTwo, TextView labelThree, TextView labelFour,
            TextView labelFive, TextView labelSix) {
        // The superclass must receive component, root and localFieldCount before the view fields
        // are stored; localFieldCount sizes ViewDataBinding's tracking of observable fields.
        super(component, root, localFieldCount);
        this.barrier = barrier;
        this.buttonBack = buttonBack;
        this.buttonNext = buttonNext;
        this.buttonPrev = buttonPrev;
        this.calendarView = calendarView;
        this.layoutBottom = layoutBottom;
        this.layoutMiddle = layoutMiddle;
        this.layoutSide = layoutSide;
        this.layoutTop = layoutTop;
        this.divider = divider;
        this.imageHeader = imageHeader;
        this.listPrimary = listPrimary;
        this.listSecondary = listSecondary;
        this.panelBottom = panelBottom;
        this.panelTop = panelTop;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
    }

    @NonNull
    public static CalendarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil.getDefaultComponent() as the component, with no parent and no attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CalendarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent and attachToParent through unchanged, so the default component is the only
        // value this overload adds.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CalendarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object component) {
        // inflateInternal inflates R.layout.u2 and returns its binding typed to the caller's
        // target. The same layout id is written in all three factories that reach the library, so
        // a change of layout has to touch each of them.
        return ViewDataBinding.inflateInternal(inflater, R.layout.u2, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static CalendarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the new root gets no layout params from a parent and is not
        // attached anywhere.
        return ViewDataBinding.inflateInternal(inflater, R.layout.u2, null, false, component);
    }

    /**
     * Delegates with DataBindingUtil.getDefaultComponent() as the component.
     */
    public static CalendarLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CalendarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind finds or creates the binding for a view inflated from R.layout.u2.
        // The cast throws ClassCastException if that binding is of another class.
        return (CalendarLayoutBinding) ViewDataBinding.bind(component, view, R.layout.u2);
    }
}
