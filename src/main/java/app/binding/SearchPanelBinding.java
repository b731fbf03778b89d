/*
 * Inflates or wraps layout R.layout.d1 and holds its RelativeLayout root, an EditText, a
 * PullToLoadView and a nested BackMoreBarBinding. bind finds the two views, then the include under
 * R.id.Li, which BackMoreBarBinding.bind converts. The constructor stores each child under a
 * primary name and an alias.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnefen.widget.PullToLoadView;
import com.telnovex.timer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchPanelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final PullToLoadView pullToLoadView;

  @NonNull
  public final BackMoreBarBinding backMoreBar;

  /** The tag manager's names for these views. */
  public final EditText inputView;
  public final PullToLoadView pullView;
  public final BackMoreBarBinding titleBar;

  public SearchPanelBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editText, @NonNull PullToLoadView pullToLoadView,
      @NonNull BackMoreBarBinding backMoreBar) {
    this.rootView = rootView;
    this.editText = editText;
    this.pullToLoadView = pullToLoadView;
    this.backMoreBar = backMoreBar;
      // The aliases take the same references as editText, pullToLoadView and backMoreBar, so a
      // change made through either name affects the same view.
      this.inputView = editText;
      this.pullView = pullToLoadView;
      this.titleBar = backMoreBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; with attachToParent true it is appended to parent, which must
    // then be non-null.
    View root = inflater.inflate(R.layout.d1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPanelBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.J3;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.Pb;
      PullToLoadView pullToLoadView = ViewBindings.findChildViewById(rootView, id);
      if (pullToLoadView == null) {
        break missingId;
      }

      // The same id, R.id.Li, holds the include in the other panel layouts, but here its view is
      // bound as a BackMoreBarBinding rather than a ControlPanelBinding.
      id = R.id.Li;
      View backMoreBarView = ViewBindings.findChildViewById(rootView, id);
      if (backMoreBarView == null) {
        break missingId;
      }
      BackMoreBarBinding backMoreBar = BackMoreBarBinding.bind(backMoreBarView);

      return new SearchPanelBinding((RelativeLayout) rootView, editText, pullToLoadView, backMoreBar);
    }
    // Here id is R.id.J3, R.id.Pb or R.id.Li, whichever lookup failed first; errors thrown by
    // BackMoreBarBinding.bind never reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
