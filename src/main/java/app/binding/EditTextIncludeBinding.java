/*
 * Binds a LinearLayout that holds an edit text and an included panel. The panel's own children are
 * bound by passing the found panel view to TwoButtonBinding2.bind. Lookups check the edit text
 * first and then the panel, and the first one missing decides the error message.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

// 包含编辑框
public final class EditTextIncludeBinding implements ViewBinding {
	@NonNull
	public final LinearLayout root;
	
	@NonNull
	public final EditText editText;

    @NonNull
    public final TwoButtonBinding2 includedPanel;
	
	public EditTextIncludeBinding(@NonNull LinearLayout root, @NonNull EditText editText, @NonNull TwoButtonBinding2 includedPanel) {
		this.root = root;
		this.editText = editText;
		this.includedPanel = includedPanel;
	}
	
	@Override
	@NonNull
	public LinearLayout getRoot() {
		return root;
	}
	
	@NonNull
	public static EditTextIncludeBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static EditTextIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.f2, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public static EditTextIncludeBinding bind(@NonNull View rootView) {
		int id;
		EditText editText = ViewBindings.findChildViewById(rootView, R.id.L3);
		if (editText != null) {
			id = R.id.K8;
			// The included panel is looked up as a plain View, because its inner views are
			// resolved by TwoButtonBinding2 rather than here.
			View buttonPanel = ViewBindings.findChildViewById(rootView, id);
			if (buttonPanel != null) {
                // An exception thrown by TwoButtonBinding2.bind is not caught here and goes
                // straight to the caller.
                TwoButtonBinding2 twoButtonPanelBinding = TwoButtonBinding2.bind(buttonPanel);
				return new EditTextIncludeBinding((LinearLayout) rootView, editText, twoButtonPanelBinding);
			}
		} else {
			// This is set only on the edit text branch, so the message names R.id.L3 rather than
			// the panel id.
			id = R.id.L3;
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
