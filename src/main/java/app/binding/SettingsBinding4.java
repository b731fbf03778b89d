/*
 * Binds a settings screen to typed final fields. Its LinearLayout root holds five divider Views,
 * two sections, a ScrollView, five RelativeLayouts, five Switches and an included bar. inflate
 * creates the layout and passes its root to bind, which checks nineteen child IDs in a fixed order
 * and builds the instance only when all of them are present. One field, innerLayout, is not looked
 * up: it is the root cast to LinearLayout, so it and rootView are the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class SettingsBinding4 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final RelativeLayout row1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final LinearLayout sectionOne;

  @NonNull
  public final LinearLayout sectionTwo;

  /**
   * Refers to the same LinearLayout as rootView, because bind assigns it from the root instead of
   * looking it up.
   */
  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout rowA;

  @NonNull
  public final RelativeLayout rowB;

  @NonNull
  public final RelativeLayout rowC;

  @NonNull
  public final RelativeLayout rowD;

  @NonNull
  public final Switch soundSwitch;

  @NonNull
  public final Switch vibrateSwitch;

  @NonNull
  public final Switch notifySwitch;

  @NonNull
  public final Switch autoStartSwitch;

  @NonNull
  public final Switch darkModeSwitch;

  @NonNull
  public final ControlPanelBinding toolbar;

  /**
   * Takes its twenty-one arguments in the same order that bind gathers them. Many parameters share
   * a type (five Views, five RelativeLayouts, five Switches, four LinearLayouts), so swapping two
   * arguments of the same type still compiles but binds the wrong view.
   */
  public SettingsBinding4(@NonNull LinearLayout rootView, @NonNull View dividerTop,
      @NonNull RelativeLayout row1, @NonNull View divider2, @NonNull View divider3,
      @NonNull View divider4, @NonNull View divider5, @NonNull LinearLayout sectionOne,
      @NonNull LinearLayout sectionTwo, @NonNull LinearLayout innerLayout,
      @NonNull ScrollView scrollView, @NonNull RelativeLayout rowA, @NonNull RelativeLayout rowB,
      @NonNull RelativeLayout rowC, @NonNull RelativeLayout rowD, @NonNull Switch soundSwitch,
      @NonNull Switch vibrateSwitch, @NonNull Switch notifySwitch, @NonNull Switch autoStartSwitch,
      @NonNull Switch darkModeSwitch, @NonNull ControlPanelBinding toolbar) {
    this.rootView = rootView;
    this.dividerTop = dividerTop;
    this.row1 = row1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.innerLayout = innerLayout;
    this.scrollView = scrollView;
    this.rowA = rowA;
    this.rowB = rowB;
    this.rowC = rowC;
    this.rowD = rowD;
    this.soundSwitch = soundSwitch;
    this.vibrateSwitch = vibrateSwitch;
    this.notifySwitch = notifySwitch;
    this.autoStartSwitch = autoStartSwitch;
    this.darkModeSwitch = darkModeSwitch;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attachToParent true requires a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.v0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding4 bind(@NonNull View rootView) {
    // Any missing child view leaves the block and is reported by its ID.
    int id;
    // The first absent ID in lookup order is the one reported. If both a divider and a switch are
    // missing, the divider's ID is named, because the dividers are checked first.
    missingId: {
      id = R.id.M2;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.N2;
      RelativeLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.M9;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.N9;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.O9;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.P9;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.gb;
      LinearLayout sectionOne = ViewBindings.findChildViewById(rootView, id);
      if (sectionOne == null) {
        break missingId;
      }

      id = R.id.Bb;
      LinearLayout sectionTwo = ViewBindings.findChildViewById(rootView, id);
      if (sectionTwo == null) {
        break missingId;
      }

      // The root is used directly because findChildViewById searches only beneath the root and
      // could never return it. This cast runs before the remaining lookups, so a root that is not
      // a LinearLayout throws a ClassCastException here, before any later missing child is
      // detected.
      LinearLayout innerLayout = (LinearLayout) rootView;

      id = R.id.Db;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.ye;
      RelativeLayout rowA = ViewBindings.findChildViewById(rootView, id);
      if (rowA == null) {
        break missingId;
      }

      id = R.id.ze;
      RelativeLayout rowB = ViewBindings.findChildViewById(rootView, id);
      if (rowB == null) {
        break missingId;
      }

      id = R.id.Ce;
      RelativeLayout rowC = ViewBindings.findChildViewById(rootView, id);
      if (rowC == null) {
        break missingId;
      }

      id = R.id.De;
      RelativeLayout rowD = ViewBindings.findChildViewById(rootView, id);
      if (rowD == null) {
        break missingId;
      }

      id = R.id.Bf;
      // Each Switch lookup is cast to the declared type at assignment, so a view of another class
      // under one of these IDs throws a ClassCastException instead of reaching the missing-view
      // error.
      Switch soundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (soundSwitch == null) {
        break missingId;
      }

      id = R.id.Cf;
      Switch vibrateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vibrateSwitch == null) {
        break missingId;
      }

      id = R.id.Ff;
      Switch notifySwitch = ViewBindings.findChildViewById(rootView, id);
      if (notifySwitch == null) {
        break missingId;
      }

      id = R.id.Kf;
      Switch autoStartSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoStartSwitch == null) {
        break missingId;
      }

      id = R.id.Mf;
      Switch darkModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (darkModeSwitch == null) {
        break missingId;
      }

      // The same ID locates the included bar in RefreshListBinding5 and WebPageBinding. The view
      // found is passed to ControlPanelBinding.bind, and if that call throws, this instance is
      // never built.
      id = R.id.Li;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ControlPanelBinding binding_toolbar = ControlPanelBinding.bind(toolbar);

      return new SettingsBinding4((LinearLayout) rootView, dividerTop, row1, divider2, divider3,
          divider4, divider5, sectionOne, sectionTwo, innerLayout, scrollView, rowA, rowB, rowC,
          rowD, soundSwitch, vibrateSwitch, notifySwitch, autoStartSwitch, darkModeSwitch,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
