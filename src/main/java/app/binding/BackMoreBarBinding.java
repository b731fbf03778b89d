/*
 * Binds a layout whose root is a RelativeLayout holding two image buttons, and keeps them as final
 * fields along with five alias fields. The inflate overloads build the view tree and pass it to
 * bind. bind looks up both buttons in a fixed order and either returns the binding or throws,
 * naming the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telnovex.timer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BackMoreBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton moreButton;

  /** The dialogs' names for the same two buttons: cancel at the left, confirm at the right. */
  public final ImageButton cancelButton, confirmButton, submitButton, saveButton, actionButton;

  /**
   * Only two distinct buttons exist: cancelButton is the same object as backButton, and the other
   * four aliases are the same object as moreButton. A view keeps a single click listener, so a
   * listener set through saveButton replaces one set earlier through moreButton.
   */
  public BackMoreBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backButton, @NonNull ImageButton moreButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.moreButton = moreButton;
    this.cancelButton = backButton;
    this.confirmButton = this.submitButton = this.saveButton = this.actionButton = moreButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackMoreBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackMoreBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but attach is false, so the parent can supply layout parameters
    // while this method decides whether to add the view. When attachToParent is true, parent must
    // be non-null or addView fails.
    View root = inflater.inflate(R.layout.A1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackMoreBarBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup returns null, the break leaves id holding that lookup's ID, so the exception
    // reports the first missing view in lookup order.
    missingId: {
      id = R.id.x;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.C;
      ImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout.
      return new BackMoreBarBinding((RelativeLayout) rootView, backButton, moreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
