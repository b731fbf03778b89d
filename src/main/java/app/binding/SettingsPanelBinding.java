/*
 * Wraps the inflated R.layout.e panel: a LinearLayout root with Switches, TextViews, LinearLayout
 * sections, RelativeLayout rows, two WheelViews, a divider and a nested BackMoreBarBinding for an
 * included view. The inflate overloads inflate without attaching, attach by hand when asked and
 * delegate to bind. bind resolves every child in a fixed order, binds the included view through
 * BackMoreBarBinding.bind and passes everything to the constructor. The first ID that cannot be
 * found ends binding with a NullPointerException that names it. Four extra fields give the wheel
 * and switch views a second name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;
import com.telnovex.timer.views.widget.views.WheelView;

public final class SettingsPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RelativeLayout row1;

  @NonNull
  public final RelativeLayout row2;

  @NonNull
  public final RelativeLayout row3;

  @NonNull
  public final RelativeLayout row4;

  @NonNull
  public final RelativeLayout row5;

  @NonNull
  public final RelativeLayout row6;

  @NonNull
  public final RelativeLayout row7;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Switch toggle;

  @NonNull
  public final Switch toggle2;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView text7;

  @NonNull
  public final TextView text8;

  @NonNull
  public final TextView text9;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final View divider;

  @NonNull
  public final WheelView wheelHours;

  @NonNull
  public final WheelView wheelMinutes;

  /**
   * Built by BackMoreBarBinding.bind from the view at ID Ni, rather than held as a raw View.
   */
  @NonNull
  public final BackMoreBarBinding includedRow;

  @NonNull
  public final LinearLayout section1;

  @NonNull
  public final LinearLayout section2;

  @NonNull
  public final LinearLayout section3;

  /** The schedule editor's names for the time wheels and the remind and pin switches. */
  public final WheelView hourWheel;
  public final WheelView minuteWheel;
  public final Switch remindSwitch;
  public final Switch pinSwitch;

  /**
   * Arguments are positional and many share a type (TextView, RelativeLayout, Switch), so
   * reordering them here or in the call in bind still compiles but wires views to the wrong
   * fields. The order matches bind's lookup order, not the field declarations.
   */
  public SettingsPanelBinding(@NonNull LinearLayout root, @NonNull TextView titleText,
      @NonNull TextView summaryText, @NonNull Switch toggle, @NonNull LinearLayout section1,
      @NonNull LinearLayout section2, @NonNull LinearLayout section3,
      @NonNull RelativeLayout row1, @NonNull RelativeLayout row2, @NonNull RelativeLayout row3,
      @NonNull RelativeLayout row4, @NonNull RelativeLayout row5, @NonNull RelativeLayout row6,
      @NonNull RelativeLayout row7, @NonNull Switch toggle2, @NonNull TextView label1,
      @NonNull BackMoreBarBinding includedRow, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView text4, @NonNull TextView text5,
      @NonNull TextView text6, @NonNull TextView text7, @NonNull TextView text8,
      @NonNull TextView text9, @NonNull TextView label2, @NonNull View divider,
      @NonNull WheelView wheelHours, @NonNull WheelView wheelMinutes) {
    this.root = root;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.row5 = row5;
    this.row6 = row6;
    this.row7 = row7;
    this.summaryText = summaryText;
    this.titleText = titleText;
    this.toggle = toggle;
    this.toggle2 = toggle2;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.text9 = text9;
    this.label1 = label1;
    this.label2 = label2;
    this.divider = divider;
    this.wheelHours = wheelHours;
    this.wheelMinutes = wheelMinutes;
    this.includedRow = includedRow;
    this.section1 = section1;
    this.section2 = section2;
    this.section3 = section3;
      // Set from the same arguments as wheelHours, wheelMinutes, toggle and toggle2, so each pair
      // of names refers to one view object.
      this.hourWheel = wheelHours;
      this.minuteWheel = wheelMinutes;
      this.remindSwitch = toggle;
      this.pinSwitch = toggle2;
  }

  /**
   * Returns the panel's outer LinearLayout, the same view that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SettingsPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create matching layout params while attaching is deferred;
    // with attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.e, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsPanelBinding bind(@NonNull View rootView) {
    // Holds the ID being resolved, which the throw after the block reads to report which lookup
    // failed.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so when several IDs are absent
      // only the earliest is reported; for example, M4 is reported before q6.
      id = R.id.M4;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.q6;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.R8;
      Switch toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.Y8;
      LinearLayout section1 = ViewBindings.findChildViewById(rootView, id);
      if (section1 == null) {
        break missingId;
      }

      id = R.id.U9;
      LinearLayout section2 = ViewBindings.findChildViewById(rootView, id);
      if (section2 == null) {
        break missingId;
      }

      id = R.id.W9;
      LinearLayout section3 = ViewBindings.findChildViewById(rootView, id);
      if (section3 == null) {
        break missingId;
      }

      id = R.id.vc;
      RelativeLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.zc;
      RelativeLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.Gc;
      RelativeLayout row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.od;
      RelativeLayout row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = R.id.zd;
      RelativeLayout row5 = ViewBindings.findChildViewById(rootView, id);
      if (row5 == null) {
        break missingId;
      }

      id = R.id.Nd;
      RelativeLayout row6 = ViewBindings.findChildViewById(rootView, id);
      if (row6 == null) {
        break missingId;
      }

      id = R.id.Td;
      RelativeLayout row7 = ViewBindings.findChildViewById(rootView, id);
      if (row7 == null) {
        break missingId;
      }

      // ID wf also appears in ConstraintItemBinding; the search stays within this rootView, so
      // only this panel's switch is matched.
      id = R.id.wf;
      Switch toggle2 = ViewBindings.findChildViewById(rootView, id);
      if (toggle2 == null) {
        break missingId;
      }

      id = R.id.Gg;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.Ni;
      View includedRow = ViewBindings.findChildViewById(rootView, id);
      if (includedRow == null) {
        break missingId;
      }
      // Only the included view's presence is checked above; its inner children are checked by
      // BackMoreBarBinding.bind, and any exception thrown there propagates out of this method
      // instead of going through the missingId path.
      BackMoreBarBinding includedRowBinding = BackMoreBarBinding.bind(includedRow);

      id = R.id.ej;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.yj;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.Ij;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.Rj;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.Zj;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.Xm;
      TextView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.Ym;
      TextView text7 = ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      id = R.id.sn;
      TextView text8 = ViewBindings.findChildViewById(rootView, id);
      if (text8 == null) {
        break missingId;
      }

      id = R.id.tn;
      TextView text9 = ViewBindings.findChildViewById(rootView, id);
      if (text9 == null) {
        break missingId;
      }

      id = R.id.Mn;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.mp;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The generic lookup's result is cast at this assignment, so a view of another class at Tp
      // or Vp fails here with ClassCastException, not with the missing-ID message.
      id = R.id.Tp;
      WheelView wheelHours = ViewBindings.findChildViewById(rootView, id);
      if (wheelHours == null) {
        break missingId;
      }

      id = R.id.Vp;
      WheelView wheelMinutes = ViewBindings.findChildViewById(rootView, id);
      if (wheelMinutes == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child has been found, so a wrong root
      // type shows up as ClassCastException rather than as a missing-ID message.
      return new SettingsPanelBinding((LinearLayout) rootView, titleText, summaryText, toggle,
          section1, section2, section3, row1, row2, row3, row4, row5, row6, row7, toggle2,
          label1, includedRowBinding, text1, text2, text3, text4, text5, text6, text7, text8,
          text9, label2, divider, wheelHours, wheelMinutes);
    }
    // getResourceName resolves the ID through the root view's resources; the label missingId and
    // this local variable live in separate namespaces, so sharing the name is legal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
