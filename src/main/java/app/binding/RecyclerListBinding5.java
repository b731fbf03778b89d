/*
 * Binds a list screen whose LinearLayout root holds an icon, a RecyclerView and an included
 * summary card, exposed as its own nested binding. bind finds each child by id in order and wraps
 * the card view with SummaryCardBinding.bind. It throws with the resource name of the first child
 * it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class RecyclerListBinding5 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RecyclerView listView;

  /**
   * Holds a nested binding rather than a view, so the card's own children are reached through it.
   */
  @NonNull
  public final SummaryCardBinding emptyState;

  public RecyclerListBinding5(@NonNull LinearLayout rootView,
      @NonNull ImageView iconImage, @NonNull RecyclerView listView,
      @NonNull SummaryCardBinding emptyState) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.listView = listView;
    this.emptyState = emptyState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding5 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerListBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by addView when asked for, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.R, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerListBinding5 bind(@NonNull View rootView) {
    // id always holds the view id looked up last, so a failure reports the missing view.
    int id;
    missingId: {
      id = R.id.t7;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.ic;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.Mi;
      // Held as a plain View only until the nested bind below wraps it.
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // This runs only once the card view has been found, so null never reaches
      // SummaryCardBinding.bind.
      SummaryCardBinding binding_emptyState = SummaryCardBinding.bind(emptyState);

      // The cast requires a LinearLayout root.
      return new RecyclerListBinding5((LinearLayout) rootView, iconImage, listView,
          binding_emptyState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
