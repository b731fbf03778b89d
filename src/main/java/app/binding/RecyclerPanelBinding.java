/*
 * Inflates or wraps layout R.layout.d0 and keeps references to its LinearLayout root, a Button,
 * two ImageViews, an inner LinearLayout, a RecyclerView, a ToggleButton, a nested
 * ControlPanelBinding and two TextViews. bind resolves nine ids in a fixed order, binds the
 * include under R.id.Li through ControlPanelBinding.bind, and constructs the binding only when all
 * of them resolve. The constructor mirrors six of the fields into alias fields that point at the
 * same objects.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToggleButton toggleButton;

  @NonNull
  public final ControlPanelBinding controlPanel;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /** The group detail page's names for these views. */
  public final ControlPanelBinding header;
  /**
   * Only six fields have aliases; button, recyclerView and toggleButton are reachable under their
   * primary names alone.
   */
  public final ImageView imageLeft;
  public final ImageView imageRight;
  public final LinearLayout listPanel;
  public final TextView titleText;
  public final TextView subtitleText;

  /**
   * The arguments follow the lookup order in bind, so both lists change together when a view is
   * added or removed.
   */
  public RecyclerPanelBinding(@NonNull LinearLayout rootView,
      @NonNull Button button, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull LinearLayout linearLayout,
      @NonNull RecyclerView recyclerView, @NonNull ToggleButton toggleButton,
      @NonNull ControlPanelBinding controlPanel, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.button = button;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.toggleButton = toggleButton;
    this.controlPanel = controlPanel;
    this.firstText = firstText;
    this.secondText = secondText;
      // Each alias is assigned from the same parameter as its primary field, so header and
      // controlPanel, imageLeft and firstImage, and each other pair are identical objects.
      this.header = controlPanel;
      this.imageLeft = firstImage;
      this.imageRight = secondImage;
      this.listPanel = linearLayout;
      this.titleText = firstText;
      this.subtitleText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that parent contributes layout params only; attaching is done
    // explicitly below when attachToParent is true.
    View root = inflater.inflate(R.layout.d0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerPanelBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below.
    int id;
    missingId: {
      // Checking stops at the first absent view; for example, with v0, i7 and R7 present but v9
      // missing, id equals R.id.v9 at the break, and the later ids are never looked up.
      id = R.id.v0;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.i7;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.R7;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.v9;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.Ee;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.Xf;
      ToggleButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = R.id.Li;
      View controlPanelView = ViewBindings.findChildViewById(rootView, id);
      if (controlPanelView == null) {
        break missingId;
      }
      // The include's own lookups happen here, between the ToggleButton check and the two TextView
      // checks; an exception from them is not turned into the message below.
      ControlPanelBinding controlPanel = ControlPanelBinding.bind(controlPanelView);

      id = R.id.im;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.rm;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The cast to LinearLayout is the last step, so a wrongly typed root is detected only after
      // every child has resolved.
      return new RecyclerPanelBinding((LinearLayout) rootView, button, firstImage, secondImage,
          linearLayout, recyclerView, toggleButton, controlPanel, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
