/*
 * Gives typed access to a LinearLayout-rooted layout holding a PullToLoadView and an included
 * sub-layout bound as ControlPanelBinding. inflate creates layout u1 and delegates to bind. bind
 * checks Pb, then Li, and returns an immutable binding when both exist; otherwise it throws,
 * naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnefen.widget.PullToLoadView;
import com.telnovex.timer.R;

public final class PullToLoadBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final PullToLoadView pullToLoadView;

  @NonNull
  public final ControlPanelBinding includedLayout;

  public PullToLoadBinding2(@NonNull LinearLayout root,
      @NonNull PullToLoadView pullToLoadView,
      @NonNull ControlPanelBinding includedLayout) {
    this.root = root;
    this.pullToLoadView = pullToLoadView;
    this.includedLayout = includedLayout;
  }

  @NonNull
  public static PullToLoadBinding2 bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    // Pb is searched first, so when both views are absent the error names Pb and Li is never
    // looked up.
    missingId: {
      id = R.id.Pb;
      PullToLoadView pullToLoadView = ViewBindings.findChildViewById(rootView, id);
      if (pullToLoadView == null) {
        break missingId;
      }

      id = R.id.Li;
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // Only the nested binding is kept; the raw included view is not stored in a field.
      ControlPanelBinding binding_IncludedLayout = ControlPanelBinding.bind(includedLayout);

      return new PullToLoadBinding2((LinearLayout) rootView, pullToLoadView, binding_IncludedLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PullToLoadBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullToLoadBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView attaches the root, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.u1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
