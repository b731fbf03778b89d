/*
 * Inflates or wraps layout R.layout.c and exposes its LinearLayout root, an ImageView, six
 * RelativeLayouts, a nested ControlPanelBinding and five TextViews. bind looks up each child by id
 * in a fixed order, binds the included view through ControlPanelBinding.bind, and passes
 * everything to the constructor. The constructor also copies the same objects into a second set of
 * alias fields, so each alias refers to the same view as its counterpart.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telnovex.timer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout bt1;

  @NonNull
  public final RelativeLayout bt5;

  @NonNull
  public final RelativeLayout bt2;

  @NonNull
  public final RelativeLayout bt4;

  @NonNull
  public final RelativeLayout bt6;

  @NonNull
  public final RelativeLayout bt3;

  @NonNull
  public final ControlPanelBinding controlPanel;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  /** The about-device page's names for these views. */
  public final ControlPanelBinding header;
  public final ImageView icon;
  /**
   * The row aliases follow the numeric suffix of the bt fields, not their declaration order:
   * firstRow is bt1 and fifthRow is bt5.
   */
  public final RelativeLayout firstRow;
  public final RelativeLayout secondRow;
  public final RelativeLayout thirdRow;
  public final RelativeLayout fourthRow;
  public final RelativeLayout fifthRow;
  public final RelativeLayout sixthRow;

  /**
   * The parameters take the RelativeLayouts in the order bt1, bt5, bt2, bt4, bt6, bt3, matching
   * the lookup order in bind; a caller passing them in numeric order would swap the bt fields, and
   * the row aliases along with them.
   */
  public MainPanelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull RelativeLayout bt1,
      @NonNull RelativeLayout bt5, @NonNull RelativeLayout bt2,
      @NonNull RelativeLayout bt4, @NonNull RelativeLayout bt6,
      @NonNull RelativeLayout bt3, @NonNull ControlPanelBinding controlPanel,
      @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull TextView fifthText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.bt1 = bt1;
    this.bt5 = bt5;
    this.bt2 = bt2;
    this.bt4 = bt4;
    this.bt6 = bt6;
    this.bt3 = bt3;
    this.controlPanel = controlPanel;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
      // The aliases remap by suffix: the second RelativeLayout argument, bt5, lands in fifthRow,
      // and the last one, bt3, lands in thirdRow.
      this.header = controlPanel;
      this.icon = imageView;
      this.firstRow = bt1;
      this.secondRow = bt2;
      this.thirdRow = bt3;
      this.fourthRow = bt4;
      this.fifthRow = bt5;
      this.sixthRow = bt6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent, if any, only shapes the root's layout params and is
    // left unchanged.
    View root = inflater.inflate(R.layout.c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPanelBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below.
    int id;
    missingId: {
      // id tracks the current lookup, so any break below reports the id in use at that moment; the
      // order is W7, Fc, Ad, be, ie, ne, oe, Li, Gj, xk, yk, an, Do.
      id = R.id.W7;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.Fc;
      RelativeLayout bt1 = ViewBindings.findChildViewById(rootView, id);
      if (bt1 == null) {
        break missingId;
      }

      id = R.id.Ad;
      RelativeLayout bt5 = ViewBindings.findChildViewById(rootView, id);
      if (bt5 == null) {
        break missingId;
      }

      id = R.id.be;
      RelativeLayout bt2 = ViewBindings.findChildViewById(rootView, id);
      if (bt2 == null) {
        break missingId;
      }

      id = R.id.ie;
      RelativeLayout bt4 = ViewBindings.findChildViewById(rootView, id);
      if (bt4 == null) {
        break missingId;
      }

      id = R.id.ne;
      RelativeLayout bt6 = ViewBindings.findChildViewById(rootView, id);
      if (bt6 == null) {
        break missingId;
      }

      id = R.id.oe;
      RelativeLayout bt3 = ViewBindings.findChildViewById(rootView, id);
      if (bt3 == null) {
        break missingId;
      }

      // R.id.Li is the include's root; its view is found here and handed to
      // ControlPanelBinding.bind, whose own lookups run before the five TextViews below are
      // checked, so an error from the include surfaces first.
      id = R.id.Li;
      View controlPanelView = ViewBindings.findChildViewById(rootView, id);
      if (controlPanelView == null) {
        break missingId;
      }
      ControlPanelBinding controlPanel = ControlPanelBinding.bind(controlPanelView);

      id = R.id.Gj;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.xk;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.yk;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.an;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.Do;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all thirteen lookups succeed.
      return new MainPanelBinding((LinearLayout) rootView, imageView, bt1, bt5, bt2, bt4, bt6, bt3,
          controlPanel, firstText, secondText, thirdText, fourthText, fifthText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
