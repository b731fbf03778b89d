/*
 * Binds a swipeable list item whose root is a SwipeItemLayout. The root holds two buttons, a
 * switch, an operation layout, left and right linear layouts and three custom text views. bind
 * looks each child up in a fixed order and throws a NullPointerException naming the first missing
 * id. The root is cast partway through and stored as both rootView and swipeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;
import com.telnovex.timer.views.MyTextViewNsScRegular;
import com.telnovex.timer.views.SwipeItemLayout;

/**
 * Binding for {@code R.layout.O3} (swipe item layout).
 */
public final class SwipeItemBinding8 implements ViewBinding {

    @NonNull
    public final SwipeItemLayout rootView;
    @NonNull
    public final Button cancel;
    @NonNull
    public final Button confirm;
    @NonNull
    public final Switch lockSwitch;
    @NonNull
    public final RelativeLayout operation;
    @NonNull
    public final SwipeItemLayout swipeLayout;
    @NonNull
    public final LinearLayout swipeLeft;
    @NonNull
    public final LinearLayout swipeRight;
    @NonNull
    public final MyTextViewNsScRegular textAppName;
    @NonNull
    public final MyTextViewNsScRegular textName;
    @NonNull
    public final MyTextViewNsScRegular textPastTime;

    public SwipeItemBinding8(
            @NonNull SwipeItemLayout rootView,
            @NonNull Button cancel,
            @NonNull Button confirm,
            @NonNull Switch lockSwitch,
            @NonNull RelativeLayout operation,
            @NonNull SwipeItemLayout swipeLayout,
            @NonNull LinearLayout swipeLeft,
            @NonNull LinearLayout swipeRight,
            @NonNull MyTextViewNsScRegular textAppName,
            @NonNull MyTextViewNsScRegular textName,
            @NonNull MyTextViewNsScRegular textPastTime) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.confirm = confirm;
        this.lockSwitch = lockSwitch;
        this.operation = operation;
        this.swipeLayout = swipeLayout;
        this.swipeLeft = swipeLeft;
        this.swipeRight = swipeRight;
        this.textAppName = textAppName;
        this.textName = textName;
        this.textPastTime = textPastTime;
    }

    @NonNull
    public static SwipeItemBinding8 inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static SwipeItemBinding8 inflateAttached(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params at inflation; when attachToParent is true it must
        // be non-null for addView.
        View root = inflater.inflate(R.layout.O3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SwipeItemBinding8 bind(@NonNull View rootView) {
        // The order of lookups decides which id appears in the exception: cancel is checked first,
        // so its id wins whenever it is missing.
        int id = R.id.M;
        Button cancel = ViewBindings.findChildViewById(rootView, id);
        if (cancel == null) {
            throw missingId(rootView, id);
        }
        id = R.id.Q;
        Button confirm = ViewBindings.findChildViewById(rootView, id);
        if (confirm == null) {
            throw missingId(rootView, id);
        }
        id = R.id.d3;
        Switch lockSwitch = ViewBindings.findChildViewById(rootView, id);
        if (lockSwitch == null) {
            throw missingId(rootView, id);
        }
        id = R.id.e3;
        RelativeLayout operation = ViewBindings.findChildViewById(rootView, id);
        if (operation == null) {
            throw missingId(rootView, id);
        }
        // The cast sits in the middle of the sequence. A root that is not a SwipeItemLayout throws
        // ClassCastException here, but only if cancel, confirm, lockSwitch and operation were all
        // found first.
        SwipeItemLayout swipeLayout = (SwipeItemLayout) rootView;
        id = R.id.j9;
        LinearLayout swipeLeft = ViewBindings.findChildViewById(rootView, id);
        if (swipeLeft == null) {
            throw missingId(rootView, id);
        }
        id = R.id.ja;
        LinearLayout swipeRight = ViewBindings.findChildViewById(rootView, id);
        if (swipeRight == null) {
            throw missingId(rootView, id);
        }
        id = R.id.dk;
        MyTextViewNsScRegular textAppName = ViewBindings.findChildViewById(rootView, id);
        if (textAppName == null) {
            throw missingId(rootView, id);
        }
        id = R.id.Lm;
        MyTextViewNsScRegular textName = ViewBindings.findChildViewById(rootView, id);
        if (textName == null) {
            throw missingId(rootView, id);
        }
        id = R.id.en;
        MyTextViewNsScRegular textPastTime = ViewBindings.findChildViewById(rootView, id);
        if (textPastTime == null) {
            throw missingId(rootView, id);
        }
        // swipeLayout fills both the root and swipeLayout parameters, so those two fields hold the
        // same view.
        return new SwipeItemBinding8(
                swipeLayout, cancel, confirm, lockSwitch, operation, swipeLayout,
                swipeLeft, swipeRight, textAppName, textName, textPastTime);
    }

    private static NullPointerException missingId(View rootView, int id) {
        // Builds the message from the id's resource name and returns the exception for the caller
        // to throw.
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public SwipeItemLayout getRoot() {
        return rootView;
    }
}
