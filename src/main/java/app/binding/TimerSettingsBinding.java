/*
 * Binds a LinearLayout screen holding several children: three PicTextButtons, a Button, an
 * EditText, a MaxFloatValueEditText, a RecyclerView, two RelativeLayouts, a LinearLayout, a
 * Switch, a TextView, a MyTextViewNsScBold, and an included bar wrapped in a BackMoreBarBinding.
 * bind resolves these fourteen children in a fixed order, binding the included bar through
 * BackMoreBarBinding.bind partway through. It throws, naming the first id it cannot find. The
 * constructor stores every view and then fills eleven alias fields that point at the same objects,
 * so code using either set of names sees the same widgets.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;
import com.telnovex.timer.views.MaxFloatValueEditText;
import com.telnovex.timer.views.MyTextViewNsScBold;
import com.telnovex.timer.views.PicTextButton;


public final class TimerSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PicTextButton addApplyTimer;

  @NonNull
  public final PicTextButton deleteTimer;

  @NonNull
  public final Button saveName;

  @NonNull
  public final PicTextButton truncateTimerList;

  @NonNull
  public final EditText workName;

  @NonNull
  public final MaxFloatValueEditText workTime;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rowLayout;

  @NonNull
  public final Switch setTimeAlarmSwitch;

  /**
   * Holds the nested binding object rather than a view, so the bar's children are reached through
   * it.
   */
  @NonNull
  public final BackMoreBarBinding timerAddTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final MyTextViewNsScBold tyName;

  /**
   * The take-out dialog's names for these views: the amount (workTime), the tag (tyName, workName),
   * the three mode buttons, the alarm switch, the ratio button (saveName), the title, the lower
   * row and the cancel/submit bar.
   */
  public final MaxFloatValueEditText amountInput;
  public final MyTextViewNsScBold boldTitleText;
  public final EditText inputText;
  public final Button confirmButton;
  public final PicTextButton startButton, resetButton, stopButton;
  public final Switch toggleSwitch;
  public final TextView titleText;
  public final RelativeLayout bottomLayout;
  /**
   * Same BackMoreBarBinding instance as timerAddTitle, not a second binding of the bar.
   */
  public final BackMoreBarBinding timerPanel;

  public TimerSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull PicTextButton addApplyTimer, @NonNull PicTextButton deleteTimer,
      @NonNull Button saveName, @NonNull PicTextButton truncateTimerList,
      @NonNull EditText workName, @NonNull MaxFloatValueEditText workTime,
      @NonNull LinearLayout linearLayout2, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlTop, @NonNull RelativeLayout rowLayout,
      @NonNull Switch setTimeAlarmSwitch, @NonNull BackMoreBarBinding timerAddTitle,
      @NonNull TextView tvTitle, @NonNull MyTextViewNsScBold tyName) {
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
    // Aliases are assigned after the primary fields from the same parameters, so each pair refers
    // to one object. linearLayout2, recyclerView and rlTop get no alias.
    this.amountInput = workTime;
    this.boldTitleText = tyName;
    this.inputText = workName;
    this.confirmButton = saveName;
    // The three buttons map in constructor order: startButton to addApplyTimer, resetButton to
    // deleteTimer and stopButton to truncateTimerList.
    this.startButton = addApplyTimer;
    this.resetButton = deleteTimer;
    this.stopButton = truncateTimerList;
    this.toggleSwitch = setTimeAlarmSwitch;
    this.titleText = tvTitle;
    this.bottomLayout = rowLayout;
    this.timerPanel = timerAddTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.K2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerSettingsBinding bind(@NonNull View rootView) {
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
      // saveName is a plain Button among PicTextButtons. Each assignment checks its own type, so a
      // view of another class under one of these ids throws ClassCastException instead of breaking
      // out.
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
      // workTime is typed as MaxFloatValueEditText, so the view found under this id must be of
      // that class or the assignment fails with ClassCastException.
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
      // Fetched as a plain View because it is an included layout; BackMoreBarBinding.bind below
      // resolves its children.
      View timerAddTitle = ViewBindings.findChildViewById(rootView, id);
      if (timerAddTitle == null) {
        break missingId;
      }
      // The nested bind runs before tvTitle and tyName are checked. Anything it throws takes
      // precedence over those two being absent.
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

      // The LinearLayout cast of the root happens only after all fourteen lookups pass, and the
      // nested binding, not the raw bar view, is what gets stored.
      return new TimerSettingsBinding((LinearLayout) rootView, addApplyTimer, deleteTimer, saveName,
          truncateTimerList, workName, workTime, linearLayout2, recyclerView, rlTop, rowLayout,
          setTimeAlarmSwitch, binding_timerAddTitle, tvTitle, tyName);
    }
    // Only this method's own fourteen lookups can break here. For example, if everything up to
    // rlTop is found but rowLayout is missing, the message names the R.id.Pd resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
