/*
 * Declares the data-binding holder for layout R.layout.R1, exposing twelve views as final fields.
 * They are a back ImageButton, three Buttons, two ConstraintLayouts, two RelativeLayouts, a
 * Switch, a TextView and two WheelViews. The class is abstract and does no view lookups itself.
 * Every inflate and bind overload funnels into ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.R1 and casts the result back to this type. Overloads without
 * a component argument fill in DataBindingUtil.getDefaultComponent().
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnovex.timer.R;
import com.telnovex.timer.views.widget.views.WheelView;

public abstract class SettingsBinding3 extends ViewDataBinding {
    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button resetButton;

    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final RelativeLayout leftLayout;

    @NonNull
    public final RelativeLayout rightLayout;

    @NonNull
    public final Switch toggleSwitch;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final WheelView wheelHour;

    @NonNull
    public final WheelView wheelMinute;

    /**
     * Views arrive already resolved from a subclass; the first three arguments go straight to
     * ViewDataBinding, and the view fields are assigned after super returns.
     */
    public SettingsBinding3(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton backButton, Button confirmButton, Button cancelButton, Button resetButton,
            ConstraintLayout topLayout, ConstraintLayout bottomLayout, RelativeLayout leftLayout,
            RelativeLayout rightLayout, Switch toggleSwitch, TextView titleText,
            WheelView wheelHour, WheelView wheelMinute) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.resetButton = resetButton;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.toggleSwitch = toggleSwitch;
        this.titleText = titleText;
        this.wheelHour = wheelHour;
        this.wheelMinute = wheelMinute;
    }

    @NonNull
    public static SettingsBinding3 inflate(@NonNull LayoutInflater inflater) {
        // The one-argument inflate uses the default component and reaches the overload at the end
        // of this group, which passes a null parent and false, so the view is left unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingsBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingsBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The cast requires that the binding created for R.layout.R1 be a SettingsBinding3; any
        // other type fails here with ClassCastException.
        return (SettingsBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.R1, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SettingsBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (SettingsBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.R1, null, false, component);
    }

    public static SettingsBinding3 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingsBinding3 bind(@NonNull View view,
            @Nullable Object component) {
        // Passes R.layout.R1 so the data-binding lookup builds the holder for that layout around
        // an already inflated view; the result is cast just as in inflate.
        return (SettingsBinding3) ViewDataBinding.bind(component, view, R.layout.R1);
    }
}
