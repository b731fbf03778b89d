package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnefen.widget.PullToLoadView;
import com.telnovex.timer.R;

import t2.ViewBinding;
import t2.ViewBindings;

/**
 * Binding with a single required child; both fields are non-null once bind returns.
 */
public final class PullLoadBinding implements ViewBinding {
  @d.NonNull
  public final ConstraintLayout rootView;

  @d.NonNull
  public final PullToLoadView pullLoadView;

  public PullLoadBinding(@d.NonNull ConstraintLayout rootView,
      @d.NonNull PullToLoadView pullLoadView) {
    this.rootView = rootView;
    this.pullLoadView = pullLoadView;
  }

  @Override
  @d.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @d.NonNull
  public static PullLoadBinding inflate(@d.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @d.NonNull
  public static PullLoadBinding inflate(@d.NonNull LayoutInflater inflater,
      @d.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand, so attachToParent
    // true with a null parent throws.
    View root = inflater.inflate(R.layout.k3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout or the cast throws ClassCastException.
   */
  @d.NonNull
  public static PullLoadBinding bind(@d.NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.Pb;
      PullToLoadView pullLoadView = ViewBindings.findChildViewById(rootView, id);
      if (pullLoadView == null) {
        break missingId;
      }

      return new PullLoadBinding((ConstraintLayout) rootView, pullLoadView);
    }
    // id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
