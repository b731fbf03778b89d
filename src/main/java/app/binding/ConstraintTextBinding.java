/*
 * Binds a ConstraintLayout root and one text view found under it, from R.layout.E3 or an existing
 * view. The root is exposed twice, as root and as layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

// 约束布局 + 单文字
public final class ConstraintTextBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout root;
	
	@NonNull
	public final TextView text;
	
	@NonNull
	public final ConstraintLayout layout;
	
	public ConstraintTextBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout layout, @NonNull TextView text) {
		this.root = root;
		this.layout = layout;
		this.text = text;
	}
	
	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}
	
	@NonNull
	public static ConstraintTextBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static ConstraintTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.E3, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public static ConstraintTextBinding bind(@NonNull View rootView) {
		// The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
		// ClassCastException before any missing child can be reported.
		ConstraintLayout root = (ConstraintLayout)rootView;

        // There is only one required child, R.id.Yn; if it is absent, the error names it through
        // getResourceName.
        int id = R.id.Yn;
        TextView label = ViewBindings.findChildViewById(rootView, id);
		if (label == null) {
			String missingId = rootView.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}

		// The same root object fills both root and layout, so changes made through either field
		// act on one view.
		return new ConstraintTextBinding(root, root, label);
	}
}
