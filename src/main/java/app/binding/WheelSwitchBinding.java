/*
 * Binds a LinearLayout root holding two buttons, an inner LinearLayout, a Switch, a text view and
 * a WheelView, from R.layout.e3 or an existing view. bind looks them up in that order and throws
 * with the resource name of the first one missing. Unlike the other bindings, each miss sets id in
 * its own else branch.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;
import com.telnovex.timer.views.widget.views.WheelView;

// 轮子选择器 + 开关
public final class WheelSwitchBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final WheelView wheel;

    @NonNull
    public final TextView label;

    @NonNull
    public final Switch toggle;

    @NonNull
    public final Button firstButton;
	
	@NonNull
	public final Button secondButton;
    
    @NonNull
    public final LinearLayout layout;
    
    public WheelSwitchBinding(@NonNull LinearLayout root, @NonNull Button firstButton, @NonNull Button secondButton, @NonNull LinearLayout layout, @NonNull Switch toggle, @NonNull TextView label, @NonNull WheelView wheel) {
        this.root = root;
        this.wheel = wheel;
        this.label = label;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.layout = layout;
        this.toggle = toggle;
	}
	
	@Override
	@NonNull
	public LinearLayout getRoot() {
		return root;
	}
	
	@NonNull
	public static WheelSwitchBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static WheelSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.e3, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public static WheelSwitchBinding bind(@NonNull View rootView) {
		// id is assigned only on failure paths, apart from the wheel lookup, where it is set
		// before the call. Each else branch copies in the id of the lookup that returned null.
		int id;
        int firstButtonId = R.id.A;
        // Uses R.id.A directly, the same value held in firstButtonId.
        Button firstButton = ViewBindings.findChildViewById(rootView, R.id.A);
		if (firstButton != null) {
            int secondButtonId = R.id.R;
            Button secondButton = ViewBindings.findChildViewById(rootView, secondButtonId);
			if (secondButton != null) {
                int layoutId = R.id.ba;
				LinearLayout layout = ViewBindings.findChildViewById(rootView, layoutId);
				if (layout != null) {
                    int toggleId = R.id.za;
					// The result is assigned straight to Switch, so a view of a different class
					// under R.id.za throws ClassCastException here.
					Switch toggle = ViewBindings.findChildViewById(rootView, toggleId);
					if (toggle != null) {
                        int labelId = R.id.Yn;
						TextView label = ViewBindings.findChildViewById(rootView, labelId);
						if (label != null) {
                            id = R.id.Op;
							WheelView wheel = ViewBindings.findChildViewById(rootView, id);
							if (wheel != null) {
								// The constructor takes the buttons, inner layout, switch, label
								// and wheel in that order, which differs from the field
								// declaration order. The two Button parameters can be swapped
								// without a compile error, so their positions must be kept
								// matched.
								return new WheelSwitchBinding((LinearLayout) rootView, firstButton, secondButton, layout, toggle, label, wheel);
							}
						} else {
                            id = labelId;
                        }
					} else {
                        id = toggleId;
                    }
				} else {
					id = layoutId;
				}
			} else {
                id = secondButtonId;
            }
		} else {
            // For example, if the Switch lookup returns null, id becomes toggleId, so the message
            // names R.id.za.
            id = firstButtonId;
        }
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
