/*
 * Holds typed references to the views of one inflated layout: a relative-layout root, a button, a
 * nested relative layout, an included sub-layout and four text views. inflate and inflateAndAttach
 * inflate the layout resource and pass the result to bind, which looks up each child by id in a
 * fixed order and builds the holder. Callers may also call bind directly on a view they inflated
 * themselves. All fields are final and set once in the constructor, so a binding reflects the
 * views present when bind ran.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

/** Binding for a layout with a button, an included layout and four text views. */
public final class ButtonCardBinding implements ViewBinding {
    /**
     * Same object that was passed to bind, cast to RelativeLayout, and returned by getRoot.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final Button button;

    @NonNull
    public final RelativeLayout container;

    /**
     * A binding built by ControlPanelBinding.bind for the included sub-layout, not a plain view.
     */
    @NonNull
    public final ControlPanelBinding includedView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    public ButtonCardBinding(
            @NonNull RelativeLayout root,
            @NonNull Button button,
            @NonNull RelativeLayout container,
            @NonNull ControlPanelBinding includedView,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull TextView thirdText,
            @NonNull TextView fourthText) {
        this.root = root;
        this.button = button;
        this.container = container;
        this.includedView = includedView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ButtonCardBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params derived
        // from a parent.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ButtonCardBinding inflateAndAttach(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attach) {
        // attachToRoot is false even when attaching: the parent is still used to build layout
        // params, and addView below does the attaching, so bind always receives the layout's own
        // root rather than the parent. If attach is true, parent must be non-null or addView
        // throws.
        View root = inflater.inflate(R.layout.z, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonCardBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so when a lookup fails the exception below names
        // exactly that view. For example, if the button is found but the container is not, id is
        // R.id.Ac when the chain falls through.
        int id = R.id.m0;
        Button button = ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.Ac;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                id = R.id.Li;
                View included = ViewBindings.findChildViewById(rootView, id);
                if (included != null) {
                    // The included view is wrapped in its own binding before the text views are
                    // searched.
                    ControlPanelBinding included_binding = ControlPanelBinding.bind(included);
                    id = R.id.Qi;
                    TextView firstText = ViewBindings.findChildViewById(rootView, id);
                    if (firstText != null) {
                        id = R.id.Ri;
                        TextView secondText = ViewBindings.findChildViewById(rootView, id);
                        if (secondText != null) {
                            id = R.id.qk;
                            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
                            if (thirdText != null) {
                                id = R.id.Sn;
                                TextView fourthText = ViewBindings.findChildViewById(rootView, id);
                                if (fourthText != null) {
                                    // Reached only when all seven lookups succeeded. The cast
                                    // requires the layout root to be a RelativeLayout, otherwise
                                    // it throws ClassCastException.
                                    return new ButtonCardBinding(
                                            (RelativeLayout) rootView,
                                            button,
                                            container,
                                            included_binding,
                                            firstText,
                                            secondText,
                                            thirdText,
                                            fourthText
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first missing view; getResourceName turns the numeric id into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
