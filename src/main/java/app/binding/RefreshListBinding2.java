/*
 * Binds a list page whose LinearLayout root holds a RecyclerView, a SwipeRefreshLayout and an
 * included toolbar section. inflate leads to bind, which resolves the RecyclerView, then the
 * refresh layout, then the toolbar root, and wraps that root in a nested ControlPanelBinding. The
 * toolbar id Li is the one RecyclerPageBinding2 also uses, so both pages hand their toolbar to the
 * same nested bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class RefreshListBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Holds the nested binding built from the toolbar root, not the root view itself.
   */
  @NonNull
  public final ControlPanelBinding toolbar;

  public RefreshListBinding2(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull ControlPanelBinding toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshListBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; a non-null parent still
    // gives it matching layout params.
    View root = inflater.inflate(R.layout.Q, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView runs on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListBinding2 bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ec;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.uf;
      // The generic lookup is cast to SwipeRefreshLayout here; a view of another class at this id
      // throws ClassCastException.
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.Li;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after all three lookups succeeded; anything thrown inside the nested bind passes
      // straight out of this method.
      ControlPanelBinding binding_toolbar = ControlPanelBinding.bind(toolbar);

      // The root must be a LinearLayout for this cast to succeed.
      return new RefreshListBinding2((LinearLayout) rootView, recyclerView, refreshLayout,
          binding_toolbar);
    }
    // Reached only by a break, with id naming the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
