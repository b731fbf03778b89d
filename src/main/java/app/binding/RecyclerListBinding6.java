/*
 * Binds the recycler_list6 layout, holding its LinearLayout root, a RecyclerView and an included
 * panel wrapped in ControlPanelBinding. Inflation creates the tree detached, optionally adds it to
 * the parent, then calls bind. bind finds the RecyclerView before the panel and throws naming the
 * first missing id.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;


import com.telnovex.timer.R;


public final class RecyclerListBinding6 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ControlPanelBinding includedBinding;

  public RecyclerListBinding6(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ControlPanelBinding includedBinding) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.includedBinding = includedBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding6 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerListBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point. Passing attachToParent true with a
    // null parent fails at addView below.
    View root = inflater.inflate(R.layout.recycler_list6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerListBinding6 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.included_panel;
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      // Unlike the RecyclerView, the panel is fetched as a plain View and handed to
      // ControlPanelBinding.bind. Its inner checks belong to that class, and any exception from it
      // leaves this method unchanged.
      ControlPanelBinding binding_includedBinding = ControlPanelBinding.bind(includedBinding);

      return new RecyclerListBinding6((LinearLayout) rootView, recyclerView, binding_includedBinding
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
