/*
 * Holds the four views of the offline-clock dialog: a close icon, the message text and two
 * buttons. The inflate overloads inflate the dialog layout and pass the root to bind. bind
 * resolves each child in order and throws for the first one that is missing. Nothing beyond the
 * stored references is kept.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovex.timer.R;

/**
 * Binding of the "clock offline" dialog (layout dialog_outline): the close icon, the message
 * (whose reconnect hint gets highlighted), and the buttons to the how-to videos and to support.
 */
public final class OutlineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared as an ImageView rather than a Button, so the layout element under outline_close only
   * has to be an ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button useVideoButton;

  @NonNull
  public final Button contactSupportButton;

  /**
   * Stores the given views without checks; only bind verifies that they were found.
   */
  public OutlineBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
      @NonNull TextView messageText, @NonNull Button useVideoButton,
      @NonNull Button contactSupportButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.messageText = messageText;
    this.useVideoButton = useVideoButton;
    this.contactSupportButton = contactSupportButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this dialog's root is returned; attaching is left to the addView
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_outline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutlineBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break leaves it naming the missing view; for example,
    // if outline_message is absent, the loop exits there and outline_use_video is never looked up.
    missingId: {
      id = R.id.outline_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.outline_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.outline_use_video;
      Button useVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (useVideoButton == null) {
        break missingId;
      }

      id = R.id.outline_contact_support;
      Button contactSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportButton == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; throws ClassCastException if the root is not
      // a LinearLayout.
      return new OutlineBinding((LinearLayout) rootView, closeButton, messageText, useVideoButton,
          contactSupportButton);
    }
    // Reached only through a break; the id's resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
