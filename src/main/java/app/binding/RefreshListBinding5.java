/*
 * Binds a RelativeLayout screen to typed final fields: a back ImageButton, two LinearLayouts, a
 * RecyclerView, a SwipeRefreshLayout, an included sub-layout and a custom text view. inflate
 * creates the layout and forwards its root to bind. bind looks up the seven children by ID in a
 * fixed order, wraps the included one in its own binding class, and builds the instance only when
 * every lookup has succeeded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;
import com.telnovex.timer.views.MyTextViewNsScRegular;

public final class RefreshListBinding5 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ControlPanelBinding toolbar;

  @NonNull
  public final MyTextViewNsScRegular emptyText;

  public RefreshListBinding5(@NonNull RelativeLayout rootView, @NonNull ImageButton backButton,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout footerLayout,
      @NonNull RecyclerView list, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull ControlPanelBinding toolbar, @NonNull MyTextViewNsScRegular emptyText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshListBinding5 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshListBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; with attachToParent true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.V, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListBinding5 bind(@NonNull View rootView) {
    // Any missing child view leaves the block and is reported by its ID.
    int id;
    // Lookups run in constructor order, and the first absent ID ends the block and is the one
    // reported. A layout missing both the list and the empty-text view therefore reports the
    // list's ID.
    missingId: {
      id = R.id.K4;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.F9;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.H9;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.ic;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.uf;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The same ID also locates the included bar in SettingsBinding4 and WebPageBinding, where
      // the view found is likewise passed to ControlPanelBinding.bind.
      id = R.id.Li;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ControlPanelBinding binding_toolbar = ControlPanelBinding.bind(toolbar);

      id = R.id.Wn;
      // The result is cast to the declared type at assignment, so the view under this ID must be a
      // MyTextViewNsScRegular or a subclass, or a ClassCastException is thrown instead of the
      // missing-view error.
      MyTextViewNsScRegular emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout.
      return new RefreshListBinding5((RelativeLayout) rootView, backButton, contentLayout,
          footerLayout, list, refreshLayout, binding_toolbar, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
