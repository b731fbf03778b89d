/*
 * Holds typed references to the views of a statistics layout: a LinearLayout root, two
 * GridLayouts, four LinearLayout sections, a nested title bar binding and twenty TextViews. The
 * inflate overloads inflate the layout and delegate to bind, which looks up each child by id in
 * declaration order, binds the title bar through ControlPanelBinding, and passes all 28 values to
 * the constructor. The constructor also fills 24 alias fields from the same arguments, so code
 * using either set of names touches the same view objects. A child missing from the layout stops
 * bind with a NullPointerException carrying that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

/**
 * Holds the views of the statistics layout. The root is a LinearLayout, and the title bar is an
 * included layout held as a nested ControlPanelBinding. All fields are final and non-null once bind
 * returns.
 */
public final class StatsGridBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind fills it by casting the view it was given.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Found by R.id.p1; the same object is exposed again as gridLayout.
     */
    @NonNull
    public final GridLayout gvStats;

    @NonNull
    public final LinearLayout llsection1;

    @NonNull
    public final LinearLayout llsection2;

    @NonNull
    public final LinearLayout llsection3;

    @NonNull
    public final LinearLayout llsection4;

    /**
     * Holds the ControlPanelBinding built from the included view, not the View itself; the nested
     * bind runs before cell1 is looked up.
     */
    @NonNull
    public final ControlPanelBinding titleBar;

    /**
     * cell1 to cell6 become cellText1 to cellText6, and the named cells that follow continue the
     * alias numbering from cellText7.
     */
    @NonNull
    public final TextView cell1;

    @NonNull
    public final TextView cell2;

    @NonNull
    public final TextView cell3;

    @NonNull
    public final TextView cell4;

    @NonNull
    public final TextView cell5;

    @NonNull
    public final TextView cell6;

    /**
     * The named cells appear in constructor order from cellAvgDays to cellWeekend, the same order
     * cellText7 to cellText20 follow.
     */
    @NonNull
    public final TextView cellAvgDays;

    @NonNull
    public final TextView cellAvgTimes;

    @NonNull
    public final TextView cellConsDays;

    @NonNull
    public final TextView cellHighest;

    @NonNull
    public final TextView cellLongest;

    @NonNull
    public final TextView cellStreak;

    @NonNull
    public final TextView cellThisMonth;

    @NonNull
    public final TextView cellThisWeek;

    @NonNull
    public final TextView cellThisYear;

    @NonNull
    public final TextView cellToday;

    @NonNull
    public final TextView cellTotalDays;

    @NonNull
    public final TextView cellTotalSales;

    @NonNull
    public final TextView cellTotalTimes;

    /**
     * Last TextView in the constructor's order, so it is also cellText20.
     */
    @NonNull
    public final TextView cellWeekend;

    /**
     * Looked up last in bind; exposed again as summaryGrid.
     */
    @NonNull
    public final GridLayout gvSummary1;

    /** The schedule detail page's names: its grids, its sections 2 and 4 and its 20 text cells, in field order. */
    public final GridLayout gridLayout, summaryGrid;
    /**
     * Only the second and fourth sections get alias names; llsection1 and llsection3 are reached
     * only through their own fields.
     */
    public final LinearLayout section2, section4;
    /**
     * Each alias is the same object as the primary field at its position: cellText7 is
     * cellAvgDays, cellText12 is cellStreak and cellText20 is cellWeekend.
     */
    public final TextView cellText1, cellText2, cellText3, cellText4, cellText5, cellText6, cellText7, cellText8, cellText9, cellText10, cellText11, cellText12, cellText13, cellText14, cellText15, cellText16, cellText17, cellText18, cellText19, cellText20;

    /**
     * Takes 28 positional arguments, 20 of them TextViews in a row; swapping two of the same type
     * still compiles but binds fields to the wrong views, so this order must match the call in
     * bind.
     */
    public StatsGridBinding(@NonNull LinearLayout rootView, @NonNull GridLayout gvStats,
                            @NonNull LinearLayout llsection1, @NonNull LinearLayout llsection2,
                            @NonNull LinearLayout llsection3, @NonNull LinearLayout llsection4,
                            @NonNull ControlPanelBinding titleBar, @NonNull TextView cell1,
                            @NonNull TextView cell2, @NonNull TextView cell3,
                            @NonNull TextView cell4, @NonNull TextView cell5,
                            @NonNull TextView cell6, @NonNull TextView cellAvgDays,
                            @NonNull TextView cellAvgTimes, @NonNull TextView cellConsDays,
                            @NonNull TextView cellHighest, @NonNull TextView cellLongest,
                            @NonNull TextView cellStreak, @NonNull TextView cellThisMonth,
                            @NonNull TextView cellThisWeek, @NonNull TextView cellThisYear,
                            @NonNull TextView cellToday, @NonNull TextView cellTotalDays,
                            @NonNull TextView cellTotalSales, @NonNull TextView cellTotalTimes,
                            @NonNull TextView cellWeekend, @NonNull GridLayout gvSummary1) {
        this.rootView = rootView;
        this.gvStats = gvStats;
        this.llsection1 = llsection1;
        this.llsection2 = llsection2;
        this.llsection3 = llsection3;
        this.llsection4 = llsection4;
        this.titleBar = titleBar;
        this.cell1 = cell1;
        this.cell2 = cell2;
        this.cell3 = cell3;
        this.cell4 = cell4;
        this.cell5 = cell5;
        this.cell6 = cell6;
        this.cellAvgDays = cellAvgDays;
        this.cellAvgTimes = cellAvgTimes;
        this.cellConsDays = cellConsDays;
        this.cellHighest = cellHighest;
        this.cellLongest = cellLongest;
        this.cellStreak = cellStreak;
        this.cellThisMonth = cellThisMonth;
        this.cellThisWeek = cellThisWeek;
        this.cellThisYear = cellThisYear;
        this.cellToday = cellToday;
        this.cellTotalDays = cellTotalDays;
        this.cellTotalSales = cellTotalSales;
        this.cellTotalTimes = cellTotalTimes;
        this.cellWeekend = cellWeekend;
        this.gvSummary1 = gvSummary1;
        // Alias assignments follow the primary ones and reuse the same parameters, so none of the
        // 24 alias fields ever holds a different view from its primary field.
        this.gridLayout = gvStats;
        this.summaryGrid = gvSummary1;
        this.section2 = llsection2;
        this.section4 = llsection4;
        this.cellText1 = cell1;
        this.cellText2 = cell2;
        this.cellText3 = cell3;
        this.cellText4 = cell4;
        this.cellText5 = cell5;
        this.cellText6 = cell6;
        this.cellText7 = cellAvgDays;
        this.cellText8 = cellAvgTimes;
        this.cellText9 = cellConsDays;
        this.cellText10 = cellHighest;
        this.cellText11 = cellLongest;
        this.cellText12 = cellStreak;
        this.cellText13 = cellThisMonth;
        this.cellText14 = cellThisWeek;
        this.cellText15 = cellThisYear;
        this.cellText16 = cellToday;
        this.cellText17 = cellTotalDays;
        this.cellText18 = cellTotalSales;
        this.cellText19 = cellTotalTimes;
        this.cellText20 = cellWeekend;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatsGridBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatsGridBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater only for layout params; addView below attaches the root,
        // so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.J0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs one lookup per child in field order, keeping the current id in a local so the code
     * after the labelled block can report which view was absent. For example, if both p1 and Mp
     * are missing, the first check breaks out holding p1 and the message names p1; Mp is never
     * searched.
     */
    @NonNull
    public static StatsGridBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.p1;
            // The generic result is cast to the declared type at assignment, so a view of another
            // class with this id throws ClassCastException instead of taking the missing-view
            // path.
            GridLayout gvStats = ViewBindings.findChildViewById(rootView, id);
            if (gvStats == null) {
                break missingId;
            }

            id = R.id.s1;
            LinearLayout llsection1 = ViewBindings.findChildViewById(rootView, id);
            if (llsection1 == null) {
                break missingId;
            }

            id = R.id.u1;
            LinearLayout llsection2 = ViewBindings.findChildViewById(rootView, id);
            if (llsection2 == null) {
                break missingId;
            }

            id = R.id.v1;
            LinearLayout llsection3 = ViewBindings.findChildViewById(rootView, id);
            if (llsection3 == null) {
                break missingId;
            }

            id = R.id.Ii;
            LinearLayout llsection4 = ViewBindings.findChildViewById(rootView, id);
            if (llsection4 == null) {
                break missingId;
            }

            id = R.id.Li;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Built before the cells are found, so any exception from the nested bind propagates
            // ahead of a missing-cell report.
            ControlPanelBinding binding_titleBar = ControlPanelBinding.bind(titleBar);

            id = R.id.Bj;
            TextView cell1 = ViewBindings.findChildViewById(rootView, id);
            if (cell1 == null) {
                break missingId;
            }

            id = R.id.Cj;
            TextView cell2 = ViewBindings.findChildViewById(rootView, id);
            if (cell2 == null) {
                break missingId;
            }

            id = R.id.Dj;
            TextView cell3 = ViewBindings.findChildViewById(rootView, id);
            if (cell3 == null) {
                break missingId;
            }

            id = R.id.Ej;
            TextView cell4 = ViewBindings.findChildViewById(rootView, id);
            if (cell4 == null) {
                break missingId;
            }

            id = R.id.Fj;
            TextView cell5 = ViewBindings.findChildViewById(rootView, id);
            if (cell5 == null) {
                break missingId;
            }

            id = R.id.il;
            TextView cell6 = ViewBindings.findChildViewById(rootView, id);
            if (cell6 == null) {
                break missingId;
            }

            id = R.id.jl;
            TextView cellAvgDays = ViewBindings.findChildViewById(rootView, id);
            if (cellAvgDays == null) {
                break missingId;
            }

            id = R.id.kl;
            TextView cellAvgTimes = ViewBindings.findChildViewById(rootView, id);
            if (cellAvgTimes == null) {
                break missingId;
            }

            id = R.id.ll;
            TextView cellConsDays = ViewBindings.findChildViewById(rootView, id);
            if (cellConsDays == null) {
                break missingId;
            }

            id = R.id.ml;
            TextView cellHighest = ViewBindings.findChildViewById(rootView, id);
            if (cellHighest == null) {
                break missingId;
            }

            id = R.id.im;
            TextView cellLongest = ViewBindings.findChildViewById(rootView, id);
            if (cellLongest == null) {
                break missingId;
            }

            id = R.id.Bm;
            TextView cellStreak = ViewBindings.findChildViewById(rootView, id);
            if (cellStreak == null) {
                break missingId;
            }

            id = R.id.Cm;
            TextView cellThisMonth = ViewBindings.findChildViewById(rootView, id);
            if (cellThisMonth == null) {
                break missingId;
            }

            id = R.id.vn;
            TextView cellThisWeek = ViewBindings.findChildViewById(rootView, id);
            if (cellThisWeek == null) {
                break missingId;
            }

            id = R.id.wn;
            TextView cellThisYear = ViewBindings.findChildViewById(rootView, id);
            if (cellThisYear == null) {
                break missingId;
            }

            id = R.id.xn;
            TextView cellToday = ViewBindings.findChildViewById(rootView, id);
            if (cellToday == null) {
                break missingId;
            }

            id = R.id.yn;
            TextView cellTotalDays = ViewBindings.findChildViewById(rootView, id);
            if (cellTotalDays == null) {
                break missingId;
            }

            id = R.id.zn;
            TextView cellTotalSales = ViewBindings.findChildViewById(rootView, id);
            if (cellTotalSales == null) {
                break missingId;
            }

            id = R.id.Bn;
            TextView cellTotalTimes = ViewBindings.findChildViewById(rootView, id);
            if (cellTotalTimes == null) {
                break missingId;
            }

            id = R.id.Tn;
            TextView cellWeekend = ViewBindings.findChildViewById(rootView, id);
            if (cellWeekend == null) {
                break missingId;
            }

            id = R.id.Mp;
            GridLayout gvSummary1 = ViewBindings.findChildViewById(rootView, id);
            if (gvSummary1 == null) {
                break missingId;
            }

            // The root cast requires the layout's top view to be a LinearLayout; otherwise this
            // throws ClassCastException after every child was already found.
            return new StatsGridBinding((LinearLayout) rootView, gvStats, llsection1, llsection2,
                    llsection3, llsection4, binding_titleBar, cell1, cell2, cell3, cell4, cell5,
                    cell6, cellAvgDays, cellAvgTimes, cellConsDays, cellHighest, cellLongest,
                    cellStreak, cellThisMonth, cellThisWeek, cellThisYear, cellToday, cellTotalDays,
                    cellTotalSales, cellTotalTimes, cellWeekend, gvSummary1);
        }
        // Reached only through a break, with id holding the failed lookup; getResourceName turns
        // it into the full package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so callers that want to recover from an incomplete
        // layout must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
