/*
 * Keeps direct references to an inflated R.layout.l tree: its ConstraintLayout root, a
 * RecyclerView, seven text views, two plain views, and a nested binding for an included header.
 * inflate builds the tree and calls bind. bind walks the required IDs in a fixed order and turns
 * the header view into a ControlPanelBinding before checking the rest. It then either returns a
 * fully populated instance or throws naming the first missing ID. Callers reach the header's own
 * children through header, not through this class.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;


// View binding for the R.layout.l layout, rooted at a ConstraintLayout, with
// an included title bar bound through ControlPanelBinding.
public final class DetailPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Built by ControlPanelBinding.bind from the view under R.id.J8, so it is a binding object
   * rather than a single View.
   */
  @NonNull
  public final ControlPanelBinding header;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  public DetailPageBinding(@NonNull ConstraintLayout root,
      @NonNull ControlPanelBinding header,
      @NonNull RecyclerView recycler, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView timeText,
      @NonNull TextView dateText, @NonNull TextView statusText,
      @NonNull TextView countText, @NonNull TextView noteText,
      @NonNull View firstDivider, @NonNull View secondDivider) {
    this.root = root;
    this.header = header;
    this.recycler = recycler;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.countText = countText;
    this.noteText = noteText;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DetailPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is relative to the parent so the root receives matching layout params, but it is
    // not attached at this point.
    View root = inflater.inflate(R.layout.l, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it with
      // no check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailPageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // If J8 and ic resolve but cg does not, id still holds cg at the break and the message names
      // it. The header binding already built is then discarded.
      id = R.id.J8;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // This runs only once the header view is known to be non-null. Anything ControlPanelBinding.bind
      // throws surfaces before the later lookups run.
      ControlPanelBinding header = ControlPanelBinding.bind(headerView);

      id = R.id.ic;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.cg;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.dg;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.eg;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.fg;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.Bi;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.Ci;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.Di;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.To;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.up;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share the TextView type,
      // so swapping two would compile and bind the wrong views silently.
      return new DetailPageBinding((ConstraintLayout) rootView, header, recycler, titleText,
          subtitleText, timeText, dateText, statusText, countText, noteText, firstDivider,
          secondDivider);
    }
    // getResourceName maps the numeric ID to its resource name for the message. The error is
    // reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
