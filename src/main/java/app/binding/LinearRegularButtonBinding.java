/*
 * Binds a LinearLayout root with one required MyButtonNsScRegular, from R.layout.e5 or an existing
 * view. It follows the same flow as the single-button binding: inflate without attaching,
 * optionally add the view to parent, then bind it by id.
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
import com.telnovex.timer.views.MyButtonNsScRegular;

// 线性布局 + 单按钮（正规字体）
public final class LinearRegularButtonBinding implements ViewBinding {
	@NonNull
	public final LinearLayout root;
	
	@NonNull
	public final MyButtonNsScRegular button;
	
	public LinearRegularButtonBinding(@NonNull LinearLayout root, @NonNull MyButtonNsScRegular button) {
		this.root = root;
		this.button = button;
	}
	
	@Override
	@NonNull
	public LinearLayout getRoot() {
		return root;
	}
	
	@NonNull
	public static LinearRegularButtonBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static LinearRegularButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.e5, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public static LinearRegularButtonBinding bind(@NonNull View rootView) {
		int id = R.id.L;
		// The lookup result is assigned straight to the MyButtonNsScRegular type. A view of
		// another class under R.id.L therefore fails with ClassCastException here, not with the
		// missing-view error.
		MyButtonNsScRegular saveAndSkipButton = ViewBindings.findChildViewById(rootView, id);
		if (saveAndSkipButton == null) {
			// getResourceName turns the int id into its package:type/name form for the message.
			String missingId = rootView.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		return new LinearRegularButtonBinding((LinearLayout) rootView, saveAndSkipButton);
	}
}
