/*
 * Binds a page made of a RelativeLayout root, a RecyclerView and an included toolbar section. bind
 * finds the RecyclerView, then finds the toolbar's root view and passes it to
 * ControlPanelBinding.bind, so the page keeps a nested binding rather than a bare view. A missing
 * RecyclerView or toolbar root ends in a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class RecyclerPageBinding2 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding, not a view: the toolbar's own children are reached through this object.
   */
  @NonNull
  public final ControlPanelBinding toolbar;

  public RecyclerPageBinding2(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView,
      @NonNull ControlPanelBinding toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPageBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerPageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root itself, since the parent is not attached during inflation.
    View root = inflater.inflate(R.layout.Q0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerPageBinding2 bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bc;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.Li;
      // Looked up as a plain View because only its presence is checked here; its children are
      // resolved by the nested bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // No try or catch surrounds this call, so anything the nested bind throws leaves this method
      // unchanged, after the outer lookup has already passed.
      ControlPanelBinding binding_toolbar = ControlPanelBinding.bind(toolbar);

      // A root that is not a RelativeLayout throws ClassCastException at this cast.
      return new RecyclerPageBinding2((RelativeLayout) rootView, recyclerView, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
