/*
 * Binds a LinearLayout root with a single required button, from R.layout.E2 or an existing view;
 * bind throws with the button's resource name if it is absent.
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

// 线性布局 + 单按钮
public final class LinearButtonBinding2 implements ViewBinding {
	@NonNull
	public final LinearLayout root;
	
	@NonNull
	public final Button button;
	
	public LinearButtonBinding2(@NonNull LinearLayout root, @NonNull Button button) {
		this.root = root;
		this.button = button;
	}
	
	@Override
	@NonNull
	public LinearLayout getRoot() {
		return root;
	}
	
	@NonNull
	public static LinearButtonBinding2 inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static LinearButtonBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// parent only supplies layout params here; the view is added to it below only when
		// attachToParent is true.
		View root = inflater.inflate(R.layout.E2, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public static LinearButtonBinding2 bind(@NonNull View rootView) {
		// A single id is enough to build the error message, so no fall-through bookkeeping is
		// needed.
		int id = R.id.E0;
		Button saveEditButton = ViewBindings.findChildViewById(rootView, id);
		if (saveEditButton == null) {
			String missingId = rootView.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		// The cast assumes the given root is a LinearLayout. The button lookup searches the root's
		// descendants, not the root itself.
		return new LinearButtonBinding2((LinearLayout) rootView, saveEditButton);
	}
}
