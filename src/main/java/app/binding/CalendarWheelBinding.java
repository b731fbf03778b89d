/*
 * Declares the data-binding type for layout W1, which combines a CalendarView, three WheelView
 * fields, text inputs, a switch, a checkbox, grids and many panels. The constructor only copies
 * each view it receives into a public final field. Locating those views is left to the concrete
 * subclass that the data binding library builds for the layout. Callers get an instance in one of
 * two ways: through the inflate overloads, which inflate W1 and create the binding in one step, or
 * through bind, which wraps a view already inflated from W1. The overloads without a component
 * argument pass the library's default component to the deprecated overloads, which do the actual
 * work.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.haibin.calendarview.CalendarView;
import com.telnovex.timer.R;
import com.telnovex.timer.views.widget.views.WheelView;

/**
 * Abstract, so inflate and bind get their instance from the data binding library, which builds the
 * concrete binding registered for W1.
 */
public abstract class CalendarWheelBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton leftButton;

    @NonNull
    public final CalendarView calendar;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final LinearLayout topPanel;

    @NonNull
    public final RelativeLayout headerPanel;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final LinearLayout listPanel;

    @NonNull
    public final ImageButton moreButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Switch enableSwitch;

    @NonNull
    public final LinearLayout panelOne;

    @NonNull
    public final LinearLayout panelTwo;

    @NonNull
    public final RelativeLayout footerPanel;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final LinearLayout contentPanel;

    @NonNull
    public final LinearLayout actionPanel;

    @NonNull
    public final CheckBox agreeCheckBox;

    @NonNull
    public final FrameLayout framePanel;

    @NonNull
    public final LinearLayout bottomPanel;

    @NonNull
    public final GridLayout gridLayout;

    @NonNull
    public final LinearLayout rowPanel;

    @NonNull
    public final WheelView hourWheel;

    @NonNull
    public final LinearLayout extraPanel;

    @NonNull
    public final WheelView minuteWheel;

    @NonNull
    public final TextView titleLabel;

    @NonNull
    public final TextView subtitleLabel;

    @NonNull
    public final GridLayout weekGrid;

    @NonNull
    public final WheelView yearWheel;

    public CalendarWheelBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton leftButton, CalendarView calendar, EditText searchInput,
            LinearLayout topPanel, RelativeLayout headerPanel, ImageButton closeButton,
            LinearLayout listPanel, ImageButton moreButton, TextView titleText,
            Switch enableSwitch, LinearLayout panelOne, LinearLayout panelTwo,
            RelativeLayout footerPanel, EditText nameInput, LinearLayout contentPanel,
            LinearLayout actionPanel, CheckBox agreeCheckBox, FrameLayout framePanel,
            LinearLayout bottomPanel, GridLayout gridLayout, LinearLayout rowPanel,
            WheelView hourWheel, LinearLayout extraPanel, WheelView minuteWheel,
            TextView titleLabel, TextView subtitleLabel, GridLayout weekGrid, WheelView yearWheel) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass will
        // track, so that it can size its listener storage.
        super(_bindingComponent, _root, _localFieldCount);
        this.leftButton = leftButton;
        this.calendar = calendar;
        this.searchInput = searchInput;
        this.topPanel = topPanel;
        this.headerPanel = headerPanel;
        this.closeButton = closeButton;
        this.listPanel = listPanel;
        this.moreButton = moreButton;
        this.titleText = titleText;
        this.enableSwitch = enableSwitch;
        this.panelOne = panelOne;
        this.panelTwo = panelTwo;
        this.footerPanel = footerPanel;
        this.nameInput = nameInput;
        this.contentPanel = contentPanel;
        this.actionPanel = actionPanel;
        this.agreeCheckBox = agreeCheckBox;
        this.framePanel = framePanel;
        this.bottomPanel = bottomPanel;
        this.gridLayout = gridLayout;
        this.rowPanel = rowPanel;
        this.hourWheel = hourWheel;
        this.extraPanel = extraPanel;
        this.minuteWheel = minuteWheel;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.weekGrid = weekGrid;
        this.yearWheel = yearWheel;
    }

    @NonNull
    public static CalendarWheelBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and without attaching, using the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CalendarWheelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent is passed through so that W1's root can take layout parameters from it;
        // attachToRoot decides whether the root is also added to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CalendarWheelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates W1 and returns the binding the library maps to that layout. The
        // cast throws ClassCastException if that binding is not a CalendarWheelBinding.
        return ((CalendarWheelBinding)ViewDataBinding.inflateInternal(inflater, R.layout.W1, root, attachToRoot, component));
    }

    @Deprecated
    @NonNull
    public static CalendarWheelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Like the overload above, but with no parent: the root gets no layout parameters from a
        // parent and is not attached.
        return ((CalendarWheelBinding)ViewDataBinding.inflateInternal(inflater, R.layout.W1, null, false, component));
    }

    public static CalendarWheelBinding bind(@NonNull View view) {
        // Uses the default component, so bind behaves like the deprecated overload with that
        // component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CalendarWheelBinding bind(@NonNull View view,
            @Nullable Object component) {
        // ViewDataBinding.bind asks the library to bind the view as layout W1; the cast assumes
        // the result is this type.
        return (CalendarWheelBinding)ViewDataBinding.bind(component, view, R.layout.W1);
    }
}
