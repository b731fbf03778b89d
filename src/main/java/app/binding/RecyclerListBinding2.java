/*
 * Inflates or wraps layout R.layout.D0 and holds its LinearLayout root, a RecyclerView, a nested
 * ControlPanelBinding and a TextView. bind finds the RecyclerView, then the included view under
 * R.id.Li, which ControlPanelBinding.bind turns into its own binding, then the TextView, and
 * passes all three to the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerListBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ControlPanelBinding controlPanel;

  @NonNull
  public final TextView textView;

  public RecyclerListBinding2(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ControlPanelBinding controlPanel,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.controlPanel = controlPanel;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated without attaching; addView below appends it to parent only when
    // asked, and that path dereferences parent.
    View root = inflater.inflate(R.layout.D0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerListBinding2 bind(@NonNull View rootView) {
    // A missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.ec;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.Li;
      View controlPanelView = ViewBindings.findChildViewById(rootView, id);
      if (controlPanelView == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged; the missing-id message below
      // covers only the lookups made in this method.
      ControlPanelBinding controlPanel = ControlPanelBinding.bind(controlPanelView);

      id = R.id.Yn;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // This line is reached only when ec, Li and Yn all resolve; the root must be a LinearLayout,
      // or the cast throws ClassCastException.
      return new RecyclerListBinding2((LinearLayout) rootView, recyclerView, controlPanel, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
