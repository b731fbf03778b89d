package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.views.widget.views.WheelView;

import d.n0_2;
import d.p0_2;
import t2.b_2;
import t2.c_2;

/**
 * Views of one inflated layout with two buttons, three labels and two wheels. Only bind constructs
 * it, after all eight lookups succeed.
 */
public final class WheelDialogBinding implements b_2 {
  @n0_2
  public final LinearLayout rootView;

  @n0_2
  public final Button firstButton;

  @n0_2
  public final Button secondButton;

  @n0_2
  public final LinearLayout linearLayout;

  @n0_2
  public final TextView firstTextView;

  @n0_2
  public final TextView secondTextView;

  @n0_2
  public final TextView thirdTextView;

  @n0_2
  public final WheelView firstWheel;

  @n0_2
  public final WheelView secondWheel;

  public WheelDialogBinding(@n0_2 LinearLayout rootView, @n0_2 Button firstButton,
      @n0_2 Button secondButton, @n0_2 LinearLayout linearLayout, @n0_2 TextView firstTextView,
      @n0_2 TextView secondTextView, @n0_2 TextView thirdTextView, @n0_2 WheelView firstWheel,
      @n0_2 WheelView secondWheel) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.linearLayout = linearLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.firstWheel = firstWheel;
    this.secondWheel = secondWheel;
  }

  @Override
  @n0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static WheelDialogBinding bind(@n0_2 View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // id always holds the last id tried, so only the first missing view is reported.
    missingId: {
      id = R.id.A;
      Button firstButton = (Button) c_2.a(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      // PickerListBinding uses this id for a NetRequestButton. Here it must be a Button, or the
      // cast throws.
      id = R.id.R;
      Button secondButton = (Button) c_2.a(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.ba;
      LinearLayout linearLayout = (LinearLayout) c_2.a(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ol;
      TextView firstTextView = (TextView) c_2.a(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      // TwoLabelBinding2 also uses this id. Each layout decides the view type behind it.
      id = R.id.Vl;
      TextView secondTextView = (TextView) c_2.a(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.Yn;
      TextView thirdTextView = (TextView) c_2.a(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.Tp;
      WheelView firstWheel = (WheelView) c_2.a(rootView, id);
      if (firstWheel == null) {
        break missingId;
      }

      id = R.id.Vp;
      WheelView secondWheel = (WheelView) c_2.a(rootView, id);
      if (secondWheel == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new WheelDialogBinding((LinearLayout) rootView, firstButton, secondButton, linearLayout,
          firstTextView, secondTextView, thirdTextView, firstWheel, secondWheel);
    }
    // getResourceName throws Resources.NotFoundException if the id is not an app resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @n0_2
  public static WheelDialogBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static WheelDialogBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated view for bind. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.f3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
