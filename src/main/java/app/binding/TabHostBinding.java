/*
 * Binds a layout whose root is itself a FragmentTabHost, holding the platform's tab content frame
 * and tab strip. bind looks up android.R.id.tabcontent, takes the host from the root, then looks
 * up android.R.id.tabs, throwing a NullPointerException naming any of the two ids it cannot find.
 * rootView and tabHost end up as the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTabHost;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class TabHostBinding implements ViewBinding {
  @NonNull
  public final FragmentTabHost rootView;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * The same object as rootView, exposed under a second name.
   */
  @NonNull
  public final FragmentTabHost tabHost;

  @NonNull
  public final TabWidget tabWidget;

  public TabHostBinding(@NonNull FragmentTabHost rootView,
      @NonNull FrameLayout contentFrame,
      @NonNull FragmentTabHost tabHost, @NonNull TabWidget tabWidget) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.tabHost = tabHost;
    this.tabWidget = tabWidget;
  }

  @Override
  @NonNull
  public FragmentTabHost getRoot() {
    return rootView;
  }

  @NonNull
  public static TabHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation returns the tab host root itself; the parent, if any, only supplies layout params
    // here.
    View root = inflater.inflate(R.layout.q0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabHostBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // These are the platform ids TabHost looks for during its setup, so the layout must use them
      // rather than ids of its own.
      id = android.R.id.tabcontent;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The host is the root itself, so it is taken by cast instead of a lookup; a root of another
      // type throws ClassCastException here, before the tabs are checked.
      FragmentTabHost tabHost = (FragmentTabHost) rootView;

      id = android.R.id.tabs;
      TabWidget tabWidget = ViewBindings.findChildViewById(rootView, id);
      if (tabWidget == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as tabHost.
      return new TabHostBinding((FragmentTabHost) rootView, contentFrame, tabHost, tabWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
