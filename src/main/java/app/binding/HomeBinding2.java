/*
 * Binds a LinearLayout page of four row panels, an icon, three value texts and an included title
 * bar, which is itself bound as a ControlPanelBinding. bind looks the children up in a fixed
 * order, turns the included bar's root into its own binding partway through, and throws on the
 * first view it cannot find. The constructor stores each view under its layout name and again
 * under a profile-page alias that points to the same object.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovex.timer.R;


public final class HomeBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout headerPanel;

  @NonNull
  public final RelativeLayout bodyPanel;

  @NonNull
  public final RelativeLayout footerPanel;

  @NonNull
  public final RelativeLayout sidePanel;

  /**
   * This field is a nested binding, not a view; its getRoot gives the bar's RelativeLayout.
   */
  @NonNull
  public final ControlPanelBinding controlPanel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView statusText;

  /** The timer profile page's names for its rows and values. */
  public final ControlPanelBinding titleBar;
  public final RelativeLayout avatarRow;
  public final RelativeLayout nickNameRow;
  public final RelativeLayout sexRow;
  public final RelativeLayout ageRow;
  public final TextView nickNameText;
  public final TextView sexText;
  public final TextView ageText;

  public HomeBinding2(@NonNull LinearLayout root, @NonNull ImageView icon,
      @NonNull RelativeLayout headerPanel, @NonNull RelativeLayout bodyPanel,
      @NonNull RelativeLayout footerPanel, @NonNull RelativeLayout sidePanel,
      @NonNull ControlPanelBinding controlPanel,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView statusText) {
    this.root = root;
    this.icon = icon;
    this.headerPanel = headerPanel;
    this.bodyPanel = bodyPanel;
    this.footerPanel = footerPanel;
    this.sidePanel = sidePanel;
    this.controlPanel = controlPanel;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
      // Each alias shares its object with a field set above. For example, sexText and subtitleText
      // are one TextView, so a change through either shows in both.
      this.titleBar = controlPanel;
      this.avatarRow = headerPanel;
      this.nickNameRow = bodyPanel;
      this.sexRow = footerPanel;
      this.ageRow = sidePanel;
      this.nickNameText = titleText;
      this.sexText = subtitleText;
      this.ageText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is needed when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.s0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding2 bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.i7;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.sc;
      RelativeLayout headerPanel = ViewBindings.findChildViewById(rootView, id);
      if (headerPanel == null) {
        break missingId;
      }

      id = R.id.Wc;
      RelativeLayout bodyPanel = ViewBindings.findChildViewById(rootView, id);
      if (bodyPanel == null) {
        break missingId;
      }

      id = R.id.ed;
      RelativeLayout footerPanel = ViewBindings.findChildViewById(rootView, id);
      if (footerPanel == null) {
        break missingId;
      }

      id = R.id.od;
      RelativeLayout sidePanel = ViewBindings.findChildViewById(rootView, id);
      if (sidePanel == null) {
        break missingId;
      }

      id = R.id.Li;
      // Only the included bar's root is found here. Its children are checked by
      // ControlPanelBinding.bind on the next line.
      View _controlPanel = ViewBindings.findChildViewById(rootView, id);
      if (_controlPanel == null) {
        break missingId;
      }
      // If the bar lacks one of its own views, the exception comes from ControlPanelBinding.bind
      // and names that inner id, not R.id.Li. The three text lookups below then never run.
      ControlPanelBinding controlPanel = ControlPanelBinding.bind(_controlPanel);

      id = R.id.hj;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.Yk;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.im;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast throws ClassCastException for any other root
      // type.
      return new HomeBinding2((LinearLayout) rootView, icon, headerPanel, bodyPanel, footerPanel,
          sidePanel, controlPanel, titleText, subtitleText, statusText);
    }
    // For example, with the icon and all four panels found but R.id.Li not found, id is Li and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
