/*
 * Wraps an inflated R.layout.Y1 tree: a LinearLayout root with an EditText, an included bar bound
 * through BackMoreBarBinding, four RelativeLayout rows and five custom text views. bind checks
 * eleven ids in a fixed order and throws a NullPointerException naming the first one missing. The
 * constructor stores every view under its layout name and also under a set of alias fields that
 * reference the same objects. Either set of names can be used interchangeably.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.views.MyTextViewNsScRegular;
import com.telnovex.timer.views.MyTextViewRobotRegular;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TimerEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is a nested binding. Its own bind runs on the included view found under R.id.Q8, and its
   * child views are reached through this object.
   */
  @NonNull
  public final BackMoreBarBinding actionsInclude;

  @NonNull
  public final MyTextViewNsScRegular firstLabel;

  @NonNull
  public final MyTextViewRobotRegular firstText;

  @NonNull
  public final EditText timerInput;

  @NonNull
  public final RelativeLayout rowFour;

  @NonNull
  public final RelativeLayout rowOne;

  @NonNull
  public final RelativeLayout rowThree;

  @NonNull
  public final RelativeLayout rowTwo;

  @NonNull
  public final MyTextViewNsScRegular secondLabel;

  @NonNull
  public final MyTextViewRobotRegular secondText;

  @NonNull
  public final MyTextViewRobotRegular titleLabel;

  /** The add-drink dialog's names: the name field, the start, interval, end and repeat rows with their values, the cancel/confirm bar. */
  public final EditText nameEdit;
  /**
   * The mapping is startTimeRow to rowOne, rateRow to rowTwo, endTimeRow to rowThree and repeatRow
   * to rowFour. The rate row therefore comes second, ahead of the end-time row.
   */
  public final RelativeLayout startTimeRow, rateRow, endTimeRow, repeatRow;
  /**
   * These are declared as TextView so they can hold both custom text classes. startTimeText and
   * endTimeText take the MyTextViewRobotRegular values, while rateText and repeatText take the
   * MyTextViewNsScRegular labels.
   */
  public final TextView startTimeText, endTimeText, rateText, repeatText;
  public final BackMoreBarBinding titleBar;

  public TimerEditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText timerInput, @NonNull BackMoreBarBinding actionsInclude,
      @NonNull RelativeLayout rowOne, @NonNull RelativeLayout rowTwo,
      @NonNull RelativeLayout rowThree, @NonNull RelativeLayout rowFour,
      @NonNull MyTextViewRobotRegular titleLabel, @NonNull MyTextViewNsScRegular firstLabel,
      @NonNull MyTextViewNsScRegular secondLabel, @NonNull MyTextViewRobotRegular firstText,
      @NonNull MyTextViewRobotRegular secondText) {
    this.rootView = rootView;
    this.actionsInclude = actionsInclude;
    this.firstLabel = firstLabel;
    this.firstText = firstText;
    this.timerInput = timerInput;
    this.rowFour = rowFour;
    this.rowOne = rowOne;
    this.rowThree = rowThree;
    this.rowTwo = rowTwo;
    this.secondLabel = secondLabel;
    this.secondText = secondText;
    this.titleLabel = titleLabel;
    // The aliases share the stored views, so setting text through startTimeText changes firstText
    // too. They carry no @NonNull, but bind only passes non-null views here.
    this.nameEdit = timerInput;
    this.startTimeRow = rowOne;
    this.rateRow = rowTwo;
    this.endTimeRow = rowThree;
    this.repeatRow = rowFour;
    this.startTimeText = firstText;
    this.endTimeText = secondText;
    this.rateText = firstLabel;
    this.repeatText = secondLabel;
    this.titleBar = actionsInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters without attaching. Attaching is done by the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.Y1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerEditBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.M3;
      EditText timerInput = ViewBindings.findChildViewById(rootView, id);
      if (timerInput == null) {
        break missingId;
      }

      id = R.id.Q8;
      // The lookup is typed as a plain View because it goes to BackMoreBarBinding.bind. A missing
      // view inside that bar surfaces as its exception before the later ids here are checked.
      View actionsInclude = ViewBindings.findChildViewById(rootView, id);
      if (actionsInclude == null) {
        break missingId;
      }
      BackMoreBarBinding binding_actionsInclude = BackMoreBarBinding.bind(actionsInclude);

      id = R.id.Vc;
      RelativeLayout rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.zd;
      RelativeLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.Od;
      RelativeLayout rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = R.id.Qd;
      RelativeLayout rowFour = ViewBindings.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }

      id = R.id.Wk;
      // The custom class comes from the generic lookup. A plain TextView under R.id.Wk would throw
      // ClassCastException rather than be reported as missing.
      MyTextViewRobotRegular titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.Xm;
      MyTextViewNsScRegular firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.ln;
      MyTextViewNsScRegular secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.un;
      MyTextViewRobotRegular firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.Gn;
      MyTextViewRobotRegular secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, not the field order. The
      // LinearLayout cast runs only after all eleven lookups have succeeded.
      return new TimerEditBinding((LinearLayout) rootView, timerInput, binding_actionsInclude,
          rowOne, rowTwo, rowThree, rowFour, titleLabel, firstLabel, secondLabel, firstText,
          secondText);
    }
    // For example, if R.id.Qd is absent, the first five lookups succeed, the sixth leaves id at
    // R.id.Qd, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
