/*
 * Binds a card with an icon and three text views under a ConstraintLayout root, and exposes the
 * same views again under several alternative field names. bind treats the root itself as the
 * content layout, looks up the icon and texts below it and passes them to the constructor. The
 * constructor fills both the primary fields and every alias from the same six arguments.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class SummaryCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  /** The device header's names as the habit tab and the bank page use them. */
  public final ConstraintLayout clHeader;
  public final ImageView ivAvatar;
  public final TextView tvTitle;
  public final TextView tvSubtitle;
  public final TextView tvHint;
  /**
   * nameText, statusText and switchHint are further aliases of titleText, subtitleText and
   * timeText. Writing through any alias changes the one shared view.
   */
  public final TextView nameText;
  public final TextView statusText;
  public final TextView switchHint;
  /**
   * Same object as rootView.
   */
  public final ConstraintLayout root;

  /** The schedule tab header's names. */
  public final ImageView navIcon;
  /**
   * headerLayout is the same view as contentLayout and clHeader, and headerHint is timeText again.
   */
  public final ConstraintLayout headerLayout;
  public final TextView headerHint;

  public SummaryCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView iconView,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
      // Each alias is assigned from a constructor argument, so it refers to the very view the
      // primary field holds. Through bind, clHeader, headerLayout, contentLayout, root and
      // rootView are all one view.
      this.clHeader = contentLayout;
      this.ivAvatar = iconView;
      this.tvTitle = titleText;
      this.tvSubtitle = subtitleText;
      this.tvHint = timeText;
      this.nameText = titleText;
      this.statusText = subtitleText;
      this.switchHint = timeText;
      this.root = rootView;
      this.navIcon = iconView;
      this.headerLayout = contentLayout;
      this.headerHint = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.B1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The content layout is the root itself, taken by cast rather than by lookup, because
      // findChildViewById searches only descendants. The cast runs before any lookup, so a root of
      // another type fails with ClassCastException before any id is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.i7;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.Kk;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.im;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tm;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as the content layout.
      return new SummaryCardBinding((ConstraintLayout) rootView, contentLayout, iconView, titleText,
          subtitleText, timeText);
    }
    // Only the icon and the three text lookups can reach this point; the content layout never can,
    // since it is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
