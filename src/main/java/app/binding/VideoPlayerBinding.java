/*
 * Binds a LinearLayout video screen with an action button, a container, an included title bar and
 * a VideoView. bind looks the four children up in order, binds the bar's root through
 * ControlPanelBinding.bind, and throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.telnovex.timer.R;


public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout container;

  /**
   * Nested binding for the bar found under R.id.Li; its own views are checked when it is built.
   */
  @NonNull
  public final ControlPanelBinding controlPanel;

  @NonNull
  public final VideoView videoView;

  public VideoPlayerBinding(@NonNull LinearLayout root,
      @NonNull Button actionButton, @NonNull LinearLayout container,
      @NonNull ControlPanelBinding controlPanel,
      @NonNull VideoView videoView) {
    this.root = root;
    this.actionButton = actionButton;
    this.container = container;
    this.controlPanel = controlPanel;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.s1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.x0;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.d9;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.Li;
      View _controlPanel = ViewBindings.findChildViewById(rootView, id);
      if (_controlPanel == null) {
        break missingId;
      }
      // An error from inside this call names the bar's inner id, and videoView is then never
      // looked up.
      ControlPanelBinding controlPanel = ControlPanelBinding.bind(_controlPanel);

      id = R.id.pp;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // This line runs only once all four children are found, and the root must be a LinearLayout.
      return new VideoPlayerBinding((LinearLayout) rootView, actionButton, container, controlPanel,
          videoView);
    }
    // If actionButton and container are found but R.id.Li is not, id is Li and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
