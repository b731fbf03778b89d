/*
 * Exposes the views of the loan detail page as typed fields: a toolbar binding, a circular
 * progress view for the repaid share, amount, rate and date texts, an overdue block, and three
 * action buttons. The inflate overloads create the layout and hand the root to bind. bind resolves
 * fifteen required children in a fixed order and either returns a full binding or throws on the
 * first missing id. No state is kept beyond the stored references.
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
import android.widget.TextView;
import com.telnovex.timer.views.CircularProgressView;

import com.telnovex.timer.R;

/**
 * Binding of the loan detail page (layout activity_loan_detail): toolbar, the repaid share, amounts, rates, dates, overdue info and the contract, repay-early and stop buttons.
 */
public final class LoanDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ControlPanelBinding toolbar;

  /**
   * Custom progress view found with the same generic lookup as the standard widgets, so it must
   * exist in the layout under repaid_view and be of this class.
   */
  @NonNull
  public final CircularProgressView repaidView;

  @NonNull
  public final TextView totalLoanText;

  @NonNull
  public final TextView loanRatioText;

  @NonNull
  public final TextView interestRatioText;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final TextView backDayText;

  /**
   * Container for the overdue details; it is bound separately from overdueText and overdueNumText,
   * which bind also looks up directly from the root.
   */
  @NonNull
  public final LinearLayout overdueLayout;

  @NonNull
  public final TextView overdueText;

  @NonNull
  public final TextView overdueNumText;

  @NonNull
  public final Button contractButton;

  @NonNull
  public final Button preBackButton;

  @NonNull
  public final Button stopButton;

  /**
   * Assigns the fifteen child references and the root as given; nothing is validated here, so
   * calling it directly skips the missing-view checks in bind.
   */
  public LoanDetailBinding(@NonNull LinearLayout rootView, @NonNull ControlPanelBinding toolbar, @NonNull CircularProgressView repaidView, @NonNull TextView totalLoanText, @NonNull TextView loanRatioText, @NonNull TextView interestRatioText, @NonNull TextView rateText, @NonNull TextView startTimeText, @NonNull TextView endTimeText, @NonNull TextView backDayText, @NonNull LinearLayout overdueLayout, @NonNull TextView overdueText, @NonNull TextView overdueNumText, @NonNull Button contractButton, @NonNull Button preBackButton, @NonNull Button stopButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.repaidView = repaidView;
    this.totalLoanText = totalLoanText;
    this.loanRatioText = loanRatioText;
    this.interestRatioText = interestRatioText;
    this.rateText = rateText;
    this.startTimeText = startTimeText;
    this.endTimeText = endTimeText;
    this.backDayText = backDayText;
    this.overdueLayout = overdueLayout;
    this.overdueText = overdueText;
    this.overdueNumText = overdueNumText;
    this.contractButton = contractButton;
    this.preBackButton = preBackButton;
    this.stopButton = stopButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no container layout parameters and is not attached
   * anywhere.
   */
  @NonNull
  public static LoanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root; when attachToParent is true,
    // the addView below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_loan_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes id before its lookup, so a null result breaks out with id holding the view
    // that was not found; if both overdue_text and stop_button were absent, overdue_text would be
    // reported because it is checked first.
    missingId: {
      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // The toolbar is found as a plain View and then wrapped by ControlPanelBinding.bind before
      // the other lookups continue.
      ControlPanelBinding toolbar = ControlPanelBinding.bind(toolbarView);

      id = R.id.repaid_view;
      CircularProgressView repaidView = ViewBindings.findChildViewById(rootView, id);
      if (repaidView == null) {
        break missingId;
      }

      id = R.id.total_loan_text;
      TextView totalLoanText = ViewBindings.findChildViewById(rootView, id);
      if (totalLoanText == null) {
        break missingId;
      }

      id = R.id.loan_ratio_text;
      TextView loanRatioText = ViewBindings.findChildViewById(rootView, id);
      if (loanRatioText == null) {
        break missingId;
      }

      id = R.id.interest_ratio_text;
      TextView interestRatioText = ViewBindings.findChildViewById(rootView, id);
      if (interestRatioText == null) {
        break missingId;
      }

      id = R.id.rate_text;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.start_time_text;
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      id = R.id.end_time_text;
      TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
        break missingId;
      }

      id = R.id.back_day_text;
      TextView backDayText = ViewBindings.findChildViewById(rootView, id);
      if (backDayText == null) {
        break missingId;
      }

      id = R.id.overdue_layout;
      LinearLayout overdueLayout = ViewBindings.findChildViewById(rootView, id);
      if (overdueLayout == null) {
        break missingId;
      }

      // The overdue texts are found from rootView instead of from overdueLayout, because the
      // lookup searches the subtrees of the root's children.
      id = R.id.overdue_text;
      TextView overdueText = ViewBindings.findChildViewById(rootView, id);
      if (overdueText == null) {
        break missingId;
      }

      id = R.id.overdue_num_text;
      TextView overdueNumText = ViewBindings.findChildViewById(rootView, id);
      if (overdueNumText == null) {
        break missingId;
      }

      id = R.id.contract_button;
      Button contractButton = ViewBindings.findChildViewById(rootView, id);
      if (contractButton == null) {
        break missingId;
      }

      id = R.id.pre_back_button;
      Button preBackButton = ViewBindings.findChildViewById(rootView, id);
      if (preBackButton == null) {
        break missingId;
      }

      id = R.id.stop_button;
      Button stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new LoanDetailBinding((LinearLayout) rootView, toolbar, repaidView, totalLoanText, loanRatioText, interestRatioText, rateText, startTimeText, endTimeText, backDayText, overdueLayout, overdueText, overdueNumText, contractButton, preBackButton, stopButton);
    }
    // Reached only through a break; the resource name replaces the bare number in the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
