/*
 * Binds a layout with a ConstraintLayout root to forty child views found by id, one of which is
 * wrapped in a nested ControlPanelBinding. It uses the same sequence of inflate, optional attach
 * and bind. bind checks the views one at a time in a fixed order and stops at the first missing
 * one with a NullPointerException naming its resource. The constructor stores every view, then
 * fills three more fields as second references to views it already holds, so each of those views
 * can be reached under two names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

/// This class provides a type-safe binding implementation for the layout.
public final class TimerLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * headerLayout and footerLayout are ConstraintLayout children found by id, separate from the
   * root held in rootLayout.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ImageButton actionButton;

  /**
   * iconView1 to iconView9 are all ImageViews; the separately declared iconView field is a
   * TextView and refers to none of them.
   */
  @NonNull
  public final ImageView iconView1;

  @NonNull
  public final ImageView iconView2;

  @NonNull
  public final ImageView iconView3;

  @NonNull
  public final ImageView iconView4;

  @NonNull
  public final ImageView iconView5;

  @NonNull
  public final ImageView iconView6;

  @NonNull
  public final ImageView iconView7;

  @NonNull
  public final ImageView iconView8;

  @NonNull
  public final ImageView iconView9;

  /**
   * Built by ControlPanelBinding.bind from one child view found by id; that child view is not kept
   * in a field of its own.
   */
  @NonNull
  public final ControlPanelBinding includedState;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final TextView labelText1;

  @NonNull
  public final TextView labelText2;

  /**
   * The iconView field refers to this same TextView, so a change made through either name shows on
   * one view.
   */
  @NonNull
  public final TextView labelText3;

  @NonNull
  public final TextView labelText4;

  @NonNull
  public final TextView labelText5;

  @NonNull
  public final TextView labelText6;

  @NonNull
  public final TextView labelText7;

  @NonNull
  public final TextView labelText8;

  @NonNull
  public final TextView labelText9;

  @NonNull
  public final TextView labelText10;

  @NonNull
  public final TextView labelText11;

  @NonNull
  public final TextView labelText12;

  @NonNull
  public final TextView labelText13;

  @NonNull
  public final TextView labelText14;

  @NonNull
  public final TextView labelText15;

  @NonNull
  public final TextView labelText16;

  @NonNull
  public final TextView labelText17;

  @NonNull
  public final TextView labelText18;

  @NonNull
  public final TextView labelText19;

  @NonNull
  public final TextView labelText20;

  @NonNull
  public final TextView labelText21;

  @NonNull
  public final TextView labelText22;

  /**
   * The four dividers are typed as plain View, so bind accepts any view class under those ids.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  /** The contract page's names for these views. */
  public final TextView iconView;
  public final TextView partyLabel;
  /**
   * Same RelativeLayout as containerLayout, set from the same constructor argument.
   */
  public final RelativeLayout playLayout;

  /**
   * Parameters follow the lookup order in bind and are stored unchecked; the three alias fields
   * take no arguments because they are derived from labelText3, labelText1 and containerLayout.
   */
  public TimerLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout footerLayout,
      @NonNull ImageButton actionButton, @NonNull ImageView iconView1,
      @NonNull ImageView iconView2, @NonNull ImageView iconView3,
      @NonNull ImageView iconView4, @NonNull ImageView iconView5,
      @NonNull ImageView iconView6, @NonNull ImageView iconView7,
      @NonNull ImageView iconView8, @NonNull ImageView iconView9,
      @NonNull ControlPanelBinding includedState, @NonNull RelativeLayout containerLayout,
      @NonNull TextView labelText1, @NonNull TextView labelText2,
      @NonNull TextView labelText3, @NonNull TextView labelText4,
      @NonNull TextView labelText5, @NonNull TextView labelText6,
      @NonNull TextView labelText7, @NonNull TextView labelText8,
      @NonNull TextView labelText9, @NonNull TextView labelText10,
      @NonNull TextView labelText11, @NonNull TextView labelText12,
      @NonNull TextView labelText13, @NonNull TextView labelText14,
      @NonNull TextView labelText15, @NonNull TextView labelText16,
      @NonNull TextView labelText17, @NonNull TextView labelText18,
      @NonNull TextView labelText19, @NonNull TextView labelText20,
      @NonNull TextView labelText21, @NonNull TextView labelText22, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull View divider4) {
    this.rootLayout = rootLayout;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.actionButton = actionButton;
    this.iconView1 = iconView1;
    this.iconView2 = iconView2;
    this.iconView3 = iconView3;
    this.iconView4 = iconView4;
    this.iconView5 = iconView5;
    this.iconView6 = iconView6;
    this.iconView7 = iconView7;
    this.iconView8 = iconView8;
    this.iconView9 = iconView9;
    this.includedState = includedState;
    this.containerLayout = containerLayout;
    this.labelText1 = labelText1;
    this.labelText2 = labelText2;
    this.labelText3 = labelText3;
    this.labelText4 = labelText4;
    this.labelText5 = labelText5;
    this.labelText6 = labelText6;
    this.labelText7 = labelText7;
    this.labelText8 = labelText8;
    this.labelText9 = labelText9;
    this.labelText10 = labelText10;
    this.labelText11 = labelText11;
    this.labelText12 = labelText12;
    this.labelText13 = labelText13;
    this.labelText14 = labelText14;
    this.labelText15 = labelText15;
    this.labelText16 = labelText16;
    this.labelText17 = labelText17;
    this.labelText18 = labelText18;
    this.labelText19 = labelText19;
    this.labelText20 = labelText20;
    this.labelText21 = labelText21;
    this.labelText22 = labelText22;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
      // The aliases are assigned from the parameters, so they always equal the objects passed for
      // labelText3, labelText1 and containerLayout.
      this.iconView = labelText3;
      this.partyLabel = labelText1;
      this.playLayout = containerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that bind received, cast to ConstraintLayout.
    return rootLayout;
  }

  @NonNull
  public static TimerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given layout params from a parent.
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static TimerLayoutBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the parent, when given, only supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.F, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path after it can read the last id assigned
    // inside.
    int id;
    missingId: {
      // Order only decides which absent view is reported: if both headerLayout and a label were
      // missing, the header's id would be named because it is checked first.
      id = R.id.u2;
      // findChildViewById is generic, so each assignment casts to the declared type; a view of the
      // wrong class under an id throws ClassCastException rather than reaching the missing-view
      // message.
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      id = R.id.w2;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }
      id = R.id.V4;
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      // An icon lookup that returns null ends the chain there, so later icons, labels and dividers
      // are never searched.
      id = R.id.p5;
      ImageView iconView1 = ViewBindings.findChildViewById(rootView, id);
      if (iconView1 == null) {
        break missingId;
      }
      id = R.id.q5;
      ImageView iconView2 = ViewBindings.findChildViewById(rootView, id);
      if (iconView2 == null) {
        break missingId;
      }
      id = R.id.s5;
      ImageView iconView3 = ViewBindings.findChildViewById(rootView, id);
      if (iconView3 == null) {
        break missingId;
      }
      id = R.id.G5;
      ImageView iconView4 = ViewBindings.findChildViewById(rootView, id);
      if (iconView4 == null) {
        break missingId;
      }
      id = R.id.H5;
      ImageView iconView5 = ViewBindings.findChildViewById(rootView, id);
      if (iconView5 == null) {
        break missingId;
      }
      id = R.id.V5;
      ImageView iconView6 = ViewBindings.findChildViewById(rootView, id);
      if (iconView6 == null) {
        break missingId;
      }
      id = R.id.i7;
      ImageView iconView7 = ViewBindings.findChildViewById(rootView, id);
      if (iconView7 == null) {
        break missingId;
      }
      id = R.id.w7;
      ImageView iconView8 = ViewBindings.findChildViewById(rootView, id);
      if (iconView8 == null) {
        break missingId;
      }
      id = R.id.J7;
      ImageView iconView9 = ViewBindings.findChildViewById(rootView, id);
      if (iconView9 == null) {
        break missingId;
      }
      // Kept as a plain View because it is only passed on to ControlPanelBinding.bind.
      id = R.id.J8;
      View includedState = ViewBindings.findChildViewById(rootView, id);
      if (includedState == null) {
        break missingId;
      }
      // The nested binding is built at once, before containerLayout and the labels are checked, so
      // any error it raises comes ahead of those lookups.
      ControlPanelBinding binding_includedState = ControlPanelBinding.bind(includedState);
      id = R.id.jd;
      // The only RelativeLayout child; the constructor also stores it in playLayout.
      RelativeLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }
      // The labels are checked in field order from labelText1 to labelText22, each setting id
      // before its lookup.
      id = R.id.hh;
      TextView labelText1 = ViewBindings.findChildViewById(rootView, id);
      if (labelText1 == null) {
        break missingId;
      }
      id = R.id.ih;
      TextView labelText2 = ViewBindings.findChildViewById(rootView, id);
      if (labelText2 == null) {
        break missingId;
      }
      id = R.id.kh;
      TextView labelText3 = ViewBindings.findChildViewById(rootView, id);
      if (labelText3 == null) {
        break missingId;
      }
      id = R.id.lh;
      TextView labelText4 = ViewBindings.findChildViewById(rootView, id);
      if (labelText4 == null) {
        break missingId;
      }
      id = R.id.nh;
      TextView labelText5 = ViewBindings.findChildViewById(rootView, id);
      if (labelText5 == null) {
        break missingId;
      }
      id = R.id.sh;
      TextView labelText6 = ViewBindings.findChildViewById(rootView, id);
      if (labelText6 == null) {
        break missingId;
      }
      id = R.id.th;
      TextView labelText7 = ViewBindings.findChildViewById(rootView, id);
      if (labelText7 == null) {
        break missingId;
      }
      id = R.id.uh;
      TextView labelText8 = ViewBindings.findChildViewById(rootView, id);
      if (labelText8 == null) {
        break missingId;
      }
      id = R.id.vh;
      TextView labelText9 = ViewBindings.findChildViewById(rootView, id);
      if (labelText9 == null) {
        break missingId;
      }
      id = R.id.wh;
      TextView labelText10 = ViewBindings.findChildViewById(rootView, id);
      if (labelText10 == null) {
        break missingId;
      }
      id = R.id.Ui;
      TextView labelText11 = ViewBindings.findChildViewById(rootView, id);
      if (labelText11 == null) {
        break missingId;
      }
      id = R.id.Vi;
      TextView labelText12 = ViewBindings.findChildViewById(rootView, id);
      if (labelText12 == null) {
        break missingId;
      }
      id = R.id.Wi;
      TextView labelText13 = ViewBindings.findChildViewById(rootView, id);
      if (labelText13 == null) {
        break missingId;
      }
      id = R.id.Xi;
      TextView labelText14 = ViewBindings.findChildViewById(rootView, id);
      if (labelText14 == null) {
        break missingId;
      }
      id = R.id.Yi;
      TextView labelText15 = ViewBindings.findChildViewById(rootView, id);
      if (labelText15 == null) {
        break missingId;
      }
      id = R.id.Zi;
      TextView labelText16 = ViewBindings.findChildViewById(rootView, id);
      if (labelText16 == null) {
        break missingId;
      }
      id = R.id.rj;
      TextView labelText17 = ViewBindings.findChildViewById(rootView, id);
      if (labelText17 == null) {
        break missingId;
      }
      id = R.id.sj;
      TextView labelText18 = ViewBindings.findChildViewById(rootView, id);
      if (labelText18 == null) {
        break missingId;
      }
      id = R.id.tj;
      TextView labelText19 = ViewBindings.findChildViewById(rootView, id);
      if (labelText19 == null) {
        break missingId;
      }
      id = R.id.dk;
      TextView labelText20 = ViewBindings.findChildViewById(rootView, id);
      if (labelText20 == null) {
        break missingId;
      }
      id = R.id.Il;
      TextView labelText21 = ViewBindings.findChildViewById(rootView, id);
      if (labelText21 == null) {
        break missingId;
      }
      id = R.id.An;
      TextView labelText22 = ViewBindings.findChildViewById(rootView, id);
      if (labelText22 == null) {
        break missingId;
      }
      id = R.id.bp;
      // Dividers are checked last, so they are searched only after every label has been found.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }
      id = R.id.cp;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }
      id = R.id.dp;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }
      id = R.id.ep;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      // The root cast happens only here; if every child is found but the root is not a
      // ConstraintLayout, binding fails with ClassCastException instead of the missing-view
      // message.
      return new TimerLayoutBinding((ConstraintLayout) rootView, headerLayout, footerLayout,
          actionButton, iconView1, iconView2, iconView3, iconView4, iconView5, iconView6, iconView7,
          iconView8, iconView9, binding_includedState, containerLayout, labelText1, labelText2,
          labelText3, labelText4, labelText5, labelText6, labelText7, labelText8, labelText9,
          labelText10, labelText11, labelText12, labelText13, labelText14, labelText15, labelText16,
          labelText17, labelText18, labelText19, labelText20, labelText21, labelText22, divider1,
          divider2, divider3, divider4);
    }
    // If the first divider is absent, id is R.id.bp here and the message carries that resource's
    // full name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view is reported, since the lookups stop at the first break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
