/*
 * Wraps R.layout.activity_selector, a RelativeLayout root with a divider view, two text views and
 * a WheelView from the app's widget package. inflate inflates the layout and delegates to bind,
 * which finds the divider, the title, the message and the wheel in that order. It builds the
 * binding only when all four are present. The first missing one stops the search and is named in a
 * NullPointerException, so no partly filled binding is returned.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.views.widget.views.WheelView;

/**
 * View binding class for activity_selector
 */
public final class WheelPickerBinding3 implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Typed as a plain View, so only the ID is checked and any view class is accepted.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    /**
     * The lookup result is cast to WheelView by the assignment in bind, so a view of another class
     * under wheel_view fails there with ClassCastException.
     */
    @NonNull
    public final WheelView wheelView;

    public WheelPickerBinding3(@NonNull RelativeLayout rootView,
            @NonNull View divider, @NonNull TextView titleText,
            @NonNull TextView messageText, @NonNull WheelView wheelView) {
        this.rootView = rootView;
        this.divider = divider;
        this.titleText = titleText;
        this.messageText = messageText;
        this.wheelView = wheelView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WheelPickerBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WheelPickerBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the root is added with addView, so parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.activity_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WheelPickerBinding3 bind(@NonNull View rootView) {
        int id;
        // Each check overwrites id first; for example, if wheel_title_text is missing, the break
        // leaves id at that value and wheel_message_text and wheel_view are never looked up.
        missingId: {
            id = R.id.wheel_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.wheel_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.wheel_message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.wheel_view;
            WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
            if (wheelView == null) {
                break missingId;
            }

            return new WheelPickerBinding3((RelativeLayout) rootView, divider, titleText,
                    messageText, wheelView);
        }
        // Converts the failed ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
