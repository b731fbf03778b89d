/*
 * Holds references to a layout rooted in a LinearLayout: a Switch, a RecyclerView, an included
 * control panel bound through ControlPanelBinding, and three custom text views from the app's
 * views package. bind resolves these six children by id in order and throws with the name of the
 * first absent id. Both inflate overloads finish in bind. Five alias fields give the same objects
 * second names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;
import com.telnovex.timer.views.MyTextViewNsScMedium;
import com.telnovex.timer.views.MyTextViewNsScRegular;

public final class RecyclerSwitchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Switch switchView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ControlPanelBinding controlPanel;

  @NonNull
  public final MyTextViewNsScMedium firstMediumText;

  @NonNull
  public final MyTextViewNsScRegular regularText;

  @NonNull
  public final MyTextViewNsScMedium secondMediumText;

  /** The AI voice page's names for these views. */
  public final ControlPanelBinding includedBinding;
  public final Switch settingsSwitch;
  public final MyTextViewNsScMedium titleText;
  /**
   * subtitleText is the second medium text view and footerText is the regular one, even though the
   * constructor lists regularText between the two medium views. Match by variable, not by
   * position, when editing these assignments.
   */
  public final MyTextViewNsScMedium subtitleText;
  public final MyTextViewNsScRegular footerText;

  public RecyclerSwitchBinding(@NonNull LinearLayout rootView, @NonNull Switch switchView,
      @NonNull RecyclerView recyclerView, @NonNull ControlPanelBinding controlPanel,
      @NonNull MyTextViewNsScMedium firstMediumText, @NonNull MyTextViewNsScRegular regularText,
      @NonNull MyTextViewNsScMedium secondMediumText) {
    this.rootView = rootView;
    this.switchView = switchView;
    this.recyclerView = recyclerView;
    this.controlPanel = controlPanel;
    this.firstMediumText = firstMediumText;
    this.regularText = regularText;
    this.secondMediumText = secondMediumText;
      this.includedBinding = controlPanel;
      this.settingsSwitch = switchView;
      this.titleText = firstMediumText;
      this.subtitleText = secondMediumText;
      this.footerText = regularText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater uses the parent only for layout parameters. A true
    // flag with a null parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerSwitchBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.G1;
      Switch switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.ic;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This is the same id, Li, that SwitchRowBinding uses for its control panel. The found view
      // is wrapped by ControlPanelBinding.bind before the text views are checked, so an error from
      // that call hides any later missing ids.
      id = R.id.Li;
      View controlPanel = ViewBindings.findChildViewById(rootView, id);
      if (controlPanel == null) {
        break missingId;
      }
      ControlPanelBinding binding_controlPanel = ControlPanelBinding.bind(controlPanel);

      id = R.id.lj;
      MyTextViewNsScMedium firstMediumText = ViewBindings.findChildViewById(rootView, id);
      if (firstMediumText == null) {
        break missingId;
      }

      id = R.id.uk;
      MyTextViewNsScRegular regularText = ViewBindings.findChildViewById(rootView, id);
      if (regularText == null) {
        break missingId;
      }

      id = R.id.Xl;
      MyTextViewNsScMedium secondMediumText = ViewBindings.findChildViewById(rootView, id);
      if (secondMediumText == null) {
        break missingId;
      }

      // The LinearLayout cast runs only once every child is found. A root of another type throws
      // ClassCastException here.
      return new RecyclerSwitchBinding((LinearLayout) rootView, switchView, recyclerView,
          binding_controlPanel, firstMediumText, regularText, secondMediumText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
