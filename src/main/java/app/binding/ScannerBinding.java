/*
 * Binds a scanning layout: a FrameLayout root holding a SurfaceView preview and a ViewfinderView
 * from the zxing library. bind finds the preview first, then the viewfinder, and builds the
 * instance only when both exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.uuzuche.lib_zxing.view.ViewfinderView;
import com.telnovex.timer.R;

public final class ScannerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SurfaceView preview;

  @NonNull
  public final ViewfinderView viewfinder;

  public ScannerBinding(@NonNull FrameLayout rootView, @NonNull SurfaceView preview,
      @NonNull ViewfinderView viewfinder) {
    this.rootView = rootView;
    this.preview = preview;
    this.viewfinder = viewfinder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because inflation passes false, the root comes back detached unless attachToParent has
    // addView attach it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.r5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScannerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.Fb;
      SurfaceView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.Hp;
      // The viewfinder is searched only once the preview was found; a view of another class under
      // this id throws ClassCastException on this assignment.
      ViewfinderView viewfinder = ViewBindings.findChildViewById(rootView, id);
      if (viewfinder == null) {
        break missingId;
      }

      return new ScannerBinding((FrameLayout) rootView, preview, viewfinder);
    }
    // For example, if the preview is missing, id is R.id.Fb and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
