/*
 * Wraps a layout whose root is itself a TextView, from R.layout.H5 or an existing view; no child
 * lookups are done.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnovex.timer.R;

// 单文字
public final class TextViewBinding implements ViewBinding {
	@NonNull
	public final TextView root;
	
	@NonNull
	public final TextView label;
	
	public TextViewBinding(@NonNull TextView root, @NonNull TextView label) {
		this.root = root;
		this.label = label;
	}
	
	@Override
	@NonNull
	public TextView getRoot() {
		return root;
	}
	
	@NonNull
	public static TextViewBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static TextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.H5, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public static TextViewBinding bind(@NonNull View rootView) {
		// The explicit check gives a NullPointerException labelled rootView even though the
		// parameter is marked @NonNull, because that annotation is not enforced at run time.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}
		TextView label = (TextView) rootView;
		// root and label are the same TextView, so either field reaches the one view.
		return new TextViewBinding(label, label);
	}
}
