/*
 * Gives typed access to layout U4: a LinearLayout root holding three image views, four
 * RelativeLayout panels and two text views. inflate creates the tree and passes it to bind. bind
 * fetches the nine children in a fixed order, with one nested check per child, and builds the
 * binding only after all nine are found. If any lookup returns null, binding stops there and
 * throws a NullPointerException naming that child's resource. A layout change that removes or
 * renames one of these ids therefore fails when bind runs, not later when the field is used.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class MenuBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView iconOne;

    @NonNull
    public final ImageView iconTwo;

    @NonNull
    public final ImageView iconThree;

    @NonNull
    public final RelativeLayout panelOne;

    @NonNull
    public final RelativeLayout panelTwo;

    @NonNull
    public final RelativeLayout panelThree;

    @NonNull
    public final RelativeLayout panelFour;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * The constructor does no lookup or validation. It is public, so code that calls it directly
     * instead of bind must supply non-null views itself.
     */
    public MenuBinding(@NonNull LinearLayout root,
            @NonNull ImageView iconOne, @NonNull ImageView iconTwo,
            @NonNull ImageView iconThree, @NonNull RelativeLayout panelOne,
            @NonNull RelativeLayout panelTwo,
            @NonNull RelativeLayout panelThree,
            @NonNull RelativeLayout panelFour, @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.root = root;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.panelOne = panelOne;
        this.panelTwo = panelTwo;
        this.panelThree = panelThree;
        this.panelFour = panelFour;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static MenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root is created without parent layout parameters and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is needed here: with true, the inflater would return parent instead of U4's root,
        // and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.U4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuBinding bind(@NonNull View rootView) {
        // Each step overwrites missingId before its lookup. For example, if the three images and
        // panel le are found but me is absent, checking stops at me and the exception names it.
        int missingId = R.id.T6;
        ImageView iconOne = ViewBindings.findChildViewById(rootView, missingId);
        if (iconOne != null) {
            missingId = R.id.W7;
            ImageView iconTwo = ViewBindings.findChildViewById(rootView, missingId);
            if (iconTwo != null) {
                missingId = R.id.Tb;
                ImageView iconThree = ViewBindings.findChildViewById(rootView, missingId);
                if (iconThree != null) {
                    missingId = R.id.le;
                    RelativeLayout panelOne = ViewBindings.findChildViewById(rootView, missingId);
                    if (panelOne != null) {
                        missingId = R.id.me;
                        RelativeLayout panelTwo = ViewBindings.findChildViewById(rootView, missingId);
                        if (panelTwo != null) {
                            missingId = R.id.qe;
                            RelativeLayout panelThree = ViewBindings.findChildViewById(rootView, missingId);
                            if (panelThree != null) {
                                missingId = R.id.ue;
                                RelativeLayout panelFour = ViewBindings.findChildViewById(rootView, missingId);
                                if (panelFour != null) {
                                    // The text views are checked last, so an absent text view is
                                    // reported only after all images and panels were found.
                                    missingId = R.id.Yn;
                                    TextView titleText = ViewBindings.findChildViewById(rootView, missingId);
                                    if (titleText != null) {
                                        missingId = R.id.ro;
                                        TextView subtitleText = ViewBindings.findChildViewById(rootView, missingId);
                                        if (subtitleText != null) {
                                            // Casting rootView to LinearLayout throws
                                            // ClassCastException if the view passed in has any
                                            // other type.
                                            return new MenuBinding((LinearLayout)rootView, iconOne, iconTwo, iconThree, panelOne, panelTwo, panelThree, panelFour, titleText, subtitleText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the views already found are dropped and only
        // the first absent id is reported.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: "
                .concat(resourceName));
    }
}
