/*
 * Wraps R.layout.view_edit_text_dialog, a LinearLayout root with an EditText and a title TextView.
 * bind looks up the input first and the title second, and builds the binding only when both exist;
 * otherwise it throws a NullPointerException naming the first ID it could not find. The inflate
 * overloads inflate the layout, attach it if asked, and then delegate to bind.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovex.timer.R;

/**
 * View binding class for view_edit_text_dialog
 */
public final class EditTextDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The binding holds only the reference to the editable field; reading or setting its text is
     * left to the caller.
     */
    @NonNull
    public final EditText inputText;

    @NonNull
    public final TextView titleText;

    public EditTextDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText inputText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.inputText = inputText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditTextDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout root itself; parent, if given, only
        // affects layout parameters, and must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.view_edit_text_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditTextDialogBinding bind(@NonNull View rootView) {
        int id;
        // Failed lookups break out of this block; because the input is checked first, a layout
        // missing both views reports input_text.
        missingId: {
            id = R.id.input_text;
            EditText inputText = ViewBindings.findChildViewById(rootView, id);
            if (inputText == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type raises
            // ClassCastException here.
            return new EditTextDialogBinding((LinearLayout) rootView, inputText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
