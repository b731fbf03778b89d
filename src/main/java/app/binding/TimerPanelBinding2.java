package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovex.timer.R;

import t2.b_2;
import t2.c_2;

// View binding for the R.layout.i2 layout, rooted at a LinearLayout.
public final class TimerPanelBinding2 implements b_2 {
  /**
   * Every field is final and set once in the constructor. bind only builds an instance after every
   * child lookup came back non-null.
   */
  @d.n0_2
  public final LinearLayout root;

  @d.n0_2
  public final ImageButton firstButton;

  @d.n0_2
  public final ImageButton secondButton;

  @d.n0_2
  public final ImageView firstImage;

  @d.n0_2
  public final ImageView secondImage;

  @d.n0_2
  public final ImageView thirdImage;

  @d.n0_2
  public final RelativeLayout firstLayout;

  @d.n0_2
  public final RelativeLayout secondLayout;

  @d.n0_2
  public final RelativeLayout thirdLayout;

  @d.n0_2
  public final TextView firstText;

  @d.n0_2
  public final TextView secondText;

  @d.n0_2
  public final TextView thirdText;

  @d.n0_2
  public final TextView fourthText;

  @d.n0_2
  public final TextView fifthText;

  /**
   * The constructor checks nothing, so callers other than bind must pass views from the same
   * inflated R.layout.i2 tree themselves.
   */
  public TimerPanelBinding2(@d.n0_2 LinearLayout root,
      @d.n0_2 ImageButton firstButton,
      @d.n0_2 ImageButton secondButton, @d.n0_2 ImageView firstImage,
      @d.n0_2 ImageView secondImage, @d.n0_2 ImageView thirdImage,
      @d.n0_2 RelativeLayout firstLayout,
      @d.n0_2 RelativeLayout secondLayout,
      @d.n0_2 RelativeLayout thirdLayout, @d.n0_2 TextView firstText,
      @d.n0_2 TextView secondText, @d.n0_2 TextView thirdText,
      @d.n0_2 TextView fourthText, @d.n0_2 TextView fifthText) {
    this.root = root;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
  }

  @Override
  @d.n0_2
  public LinearLayout getRoot() {
    return root;
  }

  @d.n0_2
  public static TimerPanelBinding2 inflate(@d.n0_2 LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @d.n0_2
  public static TimerPanelBinding2 inflate(@d.n0_2 LayoutInflater inflater,
      @d.p0_2 ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build the root's layout params
    // from it while still returning the inflated root. With attach true the call would return the
    // parent instead.
    View root = inflater.inflate(R.layout.i2, parent, false);
    if (attachToParent) {
      // The root is added by hand so that bind below still receives the layout root.
      parent.addView(root);
    }
    return bind(root);
  }

  @d.n0_2
  public static TimerPanelBinding2 bind(@d.n0_2 View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Breaking out of this block skips the return, and id still holds the lookup that failed.
    missingId: {
      // This order decides which id is named when several children are missing.
      id = R.id.J4;
      ImageButton firstButton = c_2.a(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.S4;
      ImageButton secondButton = c_2.a(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.m8;
      ImageView firstImage = c_2.a(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.q8;
      ImageView secondImage = c_2.a(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.v8;
      ImageView thirdImage = c_2.a(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.Rd;
      RelativeLayout firstLayout = c_2.a(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.Ud;
      RelativeLayout secondLayout = c_2.a(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.Wd;
      RelativeLayout thirdLayout = c_2.a(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.Vl;
      TextView firstText = c_2.a(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.qm;
      TextView secondText = c_2.a(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.Hn;
      TextView thirdText = c_2.a(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.Un;
      TextView fourthText = c_2.a(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.eo;
      TextView fifthText = c_2.a(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException rather than the
      // missing-view error.
      return new TimerPanelBinding2((LinearLayout) rootView, firstButton, secondButton, firstImage,
          secondImage, thirdImage, firstLayout, secondLayout, thirdLayout, firstText, secondText,
          thirdText, fourthText, fifthText);
    }
    // This turns the numeric id into its resource name, in package:type/entry form, so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
