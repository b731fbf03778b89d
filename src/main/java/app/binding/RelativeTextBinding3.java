/*
 * Binds a LinearLayout root with one RelativeLayout and two text views, from R.layout.e4 or an
 * existing view. bind checks R.id.ld, R.id.Ul and R.id.Vl in order, and the first one missing is
 * named in the thrown exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

// 相对布局 + 双文字
public final class RelativeTextBinding3 implements ViewBinding {
	@NonNull
	public final LinearLayout root;
	
	@NonNull
	public final TextView firstText;
	
	@NonNull
	public final TextView secondText;
	
	@NonNull
	public final RelativeLayout relativeLayout;
	
	public RelativeTextBinding3(@NonNull LinearLayout root, @NonNull RelativeLayout relativeLayout, @NonNull TextView firstText, @NonNull TextView secondText) {
		this.root = root;
		this.relativeLayout = relativeLayout;
		this.firstText = firstText;
		this.secondText = secondText;
	}
	
	@Override
	@NonNull
	public LinearLayout getRoot() {
		return root;
	}
	
	@NonNull
	public static RelativeTextBinding3 inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static RelativeTextBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating against parent without attaching gives the root layout params from parent.
		// attachToParent then decides whether addView is called, which needs parent to be
		// non-null.
		View root = inflater.inflate(R.layout.e4, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public static RelativeTextBinding3 bind(@NonNull View rootView) {
		int id;
		RelativeLayout footerTextLayout = ViewBindings.findChildViewById(rootView, R.id.ld);
		if (footerTextLayout != null) {
			id = R.id.Ul;
			TextView hintText = ViewBindings.findChildViewById(rootView, id);
			if (hintText != null) {
				id = R.id.Vl;
				// R.id.Vl must resolve to a TextView or a subclass of it, or this assignment
				// throws ClassCastException.
				TextView moreSelfIntroButton = ViewBindings.findChildViewById(rootView, id);
				if (moreSelfIntroButton != null) {
					// The constructor takes root, then the layout, then the texts, which differs
					// from the field order. R.id.ld becomes relativeLayout, R.id.Ul becomes
					// firstText and R.id.Vl becomes secondText.
					return new RelativeTextBinding3((LinearLayout) rootView, footerTextLayout, hintText, moreSelfIntroButton);
				}
			}
		} else {
			id = R.id.ld;
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
