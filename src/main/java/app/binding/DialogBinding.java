/*
 * Holds typed references to the views of the R.layout.g1 layout so callers look each one up only
 * once. Either inflate overload builds the view tree and hands its root to bind. bind searches for
 * six children by id in a fixed order and returns a binding only when all are found, otherwise
 * throwing for the first one absent. The constructor stores each view under a primary field, and
 * five of them also under an alias field that refers to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class DialogBinding implements  ViewBinding {
  @
  NonNull
  public final RelativeLayout root;

  @
  NonNull
  public final Button button;

  @
  NonNull
  public final LinearLayout linearLayout;

  @
  NonNull
  public final RelativeLayout relativeLayout;

  @
  NonNull
  public final ImageTextPanelBinding imageTextPanel;

  @
  NonNull
  public final TextView firstTextView;

  @
  NonNull
  public final TextView secondTextView;

  /** The task complete page's names for these views. */
  public final Button evaluateButton;
  /**
   * Each alias is the same reference as its primary field, so changes made through one name show
   * through the other; linearLayout is the only child without an alias.
   */
  public final RelativeLayout backgroundLayout;
  public final ImageTextPanelBinding titleBar;
  public final TextView nameView;
  public final TextView minuteView;

  public DialogBinding(@
  NonNull RelativeLayout root, @
  NonNull Button button, @
  NonNull LinearLayout linearLayout, @
  NonNull RelativeLayout relativeLayout, @
  NonNull ImageTextPanelBinding imageTextPanel, @
  NonNull TextView firstTextView, @
  NonNull TextView secondTextView) {
    this.root = root;
    this.button = button;
    this.linearLayout = linearLayout;
    this.relativeLayout = relativeLayout;
    this.imageTextPanel = imageTextPanel;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
      this.evaluateButton = button;
      this.backgroundLayout = relativeLayout;
      this.titleBar = imageTextPanel;
      this.nameView = firstTextView;
      this.minuteView = secondTextView;
  }

  @Override @
  NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @
  NonNull
  public static DialogBinding inflate(@
  NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @
  NonNull
  public static DialogBinding inflate(@
  NonNull LayoutInflater inflater, @ Nullable ViewGroup parent,
  boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without
    // attaching, so the returned view is the layout root, not parent.
    View root = inflater.inflate(R.layout.g1,
      parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException;
    // the one-argument inflate passes false, so it never gets here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @
  NonNull
  public static DialogBinding bind(@
  NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Every break skips the constructor and jumps past the block with id still holding the failed
    // lookup: if R.id.wc is absent, the message names R.id.wc and the three later lookups never
    // run.
    missingId: {
      id = R.id.G;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.U8;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.wc;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.Li;
      View imageTextPanelView = ViewBindings.findChildViewById(rootView, id);
      if (imageTextPanelView == null) {
        break missingId;
      }
      // Runs only once the view is known to exist; an exception thrown inside this call leaves the
      // method directly, not through the labeled break.
      ImageTextPanelBinding imageTextPanel = ImageTextPanelBinding.bind(imageTextPanelView);

      id = R.id.Vl;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.im;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // The root passed in must itself be a RelativeLayout, or this cast throws ClassCastException
      // even after every lookup succeeded.
      return new DialogBinding((RelativeLayout) rootView, button, linearLayout, relativeLayout,
        imageTextPanel, firstTextView, secondTextView);
    }
    // getResourceName turns the numeric id back into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
