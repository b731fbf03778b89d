package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;

import t2.ViewBinding;
import t2.ViewBindings;

/**
 * Binding that wraps a nested ControlPanelBinding in rl besides its own two views.
 */
public final class ListPanelBinding implements ViewBinding {
  @d.NonNull
  public final LinearLayout rootView;

  @d.NonNull
  public final RecyclerView recyclerView;

  @d.NonNull
  public final ControlPanelBinding rl;

  @d.NonNull
  public final TextView tvTip;

  public ListPanelBinding(@d.NonNull LinearLayout rootView,
      @d.NonNull RecyclerView recyclerView, @d.NonNull ControlPanelBinding rl,
      @d.NonNull TextView tvTip) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.rl = rl;
    this.tvTip = tvTip;
  }

  @Override
  @d.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @d.NonNull
  public static ListPanelBinding inflate(@d.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @d.NonNull
  public static ListPanelBinding inflate(@d.NonNull LayoutInflater inflater,
      @d.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent true adds the root afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.P, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout or the final cast throws ClassCastException.
   */
  @d.NonNull
  public static ListPanelBinding bind(@d.NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.ec;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.Li;
      View rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before tvTip is looked up, so
      // anything it throws comes ahead of a missing-tvTip error.
      ControlPanelBinding binding_rl = ControlPanelBinding.bind(rl);

      id = R.id.Qn;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new ListPanelBinding((LinearLayout) rootView, recyclerView, binding_rl, tvTip);
    }
    // id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
