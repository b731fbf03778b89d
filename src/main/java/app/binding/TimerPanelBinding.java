/*
 * Binds a large panel layout rooted in a ConstraintLayout and exposes 38 of its descendants as
 * typed fields. These are holder layouts, a text field, image views, four WheelViews, two
 * RecyclerViews, containers, a ScrollView, text views and one nested binding. inflate builds the
 * tree, attaches it only when asked, and delegates to bind. bind runs 38 ID lookups in a fixed
 * order, stops at the first that finds nothing, and throws a NullPointerException naming that ID.
 * For the nested row, it finds the included view and hands it to SwitchRowBinding5.bind, so that
 * binding's own checks run in the middle of this sequence.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;
import com.telnovex.timer.views.widget.views.WheelView;

public final class TimerPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The five ConstraintLayout fields starting here are the first views bind looks up, in this
   * order.
   */
  @NonNull
  public final ConstraintLayout MaterialsHolder;

  @NonNull
  public final ConstraintLayout MoreHolder;

  @NonNull
  public final ConstraintLayout NotifyHolder;

  @NonNull
  public final ConstraintLayout Notify2Holder;

  @NonNull
  public final ConstraintLayout Od;

  @NonNull
  public final EditText TimerTitle;

  @NonNull
  public final ImageView add;

  @NonNull
  public final ImageView addMtl;

  @NonNull
  public final ImageView addTS;

  @NonNull
  public final ImageView addm;

  @NonNull
  public final ImageView addmm;

  @NonNull
  public final ImageView addn;

  @NonNull
  public final ImageView addo;

  /**
   * This is not a view but a nested binding built from the view found under its ID. The row's own
   * views are reached through this object.
   */
  @NonNull
  public final SwitchRowBinding5 bar;

  @NonNull
  public final LinearLayout basicPanel;

  @NonNull
  public final ConstraintLayout bigPanel;

  @NonNull
  public final WheelView day;

  @NonNull
  public final WheelView hour;

  @NonNull
  public final WheelView min;

  @NonNull
  public final RecyclerView mtlList;

  @NonNull
  public final RecyclerView mtls;

  @NonNull
  public final RelativeLayout realyTime;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final RelativeLayout relayBase;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final WheelView sec;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView sure;

  @NonNull
  public final LinearLayout title;

  @NonNull
  public final TextView txt;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView txt4;

  @NonNull
  public final TextView txt5;

  @NonNull
  public final TextView txtMore;

  @NonNull
  public final TextView txtNotify1;

  @NonNull
  public final TextView txtNotify2;

  @NonNull
  public final TextView txtNotify3;

  public TimerPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout MaterialsHolder, @NonNull ConstraintLayout MoreHolder,
      @NonNull ConstraintLayout NotifyHolder, @NonNull ConstraintLayout Notify2Holder,
      @NonNull ConstraintLayout Od, @NonNull EditText TimerTitle,
      @NonNull ImageView add, @NonNull ImageView addMtl, @NonNull ImageView addTS,
      @NonNull ImageView addm, @NonNull ImageView addmm, @NonNull ImageView addn,
      @NonNull ImageView addo, @NonNull SwitchRowBinding5 bar, @NonNull LinearLayout basicPanel,
      @NonNull ConstraintLayout bigPanel, @NonNull WheelView day, @NonNull WheelView hour,
      @NonNull WheelView min, @NonNull RecyclerView mtlList, @NonNull RecyclerView mtls,
      @NonNull RelativeLayout realyTime, @NonNull RelativeLayout relative,
      @NonNull RelativeLayout relayBase, @NonNull ScrollView scroll, @NonNull WheelView sec,
      @NonNull TextView summary, @NonNull TextView sure, @NonNull LinearLayout title,
      @NonNull TextView txt, @NonNull TextView txt1, @NonNull TextView txt2, @NonNull TextView txt4,
      @NonNull TextView txt5, @NonNull TextView txtMore, @NonNull TextView txtNotify1,
      @NonNull TextView txtNotify2, @NonNull TextView txtNotify3) {
    this.rootView = rootView;
    this.MaterialsHolder = MaterialsHolder;
    this.MoreHolder = MoreHolder;
    this.NotifyHolder = NotifyHolder;
    this.Notify2Holder = Notify2Holder;
    this.Od = Od;
    this.TimerTitle = TimerTitle;
    this.add = add;
    this.addMtl = addMtl;
    this.addTS = addTS;
    this.addm = addm;
    this.addmm = addmm;
    this.addn = addn;
    this.addo = addo;
    this.bar = bar;
    this.basicPanel = basicPanel;
    this.bigPanel = bigPanel;
    this.day = day;
    this.hour = hour;
    this.min = min;
    this.mtlList = mtlList;
    this.mtls = mtls;
    this.realyTime = realyTime;
    this.relative = relative;
    this.relayBase = relayBase;
    this.scroll = scroll;
    this.sec = sec;
    this.summary = summary;
    this.sure = sure;
    this.title = title;
    this.txt = txt;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txt4 = txt4;
    this.txt5 = txt5;
    this.txtMore = txtMore;
    this.txtNotify1 = txtNotify1;
    this.txtNotify2 = txtNotify2;
    this.txtNotify3 = txtNotify3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind cast from the root view, not a copy.
    return rootView;
  }

  @NonNull
  public static TimerPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. With attachToParent true the root is added to parent
    // below; otherwise it stays detached and the caller must add it.
    View root = inflater.inflate(R.layout.c3, parent, false);
    if (attachToParent) {
      // parent is @Nullable, but this branch dereferences it, so a caller passing attachToParent
      // true must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerPanelBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its ID to id, so a break out of this labelled block leaves id on
    // the first missing view and skips the remaining lookups.
    missingId: {
      // Lookups run in the fields' declaration order. If several views are absent, only the first
      // in this order is reported.
      id = R.id.r2;
      ConstraintLayout MaterialsHolder = ViewBindings.findChildViewById(rootView, id);
      if (MaterialsHolder == null) {
        break missingId;
      }

      id = R.id.y2;
      ConstraintLayout MoreHolder = ViewBindings.findChildViewById(rootView, id);
      if (MoreHolder == null) {
        break missingId;
      }

      id = R.id.z2;
      ConstraintLayout NotifyHolder = ViewBindings.findChildViewById(rootView, id);
      if (NotifyHolder == null) {
        break missingId;
      }

      id = R.id.A2;
      ConstraintLayout Notify2Holder = ViewBindings.findChildViewById(rootView, id);
      if (Notify2Holder == null) {
        break missingId;
      }

      id = R.id.B2;
      ConstraintLayout Od = ViewBindings.findChildViewById(rootView, id);
      if (Od == null) {
        break missingId;
      }

      id = R.id.h3;
      // The generic lookup casts on assignment, so a view with this ID that is not an EditText
      // throws ClassCastException instead of reaching the missing-ID report. The same holds for
      // every typed lookup here.
      EditText TimerTitle = ViewBindings.findChildViewById(rootView, id);
      if (TimerTitle == null) {
        break missingId;
      }

      id = R.id.x7;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.y7;
      ImageView addMtl = ViewBindings.findChildViewById(rootView, id);
      if (addMtl == null) {
        break missingId;
      }

      id = R.id.K7;
      ImageView addTS = ViewBindings.findChildViewById(rootView, id);
      if (addTS == null) {
        break missingId;
      }

      id = R.id.f8;
      ImageView addm = ViewBindings.findChildViewById(rootView, id);
      if (addm == null) {
        break missingId;
      }

      id = R.id.m8;
      ImageView addmm = ViewBindings.findChildViewById(rootView, id);
      if (addmm == null) {
        break missingId;
      }

      id = R.id.q8;
      ImageView addn = ViewBindings.findChildViewById(rootView, id);
      if (addn == null) {
        break missingId;
      }

      id = R.id.v8;
      ImageView addo = ViewBindings.findChildViewById(rootView, id);
      if (addo == null) {
        break missingId;
      }

      id = R.id.Q8;
      // The row is fetched as a plain View because its typed lookups happen inside the nested
      // binding.
      View barView = ViewBindings.findChildViewById(rootView, id);
      if (barView == null) {
        break missingId;
      }
      // This runs at once, before the 24 lookups below. If it throws, that exception leaves this
      // method and none of the later IDs are checked.
      SwitchRowBinding5 bar = SwitchRowBinding5.bind(barView);

      id = R.id.t9;
      LinearLayout basicPanel = ViewBindings.findChildViewById(rootView, id);
      if (basicPanel == null) {
        break missingId;
      }

      id = R.id.S9;
      ConstraintLayout bigPanel = ViewBindings.findChildViewById(rootView, id);
      if (bigPanel == null) {
        break missingId;
      }

      // The four WheelView fields come from separate IDs, and sec is looked up further down, after
      // scroll.
      id = R.id.Aa;
      WheelView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.Ba;
      WheelView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.Ab;
      WheelView min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.hc;
      // mtlList and mtls are two RecyclerViews with distinct IDs. Confusing them still compiles
      // because they share a type.
      RecyclerView mtlList = ViewBindings.findChildViewById(rootView, id);
      if (mtlList == null) {
        break missingId;
      }

      id = R.id.ic;
      RecyclerView mtls = ViewBindings.findChildViewById(rootView, id);
      if (mtls == null) {
        break missingId;
      }

      // The three RelativeLayouts and the ScrollView that follow are containers, looked up like
      // any leaf view. Each must exist under the root or bind fails.
      id = R.id.Rd;
      RelativeLayout realyTime = ViewBindings.findChildViewById(rootView, id);
      if (realyTime == null) {
        break missingId;
      }

      id = R.id.Ud;
      RelativeLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.Wd;
      RelativeLayout relayBase = ViewBindings.findChildViewById(rootView, id);
      if (relayBase == null) {
        break missingId;
      }

      id = R.id.We;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.if__2;
      WheelView sec = ViewBindings.findChildViewById(rootView, id);
      if (sec == null) {
        break missingId;
      }

      id = R.id.Rf;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.Sf;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.Ki;
      LinearLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.Nl;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      id = R.id.Ol;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.Am;
      TextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.in;
      TextView txt4 = ViewBindings.findChildViewById(rootView, id);
      if (txt4 == null) {
        break missingId;
      }

      id = R.id.Hn;
      TextView txt5 = ViewBindings.findChildViewById(rootView, id);
      if (txt5 == null) {
        break missingId;
      }

      id = R.id.Un;
      TextView txtMore = ViewBindings.findChildViewById(rootView, id);
      if (txtMore == null) {
        break missingId;
      }

      id = R.id.Wn;
      TextView txtNotify1 = ViewBindings.findChildViewById(rootView, id);
      if (txtNotify1 == null) {
        break missingId;
      }

      id = R.id.Xn;
      TextView txtNotify2 = ViewBindings.findChildViewById(rootView, id);
      if (txtNotify2 == null) {
        break missingId;
      }

      id = R.id.eo;
      // This is the last lookup. Reaching the constructor below means all 38 IDs were found and
      // the nested row bound without throwing.
      TextView txtNotify3 = ViewBindings.findChildViewById(rootView, id);
      if (txtNotify3 == null) {
        break missingId;
      }

      // Arguments are positional, with seven ImageViews in a row and nine TextViews at the end. A
      // reordering therefore compiles but wires fields to the wrong views, so keep this list in
      // constructor order.
      return new TimerPanelBinding((ConstraintLayout) rootView, MaterialsHolder, MoreHolder,
          NotifyHolder, Notify2Holder, Od, TimerTitle, add, addMtl, addTS, addm, addmm, addn,
          addo, bar, basicPanel, bigPanel, day, hour, min, mtlList, mtls, realyTime, relative,
          relayBase, scroll, sec, summary, sure, title, txt, txt1, txt2, txt4, txt5, txtMore,
          txtNotify1, txtNotify2, txtNotify3);
    }
    // This is reached only by a break. getResourceName converts the int ID into its resource name,
    // so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
