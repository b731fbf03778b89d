/*
 * Gives typed access to a RelativeLayout-rooted picker layout: a back button, seven text labels
 * and five WheelView instances named for year, month, day, hour and minute. The inflate overloads
 * produce the view tree and hand the root to bind, which makes thirteen lookups in the
 * constructor's parameter order and casts the root only when building the result. The binding
 * holds references only; no wheel range or label text is set here.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.views.widget.views.WheelView;

public final class WheelPickerBinding4 implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final TextView dayLabel;

    @NonNull
    public final TextView hourLabel;

    @NonNull
    public final TextView minuteLabel;

    @NonNull
    public final TextView monthLabel;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final TextView unitLabel;

    @NonNull
    public final TextView yearLabel;

    /**
     * The wheels are the app's WheelView widgets; bind only finds and casts them, so their setup
     * falls to whoever uses this binding.
     */
    @NonNull
    public final WheelView dayWheel;

    @NonNull
    public final WheelView hourWheel;

    @NonNull
    public final WheelView minuteWheel;

    @NonNull
    public final WheelView monthWheel;

    @NonNull
    public final WheelView yearWheel;

    /**
     * Fourteen positional parameters: the root, the back button, the seven labels from year to
     * unit, then the five wheels from year to minute. Swapping two labels or two wheels still
     * compiles but puts views in the wrong fields.
     */
    public WheelPickerBinding4(@NonNull RelativeLayout rootView, @NonNull ImageButton backButton,
            @NonNull TextView yearLabel, @NonNull TextView monthLabel,
            @NonNull TextView dayLabel, @NonNull TextView hourLabel,
            @NonNull TextView minuteLabel, @NonNull TextView secondLabel,
            @NonNull TextView unitLabel, @NonNull WheelView yearWheel,
            @NonNull WheelView monthWheel, @NonNull WheelView dayWheel,
            @NonNull WheelView hourWheel, @NonNull WheelView minuteWheel) {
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
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WheelPickerBinding4 inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so nothing is attached and no container layout params apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WheelPickerBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if any, only shapes layout params during inflation; attaching happens next
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.E1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WheelPickerBinding4 bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // Lookups run in the same order as the constructor parameters, which fixes which id a
            // broken layout reports: with both R.id.Nj and R.id.Pp absent, the message names the
            // R.id.Nj resource, because labels are checked before wheels.
            id = R.id.N4;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.Nj;
            TextView yearLabel = ViewBindings.findChildViewById(rootView, id);
            if (yearLabel == null) {
                break missingId;
            }

            id = R.id.qk;
            TextView monthLabel = ViewBindings.findChildViewById(rootView, id);
            if (monthLabel == null) {
                break missingId;
            }

            id = R.id.ol;
            TextView dayLabel = ViewBindings.findChildViewById(rootView, id);
            if (dayLabel == null) {
                break missingId;
            }

            id = R.id.dm;
            TextView hourLabel = ViewBindings.findChildViewById(rootView, id);
            if (hourLabel == null) {
                break missingId;
            }

            id = R.id.Jn;
            TextView minuteLabel = ViewBindings.findChildViewById(rootView, id);
            if (minuteLabel == null) {
                break missingId;
            }

            id = R.id.Eo;
            TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            id = R.id.Jo;
            TextView unitLabel = ViewBindings.findChildViewById(rootView, id);
            if (unitLabel == null) {
                break missingId;
            }

            // The wheels are looked up after all labels; a view of another class under one of
            // these ids throws ClassCastException on the assignment rather than returning null.
            id = R.id.Pp;
            WheelView yearWheel = ViewBindings.findChildViewById(rootView, id);
            if (yearWheel == null) {
                break missingId;
            }

            id = R.id.Qp;
            WheelView monthWheel = ViewBindings.findChildViewById(rootView, id);
            if (monthWheel == null) {
                break missingId;
            }

            id = R.id.Rp;
            WheelView dayWheel = ViewBindings.findChildViewById(rootView, id);
            if (dayWheel == null) {
                break missingId;
            }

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

            // The root is cast last, after all thirteen lookups succeed; a root that is not a
            // RelativeLayout then throws ClassCastException.
            return new WheelPickerBinding4((RelativeLayout) rootView, backButton, yearLabel, monthLabel, dayLabel, hourLabel, minuteLabel, secondLabel, unitLabel, yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel);
        }
        // Only a break reaches this line, leaving id at the failed constant, whose full resource
        // name goes into the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
