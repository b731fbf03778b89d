/*
 * Binds an item detail layout: a LinearLayout root holding an icon, five text views and a nested
 * ControlPanelBinding for an included sub-layout. bind resolves these in a fixed order and throws
 * a NullPointerException named after the first missing id. The constructor then stores each view
 * under two names, so titleText and textName, for example, point at the same TextView. The second
 * set of names has no @NonNull annotation, but the constructor fills it from the annotated
 * parameters.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

/**
 * Binding for {@code R.layout.t0} (item detail with text blocks).
 */
public final class ItemDetailBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView appIcon;
    @NonNull
    public final ControlPanelBinding include;
    @NonNull
    public final TextView textAppName;
    @NonNull
    public final TextView textName;
    @NonNull
    public final TextView textPastTime;
    @NonNull
    public final TextView textPos;
    @NonNull
    public final TextView textState;

    /** The recorder page's names for these views. */
    public final ControlPanelBinding header;
    public final ImageView icon;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView dateText;
    public final TextView priceText;
    public final TextView statusText;

    public ItemDetailBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView appIcon,
            @NonNull ControlPanelBinding include,
            @NonNull TextView textAppName,
            @NonNull TextView textName,
            @NonNull TextView textPastTime,
            @NonNull TextView textPos,
            @NonNull TextView textState) {
        this.rootView = rootView;
        this.appIcon = appIcon;
        this.include = include;
        this.textAppName = textAppName;
        this.textName = textName;
        this.textPastTime = textPastTime;
        this.textPos = textPos;
        this.textState = textState;
        // Each alias shares its object with a field above, and the pairing does not follow
        // declaration order: titleText is textName, subtitleText is textAppName, dateText is
        // textPastTime, priceText is textPos and statusText is textState. Changing a view through
        // either name changes the same view.
        this.header = include;
        this.icon = appIcon;
        this.titleText = textName;
        this.subtitleText = textAppName;
        this.dateText = textPastTime;
        this.priceText = textPos;
        this.statusText = textState;
    }

    @NonNull
    public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static ItemDetailBinding inflateAttached(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent provides layout params only; it must be non-null when attachToParent is true,
        // because addView is then called on it.
        View root = inflater.inflate(R.layout.t0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDetailBinding bind(@NonNull View rootView) {
        // The icon is resolved first, so a layout that lacks both the icon and some text view
        // reports the icon's id.
        int id = R.id.n6;
        ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
        if (appIcon == null) {
            throw missingId(rootView, id);
        }
        id = R.id.Li;
        // The included sub-layout is looked up as a plain View and wrapped by
        // ControlPanelBinding.bind before the text views are searched.
        View includeInner = ViewBindings.findChildViewById(rootView, id);
        if (includeInner == null) {
            throw missingId(rootView, id);
        }
        ControlPanelBinding include = ControlPanelBinding.bind(includeInner);
        id = R.id.Em;
        TextView textAppName = ViewBindings.findChildViewById(rootView, id);
        if (textAppName == null) {
            throw missingId(rootView, id);
        }
        id = R.id.Tm;
        TextView textName = ViewBindings.findChildViewById(rootView, id);
        if (textName == null) {
            throw missingId(rootView, id);
        }
        id = R.id.Um;
        TextView textPastTime = ViewBindings.findChildViewById(rootView, id);
        if (textPastTime == null) {
            throw missingId(rootView, id);
        }
        id = R.id.gn;
        TextView textPos = ViewBindings.findChildViewById(rootView, id);
        if (textPos == null) {
            throw missingId(rootView, id);
        }
        id = R.id.Sn;
        TextView textState = ViewBindings.findChildViewById(rootView, id);
        if (textState == null) {
            throw missingId(rootView, id);
        }
        // The root cast comes after all lookups; a root that is not a LinearLayout throws
        // ClassCastException here rather than earlier.
        return new ItemDetailBinding(
                (LinearLayout) rootView, appIcon, include, textAppName,
                textName, textPastTime, textPos, textState);
    }

    private static NullPointerException missingId(View rootView, int id) {
        // Builds the message from the id's resource name. The exception is returned so that each
        // caller's throw statement ends its branch.
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
