/*
 * Binds a ConstraintLayout-rooted form that holds a button, a text input, an image, a title text
 * and a nested panel, with the panel wrapped in a ControlPanelBinding. A binding is created either
 * through inflate, which builds the layout detached and then calls bind, or directly through bind
 * for an existing root. bind looks up the children in a fixed order and stops at the first one
 * that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class EditFormBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final EditText input;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final ControlPanelBinding toolbar;

  /**
   * Parameter order differs from field order: toolbar comes before title here, matching the order
   * in which bind collects them.
   */
  public EditFormBinding2(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull EditText input, @NonNull ImageView icon, @NonNull ControlPanelBinding toolbar,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.input = input;
    this.icon = icon;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFormBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout parameters. The false flag keeps the inflater from attaching,
    // and the root is added below only when requested.
    View root = inflater.inflate(R.layout.m1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFormBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.V0;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.o3;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.R5;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.d6;
      // Only the panel's presence is checked here. The wrapping that follows is left to
      // ControlPanelBinding.bind, which runs before the title is searched.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ControlPanelBinding binding_toolbar = ControlPanelBinding.bind(toolbar);

      id = R.id.wg;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. A different root type raises
      // ClassCastException rather than the missing-view error.
      return new EditFormBinding2((ConstraintLayout) rootView, actionButton, input, icon,
          binding_toolbar, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
