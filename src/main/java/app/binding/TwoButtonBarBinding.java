/*
 * Binds a LinearLayout with two Buttons and an inner LinearLayout, and exposes each button under
 * several extra final names that the constructor points at the same two objects. bind finds the
 * three children in order, from R.layout.K1 when built through inflate, and throws naming the
 * first ID it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class TwoButtonBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final Button button1;

    @NonNull
    public final Button button2;

    @NonNull
    public final LinearLayout container;

    /** The bar's buttons as its dialogs name them: confirm (button1, also title) and cancel (button2, also button). */
    public final Button confirmButton;
    public final Button confirm;
    public final Button title;
    public final Button cancelButton;
    public final Button button;

    /** The OCR page's names: left is cancel (button2), right is confirm (button1). */
    public final Button leftButton;
    public final Button rightButton;

    /**
     * Only button1, button2 and container are inputs; the seven aliases are copied from them, so
     * changing a button through any of its names changes the one shared view.
     */
    public TwoButtonBarBinding(@NonNull LinearLayout root, @NonNull Button button1,
            @NonNull Button button2, @NonNull LinearLayout container) {
        this.root = root;
        this.button1 = button1;
        this.button2 = button2;
        this.container = container;
        this.confirmButton = button1;
        this.confirm = button1;
        this.title = button1;
        this.cancelButton = button2;
        this.button = button2;
        this.leftButton = button2;
        this.rightButton = button1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TwoButtonBarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // button1, button2 and container use the same ID constants as FormScreenBinding's
            // backButton, confirmButton and footer; each lookup stays within its own rootView.
            id = R.id.A;
            Button button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }

            id = R.id.R;
            Button button2 = ViewBindings.findChildViewById(rootView, id);
            if (button2 == null) {
                break missingId;
            }

            id = R.id.ba;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // rootView must be a LinearLayout; another type throws ClassCastException.
            return new TwoButtonBarBinding((LinearLayout) rootView, button1, button2, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TwoButtonBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwoButtonBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching happens only below, and when attachToParent is true it needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.K1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
