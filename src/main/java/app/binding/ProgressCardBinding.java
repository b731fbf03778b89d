/*
 * Binds a card layout with a thumbnail, a title, a horizontal ProgressBar, start and count texts
 * and several action images. Inflation from R.layout.x5 feeds bind. bind performs eleven required
 * lookups in a fixed order and only then casts the root to LinearLayout and builds the binding.
 * The lookups stop at the first null, so the exception names a single view even when several are
 * absent; supplying that view may reveal the next one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class ProgressCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView actionCover;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final FrameLayout countLayout;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final LinearLayout startGroup;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final ImageView thumbOverlay;

  @NonNull
  public final ProgressBar horizontalProgress;

  @NonNull
  public final TextView startText;

  @NonNull
  public final TextView countText;

  public ProgressCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionCover,
      @NonNull LinearLayout actionRow, @NonNull FrameLayout countLayout,
      @NonNull ImageView endIcon, @NonNull LinearLayout startGroup, @NonNull TextView titleText,
      @NonNull ImageView thumbImage, @NonNull ImageView thumbOverlay,
      @NonNull ProgressBar horizontalProgress, @NonNull TextView startText,
      @NonNull TextView countText) {
    this.rootView = rootView;
    this.actionCover = actionCover;
    this.actionRow = actionRow;
    this.countLayout = countLayout;
    this.endIcon = endIcon;
    this.startGroup = startGroup;
    this.titleText = titleText;
    this.thumbImage = thumbImage;
    this.thumbOverlay = thumbOverlay;
    this.horizontalProgress = horizontalProgress;
    this.startText = startText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.x5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Every lookup first stores its id, so a break leaves id pointing at the view that was not
      // found.
      id = R.id.La;
      ImageView actionCover = ViewBindings.findChildViewById(rootView, id);
      if (actionCover == null) {
        break missingId;
      }

      id = R.id.Qa;
      LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      id = R.id.Ra;
      // Declared as FrameLayout, so the id must resolve to a FrameLayout or a subclass of it; any
      // other type throws ClassCastException on assignment.
      FrameLayout countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.Ua;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.Va;
      LinearLayout startGroup = ViewBindings.findChildViewById(rootView, id);
      if (startGroup == null) {
        break missingId;
      }

      id = R.id.Wa;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.Xa;
      ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.Ya;
      ImageView thumbOverlay = ViewBindings.findChildViewById(rootView, id);
      if (thumbOverlay == null) {
        break missingId;
      }

      id = R.id.Za;
      // Assigned as ProgressBar, so a view of another type under this id fails with
      // ClassCastException rather than a null.
      ProgressBar horizontalProgress = ViewBindings.findChildViewById(rootView, id);
      if (horizontalProgress == null) {
        break missingId;
      }

      id = R.id.eb;
      TextView startText = ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      // Last check. Reaching the return below means all eleven children were found.
      id = R.id.Yf;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Several parameters share a
      // type, so a swapped pair would still compile and bind the wrong views.
      return new ProgressCardBinding((LinearLayout) rootView, actionCover, actionRow, countLayout,
          endIcon, startGroup, titleText, thumbImage, thumbOverlay, horizontalProgress, startText,
          countText);
    }
    // Reached only by a break; the message carries the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
