/*
 * Holds typed references to the views of a layout with a ConstraintLayout root: two image buttons,
 * dividers, six RelativeLayout rows, text values, a RecyclerView, a switch and two WheelViews. The
 * inflate overloads inflate the layout and pass the root to bind, which looks up 32 children by id
 * in a fixed order and hands them with the cast root to the constructor. The constructor stores
 * each view under its primary name and then under 22 alias names, so both sets of names refer to
 * the same objects. The first child missing from the layout stops bind with a NullPointerException
 * naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;
import com.telnovex.timer.views.widget.views.WheelView;

public final class TimePickerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A LinearLayout with no alias field.
     */
    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final ImageButton btnCancel;

    @NonNull
    public final ImageButton btnConfirm;

    @NonNull
    public final ConstraintLayout clFooter;

    @NonNull
    public final ImageView dividerFooter;

    @NonNull
    public final ImageView dividerHeader;

    /**
     * Declared as a plain View, so any widget type with this id binds; it is exposed again as
     * divider.
     */
    @NonNull
    public final View ivArrow;

    /**
     * Typed as a LinearLayout; no alias field refers to it.
     */
    @NonNull
    public final LinearLayout ivClose;

    @NonNull
    public final ImageView ivHeaderLeft;

    @NonNull
    public final ImageView ivHeaderRight;

    /**
     * Typed as a TextView and aliased as hintText.
     */
    @NonNull
    public final TextView ivHelp;

    /**
     * The RecyclerView of this layout, also reachable as itemList.
     */
    @NonNull
    public final RecyclerView ivIcon;

    /**
     * Typed as a RelativeLayout and aliased as settingRow1, which shifts the row numbering: rl1
     * becomes settingRow2 and rl5 becomes settingRow6.
     */
    @NonNull
    public final RelativeLayout minuteWheel;

    @NonNull
    public final RelativeLayout rl1;

    @NonNull
    public final RelativeLayout rl2;

    @NonNull
    public final RelativeLayout rl3;

    @NonNull
    public final RelativeLayout rl4;

    @NonNull
    public final RelativeLayout rl5;

    /**
     * rl6 and rl7 are a LinearLayout and an ImageView and, unlike rl1 to rl5, have no settingRow
     * alias.
     */
    @NonNull
    public final LinearLayout rl6;

    @NonNull
    public final ImageView rl7;

    /**
     * Declared as View, like ivArrow; aliased as headerLayout.
     */
    @NonNull
    public final View llHeader;

    /**
     * The switch of this layout, exposed again as toggleSwitch.
     */
    @NonNull
    public final SwitchCompat timeWheel;

    /**
     * An ImageView with no alias.
     */
    @NonNull
    public final ImageView timerWheel;

    /**
     * tvOkay and tvSub back the aliases valueText4 and valueText5; tvValue4 and tvValue5 are
     * WheelViews and are not among the valueText fields.
     */
    @NonNull
    public final TextView tvOkay;

    @NonNull
    public final TextView tvSub;

    @NonNull
    public final TextView tvSubtitle;

    /**
     * tvTitle has no alias field.
     */
    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvValue1;

    @NonNull
    public final TextView tvValue2;

    @NonNull
    public final TextView tvValue3;

    /**
     * The WheelView found by R.id.Tp; the alias hourWheel refers to it.
     */
    @NonNull
    public final WheelView tvValue4;

    /**
     * The second WheelView; unlike tvValue4 it has no alias.
     */
    @NonNull
    public final WheelView tvValue5;

    /** The habit editor's names for these views (buttons, rows 1-6 with their values, the wheel, the switch and the list). */
    public final ImageButton backButton;
    public final ImageButton saveButton;
    /**
     * Aliased to clFooter, the ConstraintLayout found by R.id.L2, not to the root view.
     */
    public final ConstraintLayout contentLayout;
    /**
     * A View alias of ivArrow, separate from footerDivider, which is the ImageView dividerFooter;
     * dividerHeader has no alias.
     */
    public final View divider;
    public final View headerLayout;
    public final ImageView footerDivider;
    public final TextView hintText;
    public final RecyclerView itemList;
    /**
     * Typed as WheelView because it is the same object as tvValue4.
     */
    public final WheelView hourWheel;
    public final RelativeLayout settingRow1;
    public final RelativeLayout settingRow2;
    public final RelativeLayout settingRow3;
    public final RelativeLayout settingRow4;
    public final RelativeLayout settingRow5;
    public final RelativeLayout settingRow6;
    public final TextView subtitleText;
    public final SwitchCompat toggleSwitch;
    /**
     * valueText1 to valueText3 match tvValue1 to tvValue3 one to one.
     */
    public final TextView valueText1;
    public final TextView valueText2;
    public final TextView valueText3;
    public final TextView valueText4;
    public final TextView valueText5;

    /**
     * Takes 33 positional arguments in the order bind passes them; neighbours of the same type,
     * such as rl1 to rl5 or the TextViews, compile in swapped order yet bind the wrong views.
     */
    public TimePickerBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottomBar,
                             @NonNull ImageButton btnCancel, @NonNull ImageButton btnConfirm,
                             @NonNull ConstraintLayout clFooter, @NonNull ImageView dividerFooter,
                             @NonNull ImageView dividerHeader, @NonNull View ivArrow,
                             @NonNull LinearLayout ivClose, @NonNull ImageView ivHeaderLeft,
                             @NonNull ImageView ivHeaderRight, @NonNull TextView ivHelp,
                             @NonNull RecyclerView ivIcon, @NonNull RelativeLayout minuteWheel,
                             @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl2,
                             @NonNull RelativeLayout rl3, @NonNull RelativeLayout rl4,
                             @NonNull RelativeLayout rl5, @NonNull LinearLayout rl6,
                             @NonNull ImageView rl7, @NonNull View llHeader,
                             @NonNull SwitchCompat timeWheel, @NonNull ImageView timerWheel,
                             @NonNull TextView tvOkay, @NonNull TextView tvSub,
                             @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
                             @NonNull TextView tvValue1, @NonNull TextView tvValue2,
                             @NonNull TextView tvValue3, @NonNull WheelView tvValue4,
                             @NonNull WheelView tvValue5) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.clFooter = clFooter;
        this.dividerFooter = dividerFooter;
        this.dividerHeader = dividerHeader;
        this.ivArrow = ivArrow;
        this.ivClose = ivClose;
        this.ivHeaderLeft = ivHeaderLeft;
        this.ivHeaderRight = ivHeaderRight;
        this.ivHelp = ivHelp;
        this.ivIcon = ivIcon;
        this.minuteWheel = minuteWheel;
        this.rl1 = rl1;
        this.rl2 = rl2;
        this.rl3 = rl3;
        this.rl4 = rl4;
        this.rl5 = rl5;
        this.rl6 = rl6;
        this.rl7 = rl7;
        this.llHeader = llHeader;
        this.timeWheel = timeWheel;
        this.timerWheel = timerWheel;
        this.tvOkay = tvOkay;
        this.tvSub = tvSub;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
        this.tvValue1 = tvValue1;
        this.tvValue2 = tvValue2;
        this.tvValue3 = tvValue3;
        this.tvValue4 = tvValue4;
        this.tvValue5 = tvValue5;
        // Alias assignments run after the primary ones from the same parameters; ten views
        // (bottomBar, dividerHeader, ivClose, ivHeaderLeft, ivHeaderRight, rl6, rl7, timerWheel,
        // tvTitle, tvValue5) get no alias.
        this.backButton = btnCancel;
        this.saveButton = btnConfirm;
        this.contentLayout = clFooter;
        this.divider = ivArrow;
        this.headerLayout = llHeader;
        this.footerDivider = dividerFooter;
        this.hintText = ivHelp;
        this.itemList = ivIcon;
        this.hourWheel = tvValue4;
        this.settingRow1 = minuteWheel;
        this.settingRow2 = rl1;
        this.settingRow3 = rl2;
        this.settingRow4 = rl3;
        this.settingRow5 = rl4;
        this.settingRow6 = rl5;
        this.subtitleText = tvSubtitle;
        this.toggleSwitch = timeWheel;
        this.valueText1 = tvValue1;
        this.valueText2 = tvValue2;
        this.valueText3 = tvValue3;
        this.valueText4 = tvOkay;
        this.valueText5 = tvSub;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TimePickerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is inflated without parent-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimePickerBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params only; addView below does the attaching, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.J, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs the 32 lookups in field order; id holds the last id tried, so after a break it names
     * the missing child. If bottomBar and tvTitle were both absent, the break at R.id.k fires
     * first and tvTitle is never searched.
     */
    @NonNull
    public static TimePickerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.k;
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.x;
            ImageButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.H;
            ImageButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.L2;
            ConstraintLayout clFooter = ViewBindings.findChildViewById(rootView, id);
            if (clFooter == null) {
                break missingId;
            }

            id = R.id.V2;
            ImageView dividerFooter = ViewBindings.findChildViewById(rootView, id);
            if (dividerFooter == null) {
                break missingId;
            }

            id = R.id.W2;
            ImageView dividerHeader = ViewBindings.findChildViewById(rootView, id);
            if (dividerHeader == null) {
                break missingId;
            }

            id = R.id.b3;
            // The View target type accepts any widget found under this id, so this step can fail
            // only by absence.
            View ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.h4;
            LinearLayout ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.i6;
            ImageView ivHeaderLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivHeaderLeft == null) {
                break missingId;
            }

            id = R.id.sb;
            ImageView ivHeaderRight = ViewBindings.findChildViewById(rootView, id);
            if (ivHeaderRight == null) {
                break missingId;
            }

            id = R.id.tb;
            TextView ivHelp = ViewBindings.findChildViewById(rootView, id);
            if (ivHelp == null) {
                break missingId;
            }

            id = R.id.ic;
            // Assignment casts the generic result, so a view of another class with this id throws
            // ClassCastException here instead of a missing-view error.
            RecyclerView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tc;
            RelativeLayout minuteWheel = ViewBindings.findChildViewById(rootView, id);
            if (minuteWheel == null) {
                break missingId;
            }

            id = R.id.Nc;
            RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
            if (rl1 == null) {
                break missingId;
            }

            id = R.id.Pc;
            RelativeLayout rl2 = ViewBindings.findChildViewById(rootView, id);
            if (rl2 == null) {
                break missingId;
            }

            id = R.id.fd;
            RelativeLayout rl3 = ViewBindings.findChildViewById(rootView, id);
            if (rl3 == null) {
                break missingId;
            }

            id = R.id.od;
            RelativeLayout rl4 = ViewBindings.findChildViewById(rootView, id);
            if (rl4 == null) {
                break missingId;
            }

            id = R.id.Sd;
            RelativeLayout rl5 = ViewBindings.findChildViewById(rootView, id);
            if (rl5 == null) {
                break missingId;
            }

            id = R.id.Ze;
            LinearLayout rl6 = ViewBindings.findChildViewById(rootView, id);
            if (rl6 == null) {
                break missingId;
            }

            id = R.id.of;
            ImageView rl7 = ViewBindings.findChildViewById(rootView, id);
            if (rl7 == null) {
                break missingId;
            }

            id = R.id.pf;
            View llHeader = ViewBindings.findChildViewById(rootView, id);
            if (llHeader == null) {
                break missingId;
            }

            id = R.id.Af;
            SwitchCompat timeWheel = ViewBindings.findChildViewById(rootView, id);
            if (timeWheel == null) {
                break missingId;
            }

            id = R.id.Vf;
            ImageView timerWheel = ViewBindings.findChildViewById(rootView, id);
            if (timerWheel == null) {
                break missingId;
            }

            id = R.id.nj;
            TextView tvOkay = ViewBindings.findChildViewById(rootView, id);
            if (tvOkay == null) {
                break missingId;
            }

            id = R.id.oj;
            TextView tvSub = ViewBindings.findChildViewById(rootView, id);
            if (tvSub == null) {
                break missingId;
            }

            id = R.id.qk;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tk;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tl;
            TextView tvValue1 = ViewBindings.findChildViewById(rootView, id);
            if (tvValue1 == null) {
                break missingId;
            }

            id = R.id.jm;
            TextView tvValue2 = ViewBindings.findChildViewById(rootView, id);
            if (tvValue2 == null) {
                break missingId;
            }

            id = R.id.Mn;
            TextView tvValue3 = ViewBindings.findChildViewById(rootView, id);
            if (tvValue3 == null) {
                break missingId;
            }

            id = R.id.Tp;
            // The found view must be a WheelView or a subclass of it for this cast to succeed.
            WheelView tvValue4 = ViewBindings.findChildViewById(rootView, id);
            if (tvValue4 == null) {
                break missingId;
            }

            id = R.id.Vp;
            WheelView tvValue5 = ViewBindings.findChildViewById(rootView, id);
            if (tvValue5 == null) {
                break missingId;
            }

            // The root cast needs a ConstraintLayout at the top of the layout; it runs only after
            // all 32 children were found.
            return new TimePickerBinding((ConstraintLayout) rootView, bottomBar, btnCancel,
                    btnConfirm, clFooter, dividerFooter, dividerHeader, ivArrow, ivClose,
                    ivHeaderLeft, ivHeaderRight, ivHelp, ivIcon, minuteWheel, rl1, rl2, rl3, rl4,
                    rl5, rl6, rl7, llHeader, timeWheel, timerWheel, tvOkay, tvSub, tvSubtitle,
                    tvTitle, tvValue1, tvValue2, tvValue3, tvValue4, tvValue5);
        }
        // Reached only through a break; getResourceName turns the stored id into a
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers that want to tolerate an incomplete layout must catch NullPointerException, the
        // type thrown here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
