/*
 * Binds a RelativeLayout-rooted layout with a button, a nested RelativeLayout and four text views,
 * which bind resolves in that order. The constructor also sets five extra fields that are second
 * names for views already held. Each of them points at the same object as one primary field, so
 * setting text or a listener through either name changes the same view. inflate, bind and the
 * constructor run in that sequence, and only bind fails, on the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class SummaryBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView footerText;

  /** The running tomato task page's names (back area, stop button, name, stage, time). */
  public final RelativeLayout backButton;
  public final Button cancelButton;
  public final TextView nameText;
  public final TextView stageText;
  public final TextView timeText;

  public SummaryBinding(@NonNull RelativeLayout rootView, @NonNull Button actionButton,
      @NonNull RelativeLayout contentLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView valueText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.footerText = footerText;
      // The aliases map as backButton to contentLayout, cancelButton to actionButton, nameText to
      // titleText, stageText to subtitleText and timeText to valueText; footerText has none. These
      // fields carry no @NonNull, but they receive the same non-null arguments as their primary
      // fields.
      this.backButton = contentLayout;
      this.cancelButton = actionButton;
      this.nameText = titleText;
      this.stageText = subtitleText;
      this.timeText = valueText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation so bind gets the layout root; parent must be non-null when attachToParent
    // is true because addView is called on it.
    View root = inflater.inflate(R.layout.p1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.R;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.Sc;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.Nj;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.Wl;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // This id fills valueText, and through it timeText. DetailBinding's layout uses the same id
      // for its subtitle, but each lookup is scoped to its own root.
      id = R.id.im;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.Sn;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The aliases are not passed in; the constructor derives them from these seven arguments.
      return new SummaryBinding((RelativeLayout) rootView, actionButton, contentLayout, titleText,
          subtitleText, valueText, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
