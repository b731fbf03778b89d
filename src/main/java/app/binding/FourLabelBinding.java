/*
 * Binds the R.layout.C0 tree: a LinearLayout root, a nested header found under R.id.Li and four
 * text views. bind looks up the header first and then the labels in order. It stops at the first
 * id with no view and throws with that id's resource name; otherwise it returns a binding whose
 * fields all hold found views.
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

import com.telnovex.timer.R;


public final class FourLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ControlPanelBinding header;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView fourthLabel;

  public FourLabelBinding(@NonNull LinearLayout rootView, @NonNull ControlPanelBinding header,
      @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull TextView thirdLabel,
      @NonNull TextView fourthLabel) {
    this.rootView = rootView;
    this.header = header;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FourLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the view stays detached and its layout params are not generated from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FourLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView does, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.C0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FourLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Li;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header view is wrapped in the binding returned by ControlPanelBinding.bind, so the
      // header field holds that binding rather than the raw view.
      ControlPanelBinding binding_header = ControlPanelBinding.bind(header);

      id = R.id.Tj;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.Vj;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.Wj;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.qo;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      return new FourLabelBinding((LinearLayout) rootView, binding_header, firstLabel, secondLabel,
          thirdLabel, fourthLabel);
    }
    // Reached only through a break, when id holds the first lookup that returned null.
    // getResourceName turns that number into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
