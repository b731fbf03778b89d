package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnefen.widget.PullToLoadView;
import com.telnovex.timer.R;
import t2.b_2;
import t2.c_2;

/**
 * Binding for layout Z0: two panels, a pull-to-load view, an included title bar and twelve text
 * views. Every field is final and non-null once bind returns.
 */
public final class PullToLoadBinding3 implements b_2 {
  @d.n0_2
  public final LinearLayout rootView;

  @d.n0_2
  public final LinearLayout topPanel;

  @d.n0_2
  public final LinearLayout bottomPanel;

  @d.n0_2
  public final PullToLoadView loadView;

  @d.n0_2
  public final TitleBarBinding headerBar;

  @d.n0_2
  public final TextView nameText;

  @d.n0_2
  public final TextView phoneText;

  @d.n0_2
  public final TextView emailText;

  @d.n0_2
  public final TextView addressText;

  @d.n0_2
  public final TextView noteText;

  @d.n0_2
  public final TextView priceText;

  @d.n0_2
  public final TextView dateText;

  @d.n0_2
  public final TextView timeText;

  @d.n0_2
  public final TextView statusText;

  @d.n0_2
  public final TextView remarkText;

  @d.n0_2
  public final TextView totalText;

  public PullToLoadBinding3(@d.n0_2 LinearLayout rootView,
      @d.n0_2 LinearLayout topPanel, @d.n0_2 LinearLayout bottomPanel,
      @d.n0_2 PullToLoadView loadView, @d.n0_2 TitleBarBinding headerBar,
      @d.n0_2 TextView nameText, @d.n0_2 TextView phoneText,
      @d.n0_2 TextView emailText, @d.n0_2 TextView addressText,
      @d.n0_2 TextView noteText, @d.n0_2 TextView priceText,
      @d.n0_2 TextView dateText, @d.n0_2 TextView timeText,
      @d.n0_2 TextView statusText, @d.n0_2 TextView remarkText,
      @d.n0_2 TextView totalText) {
    this.rootView = rootView;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
    this.loadView = loadView;
    this.headerBar = headerBar;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.emailText = emailText;
    this.addressText = addressText;
    this.noteText = noteText;
    this.priceText = priceText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.statusText = statusText;
    this.remarkText = remarkText;
    this.totalText = totalText;
  }

  @Override
  @d.n0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @d.n0_2
  public static PullToLoadBinding3 inflate(@d.n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @d.n0_2
  public static PullToLoadBinding3 inflate(@d.n0_2 LayoutInflater inflater,
      @d.p0_2 ViewGroup parent, boolean attachToParent) {
    // Inflate unattached so the returned view is the layout root. Parent, when given, only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.Z0, parent, false);
    // Requires a non-null parent when true. The short overload never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @d.n0_2
  public static PullToLoadBinding3 bind(@d.n0_2 View rootView) {
    // Each id is recorded before its lookup so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.h9;
      LinearLayout topPanel = (LinearLayout) c_2.a(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.E9;
      LinearLayout bottomPanel = (LinearLayout) c_2.a(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.Pb;
      PullToLoadView loadView = (PullToLoadView) c_2.a(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      // This is the same include id CountDownFormBinding2 uses for its title bar. The include is
      // checked as a plain View and then wrapped, so the included layout's root must keep this id.
      id = R.id.Li;
      View headerBar = c_2.a(rootView, id);
      if (headerBar == null) {
        break missingId;
      }
      TitleBarBinding binding_headerBar = TitleBarBinding.bind(headerBar);

      id = R.id.pj;
      TextView nameText = (TextView) c_2.a(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.qk;
      TextView phoneText = (TextView) c_2.a(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.cl;
      TextView emailText = (TextView) c_2.a(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.pl;
      TextView addressText = (TextView) c_2.a(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.Zl;
      TextView noteText = (TextView) c_2.a(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.xm;
      TextView priceText = (TextView) c_2.a(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.Kn;
      TextView dateText = (TextView) c_2.a(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.Mn;
      TextView timeText = (TextView) c_2.a(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.Sn;
      TextView statusText = (TextView) c_2.a(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.Eo;
      TextView remarkText = (TextView) c_2.a(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.Jo;
      TextView totalText = (TextView) c_2.a(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // Constructor arguments follow the field order. Swapping two TextView arguments would
      // compile but bind the wrong views, since all twelve share one type.
      return new PullToLoadBinding3((LinearLayout) rootView, topPanel, bottomPanel, loadView,
          binding_headerBar, nameText, phoneText, emailText, addressText, noteText, priceText,
          dateText, timeText, statusText, remarkText, totalText);
    }
    // Only the first missing id in lookup order is reported. With several views absent, fixing one
    // surfaces the next on the following run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
