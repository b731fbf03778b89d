/*
 * Holds typed references to the views of one inflated layout. inflate and inflateAttached build
 * the view tree and hand its root to bind, which looks up each required child by id and fills an
 * immutable holder. If a lookup finds nothing, bind stops with a NullPointerException that names
 * the missing id, so a returned binding has a non-null view in every lookup field. The root is
 * stored twice, as rootView and as container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

/**
 * Binding for {@code R.layout.o4} (button row with label + divider).
 */
public final class ButtonRowBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final LinearLayout contentPanel;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final View divider;

    public ButtonRowBinding(
            @NonNull LinearLayout rootView,
            @NonNull Button actionButton,
            @NonNull LinearLayout container,
            @NonNull LinearLayout contentPanel,
            @NonNull TextView labelText,
            @NonNull View divider) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.container = container;
        this.contentPanel = contentPanel;
        this.labelText = labelText;
        this.divider = divider;
    }

    @NonNull
    public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root gets no layout params from a container; callers
        // that need those use inflateAttached with a parent.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static ButtonRowBinding inflateAttached(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params. Attachment
        // is false here and done by addView below, so bind receives the layout's own root rather
        // than the parent. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.o4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonRowBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed order and the first absent view aborts bind, so when several are
        // missing the exception names only the earliest one.
        int id = R.id.S;
        Button actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
            throw missingId(rootView, id);
        }
        // The root needs no lookup and is cast instead; a root that is not a LinearLayout throws
        // ClassCastException here, before the remaining lookups run.
        LinearLayout container = (LinearLayout) rootView;
        id = R.id.m9;
        LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
        if (contentPanel == null) {
            throw missingId(rootView, id);
        }
        id = R.id.im;
        TextView labelText = ViewBindings.findChildViewById(rootView, id);
        if (labelText == null) {
            throw missingId(rootView, id);
        }
        id = R.id.jp;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            throw missingId(rootView, id);
        }
        // container fills both the root and container parameters, so rootView and container are
        // the same object.
        return new ButtonRowBinding(
                container, actionButton, container,
                contentPanel, labelText, divider);
    }

    private static NullPointerException missingId(View rootView, int id) {
        // Turns the numeric id into its resource name for a readable message. The exception is
        // returned, not thrown, so callers write throw missingId(...) and each branch visibly
        // ends.
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
