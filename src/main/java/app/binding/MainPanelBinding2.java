/*
 * Binds a ConstraintLayout root to nineteen children, each required. They are a Button, two
 * ImageViews, three TextViews, six RelativeLayout rows, six plain Views and one included layout
 * wrapped in a ControlPanelBinding. inflate loads R.layout.r0 and hands the view to bind, which
 * checks the children in field order and builds the holder once all are found. The included layout
 * is located as a plain View and then bound by ControlPanelBinding.bind, so callers reach its
 * contents through itemBinding. Any missing child stops bind with a NullPointerException naming
 * its resource.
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

public final class MainPanelBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button startButton;

    @NonNull
    public final ImageView previewImage;

    /**
     * Holds a nested binding built from the included view, not the view itself.
     */
    @NonNull
    public final ControlPanelBinding itemBinding;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final RelativeLayout rowOne;

    @NonNull
    public final RelativeLayout rowTwo;

    @NonNull
    public final RelativeLayout rowThree;

    @NonNull
    public final RelativeLayout rowFour;

    @NonNull
    public final RelativeLayout rowFive;

    @NonNull
    public final RelativeLayout rowSix;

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

    @NonNull
    public final View divider6;

    /**
     * Arguments are stored without checks; bind is where the presence of each view is enforced.
     */
    public MainPanelBinding2(@NonNull ConstraintLayout rootView,
            @NonNull Button startButton,
            @NonNull ImageView previewImage,
            @NonNull ControlPanelBinding itemBinding,
            @NonNull ImageView iconImage, @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView timeText, @NonNull RelativeLayout rowOne,
            @NonNull RelativeLayout rowTwo,
            @NonNull RelativeLayout rowThree,
            @NonNull RelativeLayout rowFour,
            @NonNull RelativeLayout rowFive,
            @NonNull RelativeLayout rowSix, @NonNull View divider1,
            @NonNull View divider2, @NonNull View divider3,
            @NonNull View divider4, @NonNull View divider5,
            @NonNull View divider6) {
        this.rootView = rootView;
        this.startButton = startButton;
        this.previewImage = previewImage;
        this.itemBinding = itemBinding;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.divider6 = divider6;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainPanelBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainPanelBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false lets parent shape the layout params without adding the view;
        // attaching happens below only on request, and that branch needs a non-null parent.
        View root = inflater.inflate(R.layout.r0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainPanelBinding2 bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // id is overwritten before each lookup, so a break leaves it on the failing view: with
        // rowFour missing, id stays R.id.Uk, the message names that resource, and R.id.fn through
        // R.id.Ap are never searched.
        missingId: {
            id = R.id.v0;
            Button startButton = ViewBindings.findChildViewById(rootView, id);
            if (startButton == null) {
                break missingId;
            }

            id = R.id.N5;
            ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
            if (previewImage == null) {
                break missingId;
            }

            id = R.id.b6;
            // The included layout is fetched as a plain View because its own children are resolved
            // by ControlPanelBinding.bind, not by this method.
            View itemBinding = ViewBindings.findChildViewById(rootView, id);
            if (itemBinding == null) {
                break missingId;
            }
            // This nested bind runs before the remaining lookups, so anything it throws surfaces
            // ahead of a missing iconImage or any view after it.
            ControlPanelBinding binding_itemBinding = ControlPanelBinding.bind(itemBinding);

            id = R.id.p6;
            // Like every lookup here, this searches rootView's descendants only and casts the hit
            // to the declared type. A different view class under this id throws ClassCastException
            // rather than reaching the null check.
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.Mh;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.dj;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.Lj;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            // None of the six rows is optional; a layout variant lacking any one of them makes
            // bind throw here or at a later row.
            id = R.id.Qj;
            RelativeLayout rowOne = ViewBindings.findChildViewById(rootView, id);
            if (rowOne == null) {
                break missingId;
            }

            id = R.id.Sj;
            RelativeLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
            if (rowTwo == null) {
                break missingId;
            }

            id = R.id.Uj;
            RelativeLayout rowThree = ViewBindings.findChildViewById(rootView, id);
            if (rowThree == null) {
                break missingId;
            }

            id = R.id.Uk;
            RelativeLayout rowFour = ViewBindings.findChildViewById(rootView, id);
            if (rowFour == null) {
                break missingId;
            }

            id = R.id.fn;
            RelativeLayout rowFive = ViewBindings.findChildViewById(rootView, id);
            if (rowFive == null) {
                break missingId;
            }

            id = R.id.yo;
            RelativeLayout rowSix = ViewBindings.findChildViewById(rootView, id);
            if (rowSix == null) {
                break missingId;
            }

            id = R.id.qp;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.rp;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.xp;
            View divider3 = ViewBindings.findChildViewById(rootView, id);
            if (divider3 == null) {
                break missingId;
            }

            id = R.id.yp;
            View divider4 = ViewBindings.findChildViewById(rootView, id);
            if (divider4 == null) {
                break missingId;
            }

            id = R.id.zp;
            View divider5 = ViewBindings.findChildViewById(rootView, id);
            if (divider5 == null) {
                break missingId;
            }

            id = R.id.Ap;
            View divider6 = ViewBindings.findChildViewById(rootView, id);
            if (divider6 == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout, or this cast throws once all nineteen
            // children are resolved.
            return new MainPanelBinding2((ConstraintLayout) rootView, startButton, previewImage,
                    binding_itemBinding, iconImage, titleText, subtitleText, timeText, rowOne, rowTwo,
                    rowThree, rowFour, rowFive, rowSix, divider1, divider2, divider3, divider4,
                    divider5, divider6);
        }
        // getResourceName converts the failed id into its package:type/entry form for the message,
        // so the error shows a readable name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
