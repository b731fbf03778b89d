/*
 * Binds a LinearLayout root holding two text views and a divider view, from R.layout.E4 or an
 * existing view. bind checks R.id.dk, R.id.Sn and R.id.np in that order and stops at the first one
 * missing, whose name goes into the exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

// 线性布局 + 双文字 + 简单分隔符
public final class LinearTextViewBinding implements ViewBinding {
	@NonNull
	public final LinearLayout root;
	
	@NonNull
	public final TextView titleText;
	
	@NonNull
	public final TextView subtitleText;
	
	@NonNull
	public final View divider;
	
	public LinearTextViewBinding(@NonNull LinearLayout root, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull View divider) {
		this.root = root;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.divider = divider;
	}
	
	@Override
	@NonNull
	public LinearLayout getRoot() {
		return root;
	}
	
	@NonNull
	public static LinearTextViewBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static LinearTextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.E4, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public static LinearTextViewBinding bind(@NonNull View rootView) {
		int id;
		TextView clearIcon = ViewBindings.findChildViewById(rootView, R.id.dk);
		if (clearIcon != null) {
			id = R.id.Sn;
			TextView updateTimeText = ViewBindings.findChildViewById(rootView, id);
			if (updateTimeText != null) {
				id = R.id.np;
				// The divider is looked up as a plain View, so any view type under R.id.np is
				// accepted.
				View line = ViewBindings.findChildViewById(rootView, id);
				if (line != null) {
					// Arguments map in order: R.id.dk becomes titleText, R.id.Sn becomes
					// subtitleText and R.id.np becomes divider.
					return new LinearTextViewBinding((LinearLayout) rootView, clearIcon, updateTimeText, line);
				}
			}
		} else {
			// Only the first lookup needs an else branch, because later misses leave id already
			// set to the id just tried. For example, a null R.id.Sn result leaves id as R.id.Sn.
			id = R.id.dk;
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
