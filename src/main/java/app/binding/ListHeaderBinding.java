/*
 * Binds a LinearLayout that holds a MyTextViewNsScMedium title, a LinearLayout list container and
 * an included panel wrapped as an ImageTextPanelBinding. inflate builds R.layout.K0 and hands its
 * root to bind, which checks the three children in order and throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;
import com.telnovex.timer.views.MyTextViewNsScMedium;

public final class ListHeaderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final MyTextViewNsScMedium titleText;

    @NonNull
    public final LinearLayout listContainer;

    /**
     * A nested binding rather than a View; the panel's own children are reached through it.
     */
    @NonNull
    public final ImageTextPanelBinding footer;

    public ListHeaderBinding(@NonNull LinearLayout root,
            @NonNull MyTextViewNsScMedium titleText,
            @NonNull LinearLayout listContainer, @NonNull ImageTextPanelBinding footer) {
        this.root = root;
        this.titleText = titleText;
        this.listContainer = listContainer;
        this.footer = footer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ListHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks here to the error path, with id still holding the ID that
        // failed.
        missingId: {
            id = R.id.G3;
            MyTextViewNsScMedium titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.ac;
            LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            id = R.id.Li;
            // Looked up as a plain View, then wrapped by ImageTextPanelBinding.bind; exceptions
            // from that call are not caught here.
            View footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }
            ImageTextPanelBinding binding_footer = ImageTextPanelBinding.bind(footer);

            // Casts rootView to LinearLayout, so a root of another type throws ClassCastException.
            return new ListHeaderBinding((LinearLayout) rootView, titleText, listContainer, binding_footer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand below, and only if asked; attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.K0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
