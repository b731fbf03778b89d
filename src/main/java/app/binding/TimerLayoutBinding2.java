/*
 * Binds layout R.layout.x0, a ConstraintLayout root with thirty-four required children, into final
 * typed fields; one of them wraps an include as a ControlPanelBinding. Both inflate overloads hand
 * the layout root to bind. bind walks the children in a fixed order and stops at the first id it
 * cannot find, throwing with its name. If every child is found, bind passes all the views to the
 * constructor. Nothing is changed after construction, and getRoot returns the root passed in.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;
import com.telnovex.timer.views.YouSheTextView;

public final class TimerLayoutBinding2 implements ViewBinding {

    /**
     * The root is not looked up by id: bind takes it as rootView and casts it, so it is the one
     * field outside the missing-id check.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button button;

    /**
     * Four ConstraintLayouts, and below them seven ImageViews, five RelativeLayouts, ten TextViews
     * and five plain Views, share types within each group, so the compiler cannot catch an
     * argument passed in the wrong position inside a group.
     */
    @NonNull
    public final ConstraintLayout layoutHeader;

    @NonNull
    public final ConstraintLayout layoutBody;

    @NonNull
    public final ConstraintLayout layoutFooter;

    @NonNull
    public final ConstraintLayout layoutContent;

    @NonNull
    public final ImageView imageLeft;

    @NonNull
    public final ImageView imageRight;

    @NonNull
    public final ImageView imageTop;

    @NonNull
    public final ImageView imageBottom;

    @NonNull
    public final ImageView imageStart;

    @NonNull
    public final ImageView imageEnd;

    @NonNull
    public final ImageView imageCenter;

    /**
     * Holds the nested binding for the included bar, not the raw included view; the bar's own
     * children are reached through this object.
     */
    @NonNull
    public final ControlPanelBinding includeBar;

    @NonNull
    public final RelativeLayout panelOne;

    @NonNull
    public final RelativeLayout panelTwo;

    @NonNull
    public final RelativeLayout panelThree;

    @NonNull
    public final RelativeLayout panelFour;

    @NonNull
    public final RelativeLayout panelFive;

    /**
     * titleText is the only child typed as YouSheTextView; every other text child is a plain
     * TextView.
     */
    @NonNull
    public final YouSheTextView titleText;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView footerText;

    /**
     * The five dividers are held as plain View, so any view class with their ids satisfies bind.
     */
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    @NonNull
    public final View divider4;

    @NonNull
    public final View divider5;

    /**
     * Parameter order matches field order and the argument order in bind's final return. Adding a
     * view means updating all three together and keeping same-typed neighbours in place.
     */
    public TimerLayoutBinding2(@NonNull ConstraintLayout rootLayout, @NonNull Button button,
            @NonNull ConstraintLayout layoutHeader, @NonNull ConstraintLayout layoutBody,
            @NonNull ConstraintLayout layoutFooter, @NonNull ConstraintLayout layoutContent,
            @NonNull ImageView imageLeft, @NonNull ImageView imageRight, @NonNull ImageView imageTop,
            @NonNull ImageView imageBottom, @NonNull ImageView imageStart, @NonNull ImageView imageEnd,
            @NonNull ImageView imageCenter, @NonNull ControlPanelBinding includeBar, @NonNull RelativeLayout panelOne,
            @NonNull RelativeLayout panelTwo, @NonNull RelativeLayout panelThree, @NonNull RelativeLayout panelFour,
            @NonNull RelativeLayout panelFive, @NonNull YouSheTextView titleText, @NonNull TextView infoText,
            @NonNull TextView hintText, @NonNull TextView statusText, @NonNull TextView nameText,
            @NonNull TextView dateText, @NonNull TextView timeText, @NonNull TextView summaryText,
            @NonNull TextView detailText, @NonNull TextView noteText, @NonNull TextView footerText,
            @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
            @NonNull View divider4, @NonNull View divider5) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.layoutHeader = layoutHeader;
        this.layoutBody = layoutBody;
        this.layoutFooter = layoutFooter;
        this.layoutContent = layoutContent;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.imageTop = imageTop;
        this.imageBottom = imageBottom;
        this.imageStart = imageStart;
        this.imageEnd = imageEnd;
        this.imageCenter = imageCenter;
        this.includeBar = includeBar;
        this.panelOne = panelOne;
        this.panelTwo = panelTwo;
        this.panelThree = panelThree;
        this.panelFour = panelFour;
        this.panelFive = panelFive;
        this.titleText = titleText;
        this.infoText = infoText;
        this.hintText = hintText;
        this.statusText = statusText;
        this.nameText = nameText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.summaryText = summaryText;
        this.detailText = detailText;
        this.noteText = noteText;
        this.footerText = footerText;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
    }

    /**
     * Returns the root that bind cast from rootView, as ViewBinding requires.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TimerLayoutBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the inflated root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimerLayoutBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the returned view is the layout root, which bind needs. When
        // attachToParent is true the root is added by hand, and a null parent then throws at
        // addView.
        View root = inflater.inflate(R.layout.x0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimerLayoutBinding2 bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to the error below.
        int id;
        // id is reassigned before each lookup and read only after the block is left, so at that
        // point it holds the id whose lookup failed.
        missingId: {
            // The button is checked first: if it is absent, nothing else is searched and the
            // message names R.id.f1.
            id = R.id.f1;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.b2;
            ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeader == null) {
                break missingId;
            }

            id = R.id.c2;
            ConstraintLayout layoutBody = ViewBindings.findChildViewById(rootView, id);
            if (layoutBody == null) {
                break missingId;
            }

            id = R.id.k2;
            ConstraintLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
            if (layoutFooter == null) {
                break missingId;
            }

            id = R.id.m2;
            ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            // The seven images follow, from R.id.v5 through R.id.h8. A view with one of these ids
            // but a class other than ImageView throws ClassCastException at the assignment instead
            // of reaching the null check.
            id = R.id.v5;
            ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
            if (imageLeft == null) {
                break missingId;
            }

            id = R.id.F5;
            ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
            if (imageRight == null) {
                break missingId;
            }

            id = R.id.a7;
            ImageView imageTop = ViewBindings.findChildViewById(rootView, id);
            if (imageTop == null) {
                break missingId;
            }

            id = R.id.f7;
            ImageView imageBottom = ViewBindings.findChildViewById(rootView, id);
            if (imageBottom == null) {
                break missingId;
            }

            id = R.id.g7;
            ImageView imageStart = ViewBindings.findChildViewById(rootView, id);
            if (imageStart == null) {
                break missingId;
            }

            id = R.id.h7;
            ImageView imageEnd = ViewBindings.findChildViewById(rootView, id);
            if (imageEnd == null) {
                break missingId;
            }

            id = R.id.h8;
            ImageView imageCenter = ViewBindings.findChildViewById(rootView, id);
            if (imageCenter == null) {
                break missingId;
            }

            id = R.id.J8;
            View includeBar = ViewBindings.findChildViewById(rootView, id);
            if (includeBar == null) {
                break missingId;
            }
            // The include is wrapped as soon as it is found, so ControlPanelBinding.bind runs
            // before the remaining twenty-one children are looked up.
            ControlPanelBinding binding_includeBar = ControlPanelBinding.bind(includeBar);

            // Five RelativeLayout panels follow, in the order Xc, bd, cd, dd, Ld.
            id = R.id.Xc;
            RelativeLayout panelOne = ViewBindings.findChildViewById(rootView, id);
            if (panelOne == null) {
                break missingId;
            }

            id = R.id.bd;
            RelativeLayout panelTwo = ViewBindings.findChildViewById(rootView, id);
            if (panelTwo == null) {
                break missingId;
            }

            id = R.id.cd;
            RelativeLayout panelThree = ViewBindings.findChildViewById(rootView, id);
            if (panelThree == null) {
                break missingId;
            }

            id = R.id.dd;
            RelativeLayout panelFour = ViewBindings.findChildViewById(rootView, id);
            if (panelFour == null) {
                break missingId;
            }

            id = R.id.Ld;
            RelativeLayout panelFive = ViewBindings.findChildViewById(rootView, id);
            if (panelFive == null) {
                break missingId;
            }

            // The view with id Gh must be a YouSheTextView in the layout, or this assignment
            // throws ClassCastException.
            id = R.id.Gh;
            YouSheTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Ten TextViews follow, from R.id.Hh to R.id.un, each checked the same way.
            id = R.id.Hh;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.Fi;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.Gi;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.Hi;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.Ik;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.el;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.fl;
            TextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }

            id = R.id.gl;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = R.id.im;
            TextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            id = R.id.un;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The five divider lookups accept any view class, so only a missing id fails here.
            id = R.id.To;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.Uo;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.Vo;
            View divider3 = ViewBindings.findChildViewById(rootView, id);
            if (divider3 == null) {
                break missingId;
            }

            id = R.id.Wo;
            View divider4 = ViewBindings.findChildViewById(rootView, id);
            if (divider4 == null) {
                break missingId;
            }

            id = R.id.Xo;
            View divider5 = ViewBindings.findChildViewById(rootView, id);
            if (divider5 == null) {
                break missingId;
            }

            // Reached only when all thirty-four lookups succeed. The root cast throws
            // ClassCastException if the layout's root is not a ConstraintLayout.
            return new TimerLayoutBinding2((ConstraintLayout) rootView, button, layoutHeader,
                    layoutBody, layoutFooter, layoutContent, imageLeft, imageRight, imageTop,
                    imageBottom, imageStart, imageEnd, imageCenter, binding_includeBar, panelOne,
                    panelTwo, panelThree, panelFour, panelFive, titleText, infoText, hintText,
                    statusText, nameText, dateText, timeText, summaryText, detailText, noteText,
                    footerText, divider1, divider2, divider3, divider4, divider5);
        }
        // Example: if every view up to R.id.el is found but R.id.fl is missing, id is R.id.fl
        // here, and getResourceName turns it into the full resource name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
