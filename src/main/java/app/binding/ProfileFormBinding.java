package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnovex.timer.R;

import d.n0_2;
import d.p0_2;
import t2.b_2;
import t2.c_2;

/**
 * Holds thirteen views. firstView and secondView are typed only as View.
 */
public final class ProfileFormBinding implements b_2 {
  @n0_2
  public final ConstraintLayout rootView;

  @n0_2
  public final ConstraintLayout contentLayout;

  @n0_2
  public final EditText editText;

  @n0_2
  public final ImageView imageView;

  @n0_2
  public final TwoButtonBarBinding buttonBar;

  @n0_2
  public final TextView firstTextView;

  @n0_2
  public final TextView secondTextView;

  @n0_2
  public final TextView thirdTextView;

  @n0_2
  public final TextView fourthTextView;

  @n0_2
  public final TextView fifthTextView;

  @n0_2
  public final TextView sixthTextView;

  @n0_2
  public final View firstView;

  @n0_2
  public final View secondView;

  public ProfileFormBinding(@n0_2 ConstraintLayout rootView, @n0_2 ConstraintLayout contentLayout,
      @n0_2 EditText editText, @n0_2 ImageView imageView, @n0_2 TwoButtonBarBinding buttonBar,
      @n0_2 TextView firstTextView, @n0_2 TextView secondTextView, @n0_2 TextView thirdTextView,
      @n0_2 TextView fourthTextView, @n0_2 TextView fifthTextView, @n0_2 TextView sixthTextView,
      @n0_2 View firstView, @n0_2 View secondView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.editText = editText;
    this.imageView = imageView;
    this.buttonBar = buttonBar;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.sixthTextView = sixthTextView;
    this.firstView = firstView;
    this.secondView = secondView;
  }

  @Override
  @n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static ProfileFormBinding bind(@n0_2 View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // id always holds the last id tried, so the first missing view of the eleven lookups is the
    // one reported.
    missingId: {
      id = R.id.U1;
      // This content layout is a child found by id, not the root itself as in TwoLabelBinding2.
      ConstraintLayout contentLayout = (ConstraintLayout) c_2.a(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.i3;
      EditText editText = (EditText) c_2.a(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.m5;
      ImageView imageView = (ImageView) c_2.a(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.K8;
      View buttonBarView = c_2.a(rootView, id);
      if (buttonBarView == null) {
        break missingId;
      }
      // The included bar binds its own children and may throw for one of them.
      TwoButtonBarBinding buttonBar = TwoButtonBarBinding.bind(buttonBarView);

      id = R.id.Ig;
      TextView firstTextView = (TextView) c_2.a(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.Tg;
      TextView secondTextView = (TextView) c_2.a(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.Zg;
      TextView thirdTextView = (TextView) c_2.a(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.ah;
      TextView fourthTextView = (TextView) c_2.a(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = R.id.ch;
      TextView fifthTextView = (TextView) c_2.a(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = R.id.dh;
      TextView sixthTextView = (TextView) c_2.a(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }

      id = R.id.To;
      // Typed as View, so a view of any kind with this id passes. Only its absence fails.
      View firstView = c_2.a(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.Bp;
      View secondView = c_2.a(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ProfileFormBinding((ConstraintLayout) rootView, contentLayout, editText, imageView,
          buttonBar, firstTextView, secondTextView, thirdTextView, fourthTextView, fifthTextView,
          sixthTextView, firstView, secondView);
    }
    // getResourceName throws Resources.NotFoundException if the id is not an app resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @n0_2
  public static ProfileFormBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static ProfileFormBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated view, which bind casts.
    View root = inflater.inflate(R.layout.g2, parent, false);
    // A true flag needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
