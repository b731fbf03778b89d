package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;
import com.telnovex.timer.views.MaxFloatValueEditText;
import com.telnovex.timer.views.MyTextViewNsScBold;
import com.telnovex.timer.views.PicTextButton;

import t2.ViewBinding;
import t2.ViewBindings;

/**
 * Holds the views of one inflated timer settings layout. Every field is set once in the
 * constructor, and bind never builds an instance while a required view is missing, so no field is
 * null.
 */
public final class TimerSettingsBinding implements ViewBinding {
  @d.NonNull
  public final LinearLayout rootView;

  @d.NonNull
  public final PicTextButton addApplyTimer;

  @d.NonNull
  public final PicTextButton deleteTimer;

  @d.NonNull
  public final Button saveName;

  @d.NonNull
  public final PicTextButton truncateTimerList;

  @d.NonNull
  public final EditText workName;

  @d.NonNull
  public final MaxFloatValueEditText workTime;

  @d.NonNull
  public final LinearLayout linearLayout2;

  @d.NonNull
  public final RecyclerView recyclerView;

  @d.NonNull
  public final RelativeLayout rlTop;

  @d.NonNull
  public final RelativeLayout rowLayout;

  @d.NonNull
  public final Switch setTimeAlarmSwitch;

  @d.NonNull
  public final BackMoreBarBinding timerAddTitle;

  @d.NonNull
  public final TextView tvTitle;

  @d.NonNull
  public final MyTextViewNsScBold tyName;

  public TimerSettingsBinding(@d.NonNull LinearLayout rootView,
      @d.NonNull PicTextButton addApplyTimer, @d.NonNull PicTextButton deleteTimer,
      @d.NonNull Button saveName, @d.NonNull PicTextButton truncateTimerList,
      @d.NonNull EditText workName, @d.NonNull MaxFloatValueEditText workTime,
      @d.NonNull LinearLayout linearLayout2, @d.NonNull RecyclerView recyclerView,
      @d.NonNull RelativeLayout rlTop, @d.NonNull RelativeLayout rowLayout,
      @d.NonNull Switch setTimeAlarmSwitch, @d.NonNull BackMoreBarBinding timerAddTitle,
      @d.NonNull TextView tvTitle, @d.NonNull MyTextViewNsScBold tyName) {
    this.rootView = rootView;
    this.addApplyTimer = addApplyTimer;
    this.deleteTimer = deleteTimer;
    this.saveName = saveName;
    this.truncateTimerList = truncateTimerList;
    this.workName = workName;
    this.workTime = workTime;
    this.linearLayout2 = linearLayout2;
    this.recyclerView = recyclerView;
    this.rlTop = rlTop;
    this.rowLayout = rowLayout;
    this.setTimeAlarmSwitch = setTimeAlarmSwitch;
    this.timerAddTitle = timerAddTitle;
    this.tvTitle = tvTitle;
    this.tyName = tyName;
  }

  @Override
  @d.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @d.NonNull
  public static TimerSettingsBinding inflate(@d.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so bind sees the bare root. When attachToParent is
   * true the root is added afterwards, which needs a non-null parent or addView throws a
   * NullPointerException.
   */
  @d.NonNull
  public static TimerSettingsBinding inflate(@d.NonNull LayoutInflater inflater,
      @d.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.K2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are looked up in a fixed order, so when several are missing only the earliest is named.
   * The root must be a LinearLayout or the final cast throws ClassCastException.
   */
  @d.NonNull
  public static TimerSettingsBinding bind(@d.NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.U;
      PicTextButton addApplyTimer = ViewBindings.findChildViewById(rootView, id);
      if (addApplyTimer == null) {
        break missingId;
      }

      id = R.id.V;
      PicTextButton deleteTimer = ViewBindings.findChildViewById(rootView, id);
      if (deleteTimer == null) {
        break missingId;
      }

      id = R.id.g0;
      Button saveName = ViewBindings.findChildViewById(rootView, id);
      if (saveName == null) {
        break missingId;
      }

      id = R.id.n0;
      PicTextButton truncateTimerList = ViewBindings.findChildViewById(rootView, id);
      if (truncateTimerList == null) {
        break missingId;
      }

      id = R.id.v3;
      EditText workName = ViewBindings.findChildViewById(rootView, id);
      if (workName == null) {
        break missingId;
      }

      id = R.id.A3;
      MaxFloatValueEditText workTime = ViewBindings.findChildViewById(rootView, id);
      if (workTime == null) {
        break missingId;
      }

      id = R.id.i9;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.bc;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.wd;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.Pd;
      RelativeLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = R.id.Lf;
      Switch setTimeAlarmSwitch = ViewBindings.findChildViewById(rootView, id);
      if (setTimeAlarmSwitch == null) {
        break missingId;
      }

      id = R.id.Ni;
      View timerAddTitle = ViewBindings.findChildViewById(rootView, id);
      if (timerAddTitle == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before tvTitle and tyName are
      // looked up, so anything it throws comes ahead of the checks for those two views.
      BackMoreBarBinding binding_timerAddTitle = BackMoreBarBinding.bind(timerAddTitle);

      id = R.id.Dl;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.im;
      MyTextViewNsScBold tyName = ViewBindings.findChildViewById(rootView, id);
      if (tyName == null) {
        break missingId;
      }

      return new TimerSettingsBinding((LinearLayout) rootView, addApplyTimer, deleteTimer, saveName,
          truncateTimerList, workName, workTime, linearLayout2, recyclerView, rlTop, rowLayout,
          setTimeAlarmSwitch, binding_timerAddTitle, tvTitle, tyName);
    }
    // id still holds the last value assigned, which is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
