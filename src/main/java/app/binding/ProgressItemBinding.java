/*
 * Binds the R.layout.g0 layout, whose root is a LinearLayout, to seven children. These are an
 * image, a progress bar, an inner LinearLayout, a control panel wrapped in its own binding, and
 * three text views. inflate creates the tree and calls bind. bind searches for each id in order
 * and throws a NullPointerException naming the first one missing. The constructor also gives six
 * of the children a second field name pointing at the same object, while progressBar keeps only
 * its own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class ProgressItemBinding implements  ViewBinding {
  @
  NonNull
  public final LinearLayout root;

  @
  NonNull
  public final ImageView imageView;

  @
  NonNull
  public final ProgressBar progressBar;

  /**
   * An inner LinearLayout found under R.id.Zb, separate from root although both have the same
   * type; container refers to this one, not to root.
   */
  @
  NonNull
  public final LinearLayout linearLayout;

  @
  NonNull
  public final ControlPanelBinding controlPanel;

  @
  NonNull
  public final TextView firstTextView;

  @
  NonNull
  public final TextView secondTextView;

  @
  NonNull
  public final TextView thirdTextView;

  /** The habit brain page's names for these views. */
  public final ControlPanelBinding toolbar;
  public final LinearLayout container;
  public final ImageView icon;
  public final TextView label;
  public final TextView count;
  public final TextView detail;

  public ProgressItemBinding(@
  NonNull LinearLayout root, @
  NonNull ImageView imageView, @
  NonNull ProgressBar progressBar, @
  NonNull LinearLayout linearLayout, @
  NonNull ControlPanelBinding controlPanel, @
  NonNull TextView firstTextView, @
  NonNull TextView secondTextView, @
  NonNull TextView thirdTextView) {
    this.root = root;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.linearLayout = linearLayout;
    this.controlPanel = controlPanel;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
      this.toolbar = controlPanel;
      this.container = linearLayout;
      this.icon = imageView;
      this.label = firstTextView;
      this.count = secondTextView;
      this.detail = thirdTextView;
  }

  @Override @
  NonNull
  public LinearLayout getRoot() {
    // Returns the outer LinearLayout that bind received, not the inner linearLayout child.
    return root;
  }

  @
  NonNull
  public static ProgressItemBinding inflate(@
  NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @
  NonNull
  public static ProgressItemBinding inflate(@
  NonNull LayoutInflater inflater, @ Nullable ViewGroup parent,
  boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root for bind to search; parent,
    // when given, only supplies layout params here.
    View root = inflater.inflate(R.layout.g0,
      parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @
  NonNull
  public static ProgressItemBinding bind(@
  NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break jumps past the block with id holding the failed lookup: if R.id.Gb is absent, only
    // the image was found, and the message names R.id.Gb.
    missingId: {
      id = R.id.z6;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.Gb;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.Zb;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // Found as a plain View and wrapped only afterwards, so a missing R.id.Li is reported by the
      // message below, while a failure inside ControlPanelBinding.bind propagates straight from
      // that call.
      id = R.id.Li;
      View controlPanelView = ViewBindings.findChildViewById(rootView, id);
      if (controlPanelView == null) {
        break missingId;
      }
      ControlPanelBinding controlPanel = ControlPanelBinding.bind(controlPanelView);

      id = R.id.Hl;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.nm;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.Wm;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException after every
      // lookup succeeded.
      return new ProgressItemBinding((LinearLayout) rootView, imageView, progressBar, linearLayout,
        controlPanel, firstTextView, secondTextView, thirdTextView);
    }
    // getResourceName converts the failing numeric id to its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
