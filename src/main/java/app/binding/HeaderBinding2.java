/*
 * Wraps layout u4 in a view binding that exposes an image, a linear panel, two custom text views
 * and an image button under a ConstraintLayout root. Both inflate overloads end in bind, which
 * resolves the five children in a fixed order and returns a binding only once every one of them
 * exists. The first absent child stops binding with a NullPointerException whose message carries
 * that view's resource name. Views found before that point are discarded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;
import com.telnovex.timer.views.MyTextViewNsScMedium;
import com.telnovex.timer.views.MyTextViewNsScRegular;

public final class HeaderBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout panelLayout;

    @NonNull
    public final MyTextViewNsScMedium mediumText;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final MyTextViewNsScRegular regularText;

    public HeaderBinding2(@NonNull ConstraintLayout root,
            @NonNull ImageView iconImage, @NonNull LinearLayout panelLayout,
            @NonNull MyTextViewNsScMedium mediumText,
            @NonNull ImageButton closeButton,
            @NonNull MyTextViewNsScRegular regularText) {
        this.root = root;
        this.iconImage = iconImage;
        this.panelLayout = panelLayout;
        this.mediumText = mediumText;
        this.closeButton = closeButton;
        this.regularText = regularText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static HeaderBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the root takes layout parameters from parent but is not
        // attached. With a null parent it gets no layout parameters.
        View root = inflater.inflate(R.layout.u4, parent, false);
        // Attaching here, and not inside inflate, keeps the inflater from returning the parent, so
        // bind always receives u4's own root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderBinding2 bind(@NonNull View rootView) {
        // Lookups run in the order Rb, Sb, Ub, Vb, Wb. A failure at any step skips the rest, and
        // missingId still holds that step's id for the message below.
        int missingId = R.id.Rb;
        ImageView iconImage = ViewBindings.findChildViewById(rootView, missingId);
        if (iconImage != null) {
            missingId = R.id.Sb;
            LinearLayout panelLayout = ViewBindings.findChildViewById(rootView, missingId);
            if (panelLayout != null) {
                missingId = R.id.Ub;
                // findChildViewById is generic, so its result is cast to the custom text view type
                // on assignment. A view of another class at this id throws ClassCastException
                // rather than producing null.
                MyTextViewNsScMedium mediumText = ViewBindings.findChildViewById(rootView, missingId);
                if (mediumText != null) {
                    missingId = R.id.Vb;
                    ImageButton closeButton = ViewBindings.findChildViewById(rootView, missingId);
                    if (closeButton != null) {
                        missingId = R.id.Wb;
                        MyTextViewNsScRegular regularText = ViewBindings.findChildViewById(rootView, missingId);
                        if (regularText != null) {
                            return new HeaderBinding2((ConstraintLayout)rootView, iconImage, panelLayout, mediumText, closeButton, regularText);
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its full resource name, in the form package:id/Vb when the
        // image button is the absent view.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: "
                .concat(resourceName));
    }
}
