/*
 * Typed access to activity_collection_set. The inflate overloads create that layout, and bind
 * collects the included title bar plus two RelativeLayout rows from it. A missing view stops bind
 * at the first gap and raises a NullPointerException with that view's resource name.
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
import android.widget.RelativeLayout;

import com.telnovex.timer.R;

/**
 * Binding of the schedule collection settings page (layout activity_collection_set): title bar, the recycle bin row and the delete-all row.
 */
public final class ContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ControlPanelBinding titleBar;

  @NonNull
  public final RelativeLayout recycleBin;

  @NonNull
  public final RelativeLayout deleteAll;

  public ContainerBinding(@NonNull LinearLayout rootView, @NonNull ControlPanelBinding titleBar, @NonNull RelativeLayout recycleBin, @NonNull RelativeLayout deleteAll) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.recycleBin = recycleBin;
    this.deleteAll = deleteAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_collection_set, parent, false);
    // When true, parent must be non-null; the root is added as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      // findChildViewById returns null rather than throwing when no child has the ID, which is
      // what routes control to the break.
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      // The title bar's view is wrapped in ControlPanelBinding so its own children are reachable
      // through titleBar.
      ControlPanelBinding titleBar = ControlPanelBinding.bind(titleBarView);

      id = R.id.recycle_bin;
      RelativeLayout recycleBin = ViewBindings.findChildViewById(rootView, id);
      if (recycleBin == null) {
        break missingId;
      }

      id = R.id.delete_all;
      RelativeLayout deleteAll = ViewBindings.findChildViewById(rootView, id);
      if (deleteAll == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; all three child lookups above have succeeded by this
      // point.
      return new ContainerBinding((LinearLayout) rootView, titleBar, recycleBin, deleteAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
