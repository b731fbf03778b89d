package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telnovex.timer.R;
import com.telnovex.timer.views.MyTextViewNsScMedium;

import d.n0_2;
import d.p0_2;
import t2.b_2;
import t2.c_2;

/**
 * A LinearLayout root with three labels, all of type MyTextViewNsScMedium.
 */
public final class TripleLabelBinding implements b_2 {
  @n0_2
  public final LinearLayout rootView;

  @n0_2
  public final MyTextViewNsScMedium firstTextView;

  @n0_2
  public final MyTextViewNsScMedium secondTextView;

  @n0_2
  public final MyTextViewNsScMedium thirdTextView;

  public TripleLabelBinding(@n0_2 LinearLayout rootView, @n0_2 MyTextViewNsScMedium firstTextView,
      @n0_2 MyTextViewNsScMedium secondTextView, @n0_2 MyTextViewNsScMedium thirdTextView) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
  }

  @Override
  @n0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static TripleLabelBinding bind(@n0_2 View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // id always holds the last id tried, so the first missing label is the one reported.
    missingId: {
      id = R.id.B0;
      MyTextViewNsScMedium firstTextView = (MyTextViewNsScMedium) c_2.a(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.Tl;
      MyTextViewNsScMedium secondTextView = (MyTextViewNsScMedium) c_2.a(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // PickerListBinding reads this id as a TextView. Here the view must be a
      // MyTextViewNsScMedium, or the cast throws.
      id = R.id.im;
      MyTextViewNsScMedium thirdTextView = (MyTextViewNsScMedium) c_2.a(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new TripleLabelBinding((LinearLayout) rootView, firstTextView, secondTextView,
          thirdTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @n0_2
  public static TripleLabelBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static TripleLabelBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated view. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.F4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
