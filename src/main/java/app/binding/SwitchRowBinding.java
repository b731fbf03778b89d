/*
 * Holds references to a row rooted in a LinearLayout: two text views, a SwitchCompat and an
 * included control panel bound through ControlPanelBinding. Both inflate overloads end in bind,
 * which finds the four children by id in order. If a child is missing, bind throws
 * NullPointerException naming the first id not found. Three alias fields give the control panel
 * and the two text views second names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class SwitchRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView sum;

  @NonNull
  public final SwitchCompat switchCompat;

  @NonNull
  public final ControlPanelBinding controlPanel;

  /** The habit settings page's names for these views. */
  public final ControlPanelBinding includedBinding;
  public final TextView titleText;
  /**
   * titleText aliases title and subtitleText aliases sum. switchCompat has no alias.
   */
  public final TextView subtitleText;

  public SwitchRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView title, @NonNull TextView sum,
      @NonNull SwitchCompat switchCompat, @NonNull ControlPanelBinding controlPanel) {
    this.rootView = rootView;
    this.title = title;
    this.sum = sum;
    this.switchCompat = switchCompat;
    this.controlPanel = controlPanel;
      // These aliases share references with the fields above, so either name changes the same
      // view.
      this.includedBinding = controlPanel;
      this.titleText = title;
      this.subtitleText = sum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. A non-null parent only provides layout parameters, and addView attaches
    // only when asked.
    View root = inflater.inflate(R.layout.i0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchRowBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.Ae;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.Be;
      TextView sum = ViewBindings.findChildViewById(rootView, id);
      if (sum == null) {
        break missingId;
      }

      id = R.id.Hf;
      SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }

      // This uses the same id as RecyclerSwitchBinding's control panel. It is checked last, so
      // ControlPanelBinding.bind runs only after the other three views are found.
      id = R.id.Li;
      View controlPanel = ViewBindings.findChildViewById(rootView, id);
      if (controlPanel == null) {
        break missingId;
      }
      ControlPanelBinding binding_controlPanel = ControlPanelBinding.bind(controlPanel);

      // The LinearLayout cast is the final check. A root of another type throws ClassCastException
      // after every lookup has passed.
      return new SwitchRowBinding((LinearLayout) rootView, title, sum, switchCompat,
          binding_controlPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
