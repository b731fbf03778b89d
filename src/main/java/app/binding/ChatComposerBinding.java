/*
 * Binds a layout with a LinearLayout root to an avatar image, a composer, a message list, a
 * processing view and a hint text. It follows the same path of inflate, optional attach, then
 * bind. Each child is found by id in order, the first missing one is reported by name through a
 * NullPointerException, and the constructor runs only after all lookups succeed. footerLayout
 * comes from no child lookup; it is the root view itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;
import com.telnovex.timer.im.ui.AgentProcessingView;
import com.telnovex.timer.im.ui.UnifiedChatComposer;

/// This class provides a type-safe binding implementation for the layout.
public final class ChatComposerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final UnifiedChatComposer composer;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final AgentProcessingView processingView;

  /**
   * Same object as rootLayout; bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView hintText;

  /**
   * Stores the arguments without checks; bind supplies them in its lookup order after confirming
   * each is non-null.
   */
  public ChatComposerBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView avatarView,
      @NonNull UnifiedChatComposer composer, @NonNull RecyclerView messageList,
      @NonNull AgentProcessingView processingView, @NonNull LinearLayout footerLayout,
      @NonNull TextView hintText) {
    this.rootLayout = rootLayout;
    this.avatarView = avatarView;
    this.composer = composer;
    this.messageList = messageList;
    this.processingView = processingView;
    this.footerLayout = footerLayout;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ChatComposerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static ChatComposerBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachToParent is true the root is added below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.f0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatComposerBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so after a break it names the absent view; if the hint
    // text is missing, id is R.id.B4 when control leaves the block.
    missingId: {
      id = R.id.w4;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }
      id = R.id.x4;
      UnifiedChatComposer composer = ViewBindings.findChildViewById(rootView, id);
      if (composer == null) {
        break missingId;
      }
      id = R.id.y4;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }
      id = R.id.z4;
      AgentProcessingView processingView = ViewBindings.findChildViewById(rootView, id);
      if (processingView == null) {
        break missingId;
      }
      // Casting the root here makes footerLayout and rootLayout the same object; a root that is
      // not a LinearLayout fails with ClassCastException before the hint lookup runs.
      LinearLayout footerLayout = (LinearLayout) rootView;
      id = R.id.B4;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      return new ChatComposerBinding((LinearLayout) rootView, avatarView, composer, messageList,
          processingView, footerLayout, hintText);
    }
    // Reached only through a break, with id holding the id of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Views after the missing one are never searched, so only one id is ever reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
