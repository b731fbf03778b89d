/*
 * Wraps one inflated control-panel layout, whose root is a ConstraintLayout, and holds direct
 * references to an image button, an image view and two custom text views. Both inflate overloads
 * build the view tree and hand it to bind. bind looks up each child by id in a fixed order and
 * throws on the first one it cannot find. The constructor only stores the views, so getRoot and
 * the fields all point into the same tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;
import com.telnovex.timer.views.MyTextViewNsScMedium;
import com.telnovex.timer.views.MyTextViewNsScRegular;

/// ViewBinding para el layout R.layout.u3
public final class ControlPanelBinding3 implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageButton imageButton;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final MyTextViewNsScMedium mediumText;

    @NonNull
    public final MyTextViewNsScRegular regularText;

    public ControlPanelBinding3(
            @NonNull ConstraintLayout root,
            @NonNull ImageButton imageButton,
            @NonNull ImageView imageView,
            @NonNull MyTextViewNsScMedium mediumText,
            @NonNull MyTextViewNsScRegular regularText) {
        this.root = root;
        this.imageButton = imageButton;
        this.imageView = imageView;
        this.mediumText = mediumText;
        this.regularText = regularText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() { return root; }

    @NonNull
    public static ControlPanelBinding3 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ControlPanelBinding3 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, parent only supplies layout params. attachToParent true needs a
        // non-null parent for the addView below.
        View root = inflater.inflate(R.layout.u3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ControlPanelBinding3 bind(@NonNull View rootView) {
        // id is assigned before every lookup, so after a break out of the labeled block it still
        // holds the id that failed. getResourceName then turns that id into the full resource name
        // for the message.
        int id;
        missingId: {
            // Buscamos loa ids de las vistas contenidas
            id = R.id.T4;
            // A null result ends the search at once, so only the first absent view is reported
            // even when several are missing.
            ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
            if (imageButton == null) { break missingId; }

            id = R.id.I5;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) { break missingId; }

            id = R.id.Ch;
            MyTextViewNsScMedium mediumText = ViewBindings.findChildViewById(rootView, id);
            if (mediumText == null) { break missingId; }

            id = R.id.Eh;
            MyTextViewNsScRegular regularText = ViewBindings.findChildViewById(rootView, id);
            if (regularText == null) { break missingId; }

            // Creamos la instancia de ControlPanelBinding3 con las vistas
            return new ControlPanelBinding3(
                    (ConstraintLayout) rootView,
                    imageButton,
                    imageView,
                    mediumText,
                    regularText);
        }
        // Lanza la excepción correspondiente
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
