package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnovex.timer.R;
import com.telnovex.timer.views.CountDownButton;
import t2.b_2;
import t2.c_2;

/**
 * Holds the views of layout Z, including the nested binding of the included title bar. All fields
 * are final and were checked before construction.
 */
public final class CountDownFormBinding2 implements b_2 {
  @d.n0_2
  public final ConstraintLayout rootView;

  @d.n0_2
  public final ImageButton closeButton;

  @d.n0_2
  public final Button actionButton;

  @d.n0_2
  public final CountDownButton codeButton;

  @d.n0_2
  public final EditText phoneField;

  @d.n0_2
  public final EditText codeField;

  @d.n0_2
  public final EditText passwordField;

  @d.n0_2
  public final TextView titleText;

  @d.n0_2
  public final TextView messageText;

  @d.n0_2
  public final TitleBarBinding includedBar;

  @d.n0_2
  public final TextView footerText;

  public CountDownFormBinding2(@d.n0_2 ConstraintLayout rootView,
      @d.n0_2 ImageButton closeButton, @d.n0_2 Button actionButton,
      @d.n0_2 CountDownButton codeButton, @d.n0_2 EditText phoneField,
      @d.n0_2 EditText codeField, @d.n0_2 EditText passwordField,
      @d.n0_2 TextView titleText, @d.n0_2 TextView messageText,
      @d.n0_2 TitleBarBinding includedBar,
      @d.n0_2 TextView footerText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.actionButton = actionButton;
    this.codeButton = codeButton;
    this.phoneField = phoneField;
    this.codeField = codeField;
    this.passwordField = passwordField;
    this.titleText = titleText;
    this.messageText = messageText;
    this.includedBar = includedBar;
    this.footerText = footerText;
  }

  @Override
  @d.n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @d.n0_2
  public static CountDownFormBinding2 inflate(@d.n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @d.n0_2
  public static CountDownFormBinding2 inflate(@d.n0_2 LayoutInflater inflater,
      @d.p0_2 ViewGroup parent, boolean attachToParent) {
    // Inflate without attaching so that the root, not parent, is returned, while parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.Z, parent, false);
    // Requires a non-null parent when true. The short overload passes null and never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @d.n0_2
  public static CountDownFormBinding2 bind(@d.n0_2 View rootView) {
    // Each id is recorded before its lookup so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.A0;
      ImageButton closeButton = (ImageButton) c_2.a(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.N0;
      Button actionButton = (Button) c_2.a(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.J2;
      CountDownButton codeButton = (CountDownButton) c_2.a(rootView, id);
      if (codeButton == null) {
        break missingId;
      }

      id = R.id.q3;
      EditText phoneField = (EditText) c_2.a(rootView, id);
      if (phoneField == null) {
        break missingId;
      }

      id = R.id.s3;
      EditText codeField = (EditText) c_2.a(rootView, id);
      if (codeField == null) {
        break missingId;
      }

      id = R.id.B3;
      EditText passwordField = (EditText) c_2.a(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.bh;
      TextView titleText = (TextView) c_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.mh;
      TextView messageText = (TextView) c_2.a(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The included title bar is looked up by its include id and handed to TitleBarBinding.bind
      // as a plain View. A missing include is therefore reported here under this id.
      id = R.id.Li;
      View includedBar = c_2.a(rootView, id);
      if (includedBar == null) {
        break missingId;
      }
      TitleBarBinding binding_includedBar = TitleBarBinding.bind(includedBar);

      id = R.id.Ck;
      TextView footerText = (TextView) c_2.a(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast only after all checks. A root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      return new CountDownFormBinding2((ConstraintLayout) rootView, closeButton, actionButton,
          codeButton, phoneField, codeField, passwordField, titleText, messageText,
          binding_includedBar, footerText);
    }
    // Resolves the last id tried, which is the one that came back null, and names it as
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
