/*
 * Gives typed access to the family group info form: a header, an avatar image, a button to pick an
 * image, a nickname field and a submit button. inflate creates the view tree and delegates to
 * bind, which resolves the five required children in order and throws on the first one that is
 * missing. The object keeps only the references it was built with.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telnovex.timer.R;

/**
 * Binding of the family group info page (layout activity_improve_group_info): header, avatar with its picker button, nickname and submit.
 */
public final class ImproveGroupInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Nested binding built from the included header view, so the header's own children are reached
   * through it.
   */
  @NonNull
  public final ControlPanelBinding header;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final Button chooseImageButton;

  @NonNull
  public final EditText nickNameInput;

  @NonNull
  public final Button submitButton;

  public ImproveGroupInfoBinding(@NonNull LinearLayout rootView, @NonNull ControlPanelBinding header, @NonNull ImageView avatarView, @NonNull Button chooseImageButton, @NonNull EditText nickNameInput, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.header = header;
    this.avatarView = avatarView;
    this.chooseImageButton = chooseImageButton;
    this.nickNameInput = nickNameInput;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImproveGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImproveGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; attaching happens through
    // the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_improve_group_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImproveGroupInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so on a null result the break leaves id pointing at the
    // view that failed, and that is the id reported.
    missingId: {
      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      ControlPanelBinding header = ControlPanelBinding.bind(headerView);

      id = R.id.avatar_view;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.choose_image_button;
      Button chooseImageButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseImageButton == null) {
        break missingId;
      }

      id = R.id.nick_name_input;
      EditText nickNameInput = ViewBindings.findChildViewById(rootView, id);
      if (nickNameInput == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Requires the root itself to be a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ImproveGroupInfoBinding((LinearLayout) rootView, header, avatarView, chooseImageButton, nickNameInput, submitButton);
    }
    // Converts the failing numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
