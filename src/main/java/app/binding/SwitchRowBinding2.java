/*
 * Binds the R.layout.j tree: a LinearLayout root with a Switch, two RelativeLayouts, two TextViews
 * and a nested ControlPanelBinding built from the child under R.id.Li. inflate produces the tree
 * and passes it to bind. bind resolves six ids in order and throws with the first missing one's
 * resource name, before any fields are set. The constructor then stores every view twice, under a
 * positional name and an alias, both pointing at the same object.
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
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.telnovex.timer.R;


public final class SwitchRowBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Switch switchView;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final ControlPanelBinding controlPanel;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  /** The auto shutdown page's names for these views. */
  public final Switch toggleSwitch;
  /**
   * leftPane and rightPane share objects with firstLayout and secondLayout, rowBinding with
   * controlPanel, and titleText and subtitleText with the two TextViews. toggleSwitch is
   * switchView.
   */
  public final RelativeLayout leftPane;
  public final RelativeLayout rightPane;
  public final ControlPanelBinding rowBinding;
  public final TextView titleText;
  public final TextView subtitleText;

  public SwitchRowBinding2(@NonNull LinearLayout rootView, @NonNull Switch switchView,
      @NonNull RelativeLayout firstLayout, @NonNull RelativeLayout secondLayout,
      @NonNull ControlPanelBinding controlPanel, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView) {
    this.rootView = rootView;
    this.switchView = switchView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.controlPanel = controlPanel;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
      // The aliases are assigned from the same parameters as the positional fields. Both are
      // final, so the pairs stay identical for the binding's lifetime.
      this.toggleSwitch = switchView;
      this.leftPane = firstLayout;
      this.rightPane = secondLayout;
      this.rowBinding = controlPanel;
      this.titleText = firstTextView;
      this.subtitleText = secondTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchRowBinding2 bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    missingId: {
      // Lookup order is R.id.m, R.id.Hd, R.id.Id, R.id.Li, R.id.Hm, R.id.mn. With R.id.Hd and
      // R.id.mn both absent, only R.id.Hd is reported.
      id = R.id.m;
      // The lookup is generic, so a view under R.id.m that is not a Switch fails with
      // ClassCastException, not with the missing-view message.
      Switch switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.Hd;
      RelativeLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.Id;
      RelativeLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.Li;
      // The R.id.Li child is found as a plain View first, because the field holds the binding
      // derived from it.
      View controlPanelView = ViewBindings.findChildViewById(rootView, id);
      if (controlPanelView == null) {
        break missingId;
      }
      // ControlPanelBinding.bind is called outside the null checks, so its exceptions reach the
      // caller directly.
      ControlPanelBinding controlPanel = ControlPanelBinding.bind(controlPanelView);

      id = R.id.Hm;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.mn;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all six lookups succeed.
      return new SwitchRowBinding2((LinearLayout) rootView, switchView, firstLayout, secondLayout,
          controlPanel, firstTextView, secondTextView);
    }
    // id keeps the last value assigned, which is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SwitchRowBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchRowBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached. With attachToParent true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.j, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
