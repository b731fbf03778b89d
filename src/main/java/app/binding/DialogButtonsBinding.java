package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovex.timer.R;

/**
 * rootView and buttonBar always hold the same LinearLayout, so anything done to buttonBar affects
 * the whole root.
 */
public final class DialogButtonsBinding implements t2.b_2 {
    @d.n0_2
    public final LinearLayout rootView;

    @d.n0_2
    public final Button cancelButton;

    @d.n0_2
    public final Button confirmButton;

    @d.n0_2
    public final LinearLayout buttonBar;

    @d.n0_2
    public final LinearLayout contentLayout;

    @d.n0_2
    public final TextView hintText;

    @d.n0_2
    public final TextView messageText;

    @d.n0_2
    public final TextView titleText;

    /**
     * Two Buttons, two LinearLayouts and three TextViews in a row. Swapping within a group
     * compiles and binds the wrong view.
     */
    public DialogButtonsBinding(@d.n0_2 LinearLayout rootView, @d.n0_2 Button cancelButton,
            @d.n0_2 Button confirmButton, @d.n0_2 LinearLayout buttonBar,
            @d.n0_2 LinearLayout contentLayout,
            @d.n0_2 TextView titleText, @d.n0_2 TextView messageText,
            @d.n0_2 TextView hintText) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.buttonBar = buttonBar;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.messageText = messageText;
        this.hintText = hintText;
    }

    @Override
    @d.n0_2
    public LinearLayout getRoot() {
        return rootView;
    }

    @d.n0_2
    public static DialogButtonsBinding inflate(@d.n0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @d.n0_2
    public static DialogButtonsBinding inflate(@d.n0_2 LayoutInflater inflater, @d.p0_2 ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so bind receives the new root itself.
        View root = inflater.inflate(R.layout.b2, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @d.n0_2
    public static DialogButtonsBinding bind(@d.n0_2 View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        // The break leaves id at the failed lookup, so the exception names the first missing
        // child.
        missingId: {
            // WheelRecyclerBinding uses R.id.A, R.id.R and R.id.ba as firstButton, thirdButton and
            // toolbar. Their types must match in both layouts.
            id = R.id.A;
            Button cancelButton = (Button) t2.c_2.a(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.R;
            Button confirmButton = (Button) t2.c_2.a(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout. This runs only after
            // both buttons were found.
            LinearLayout buttonBar = (LinearLayout) rootView;

            id = R.id.ba;
            LinearLayout contentLayout = (LinearLayout) t2.c_2.a(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.em;
            TextView titleText = (TextView) t2.c_2.a(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.fm;
            TextView messageText = (TextView) t2.c_2.a(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // ImageTextBinding2 binds R.id.Yn as titleText, but here it is hintText.
            id = R.id.Yn;
            TextView hintText = (TextView) t2.c_2.a(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            return new DialogButtonsBinding(buttonBar, cancelButton, confirmButton, buttonBar, contentLayout, titleText, messageText, hintText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
