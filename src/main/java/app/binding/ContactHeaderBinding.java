/*
 * Wraps an inflated R.layout.b tree: a LinearLayout root holding an image, five text views and a
 * nested panel bound through ImageTextPanelBinding. bind looks up the seven children in a fixed
 * order and stops at the first one that is missing. The constructor stores each view under its
 * layout name and again under a second set of alias fields that point at the same objects.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovex.timer.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView headerImage;

  /**
   * This is a nested binding, not a view. Its own bind runs on the included child found under
   * R.id.Li, so its views are reached through this object's fields.
   */
  @NonNull
  public final ImageTextPanelBinding headerStrip;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView tvInviteDate;

  /** The AAC recorder page's names for these views. */
  public final ImageTextPanelBinding header;
  public final ImageView ivRecordIndicator;
  public final TextView tvTimer;
  public final TextView tvStatus;
  public final TextView btnLeft;
  public final TextView tvPlay;
  public final TextView btnRight;

  public ContactHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView headerImage, @NonNull ImageTextPanelBinding headerStrip,
      @NonNull TextView name, @NonNull TextView phone,
      @NonNull TextView address, @NonNull TextView tvInviteDate,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.address = address;
    this.headerImage = headerImage;
    this.headerStrip = headerStrip;
    this.name = name;
    this.phone = phone;
    this.timeText = timeText;
    this.tvInviteDate = tvInviteDate;
      // The alias fields share the same view objects, so text set through tvStatus shows through
      // name, and the same holds for each other pair. They carry no @NonNull, but bind only passes
      // non-null views into this constructor.
      this.header = headerStrip;
      this.ivRecordIndicator = headerImage;
      this.tvTimer = timeText;
      this.tvStatus = name;
      this.btnLeft = address;
      this.tvPlay = phone;
      this.btnRight = tvInviteDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens in the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.n6;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.Li;
      // The lookup is typed as a plain View because the included layout's root goes to
      // ImageTextPanelBinding.bind. That call does its own lookups and can throw its own
      // missing-view exception before the remaining ids here are checked.
      View headerStrip = ViewBindings.findChildViewById(rootView, id);
      if (headerStrip == null) {
        break missingId;
      }
      ImageTextPanelBinding binding_headerStrip = ImageTextPanelBinding.bind(headerStrip);

      id = R.id.Em;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.Tm;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.Um;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.gn;
      TextView tvInviteDate = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteDate == null) {
        break missingId;
      }

      id = R.id.Sn;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven lookups succeed, so a missing child
      // is reported before a wrong root type would be.
      return new ContactHeaderBinding((LinearLayout) rootView, headerImage, binding_headerStrip,
          name, phone, address, tvInviteDate, timeText);
    }
    // id holds the lookup that failed. For example, a layout without R.id.gn passes the first five
    // checks, reaches here with id equal to R.id.gn, and the message names that resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
