/*
 * Holds typed references to a button, an image and two text views inside a ConstraintLayout, built
 * either by inflating R.layout.I1 or by binding an already inflated view. Both inflate overloads
 * end in bind, which looks up each child by id in a fixed order and stops at the first child it
 * cannot find, throwing with that child's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

// 约束布局 + 图片 + 双文字
public final class ConstraintImageBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout root;
	
	@NonNull
	public final ImageView image;
	
	@NonNull
	public final TextView titleText;
	
	@NonNull
	public final TextView subtitleText;
	
	@NonNull
	public final Button button;
	
	public ConstraintImageBinding(@NonNull ConstraintLayout root, @NonNull Button button, @NonNull ImageView image, @NonNull TextView titleText, @NonNull TextView subtitleText) {
		this.root = root;
		this.button = button;
		this.image = image;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
	}
	
	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}
	
	@NonNull
	public static ConstraintImageBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static ConstraintImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Passing parent with attachToRoot false lets the inflater build layout params from parent
		// without attaching the view. Attaching happens below only when attachToParent is true, so
		// that case needs a non-null parent.
		View root = inflater.inflate(R.layout.I1, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public static ConstraintImageBinding bind(@NonNull View rootView) {
		// id holds the id of the lookup being tried, so when a branch falls through, the exception
		// names that view. For example, if the image lookup returns null, id is R.id.w6.
		int id;
		Button editExamineButton = ViewBindings.findChildViewById(rootView, R.id.H0);
		if (editExamineButton != null) {
			id = R.id.w6;
			ImageView image = ViewBindings.findChildViewById(rootView, id);
			if (image != null) {
				id = R.id.im;
				TextView titleText = ViewBindings.findChildViewById(rootView, id);
				if (titleText != null) {
					id = R.id.Ao;
					TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
					if (subtitleText != null) {
						return new ConstraintImageBinding((ConstraintLayout) rootView, editExamineButton, image, titleText, subtitleText);
					}
				}
			}
		} else {
			id = R.id.H0;
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
