/*
 * Holds typed references to the views of one inflated layout: a RelativeLayout root with four
 * ImageViews and three TextViews. Callers either inflate the layout through inflate, which hands
 * the new root to bind, or call bind on a root that is already inflated. bind resolves each child
 * by ID and builds the instance in one constructor call. The constructor also fills several extra
 * fields that point at the same seven views under other names, so a change made through any one
 * name shows through every name that shares that view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class ImageTextPanelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView footer;

  /** The timer task header's name for its first icon. */
  public final ImageView titleIcon;

  /** The bar's names as its pages use them: back and close icons, title and subtitle. */
  public final ImageView backButton;
  public final ImageView backImage;
  public final ImageView closeButton;
  public final TextView titleView;
  public final TextView titleText;
  public final TextView subtitleView;

  /** The recorder header's names for these views. */
  public final ImageView ivHeader;
  public final ImageView ivDelete;
  public final ImageView ivRecordIcon;
  public final TextView tvRecordTitle;
  public final TextView tvSubtitle;
  public final TextView tvHint;

  public ImageTextPanelBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon1,
      @NonNull ImageView icon2, @NonNull ImageView icon3, @NonNull ImageView icon4,
      @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView footer) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.title = title;
    this.subtitle = subtitle;
    this.footer = footer;
      // Each alias is a second reference to a view already stored above, not a separate view:
      // icon1 backs four names, icon2 two, icon3 one, title three, subtitle two, footer one, and
      // icon4 none.
      this.titleIcon = icon1;
      this.backButton = icon1;
      this.backImage = icon1;
      this.closeButton = icon2;
      this.titleView = title;
      this.titleText = title;
      this.subtitleView = subtitle;
      this.ivHeader = icon1;
      this.ivDelete = icon2;
      this.ivRecordIcon = icon3;
      this.tvRecordTitle = title;
      this.tvSubtitle = subtitle;
      this.tvHint = footer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while asking not to attach lets the inflater build layout params from parent,
    // and the separate addView then attaches the root with those params. attachToParent true needs
    // a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.q5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextPanelBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and is reported by its ID.
    int id;
    // id always holds the ID of the lookup in progress, so after a break the name reported below
    // is that of the first child not found. Lookups run in field order, so if both icon2 and title
    // are absent, icon2's ID is the one reported.
    missingId: {
      id = R.id.C7;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.D7;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.F7;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.H7;
      ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.km;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.lm;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.mm;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout; any other root type fails with a
      // ClassCastException instead of the missing-view error.
      return new ImageTextPanelBinding((RelativeLayout) rootView, icon1, icon2, icon3, icon4,
          title, subtitle, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
