package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.telnovex.timer.R;

import t2.b_2;
import t2.c_2;

/**
 * Binding with three buttons, four seek bars and four labels under a RelativeLayout root. s1 to s4
 * come from ids af to df, and txt1 to txt4 from Qi to Ti.
 */
public final class SeekBarPanelBinding implements b_2 {
  @d.n0_2
  public final RelativeLayout rootView;

  @d.n0_2
  public final Button firstButton;

  @d.n0_2
  public final Button secondButton;

  @d.n0_2
  public final Button thirdButton;

  @d.n0_2
  public final LinearLayout layout1;

  @d.n0_2
  public final SeekBar s1;

  @d.n0_2
  public final SeekBar s2;

  @d.n0_2
  public final SeekBar s3;

  @d.n0_2
  public final SeekBar s4;

  @d.n0_2
  public final TextView txt1;

  @d.n0_2
  public final TextView txt2;

  @d.n0_2
  public final TextView txt3;

  @d.n0_2
  public final TextView txt4;

  /**
   * Parameter order matches field order. bind passes the views in the same order it looks them up.
   */
  public SeekBarPanelBinding(@d.n0_2 RelativeLayout rootView,
      @d.n0_2 Button firstButton, @d.n0_2 Button secondButton,
      @d.n0_2 Button thirdButton, @d.n0_2 LinearLayout layout1,
      @d.n0_2 SeekBar s1, @d.n0_2 SeekBar s2,
      @d.n0_2 SeekBar s3, @d.n0_2 SeekBar s4,
      @d.n0_2 TextView txt1, @d.n0_2 TextView txt2,
      @d.n0_2 TextView txt3, @d.n0_2 TextView txt4) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.layout1 = layout1;
    this.s1 = s1;
    this.s2 = s2;
    this.s3 = s3;
    this.s4 = s4;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txt3 = txt3;
    this.txt4 = txt4;
  }

  @Override
  @d.n0_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @d.n0_2
  public static SeekBarPanelBinding inflate(@d.n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @d.n0_2
  public static SeekBarPanelBinding inflate(@d.n0_2 LayoutInflater inflater,
      @d.p0_2 ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here. Attaching goes through addView, so the
    // inflated root is what bind receives.
    View root = inflater.inflate(R.layout.n1, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @d.n0_2
  public static SeekBarPanelBinding bind(@d.n0_2 View rootView) {
    // Each child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // R.id.A is also looked up by ImageButtonLabelBinding and SingleButtonBinding, each passing
      // its own root view.
      id = R.id.A;
      Button firstButton = (Button) c_2.a(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.A0;
      Button secondButton = (Button) c_2.a(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.H0;
      Button thirdButton = (Button) c_2.a(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.ba;
      LinearLayout layout1 = (LinearLayout) c_2.a(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.af;
      // A seek bar missing here stops the lookups, so later seek bars and labels are never
      // checked.
      SeekBar s1 = (SeekBar) c_2.a(rootView, id);
      if (s1 == null) {
        break missingId;
      }

      id = R.id.bf;
      SeekBar s2 = (SeekBar) c_2.a(rootView, id);
      if (s2 == null) {
        break missingId;
      }

      id = R.id.cf;
      SeekBar s3 = (SeekBar) c_2.a(rootView, id);
      if (s3 == null) {
        break missingId;
      }

      id = R.id.df;
      SeekBar s4 = (SeekBar) c_2.a(rootView, id);
      if (s4 == null) {
        break missingId;
      }

      id = R.id.Qi;
      TextView txt1 = (TextView) c_2.a(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.Ri;
      TextView txt2 = (TextView) c_2.a(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.Si;
      TextView txt3 = (TextView) c_2.a(rootView, id);
      if (txt3 == null) {
        break missingId;
      }

      id = R.id.Ti;
      TextView txt4 = (TextView) c_2.a(rootView, id);
      if (txt4 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new SeekBarPanelBinding((RelativeLayout) rootView, firstButton, secondButton,
          thirdButton, layout1, s1, s2, s3, s4, txt1, txt2, txt3, txt4);
    }
    // Reached only by break, so id names the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
