/*
 * Binds a ConstraintLayout card with three ImageViews, five TextViews and an included header
 * wrapped as a ControlPanelBinding. icon1 and the five labels can each be reached under two names:
 * the numbered fields set from bind's lookups, and a second set of fields that the constructor
 * points at the same objects. bind checks the nine children in order and throws naming the first
 * missing ID; inflate builds R.layout.k0 and then calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class StatsCardBinding implements ViewBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    @NonNull
    public final ImageView icon1;

    @NonNull
    public final ImageView icon2;

    @NonNull
    public final ImageView icon3;

    @NonNull
    public final ControlPanelBinding headerBar;

    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    @NonNull
    public final TextView label3;

    @NonNull
    public final TextView label4;

    @NonNull
    public final TextView label5;

    /** The habit wall detail's names for these views. */
    public final ImageView deviceIcon;
    public final TextView habitNameText;
    public final TextView dateText;
    public final TextView countText;
    public final TextView durationText;
    public final TextView progressText;

    /**
     * Takes only the numbered views and derives the aliases from them, so callers cannot point an
     * alias at a different view.
     */
    public StatsCardBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout root,
            @NonNull ImageView icon1, @NonNull ImageView icon2,
            @NonNull ImageView icon3, @NonNull ControlPanelBinding headerBar,
            @NonNull TextView label1, @NonNull TextView label2,
            @NonNull TextView label3, @NonNull TextView label4,
            @NonNull TextView label5) {
        this.root = root;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.headerBar = headerBar;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        // deviceIcon is icon1, and the five text aliases map label1 to label5 in order, so
        // countText is label3; icon2, icon3 and headerBar have no alias.
        this.deviceIcon = icon1;
        this.habitNameText = label1;
        this.dateText = label2;
        this.countText = label3;
        this.durationText = label4;
        this.progressText = label5;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static StatsCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookups run in the order of the constructor's parameters, and any null breaks to
            // the error path with id naming that view.
            id = R.id.O5;
            ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
            if (icon1 == null) {
                break missingId;
            }

            id = R.id.k6;
            ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
            if (icon2 == null) {
                break missingId;
            }

            id = R.id.i7;
            ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
            if (icon3 == null) {
                break missingId;
            }

            id = R.id.J8;
            // Found as a View, then wrapped by ControlPanelBinding.bind, whose exceptions pass
            // through uncaught.
            View headerBar = ViewBindings.findChildViewById(rootView, id);
            if (headerBar == null) {
                break missingId;
            }
            ControlPanelBinding binding_headerBar = ControlPanelBinding.bind(headerBar);

            id = R.id.Qi;
            TextView label1 = ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }

            id = R.id.Ri;
            TextView label2 = ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missingId;
            }

            id = R.id.Si;
            TextView label3 = ViewBindings.findChildViewById(rootView, id);
            if (label3 == null) {
                break missingId;
            }

            id = R.id.Ti;
            TextView label4 = ViewBindings.findChildViewById(rootView, id);
            if (label4 == null) {
                break missingId;
            }

            // label5 uses the R.id.im constant that RelativeDialogBinding also uses; each lookup
            // is confined to its own rootView, so the two layouts do not interfere.
            id = R.id.im;
            TextView label5 = ViewBindings.findChildViewById(rootView, id);
            if (label5 == null) {
                break missingId;
            }

            // Cast to ConstraintLayout; a root of another type throws ClassCastException.
            return new StatsCardBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, icon1, icon2,
                    icon3, binding_headerBar, label1, label2, label3, label4, label5);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static StatsCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatsCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent with a null parent throws at addView below.
        View root = inflater.inflate(R.layout.k0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
