/*
 * Binds layout t3, exposing two image buttons, an image, two linear panels, three text views and a
 * plain View under a LinearLayout root. The constructor also stores the two buttons a second time,
 * under cancelButton and confirmButton, so either name reaches the same widget. inflate creates
 * the tree and passes its root to bind. bind fetches the nine children in a fixed order and builds
 * the binding only when all are present. The first absent child raises a NullPointerException
 * naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class ToolbarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageButton firstButton;

    @NonNull
    public final ImageButton secondButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout rightPanel;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    /**
     * Typed as plain View, so any widget with id Ep satisfies the lookup without a cast failure.
     */
    @NonNull
    public final View dividerView;
  /** The date dialog's names for the left (cancel) and right (confirm) buttons. */
  public final ImageButton cancelButton, confirmButton;


    /**
     * cancelButton and confirmButton have no parameters of their own; they are filled from
     * firstButton and secondButton below.
     */
    public ToolbarBinding(@NonNull LinearLayout root,
            @NonNull ImageButton firstButton, @NonNull ImageButton secondButton,
            @NonNull ImageView iconImage, @NonNull LinearLayout leftPanel,
            @NonNull LinearLayout rightPanel, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView valueText,
            @NonNull View dividerView) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.iconImage = iconImage;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.dividerView = dividerView;
        // These are aliases, not new views: cancelButton and firstButton are the same object, so a
        // listener or visibility change made through one name shows through the other.
        this.cancelButton = firstButton;
        this.confirmButton = secondButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from returning parent, so bind casts and searches t3's own
        // root.
        View root = inflater.inflate(R.layout.t3, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        // The buttons are checked first and Ep last. For example, with every view present except
        // Ep, eight lookups succeed and the message names Ep.
        int missingId = R.id.O4;
        ImageButton firstButton = ViewBindings.findChildViewById(rootView, missingId);
        if (firstButton != null) {
            missingId = R.id.P4;
            ImageButton secondButton = ViewBindings.findChildViewById(rootView, missingId);
            if (secondButton != null) {
                missingId = R.id.w7;
                ImageView iconImage = ViewBindings.findChildViewById(rootView, missingId);
                if (iconImage != null) {
                    missingId = R.id.oa;
                    LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, missingId);
                    if (leftPanel != null) {
                        missingId = R.id.pa;
                        LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, missingId);
                        if (rightPanel != null) {
                            missingId = R.id.Il;
                            TextView titleText = ViewBindings.findChildViewById(rootView, missingId);
                            if (titleText != null) {
                                missingId = R.id.im;
                                TextView subtitleText = ViewBindings.findChildViewById(rootView, missingId);
                                if (subtitleText != null) {
                                    missingId = R.id.Sn;
                                    TextView valueText = ViewBindings.findChildViewById(rootView, missingId);
                                    if (valueText != null) {
                                        missingId = R.id.Ep;
                                        View dividerView = ViewBindings.findChildViewById(rootView, missingId);
                                        if (dividerView != null) {
                                            // All nine views exist at this point; only the cast of
                                            // rootView to LinearLayout can still fail here.
                                            return new ToolbarBinding((LinearLayout)rootView, firstButton, secondButton, iconImage, leftPanel, rightPanel, titleText, subtitleText, valueText, dividerView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only one absent id is reported per call, even when several children are absent.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: "
                .concat(resourceName));
    }
}
