/*
 * Holds typed references to every view of the dream detail layout so screen code can reach them
 * without its own lookups. Callers get an instance from one of the inflate methods, which inflate
 * the layout and then call bind, or by calling bind on a view that is already inflated. bind finds
 * each required child by id in a fixed order and fails fast on the first one that is absent. The
 * instance only stores the views it was given and keeps no other state.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import com.telnovex.timer.R;

/**
 * Binding of the dream (saving goal) detail page (layout activity_dream_detail): title bar with give-up action, name, progress, totals, the accelerate action, dates and the auto-invest switch.
 */
public final class DreamDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it is given to LinearLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the nested binding for the included title bar rather than its view, so the bar's own
   * children are reached through this object.
   */
  @NonNull
  public final ControlPanelBinding titleBar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView totalDreamText;

  @NonNull
  public final TextView totalInvestText;

  @NonNull
  public final TextView investText;

  @NonNull
  public final TextView accelerateValueText;

  @NonNull
  public final Button accelerateButton;

  @NonNull
  public final TextView daysText;

  @NonNull
  public final TextView dateYearText;

  @NonNull
  public final TextView dateDayText;

  @NonNull
  public final TextView investDayText;

  @NonNull
  public final TextView investRatioText;

  @NonNull
  public final Switch investSwitch;

  /**
   * Stores the views without checking them; bind is the path that ensures each one was actually
   * found in the same layout.
   */
  public DreamDetailBinding(@NonNull LinearLayout rootView, @NonNull ControlPanelBinding titleBar, @NonNull TextView nameText, @NonNull ProgressBar progressBar, @NonNull TextView totalDreamText, @NonNull TextView totalInvestText, @NonNull TextView investText, @NonNull TextView accelerateValueText, @NonNull Button accelerateButton, @NonNull TextView daysText, @NonNull TextView dateYearText, @NonNull TextView dateDayText, @NonNull TextView investDayText, @NonNull TextView investRatioText, @NonNull Switch investSwitch) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.nameText = nameText;
    this.progressBar = progressBar;
    this.totalDreamText = totalDreamText;
    this.totalInvestText = totalInvestText;
    this.investText = investText;
    this.accelerateValueText = accelerateValueText;
    this.accelerateButton = accelerateButton;
    this.daysText = daysText;
    this.dateYearText = dateYearText;
    this.dateDayText = dateDayText;
    this.investDayText = investDayText;
    this.investRatioText = investRatioText;
    this.investSwitch = investSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout parameters from a container and is left detached
   * for the caller to place.
   */
  @NonNull
  public static DreamDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static DreamDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself rather than the
    // parent; attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_dream_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DreamDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a null result breaks out with id naming exactly that
    // view. Only the first missing view in this order is reported: if both name_text and days_text
    // are absent, the error names name_text.
    missingId: {
      id = R.id.title_bar;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      // The title bar is looked up as a plain View and then wrapped by ControlPanelBinding.bind
      // before the remaining lookups run.
      ControlPanelBinding titleBar = ControlPanelBinding.bind(titleBarView);

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.total_dream_text;
      TextView totalDreamText = ViewBindings.findChildViewById(rootView, id);
      if (totalDreamText == null) {
        break missingId;
      }

      id = R.id.total_invest_text;
      TextView totalInvestText = ViewBindings.findChildViewById(rootView, id);
      if (totalInvestText == null) {
        break missingId;
      }

      id = R.id.invest_text;
      TextView investText = ViewBindings.findChildViewById(rootView, id);
      if (investText == null) {
        break missingId;
      }

      id = R.id.accelerate_value_text;
      TextView accelerateValueText = ViewBindings.findChildViewById(rootView, id);
      if (accelerateValueText == null) {
        break missingId;
      }

      id = R.id.accelerate_button;
      Button accelerateButton = ViewBindings.findChildViewById(rootView, id);
      if (accelerateButton == null) {
        break missingId;
      }

      id = R.id.days_text;
      TextView daysText = ViewBindings.findChildViewById(rootView, id);
      if (daysText == null) {
        break missingId;
      }

      id = R.id.date_year_text;
      TextView dateYearText = ViewBindings.findChildViewById(rootView, id);
      if (dateYearText == null) {
        break missingId;
      }

      id = R.id.date_day_text;
      TextView dateDayText = ViewBindings.findChildViewById(rootView, id);
      if (dateDayText == null) {
        break missingId;
      }

      id = R.id.invest_day_text;
      TextView investDayText = ViewBindings.findChildViewById(rootView, id);
      if (investDayText == null) {
        break missingId;
      }

      id = R.id.invest_ratio_text;
      TextView investRatioText = ViewBindings.findChildViewById(rootView, id);
      if (investRatioText == null) {
        break missingId;
      }

      id = R.id.invest_switch;
      Switch investSwitch = ViewBindings.findChildViewById(rootView, id);
      if (investSwitch == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new DreamDetailBinding((LinearLayout) rootView, titleBar, nameText, progressBar, totalDreamText, totalInvestText, investText, accelerateValueText, accelerateButton, daysText, dateYearText, dateDayText, investDayText, investRatioText, investSwitch);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name so
    // the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
