/*
 * Builds a typed holder for layout R.layout.S1: the inflate overloads create the view tree and
 * pass it to bind, which finds six children by ID and stores them with the ConstraintLayout root
 * in one immutable object. The children are two Buttons, two ImageViews and two LinearLayouts,
 * looked up in the same order the fields are declared. bind checks each lookup at once and throws
 * on the first missing view, so an instance only exists once all six are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

/**
 * View binding for R.layout.S1.
 */
public final class ControlPanelBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LinearLayout firstPanel;

  @NonNull
  public final LinearLayout secondPanel;

  /**
   * Copies the arguments without checking them; since the two Buttons, the two ImageViews and the
   * two LinearLayouts each share a type, swapping a pair still compiles but binds the wrong views.
   */
  public ControlPanelBinding2(@NonNull ConstraintLayout rootLayout, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull LinearLayout firstPanel, @NonNull LinearLayout secondPanel) {
    this.rootLayout = rootLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ControlPanelBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes have no parent to turn them into
    // LayoutParams and are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlPanelBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root, not the
    // parent; addView then attaches it, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.S1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlPanelBinding2 bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      // Each step sets id before the search, so at any break id names exactly the view that was
      // not found.
      id = R.id.F;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.R;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.P6;
      // A view that has this ID but is not an ImageView triggers ClassCastException on this
      // assignment, not the missing-view error below.
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.Q6;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.Z8;
      LinearLayout firstPanel = ViewBindings.findChildViewById(rootView, id);
      if (firstPanel == null) {
        break missingId;
      }

      id = R.id.a9;
      LinearLayout secondPanel = ViewBindings.findChildViewById(rootView, id);
      if (secondPanel == null) {
        break missingId;
      }

      // The cast requires the root of R.layout.S1 to be a ConstraintLayout; otherwise
      // ClassCastException is thrown after all six lookups have succeeded.
      return new ControlPanelBinding2((ConstraintLayout) rootView, firstButton, secondButton,
          firstImage, secondImage, firstPanel, secondPanel);
    }
    // E.g. if both Buttons and both ImageViews are found but R.id.Z8 is not, the
    // NullPointerException message ends with R.id.Z8's resource name, and R.id.a9 is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
