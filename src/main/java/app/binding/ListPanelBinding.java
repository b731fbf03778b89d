/*
 * Binds a LinearLayout containing a RecyclerView, an included header layout wrapped in its own
 * ControlPanelBinding, and a tip TextView. bind looks up the list first, then the header view,
 * which it hands to ControlPanelBinding.bind, then the tip, and only then builds the instance.
 * headerPanel and emptyText are second names for rl and tvTip, set in the constructor to the same
 * objects.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;


public final class ListPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ControlPanelBinding rl;

  @NonNull
  public final TextView tvTip;

  /** The train-days page's names for the header and the empty hint. */
  public final ControlPanelBinding headerPanel;
  public final TextView emptyText;

  public ListPanelBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ControlPanelBinding rl,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.rl = rl;
    this.tvTip = tvTip;
      // Aliases take the constructor arguments themselves, so headerPanel == rl and emptyText ==
      // tvTip always hold. Text set through one name shows through the other.
      this.headerPanel = rl;
      this.emptyText = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so a null parent is allowed only with attachToParent
    // false.
    View root = inflater.inflate(R.layout.P, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPanelBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.ec;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.Li;
      // The included layout is fetched as a plain View; the nested binding created from it
      // resolves that layout's own children.
      View rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }
      // This nested bind runs before tvTip is looked up. If it throws, a missing tip view is never
      // reported.
      ControlPanelBinding binding_rl = ControlPanelBinding.bind(rl);

      id = R.id.Qn;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new ListPanelBinding((LinearLayout) rootView, recyclerView, binding_rl, tvTip);
    }
    // Only the three lookups made in this method can reach this line, and id names whichever one
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
