/*
 * Binds a ConstraintLayout whose one required child is a PullToLoadView. That child is also
 * exposed as pullLoadLayout, the same object under a second name. bind looks up the child and
 * either wraps it or throws, naming its id.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnefen.widget.PullToLoadView;
import com.telnovex.timer.R;


public final class PullLoadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PullToLoadView pullLoadView;

  /** The card pages' name for the pull-to-load list. */
  public final PullToLoadView pullLoadLayout;

  public PullLoadBinding(@NonNull ConstraintLayout rootView,
      @NonNull PullToLoadView pullLoadView) {
    this.rootView = rootView;
    this.pullLoadView = pullLoadView;
      // Same reference as pullLoadView, so setting up the list through either field affects one
      // view.
      this.pullLoadLayout = pullLoadView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PullLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment happens by hand below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.k3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullLoadBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.Pb;
      PullToLoadView pullLoadView = ViewBindings.findChildViewById(rootView, id);
      if (pullLoadView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the child is found.
      return new PullLoadBinding((ConstraintLayout) rootView, pullLoadView);
    }
    // With a single lookup, id here is always R.id.Pb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
