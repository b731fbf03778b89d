/*
 * Holds the views of dialog_bubble. inflate builds that layout, and bind checks for the text and
 * the close button, returning a binding whose root is the bubble layout itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

/**
 * Binding for BubbleDialog's layout: the bubble (also the root), its text and its close button.
 */
public final class BubbleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout bubbleBackground;

  @NonNull
  public final TextView bubbleText;

  @NonNull
  public final ImageView closeButton;

  public BubbleBinding(@NonNull RelativeLayout bubbleBackground, @NonNull TextView bubbleText,
      @NonNull ImageView closeButton) {
    this.bubbleBackground = bubbleBackground;
    this.bubbleText = bubbleText;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return bubbleBackground;
  }

  @NonNull
  public static BubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleBinding bind(@NonNull View rootView) {
    // Nested ifs instead of a labelled block: when control reaches the throw, id always holds the
    // ID of the lookup that failed.
    int id = R.id.bubble_text;
    TextView bubbleText = ViewBindings.findChildViewById(rootView, id);
    if (bubbleText != null) {
      id = R.id.bubble_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton != null) {
        // The root itself is the bubble, so it must be a RelativeLayout.
        return new BubbleBinding((RelativeLayout) rootView, bubbleText, closeButton);
      }
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
