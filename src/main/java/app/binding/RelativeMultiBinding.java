/*
 * Binds a LinearLayout root holding three RelativeLayouts, an included control panel and three
 * text views, from R.layout.i or an existing view. bind runs seven lookups in a fixed order,
 * passes the panel view to ControlPanelBinding.bind for its inner views, and throws naming the
 * first missing id. The constructor also fills titleText and subtitleText as second names for
 * titleInfoText and hintText, so both pairs point at the same views.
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

// 线性布局 + 三相对布局 + 包含面板 + 三文字
public final class RelativeMultiBinding implements ViewBinding {
	@NonNull
	public final LinearLayout root;
	
	@NonNull
	public final RelativeLayout firstLayout;
	
	@NonNull
	public final RelativeLayout secondLayout;
	
	@NonNull
	public final RelativeLayout thirdLayout;
	
	@NonNull
	public final ControlPanelBinding includedPanel;
	
	@NonNull
	public final TextView footerText;
	
	@NonNull
	public final TextView titleInfoText;
	
	@NonNull
	public final TextView hintText;
	
	/** The audio settings page's names for the title and subtitle. */
	public final TextView titleText;
	/**
	 * Set to the same object as hintText, just as titleText is set to the same object as
	 * titleInfoText.
	 */
	public final TextView subtitleText;

	public RelativeMultiBinding(@NonNull LinearLayout root, @NonNull RelativeLayout firstLayout, @NonNull RelativeLayout secondLayout, @NonNull RelativeLayout thirdLayout, @NonNull ControlPanelBinding includedPanel, @NonNull TextView footerText, @NonNull TextView titleInfoText, @NonNull TextView hintText) {
		this.root = root;
		this.firstLayout = firstLayout;
		this.secondLayout = secondLayout;
		this.thirdLayout = thirdLayout;
		this.includedPanel = includedPanel;
		this.footerText = footerText;
		this.titleInfoText = titleInfoText;
		this.hintText = hintText;
	    // These two assignments make titleText and subtitleText aliases, so text set through one
	    // name shows through the other.
	    this.titleText = titleInfoText;
	    this.subtitleText = hintText;
	}
	
	@Override
	@NonNull
	public LinearLayout getRoot() {
		return root;
	}
	
	@NonNull
	public static RelativeMultiBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static RelativeMultiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.i, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public static RelativeMultiBinding bind(@NonNull View rootView) {
		int id;
		RelativeLayout nicknameLayout = ViewBindings.findChildViewById(rootView, R.id.Dd);
		if (nicknameLayout != null) {
			id = R.id.ve;
			RelativeLayout oldGenderLayout = ViewBindings.findChildViewById(rootView, id);
			if (oldGenderLayout != null) {
				id = R.id.we;
				RelativeLayout newGenderLayout = ViewBindings.findChildViewById(rootView, id);
				if (newGenderLayout != null) {
					id = R.id.Li;
					// The panel is found as a plain View, and ControlPanelBinding.bind binds its
					// children before the remaining text lookups. An exception from that call is
					// not caught here.
					View buttonPanel = ViewBindings.findChildViewById(rootView, id);
					if (buttonPanel != null) {
						ControlPanelBinding twoButtonPanelBinding = ControlPanelBinding.bind(buttonPanel);
						id = R.id.kj;
						TextView selfIntroInputHeaderText = ViewBindings.findChildViewById(rootView, id);
						if (selfIntroInputHeaderText != null) {
							id = R.id.ok;
							TextView interestRequestHeaderText = ViewBindings.findChildViewById(rootView, id);
							if (interestRequestHeaderText != null) {
								id = R.id.Co;
								TextView hintText = ViewBindings.findChildViewById(rootView, id);
								if (hintText != null) {
									// Argument order: R.id.Dd, R.id.ve and R.id.we become the
									// first, second and third layouts; R.id.kj is footerText,
									// R.id.ok is titleInfoText and R.id.Co is hintText.
									return new RelativeMultiBinding((LinearLayout) rootView, nicknameLayout, oldGenderLayout, newGenderLayout, twoButtonPanelBinding, selfIntroInputHeaderText, interestRequestHeaderText, hintText);
								}
							}
						}
					}
				}
			}
		} else {
			// Only the first miss needs this branch. For example, if R.id.kj is not found, id was
			// already set to R.id.kj just before that lookup.
			id = R.id.Dd;
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
