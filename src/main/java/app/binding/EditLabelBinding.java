/*
 * Gives typed access to a relative-layout root holding a text input, two labels views, an inner
 * panel, a text view and an included sub-layout. bind looks each child up by id in order. The
 * included one is found as a plain View and passed to BackMoreBarBinding.bind, so callers reach
 * its views through a nested binding. Any child not found makes bind throw with that child's
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;
import com.donkingliang.labels.LabelsView;

public final class EditLabelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText input;

  @NonNull
  public final LabelsView labelsView;

  @NonNull
  public final RelativeLayout panel;

  @NonNull
  public final LabelsView secondLabels;

  /**
   * Holds the nested binding built from the view found under id Li, not that view itself.
   */
  @NonNull
  public final BackMoreBarBinding includedBar;

  @NonNull
  public final TextView hintText;

  public EditLabelBinding(@NonNull RelativeLayout rootView, @NonNull EditText input,
      @NonNull LabelsView labelsView, @NonNull RelativeLayout panel,
      @NonNull LabelsView secondLabels, @NonNull BackMoreBarBinding includedBar,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.input = input;
    this.labelsView = labelsView;
    this.panel = panel;
    this.secondLabels = secondLabels;
    this.includedBar = includedBar;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so root is the layout itself; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.I2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditLabelBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // Each step assigns id first, so a break leaves id naming the child that was null.
    missingId: {
      id = R.id.Q3;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.H8;
      LabelsView labelsView = ViewBindings.findChildViewById(rootView, id);
      if (labelsView == null) {
        break missingId;
      }

      id = R.id.Yd;
      RelativeLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.Nf;
      LabelsView secondLabels = ViewBindings.findChildViewById(rootView, id);
      if (secondLabels == null) {
        break missingId;
      }

      id = R.id.Li;
      // Found as a plain View because BackMoreBarBinding.bind does the typed lookups inside it;
      // its result, not this view, goes into the binding.
      View includedBar = ViewBindings.findChildViewById(rootView, id);
      if (includedBar == null) {
        break missingId;
      }
      BackMoreBarBinding binding_includedBar = BackMoreBarBinding.bind(includedBar);

      id = R.id.Pl;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new EditLabelBinding((RelativeLayout) rootView, input, labelsView, panel, secondLabels,
          binding_includedBar, hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
