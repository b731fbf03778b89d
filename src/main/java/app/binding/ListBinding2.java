/*
 * Binds a list screen: a back button, an included two-button bar, a RecyclerView and a TextView,
 * all under a ConstraintLayout root. bind looks up the plain views directly. For the bar, it first
 * finds the included root by id and then passes it to TwoButtonBarBinding.bind, keeping that
 * nested binding. Calls go inflate, then bind, then the constructor, and a missing id aborts with
 * a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class ListBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button backButton;

  /**
   * A nested binding, not a View; the bar's own children are reached through its fields, and its
   * root through its getRoot.
   */
  @NonNull
  public final TwoButtonBarBinding toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  public ListBinding2(@NonNull ConstraintLayout rootView, @NonNull Button backButton,
      @NonNull TwoButtonBarBinding toolbar, @NonNull RecyclerView recyclerView,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so bind receives the layout root; the manual addView runs only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.m2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.s;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.K8;
      // Typed as plain View because only its presence is checked here; the typed lookups inside it
      // happen in the nested bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs before the RecyclerView and TextView lookups, so if it throws, those
      // later views are never checked.
      TwoButtonBarBinding binding_toolbar = TwoButtonBarBinding.bind(toolbar);

      id = R.id.ic;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.Qi;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // binding_toolbar, not the raw toolbar view, is what the constructor stores.
      return new ListBinding2((ConstraintLayout) rootView, backButton, binding_toolbar, recyclerView,
          emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
