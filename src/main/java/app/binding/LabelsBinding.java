/*
 * Binds a layout with back and confirm buttons, a text input, a LabelsView from the
 * com.donkingliang.labels library, a LinearLayout and a divider, under a RelativeLayout root.
 * Construction goes inflate, then bind, then the constructor. bind can also be called directly on
 * a view tree inflated elsewhere, provided its root is a RelativeLayout and it contains all six
 * ids. If any child is missing, binding stops with a NullPointerException carrying that id's
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;
import com.donkingliang.labels.LabelsView;

public final class LabelsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final LabelsView labelsView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View dividerView;

  public LabelsBinding(@NonNull RelativeLayout rootView, @NonNull Button backButton,
      @NonNull Button confirmButton, @NonNull EditText inputField, @NonNull LabelsView labelsView,
      @NonNull LinearLayout contentLayout, @NonNull View dividerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.confirmButton = confirmButton;
    this.inputField = inputField;
    this.labelsView = labelsView;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; if attachToParent is
    // true, the root is then added with parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.P0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is reassigned before every lookup, so when a break leaves the block, the throw below
    // reports the view that was not found.
    missingId: {
      id = R.id.F;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.f0;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.Q3;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.H8;
      // The generic lookup takes its type from the assignment, so a view of another class under
      // this id throws ClassCastException here rather than being reported as missing.
      LabelsView labelsView = ViewBindings.findChildViewById(rootView, id);
      if (labelsView == null) {
        break missingId;
      }

      id = R.id.X8;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.jp;
      // Typed as plain View, so a view of any class with this id satisfies the lookup.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Only reached when all six lookups returned non-null views, which keeps every @NonNull
      // field filled.
      return new LabelsBinding((RelativeLayout) rootView, backButton, confirmButton, inputField,
          labelsView, contentLayout, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
