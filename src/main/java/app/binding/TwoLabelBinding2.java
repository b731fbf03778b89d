package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnovex.timer.R;

import d.n0_2;
import d.p0_2;
import t2.b_2;
import t2.c_2;

/**
 * rootView and contentLayout always refer to the same object.
 */
public final class TwoLabelBinding2 implements b_2 {
  @n0_2
  public final ConstraintLayout rootView;

  @n0_2
  public final ConstraintLayout contentLayout;

  @n0_2
  public final TextView firstTextView;

  @n0_2
  public final TextView secondTextView;

  public TwoLabelBinding2(@n0_2 ConstraintLayout rootView, @n0_2 ConstraintLayout contentLayout,
      @n0_2 TextView firstTextView, @n0_2 TextView secondTextView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  @Override
  @n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * contentLayout is cast first. So a root that is not a ConstraintLayout throws
   * ClassCastException before any lookup, not the missing-view exception.
   */
  @n0_2
  public static TwoLabelBinding2 bind(@n0_2 View rootView) {
    // The root view itself doubles as the content layout.
    ConstraintLayout contentLayout = (ConstraintLayout)rootView;

    // Any missing view breaks out to the exception below.
    int id;
    // id always holds the last id tried, so the first missing label is the one reported.
    missingId: {
      id = R.id.Ul;
      TextView firstTextView = (TextView) c_2.a(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.Vl;
      TextView secondTextView = (TextView) c_2.a(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // This cast repeats the earlier one on the same object, so it cannot fail here.
      return new TwoLabelBinding2((ConstraintLayout) rootView, contentLayout, firstTextView,
          secondTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @n0_2
  public static TwoLabelBinding2 inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static TwoLabelBinding2 inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated view. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.f4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
