/*
 * Wraps the clock screen settings layout as typed fields: the title bar binding, one
 * RelativeLayout row and value text each for display mode, date format, time zone and language,
 * and two divider views. inflate creates the layout and then calls bind. bind resolves eleven
 * required children in a fixed order and returns a binding only if every one is present. Otherwise
 * it throws with the name of the first missing id.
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

/**
 * Binding of the clock screen settings page (layout activity_set_screen): the title bar and one row per setting (display mode, date format, time zone, language) with its current value.
 */
public final class SetScreenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Nested binding for the included title bar, so the bar's children are reached through it rather
   * than from this class.
   */
  @NonNull
  public final ControlPanelBinding titleBar;

  /**
   * Each row is typed as RelativeLayout, so changing a row's element type in the layout makes bind
   * fail with ClassCastException instead of a missing-view error.
   */
  @NonNull
  public final RelativeLayout displayModeLayout;

  @NonNull
  public final TextView displayModeValue;

  /**
   * The dividers are typed as plain View, so any widget class under these ids satisfies bind; only
   * its presence is checked.
   */
  @NonNull
  public final View displayModeDivider;

  @NonNull
  public final RelativeLayout dateFormatLayout;

  @NonNull
  public final TextView dateFormatValue;

  @NonNull
  public final RelativeLayout timeZoneLayout;

  @NonNull
  public final TextView timeZoneValue;

  @NonNull
  public final RelativeLayout languageLayout;

  @NonNull
  public final TextView languageValue;

  @NonNull
  public final View languageDivider;

  /**
   * Assigns each reference as passed; no lookups or checks happen here, so bind is the path that
   * ensures the views exist.
   */
  public SetScreenBinding(@NonNull LinearLayout rootView, @NonNull ControlPanelBinding titleBar, @NonNull RelativeLayout displayModeLayout, @NonNull TextView displayModeValue, @NonNull View displayModeDivider, @NonNull RelativeLayout dateFormatLayout, @NonNull TextView dateFormatValue, @NonNull RelativeLayout timeZoneLayout, @NonNull TextView timeZoneValue, @NonNull RelativeLayout languageLayout, @NonNull TextView languageValue, @NonNull View languageDivider) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.displayModeLayout = displayModeLayout;
    this.displayModeValue = displayModeValue;
    this.displayModeDivider = displayModeDivider;
    this.dateFormatLayout = dateFormatLayout;
    this.dateFormatValue = dateFormatValue;
    this.timeZoneLayout = timeZoneLayout;
    this.timeZoneValue = timeZoneValue;
    this.languageLayout = languageLayout;
    this.languageValue = languageValue;
    this.languageDivider = languageDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given container layout
   * parameters.
   */
  @NonNull
  public static SetScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is what gets returned; attaching is done by the
    // explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_set_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetScreenBinding bind(@NonNull View rootView) {
    int id;
    // Writing id before each lookup means a break leaves it naming the view that was not found;
    // the first absent id in this order is the only one reported, even when several are missing.
    missingId: {
      id = R.id.title_bar;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      // The title bar is located as a plain View and then wrapped by ControlPanelBinding.bind
      // before the rows are looked up.
      ControlPanelBinding titleBar = ControlPanelBinding.bind(titleBarView);

      id = R.id.display_mode_layout;
      RelativeLayout displayModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (displayModeLayout == null) {
        break missingId;
      }

      id = R.id.display_mode_value;
      TextView displayModeValue = ViewBindings.findChildViewById(rootView, id);
      if (displayModeValue == null) {
        break missingId;
      }

      id = R.id.display_mode_divider;
      View displayModeDivider = ViewBindings.findChildViewById(rootView, id);
      if (displayModeDivider == null) {
        break missingId;
      }

      id = R.id.date_format_layout;
      RelativeLayout dateFormatLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateFormatLayout == null) {
        break missingId;
      }

      id = R.id.date_format_value;
      TextView dateFormatValue = ViewBindings.findChildViewById(rootView, id);
      if (dateFormatValue == null) {
        break missingId;
      }

      id = R.id.time_zone_layout;
      RelativeLayout timeZoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneLayout == null) {
        break missingId;
      }

      id = R.id.time_zone_value;
      TextView timeZoneValue = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneValue == null) {
        break missingId;
      }

      id = R.id.language_layout;
      RelativeLayout languageLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageLayout == null) {
        break missingId;
      }

      id = R.id.language_value;
      TextView languageValue = ViewBindings.findChildViewById(rootView, id);
      if (languageValue == null) {
        break missingId;
      }

      id = R.id.language_divider;
      View languageDivider = ViewBindings.findChildViewById(rootView, id);
      if (languageDivider == null) {
        break missingId;
      }

      // Runs only once all eleven lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new SetScreenBinding((LinearLayout) rootView, titleBar, displayModeLayout, displayModeValue, displayModeDivider, dateFormatLayout, dateFormatValue, timeZoneLayout, timeZoneValue, languageLayout, languageValue, languageDivider);
    }
    // Reached only through a break; converts the numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
