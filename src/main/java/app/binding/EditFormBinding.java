/*
 * Binds the edit form layout. inflate builds the tree from R.layout.B, and bind looks up ten
 * required children in a fixed order. It returns an EditFormBinding whose final fields point at
 * those children. One child is an included sub-layout: it is not kept as a raw View but wrapped by
 * ControlPanelBinding.bind into its own binding, which is stored in include. A missing child
 * aborts binding with a NullPointerException that names that child's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class EditFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final EditText editBox;

  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * Nested binding for the included sub-layout, so its views are reached through include rather
   * than through fields of this class.
   */
  @NonNull
  public final ControlPanelBinding include;

  @NonNull
  public final TextView labelGoal;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final TextView labelUnit;

  @NonNull
  public final EditText remarkText;

  @NonNull
  public final TextView submitButton;

  public EditFormBinding(@NonNull LinearLayout rootView, @NonNull Button confirmButton,
      @NonNull EditText editBox, @NonNull RelativeLayout headerLayout,
      @NonNull ControlPanelBinding include, @NonNull TextView labelGoal,
      @NonNull TextView labelThree, @NonNull TextView labelTitle, @NonNull TextView labelUnit,
      @NonNull EditText remarkText, @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.editBox = editBox;
    this.headerLayout = headerLayout;
    this.include = include;
    this.labelGoal = labelGoal;
    this.labelThree = labelThree;
    this.labelTitle = labelTitle;
    this.labelUnit = labelUnit;
    this.remarkText = remarkText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches here. Attachment happens through addView below, which requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.B, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFormBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // id is updated before every lookup so that the path after the block reports the first
      // missing view by name.
      id = R.id.F0;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.B3;
      EditText editBox = ViewBindings.findChildViewById(rootView, id);
      if (editBox == null) {
        break missingId;
      }

      id = R.id.xe;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.Li;
      // Looked up as a plain View because only its presence is checked here. Its typed children
      // are resolved by the nested bind below.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Runs only after the null check above and before the remaining lookups. The included
      // sub-tree is therefore already bound even if a later view turns out to be missing.
      ControlPanelBinding binding_include = ControlPanelBinding.bind(include);

      id = R.id.Mj;
      TextView labelGoal = ViewBindings.findChildViewById(rootView, id);
      if (labelGoal == null) {
        break missingId;
      }

      id = R.id.Ck;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.ym;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.On;
      TextView labelUnit = ViewBindings.findChildViewById(rootView, id);
      if (labelUnit == null) {
        break missingId;
      }

      id = R.id.Go;
      EditText remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.Ho;
      // Typed as TextView, so any TextView, including a Button, passes this lookup under this id.
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new EditFormBinding((LinearLayout) rootView, confirmButton, editBox, headerLayout,
          binding_include, labelGoal, labelThree, labelTitle, labelUnit, remarkText, submitButton);
    }
    // Reached only by a break, with id holding the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
