/*
 * Binds a RelativeLayout page made of two included sub-layouts, a LinearLayout and a RecyclerView.
 * bind finds the root of each included sub-layout by ID and hands it to that sub-layout's own
 * binding class, so this binding holds nested bindings, not raw views, for the two bars. The
 * constructor also stores each nested binding under a second field name that refers to the same
 * binding object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class RecyclerPageBinding3 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ControlPanelBinding toolbar;

  @NonNull
  public final TwoButtonBarBinding header;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /** The OCR result page's names for its title bar and button bar. */
  public final ControlPanelBinding titleBar;
  public final TwoButtonBarBinding bottomBar;

  public RecyclerPageBinding3(@NonNull RelativeLayout rootView,
      @NonNull ControlPanelBinding toolbar, @NonNull TwoButtonBarBinding header,
      @NonNull LinearLayout listContainer, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.header = header;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
      // titleBar and bottomBar are the same objects as toolbar and header, not copies, so state
      // set through one name is visible through the other.
      this.titleBar = toolbar;
      this.bottomBar = header;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPageBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerPageBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching yields layout params based on parent; attachToParent true
    // requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.V0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerPageBinding3 bind(@NonNull View rootView) {
    // Any missing child view leaves the block and is reported by its ID.
    int id;
    missingId: {
      id = R.id.J8;
      // The included view is fetched as a plain View and only checked for presence here.
      // ControlPanelBinding.bind then works on it, and if that call throws, none of the lookups
      // below run.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ControlPanelBinding binding_toolbar = ControlPanelBinding.bind(toolbar);

      id = R.id.K8;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      TwoButtonBarBinding binding_header = TwoButtonBarBinding.bind(header);

      id = R.id.N8;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.bc;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout for this cast to succeed.
      return new RecyclerPageBinding3((RelativeLayout) rootView, binding_toolbar, binding_header,
          listContainer, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
