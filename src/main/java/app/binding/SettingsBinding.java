package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telnovex.timer.R;
import com.telnovex.timer.views.MyTextViewNsScRegular;
import com.telnovex.timer.views.MyTextViewRobotRegular;

import d.n0_2;
import d.p0_2;
import t2.b_2;
import t2.c_2;

/**
 * Binding for a layout with one included section, three RelativeLayouts and three custom text
 * views; every one of them is required.
 */
public final class SettingsBinding implements b_2 {
  @n0_2
  public final LinearLayout rootView;

  @n0_2
  public final TwoButtonBinding settingsIncludeFirst;

  @n0_2
  public final RelativeLayout rl333;

  @n0_2
  public final RelativeLayout rlIntervals;

  @n0_2
  public final RelativeLayout rlTimeFormat;

  @n0_2
  public final MyTextViewNsScRegular nsScRegularText;

  @n0_2
  public final MyTextViewRobotRegular iv2Text;

  @n0_2
  public final MyTextViewRobotRegular iv4Text;

  public SettingsBinding(@n0_2 LinearLayout rootView,
      @n0_2 TwoButtonBinding settingsIncludeFirst, @n0_2 RelativeLayout rl333,
      @n0_2 RelativeLayout rlIntervals, @n0_2 RelativeLayout rlTimeFormat,
      @n0_2 MyTextViewNsScRegular nsScRegularText, @n0_2 MyTextViewRobotRegular iv2Text,
      @n0_2 MyTextViewRobotRegular iv4Text) {
    this.rootView = rootView;
    this.settingsIncludeFirst = settingsIncludeFirst;
    this.rl333 = rl333;
    this.rlIntervals = rlIntervals;
    this.rlTimeFormat = rlTimeFormat;
    this.nsScRegularText = nsScRegularText;
    this.iv2Text = iv2Text;
    this.iv4Text = iv4Text;
  }

  @Override
  @n0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static SettingsBinding bind(@n0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.Q8;
      // Only the presence of the include is checked here. Its inner views are handled by the
      // nested bind that follows.
      View settingsIncludeFirst = c_2.a(rootView, id);
      if (settingsIncludeFirst == null) {
        break missingId;
      }
      // A failure inside the nested bind propagates directly and does not become this method's
      // "Missing required view" message.
      TwoButtonBinding binding_settingsIncludeFirst = TwoButtonBinding.bind(settingsIncludeFirst);

      id = R.id.Rc;
      RelativeLayout rl333 = (RelativeLayout) c_2.a(rootView, id);
      if (rl333 == null) {
        break missingId;
      }

      id = R.id.zd;
      RelativeLayout rlIntervals = (RelativeLayout) c_2.a(rootView, id);
      if (rlIntervals == null) {
        break missingId;
      }

      id = R.id.Od;
      RelativeLayout rlTimeFormat = (RelativeLayout) c_2.a(rootView, id);
      if (rlTimeFormat == null) {
        break missingId;
      }

      id = R.id.Xm;
      // These casts name custom view classes, so the layout must hold exactly these types, or
      // subclasses, at these ids. Otherwise ClassCastException is thrown instead of the
      // missing-view error.
      MyTextViewNsScRegular nsScRegularText = (MyTextViewNsScRegular) c_2.a(rootView, id);
      if (nsScRegularText == null) {
        break missingId;
      }

      id = R.id.un;
      MyTextViewRobotRegular iv2Text = (MyTextViewRobotRegular) c_2.a(rootView, id);
      if (iv2Text == null) {
        break missingId;
      }

      id = R.id.Gn;
      MyTextViewRobotRegular iv4Text = (MyTextViewRobotRegular) c_2.a(rootView, id);
      if (iv4Text == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new SettingsBinding((LinearLayout) rootView, binding_settingsIncludeFirst, rl333,
          rlIntervals, rlTimeFormat, nsScRegularText, iv2Text, iv4Text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @n0_2
  public static SettingsBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static SettingsBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params. With attachToParent true, a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.D2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
