/*
 * Holds the views of a layout with two panels, a PullToLoadView, an included header bar and eleven
 * text views. inflate loads R.layout.Z0, and bind checks fifteen ids in turn, building a
 * ControlPanelBinding for the include. It then returns a holder rooted at the LinearLayout or
 * throws naming the first id not found. Callers reach every view through public final fields set
 * once in the constructor.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnefen.widget.PullToLoadView;
import com.telnovex.timer.R;

public final class PullToLoadBinding3 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout topPanel;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final PullToLoadView loadView;

  /**
   * Nested binding for the include found under R.id.Li, the same include id CountDownFormBinding2
   * uses for its title bar; its own children are resolved by ControlPanelBinding.
   */
  @NonNull
  public final ControlPanelBinding headerBar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView totalText;

  /**
   * Field order matches parameter order, and bind passes arguments in that order. Swapping two
   * TextView arguments would still compile but would put views in the wrong fields.
   */
  public PullToLoadBinding3(@NonNull LinearLayout rootView,
      @NonNull LinearLayout topPanel, @NonNull LinearLayout bottomPanel,
      @NonNull PullToLoadView loadView, @NonNull ControlPanelBinding headerBar,
      @NonNull TextView nameText, @NonNull TextView phoneText,
      @NonNull TextView emailText, @NonNull TextView addressText,
      @NonNull TextView noteText, @NonNull TextView priceText,
      @NonNull TextView dateText, @NonNull TextView timeText,
      @NonNull TextView statusText, @NonNull TextView remarkText,
      @NonNull TextView totalText) {
    this.rootView = rootView;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
    this.loadView = loadView;
    this.headerBar = headerBar;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.emailText = emailText;
    this.addressText = addressText;
    this.noteText = noteText;
    this.priceText = priceText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.statusText = statusText;
    this.remarkText = remarkText;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PullToLoadBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullToLoadBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False returns the layout's own root instead of parent, which bind requires because it casts
    // that root to LinearLayout. Attaching is left to addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.Z0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullToLoadBinding3 bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the first missing view can be reported.
    int id;
    // The fifteen lookups run in this order. With pl and Jo both absent, the break occurs at pl
    // and the message names only pl.
    missingId: {
      id = R.id.h9;
      LinearLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.E9;
      LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.Pb;
      PullToLoadView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.Li;
      // The include's root is taken as a plain View. Only its presence is checked here, and its
      // type is left to ControlPanelBinding.bind.
      View headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }
      // This runs before the eleven text lookups, so a missing later view throws after the nested
      // binding exists, and that binding is discarded.
      ControlPanelBinding binding_headerBar = ControlPanelBinding.bind(headerBar);

      id = R.id.pj;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.qk;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.cl;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.pl;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.Zl;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.xm;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.Kn;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.Mn;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.Sn;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.Eo;
      TextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.Jo;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // The root cast happens last, after all fifteen lookups succeed, so a wrong root type
      // surfaces only when every child is present.
      return new PullToLoadBinding3((LinearLayout) rootView, topPanel, bottomPanel, loadView,
          binding_headerBar, nameText, phoneText, emailText, addressText, noteText, priceText,
          dateText, timeText, statusText, remarkText, totalText);
    }
    // getResourceName turns the recorded integer id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
