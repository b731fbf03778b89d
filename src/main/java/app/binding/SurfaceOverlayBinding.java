/*
 * Holds references to a layout rooted in a RelativeLayout that holds a button, two nested
 * RelativeLayouts, a FrameSurfaceView from the imported framesurfaceview package and three text
 * views. Either inflate overload builds the tree and calls bind. bind looks up the seven children
 * by id in order and throws at the first one missing, naming its resource. No alias fields exist,
 * so each view has exactly one name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

import taylor.lib.framesurfaceview.FrameSurfaceView;

public final class SurfaceOverlayBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final RelativeLayout firstLayout;

  /**
   * This is the second nested RelativeLayout, looked up right after firstLayout and distinct from
   * it.
   */
  @NonNull
  public final RelativeLayout sum;

  @NonNull
  public final FrameSurfaceView surfaceView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  public SurfaceOverlayBinding(@NonNull RelativeLayout rootView,
      @NonNull Button button, @NonNull RelativeLayout firstLayout,
      @NonNull RelativeLayout sum, @NonNull FrameSurfaceView surfaceView,
      @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.button = button;
    this.firstLayout = firstLayout;
    this.sum = sum;
    this.surfaceView = surfaceView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurfaceOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurfaceOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation, and attaching happens through
    // addView below. A null parent is fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.i1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurfaceOverlayBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.H0;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.xc;
      RelativeLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.yc;
      RelativeLayout sum = ViewBindings.findChildViewById(rootView, id);
      if (sum == null) {
        break missingId;
      }

      id = R.id.sf;
      // findChildViewById takes its type from this variable, so the view with this id must be a
      // FrameSurfaceView. Any other view type throws ClassCastException at this assignment.
      FrameSurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.Hj;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.im;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.jn;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The root cast happens after all seven lookups succeed.
      return new SurfaceOverlayBinding((RelativeLayout) rootView, button, firstLayout, sum,
          surfaceView, firstText, secondText, thirdText);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message shows
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
