/*
 * Binds a layout with a ConstraintLayout root that holds an included title bar and a pull-to-load
 * view. The title bar is found as a plain view, wrapped by ControlPanelBinding.bind and kept as a
 * nested binding. bind checks the title bar first, then the pull-to-load view. If either is
 * missing, it throws with that view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnefen.widget.PullToLoadView;
import com.telnovex.timer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PullListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ControlPanelBinding titleBar;

  @NonNull
  public final PullToLoadView pullLoadView;

  public PullListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ControlPanelBinding titleBar,
      @NonNull PullToLoadView pullLoadView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.pullLoadView = pullLoadView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PullListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters at inflation. It receives the view only when
    // attachToParent is true, and then it must be non-null.
    View root = inflater.inflate(R.layout.a1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.J8;
      // Found as a plain View because the nested binding's bind does its own typing.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested bind runs before the pull-to-load lookup, so an exception from it skips that
      // check.
      ControlPanelBinding binding_titleBar = ControlPanelBinding.bind(titleBar);

      id = R.id.Pb;
      PullToLoadView pullLoadView = ViewBindings.findChildViewById(rootView, id);
      if (pullLoadView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new PullListBinding((ConstraintLayout) rootView, binding_titleBar, pullLoadView);
    }
    // id still holds the failing lookup's ID here, and getResourceName gives its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
