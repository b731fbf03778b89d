/*
 * Wraps one inflated layout whose root is a LinearLayout and exposes each required child view as a
 * final field, so callers reach views without repeated lookups. inflate delegates to
 * inflateAttached, which inflates without attaching, optionally adds the root to the parent, and
 * then hands the root to bind. bind looks up each child by id in a fixed order, stops at the first
 * one that is absent and reports that id by name. It calls the constructor only when every lookup
 * succeeds; the constructor itself only stores what it is given and checks nothing.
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
import com.telnovex.timer.im.ui.ChatQuickActionBar;
import com.telnovex.timer.im.ui.UnifiedChatComposer;

/// This class provides a type-safe binding implementation for the layout.
public final class ChatActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final UnifiedChatComposer composer;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final AgentProcessingView processingView;

  @NonNull
  public final ChatQuickActionBar quickActionBar;

  /**
   * Holds the same object as rootLayout, because bind fills it from the root view itself rather
   * than from a child lookup.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Arguments follow the lookup order in bind; bind is what ensures each one is non-null, since
   * the constructor stores them as given.
   */
  public ChatActivityBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout toolbarLayout, @NonNull ImageView avatarView,
      @NonNull UnifiedChatComposer composer, @NonNull LinearLayout leftPanel,
      @NonNull LinearLayout rightPanel, @NonNull RecyclerView messageList,
      @NonNull AgentProcessingView processingView, @NonNull ChatQuickActionBar quickActionBar,
      @NonNull LinearLayout bottomLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootLayout = rootLayout;
    this.toolbarLayout = toolbarLayout;
    this.avatarView = avatarView;
    this.composer = composer;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.messageList = messageList;
    this.processingView = processingView;
    this.quickActionBar = quickActionBar;
    this.bottomLayout = bottomLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind received, cast to LinearLayout, which is also held in bottomLayout.
    return rootLayout;
  }

  @NonNull
  public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent and is not
    // attached, so the caller must add it to a hierarchy itself.
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static ChatActivityBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent is still passed so the inflater can build
    // layout params for the root from it, and attaching is done below by addView instead.
    View root = inflater.inflate(R.layout.F0, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call fails, so a parent is required
      // whenever attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatActivityBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the shared error path below; the block
    // cannot fall through because it ends with a return.
    missingId: {
      // id is assigned before each lookup so that on a break it still holds the id that failed; if
      // the composer lookup returns null, id is R.id.Ke and the message names that resource.
      id = R.id.Ge;
      // findChildViewById is generic, so the assignment casts to the declared type; a view of the
      // wrong class under an id throws ClassCastException instead of taking the missing-view path.
      LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      id = R.id.Je;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }
      id = R.id.Ke;
      UnifiedChatComposer composer = ViewBindings.findChildViewById(rootView, id);
      if (composer == null) {
        break missingId;
      }
      id = R.id.Le;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }
      id = R.id.Me;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }
      id = R.id.Qe;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }
      id = R.id.Re;
      AgentProcessingView processingView = ViewBindings.findChildViewById(rootView, id);
      if (processingView == null) {
        break missingId;
      }
      id = R.id.Se;
      ChatQuickActionBar quickActionBar = ViewBindings.findChildViewById(rootView, id);
      if (quickActionBar == null) {
        break missingId;
      }
      // Not a lookup: the root is cast here, before the title lookups, so a root that is not a
      // LinearLayout throws ClassCastException at this point.
      LinearLayout bottomLayout = (LinearLayout) rootView;
      id = R.id.Ue;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.Ve;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Reaching this line means every lookup returned non-null, so every constructor argument is
      // non-null.
      return new ChatActivityBinding((LinearLayout) rootView, toolbarLayout, avatarView, composer,
          leftPanel, rightPanel, messageList, processingView, quickActionBar, bottomLayout,
          titleText, subtitleText);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view is reported; views after it in the order are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
