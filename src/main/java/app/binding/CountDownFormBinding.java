/*
 * Collects the root ConstraintLayout of one layout and eight children found under it into final
 * fields, and exposes five of them under second names that refer to the same objects. inflate
 * builds the tree and passes its root to bind, and bind can also be called on a tree built
 * elsewhere. bind searches the children by id in a fixed order, wraps one of them in a
 * ControlPanelBinding, and throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnovex.timer.R;
import com.telnovex.timer.views.CountDownButton;


public final class CountDownFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final CountDownButton countDownButton;

  @NonNull
  public final EditText editText1;

  @NonNull
  public final EditText editText2;

  /**
   * A nested binding over the included layout's root, built by ControlPanelBinding.bind; titleBar
   * refers to the same binding.
   */
  @NonNull
  public final ControlPanelBinding controlPanel;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /** The change phone page's names for these views. */
  public final EditText phoneInput;
  public final EditText codeInput;
  public final CountDownButton sendCodeButton;
  public final Button submitButton;
  public final ControlPanelBinding titleBar;

  public CountDownFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button, @NonNull CountDownButton countDownButton,
      @NonNull EditText editText1, @NonNull EditText editText2,
      @NonNull ControlPanelBinding controlPanel, @NonNull View view1,
      @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.button = button;
    this.countDownButton = countDownButton;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.controlPanel = controlPanel;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
      // Each alias reuses a constructor parameter, so both names change the same widget; view1,
      // view2 and view3 get no second name.
      this.phoneInput = editText1;
      this.codeInput = editText2;
      this.sendCodeButton = countDownButton;
      this.submitButton = button;
      this.titleBar = controlPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root typed as ConstraintLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static CountDownFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountDownFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the new root for bind; a true attachToParent with
    // a null parent then fails at addView.
    View root = inflater.inflate(R.layout.u, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountDownFormBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out so its id can be reported.
    int id;
    // When control leaves this block by break, id holds the id of the search that just returned
    // null.
    missingId: {
      id = R.id.A0;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.J2;
      CountDownButton countDownButton = ViewBindings.findChildViewById(rootView, id);
      if (countDownButton == null) {
        break missingId;
      }

      id = R.id.q3;
      EditText editText1 = ViewBindings.findChildViewById(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.s3;
      EditText editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.b6;
      View controlPanelView = ViewBindings.findChildViewById(rootView, id);
      if (controlPanelView == null) {
        break missingId;
      }
      // The included root is checked for presence first, so its absence is reported by id;
      // anything ControlPanelBinding.bind throws passes out of this method uncaught.
      ControlPanelBinding controlPanel = ControlPanelBinding.bind(controlPanelView);

      id = R.id.qp;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.rp;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.Ap;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The root is cast only here, after all eight searches, so a root that is not a
      // ConstraintLayout surfaces as ClassCastException only when every child was found.
      return new CountDownFormBinding((ConstraintLayout) rootView, button, countDownButton,
          editText1, editText2, controlPanel, view1, view2, view3);
    }
    // Example: if only editText2 is absent, id was last set to R.id.s3, and that name appears in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
