/*
 * Binds a form layout whose RelativeLayout root holds four buttons, a text input, a LabelsView, a
 * LinearLayout and a divider. inflate builds the layout and hands its root to bind, which finds
 * each view by id in the order buttons, input, labels, container, divider, and throws a
 * NullPointerException naming the first absent id. Besides the generic fields, the constructor
 * fills five more fields that point at the same button and input objects, so either name reaches
 * one view.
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

public final class EditorFormBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button buttonA;

  @NonNull
  public final Button buttonB;

  @NonNull
  public final Button buttonC;

  @NonNull
  public final Button buttonD;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText input;

  @NonNull
  public final LabelsView labelsView;

  /** The tag editor's names for these views. */
  public final Button backButton;
  public final Button saveButton;
  public final Button confirmButton;
  public final Button tagManageButton;
  public final EditText nameEdit;

  /**
   * The parameter order differs from the field order: input and labelsView come before container
   * and divider, which is the order bind passes its arguments.
   */
  public EditorFormBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonA, @NonNull Button buttonB,
      @NonNull Button buttonC, @NonNull Button buttonD,
      @NonNull EditText input, @NonNull LabelsView labelsView,
      @NonNull LinearLayout container, @NonNull View divider) {
    this.rootView = rootView;
    this.buttonA = buttonA;
    this.buttonB = buttonB;
    this.buttonC = buttonC;
    this.buttonD = buttonD;
    this.input = input;
    this.labelsView = labelsView;
    this.container = container;
    this.divider = divider;
      // Each alias gets the very object passed for its generic field: buttonA is backButton,
      // buttonB is saveButton, buttonC is confirmButton, buttonD is tagManageButton and input is
      // nameEdit, so changing a view through one name changes it for the other.
      this.backButton = buttonA;
      this.saveButton = buttonB;
      this.confirmButton = buttonC;
      this.tagManageButton = buttonD;
      this.nameEdit = input;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, while a non-null parent
    // still yields matching layout params; attaching is left to the next step.
    View root = inflater.inflate(R.layout.q1, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, as addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorFormBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in declaration order inside the block, so when several views are absent only the
    // first one is reported.
    missingId: {
      id = R.id.F;
      Button buttonA = ViewBindings.findChildViewById(rootView, id);
      if (buttonA == null) {
        break missingId;
      }

      id = R.id.f0;
      Button buttonB = ViewBindings.findChildViewById(rootView, id);
      if (buttonB == null) {
        break missingId;
      }

      id = R.id.D0;
      Button buttonC = ViewBindings.findChildViewById(rootView, id);
      if (buttonC == null) {
        break missingId;
      }

      id = R.id.H0;
      Button buttonD = ViewBindings.findChildViewById(rootView, id);
      if (buttonD == null) {
        break missingId;
      }

      id = R.id.Q3;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.H8;
      // findChildViewById is generic, so the cast to LabelsView happens at this assignment; a view
      // of another class at this id throws ClassCastException instead of breaking out.
      LabelsView labelsView = ViewBindings.findChildViewById(rootView, id);
      if (labelsView == null) {
        break missingId;
      }

      id = R.id.X8;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The divider uses the same id, jp, as the divider in CountdownCardBinding.
      id = R.id.jp;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; by this point all eight
      // children were found.
      return new EditorFormBinding((RelativeLayout) rootView, buttonA, buttonB, buttonC, buttonD,
          input, labelsView, container, divider);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
