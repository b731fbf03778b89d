package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovex.timer.R;
import d.n0_2;
import d.p0_2;
import t2.b_2;
import t2.c_2;

/**
 * View binding class for view_edit_text_dialog
 */
public final class EditTextDialogBinding implements b_2 {
    /**
     * Both the input field and the title are required; bind returns a binding only when both are
     * found.
     */
    @n0_2
    public final LinearLayout rootView;

    @n0_2
    public final EditText inputText;

    @n0_2
    public final TextView titleText;

    public EditTextDialogBinding(@n0_2 LinearLayout rootView, @n0_2 EditText inputText,
            @n0_2 TextView titleText) {
        this.rootView = rootView;
        this.inputText = inputText;
        this.titleText = titleText;
    }

    @Override
    @n0_2
    public LinearLayout getRoot() {
        return rootView;
    }

    @n0_2
    public static EditTextDialogBinding inflate(@n0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @n0_2
    public static EditTextDialogBinding inflate(@n0_2 LayoutInflater inflater,
            @p0_2 ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the layout's root comes back instead of the parent; attaching
        // happens just below.
        View root = inflater.inflate(R.layout.view_edit_text_dialog, parent, false);
        // When true, the parent must be non-null, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @n0_2
    public static EditTextDialogBinding bind(@n0_2 View rootView) {
        int id;
        // The input field is checked first, so when both views are missing the error names
        // input_text.
        missingId: {
            id = R.id.input_text;
            EditText inputText = (EditText) c_2.a(rootView, id);
            if (inputText == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = (TextView) c_2.a(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
            return new EditTextDialogBinding((LinearLayout) rootView, inputText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
