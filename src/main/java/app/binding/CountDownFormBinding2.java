/*
 * Holds the views of a form layout: three text fields, a countdown button, a close and an action
 * button, a title, message and footer text, and an included title bar. inflate loads R.layout.Z
 * and passes the root to bind, which resolves each id in a fixed order and either returns a full
 * holder or throws on the first id that is absent. The included bar is wrapped in its own
 * ControlPanelBinding, so callers reach its views through includedBar.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnovex.timer.R;
import com.telnovex.timer.views.CountDownButton;

public final class CountDownFormBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final CountDownButton codeButton;

  @NonNull
  public final EditText phoneField;

  @NonNull
  public final EditText codeField;

  @NonNull
  public final EditText passwordField;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  /**
   * Not a view but the nested binding built from the included layout, so its root and children
   * come from ControlPanelBinding.
   */
  @NonNull
  public final ControlPanelBinding includedBar;

  @NonNull
  public final TextView footerText;

  public CountDownFormBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull Button actionButton,
      @NonNull CountDownButton codeButton, @NonNull EditText phoneField,
      @NonNull EditText codeField, @NonNull EditText passwordField,
      @NonNull TextView titleText, @NonNull TextView messageText,
      @NonNull ControlPanelBinding includedBar,
      @NonNull TextView footerText) {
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
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountDownFormBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountDownFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the result while parent still supplies layout
    // params. The manual addView then attaches the root only when asked, and that path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.Z, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountDownFormBinding2 bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the first missing view can be reported.
    int id;
    // Lookups run from A0 to Ck. If both N0 and J2 were absent, the break happens at N0 and only
    // that name appears in the message.
    missingId: {
      id = R.id.A0;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.N0;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.J2;
      // The generic lookup returns the view typed by the variable, so a view of another class at
      // this id fails with ClassCastException on assignment.
      CountDownButton codeButton = ViewBindings.findChildViewById(rootView, id);
      if (codeButton == null) {
        break missingId;
      }

      id = R.id.q3;
      EditText phoneField = ViewBindings.findChildViewById(rootView, id);
      if (phoneField == null) {
        break missingId;
      }

      id = R.id.s3;
      EditText codeField = ViewBindings.findChildViewById(rootView, id);
      if (codeField == null) {
        break missingId;
      }

      id = R.id.B3;
      EditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.bh;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.mh;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The included title bar is looked up by its include id and handed to ControlPanelBinding.bind
      // as a plain View. A missing include is therefore reported here under this id.
      id = R.id.Li;
      View includedBar = ViewBindings.findChildViewById(rootView, id);
      if (includedBar == null) {
        break missingId;
      }
      // The include is bound before the footer lookup, so a missing Ck still throws after this
      // nested binding was built, and that binding is dropped with the exception.
      ControlPanelBinding binding_includedBar = ControlPanelBinding.bind(includedBar);

      id = R.id.Ck;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every view is found, so a missing child is
      // reported before a wrong root type.
      return new CountDownFormBinding2((ConstraintLayout) rootView, closeButton, actionButton,
          codeButton, phoneField, codeField, passwordField, titleText, messageText,
          binding_includedBar, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
