/*
 * Wraps the view tree inflated from R.layout.activity_check, whose LinearLayout root holds two
 * buttons, two nested LinearLayouts and three text views, and exposes each one as a final field.
 * Callers either use an inflate overload, which inflates the layout and then goes through bind, or
 * call bind directly on a root that is already inflated. bind finds every child by ID before it
 * constructs the object, so a binding it returns has all eight fields set; otherwise it throws and
 * no instance is created.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovex.timer.R;

/**
 * View binding class for activity_check
 */
public final class ActionSheetBinding implements ViewBinding {
    /**
     * Same object that getRoot returns; bind casts the passed root to LinearLayout, so a layout
     * whose root is another type fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView hintText;

    /**
     * Stores the given references as they are; all checking that the views exist happens in bind.
     */
    public ActionSheetBinding(@NonNull LinearLayout rootView, @NonNull Button confirmButton,
            @NonNull Button cancelButton, @NonNull LinearLayout contentLayout,
            @NonNull LinearLayout footerLayout, @NonNull TextView titleText,
            @NonNull TextView messageText, @NonNull TextView hintText) {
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
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout parameters from the XML are not resolved
        // against a container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false so the inflater uses parent only to build layout
        // parameters and returns this layout's own root; attaching, when asked for, is done by
        // addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionSheetBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the shared error path; id
        // holds the ID tried last, so the exception names the first missing view in this order,
        // e.g. an absent cancel_button is reported even if later views are absent too.
        missingId: {
            id = R.id.confirm_button;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.cancel_button;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.footer_layout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.sheet_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.sheet_message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.hint_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned a view.
            return new ActionSheetBinding((LinearLayout) rootView, confirmButton, cancelButton,
                    contentLayout, footerLayout, titleText, messageText, hintText);
        }
        // getResourceName turns the numeric ID into its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
