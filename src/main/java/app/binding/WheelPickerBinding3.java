package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.views.widget.views.WheelView;
import d.n0_2;
import d.p0_2;
import t2.b_2;
import t2.c_2;

/**
 * View binding class for activity_selector
 */
public final class WheelPickerBinding3 implements b_2 {
    /**
     * Every view below is required: bind builds this object only after all four lookups return a
     * view, and throws otherwise.
     */
    @n0_2
    public final RelativeLayout rootView;

    @n0_2
    public final View divider;

    @n0_2
    public final TextView titleText;

    @n0_2
    public final TextView messageText;

    @n0_2
    public final WheelView wheelView;

    public WheelPickerBinding3(@n0_2 RelativeLayout rootView,
            @n0_2 View divider, @n0_2 TextView titleText,
            @n0_2 TextView messageText, @n0_2 WheelView wheelView) {
        this.rootView = rootView;
        this.divider = divider;
        this.titleText = titleText;
        this.messageText = messageText;
        this.wheelView = wheelView;
    }

    @Override
    @n0_2
    public RelativeLayout getRoot() {
        return rootView;
    }

    @n0_2
    public static WheelPickerBinding3 inflate(@n0_2 LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes get no parent layout params, so whoever
        // adds the root later supplies its own.
        return inflate(inflater, null, false);
    }

    @n0_2
    public static WheelPickerBinding3 inflate(@n0_2 LayoutInflater inflater,
            @p0_2 ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach false applies the parent's layout params but
        // returns the layout's own root, which bind needs.
        View root = inflater.inflate(R.layout.activity_selector, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @n0_2
    public static WheelPickerBinding3 bind(@n0_2 View rootView) {
        int id;
        // Each break leaves id at the first lookup that came back null, so the lookup order
        // decides which ID the error names.
        missingId: {
            id = R.id.wheel_divider;
            View divider = c_2.a(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.wheel_title_text;
            TextView titleText = (TextView) c_2.a(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.wheel_message_text;
            TextView messageText = (TextView) c_2.a(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.wheel_view;
            WheelView wheelView = (WheelView) c_2.a(rootView, id);
            if (wheelView == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a RelativeLayout.
            return new WheelPickerBinding3((RelativeLayout) rootView, divider, titleText,
                    messageText, wheelView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
