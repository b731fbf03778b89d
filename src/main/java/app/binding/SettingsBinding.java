/*
 * Binds a layout whose root is a LinearLayout holding an included two-button panel, three
 * RelativeLayout rows and three text views of custom text view classes. The constructor also fills
 * second names for the same objects: row1 to row3 for the rows; titleText, hintText and valueText
 * for the texts; and panel for the included binding. inflate creates the tree and calls bind,
 * which either returns a complete binding or throws, naming the first missing id.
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
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.views.MyTextViewNsScRegular;
import com.telnovex.timer.views.MyTextViewRobotRegular;


public final class SettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TwoButtonBinding settingsIncludeFirst;

  @NonNull
  public final RelativeLayout rl333;

  @NonNull
  public final RelativeLayout rlIntervals;

  @NonNull
  public final RelativeLayout rlTimeFormat;

  @NonNull
  public final MyTextViewNsScRegular nsScRegularText;

  @NonNull
  public final MyTextViewRobotRegular iv2Text;

  @NonNull
  public final MyTextViewRobotRegular iv4Text;
  /** The sleep dialog's names: the three rows, the title, hint and value texts and the button panel. */
  public final RelativeLayout row1, row2, row3;
  /**
   * These aliases are typed as TextView while the original fields keep the custom classes. Code
   * that reaches a view through titleText, hintText or valueText sees only TextView methods unless
   * it casts.
   */
  public final TextView titleText, hintText, valueText;
  /**
   * panel is the same TwoButtonBinding instance as settingsIncludeFirst.
   */
  public final TwoButtonBinding panel;


  public SettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TwoButtonBinding settingsIncludeFirst, @NonNull RelativeLayout rl333,
      @NonNull RelativeLayout rlIntervals, @NonNull RelativeLayout rlTimeFormat,
      @NonNull MyTextViewNsScRegular nsScRegularText, @NonNull MyTextViewRobotRegular iv2Text,
      @NonNull MyTextViewRobotRegular iv4Text) {
    this.rootView = rootView;
    this.settingsIncludeFirst = settingsIncludeFirst;
    this.rl333 = rl333;
    this.rlIntervals = rlIntervals;
    this.rlTimeFormat = rlTimeFormat;
    this.nsScRegularText = nsScRegularText;
    this.iv2Text = iv2Text;
    this.iv4Text = iv4Text;
    this.row1 = rl333;
    this.row2 = rlIntervals;
    this.row3 = rlTimeFormat;
    this.titleText = nsScRegularText;
    this.hintText = iv2Text;
    this.valueText = iv4Text;
    this.panel = settingsIncludeFirst;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.Q8;
      // The included panel is found first and bound through TwoButtonBinding.bind, so its nested
      // binding is built before any of the three rows is searched.
      View settingsIncludeFirst = ViewBindings.findChildViewById(rootView, id);
      if (settingsIncludeFirst == null) {
        break missingId;
      }
      TwoButtonBinding binding_settingsIncludeFirst = TwoButtonBinding.bind(settingsIncludeFirst);

      id = R.id.Rc;
      RelativeLayout rl333 = ViewBindings.findChildViewById(rootView, id);
      if (rl333 == null) {
        break missingId;
      }

      id = R.id.zd;
      RelativeLayout rlIntervals = ViewBindings.findChildViewById(rootView, id);
      if (rlIntervals == null) {
        break missingId;
      }

      id = R.id.Od;
      RelativeLayout rlTimeFormat = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeFormat == null) {
        break missingId;
      }

      id = R.id.Xm;
      // The found view is assigned to the custom class. A view with this id that has a different
      // class throws ClassCastException at the assignment, instead of the missing-view error.
      MyTextViewNsScRegular nsScRegularText = ViewBindings.findChildViewById(rootView, id);
      if (nsScRegularText == null) {
        break missingId;
      }

      id = R.id.un;
      MyTextViewRobotRegular iv2Text = ViewBindings.findChildViewById(rootView, id);
      if (iv2Text == null) {
        break missingId;
      }

      id = R.id.Gn;
      MyTextViewRobotRegular iv4Text = ViewBindings.findChildViewById(rootView, id);
      if (iv4Text == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root that is not a LinearLayout throws
      // ClassCastException after all the children were found.
      return new SettingsBinding((LinearLayout) rootView, binding_settingsIncludeFirst, rl333,
          rlIntervals, rlTimeFormat, nsScRegularText, iv2Text, iv4Text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach give an unattached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. If attachToParent is true, parent must be non-null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.D2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
