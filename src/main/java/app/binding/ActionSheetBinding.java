package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovex.timer.R;
import d.n0_2;
import d.p0_2;
import t2.b_2;
import t2.c_2;

/**
 * View binding class for activity_check
 */
public final class ActionSheetBinding implements b_2 {
    /**
     * Seven required children: if any one is missing, the whole bind fails rather than leaving a
     * field null.
     */
    @n0_2
    public final LinearLayout rootView;

    @n0_2
    public final Button confirmButton;

    @n0_2
    public final Button cancelButton;

    @n0_2
    public final LinearLayout contentLayout;

    @n0_2
    public final LinearLayout footerLayout;

    @n0_2
    public final TextView titleText;

    @n0_2
    public final TextView messageText;

    @n0_2
    public final TextView hintText;

    public ActionSheetBinding(@n0_2 LinearLayout rootView, @n0_2 Button confirmButton,
            @n0_2 Button cancelButton, @n0_2 LinearLayout contentLayout,
            @n0_2 LinearLayout footerLayout, @n0_2 TextView titleText,
            @n0_2 TextView messageText, @n0_2 TextView hintText) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.messageText = messageText;
        this.hintText = hintText;
    }

    @Override
    @n0_2
    public LinearLayout getRoot() {
        return rootView;
    }

    @n0_2
    public static ActionSheetBinding inflate(@n0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @n0_2
    public static ActionSheetBinding inflate(@n0_2 LayoutInflater inflater,
            @p0_2 ViewGroup parent, boolean attachToParent) {
        // Attach stays false so bind receives the layout's root, not the parent; the optional
        // attach is done by hand below.
        View root = inflater.inflate(R.layout.activity_check, parent, false);
        // A true flag with a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @n0_2
    public static ActionSheetBinding bind(@n0_2 View rootView) {
        int id;
        // Lookups run in field order. On a break, id still holds the first ID not found, and that
        // is the ID reported, even if later ones are also missing.
        missingId: {
            id = R.id.confirm_button;
            // Each cast throws ClassCastException if the view under that ID has a different type
            // than the field declares.
            Button confirmButton = (Button) c_2.a(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.cancel_button;
            Button cancelButton = (Button) c_2.a(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayout contentLayout = (LinearLayout) c_2.a(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.footer_layout;
            LinearLayout footerLayout = (LinearLayout) c_2.a(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.sheet_title_text;
            TextView titleText = (TextView) c_2.a(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.sheet_message_text;
            TextView messageText = (TextView) c_2.a(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.hint_text;
            TextView hintText = (TextView) c_2.a(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // The root itself must be a LinearLayout, or this cast throws ClassCastException.
            return new ActionSheetBinding((LinearLayout) rootView, confirmButton, cancelButton,
                    contentLayout, footerLayout, titleText, messageText, hintText);
        }
        // The message carries the resource name rather than the raw integer, so the missing view
        // can be read from the crash.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
