/*
 * Binds the R.layout.c0 tree: a LinearLayout root holding a RecyclerView under R.id.ec and a
 * nested header under R.id.Li. bind looks up the list first and then the header, and throws with
 * the resource name of the first id that has no matching view.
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


public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ControlPanelBinding header;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * recyclerView comes before header here, matching bind's lookup order rather than the order the
   * fields are declared in.
   */
  public RecyclerListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull ControlPanelBinding header) {
    this.rootView = rootView;
    this.header = header;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is a separate step, so a true attachToParent with a null parent throws
    // NullPointerException in addView.
    View root = inflater.inflate(R.layout.c0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ec;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.Li;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The found view is replaced by the binding ControlPanelBinding.bind returns for it, and
      // anything that call throws propagates to the caller.
      ControlPanelBinding binding_header = ControlPanelBinding.bind(header);

      return new RecyclerListBinding((LinearLayout) rootView, recyclerView, binding_header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
