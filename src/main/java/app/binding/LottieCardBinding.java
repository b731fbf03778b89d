/*
 * Binds a card layout under a ConstraintLayout root. The root holds an action button, two nested
 * constraint containers, a badge image, two Lottie animation views, a footer container and two
 * text views. Each inflate path ends in bind, which resolves all nine children by id in field
 * order. bind constructs the binding only when none of them is missing. Nothing here changes any
 * view; the binding only gathers the references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telnovex.timer.R;

public final class LottieCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  /**
   * contentLayout and detailLayout share the ConstraintLayout type, so only their ids tell them
   * apart. Swapping the ids at lookup would still compile but would cross the two fields.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final LottieAnimationView successAnimation;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public LottieCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout detailLayout, @NonNull ImageView badgeImage,
      @NonNull LottieAnimationView loadingAnimation,
      @NonNull LottieAnimationView successAnimation,
      @NonNull RelativeLayout footerLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.detailLayout = detailLayout;
    this.badgeImage = badgeImage;
    this.loadingAnimation = loadingAnimation;
    this.successAnimation = successAnimation;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LottieCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for layout params but is never attached by the
    // inflater. Attaching, when asked for, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.q, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottieCardBinding bind(@NonNull View rootView) {
    // id always holds the view id looked up last, so a failure reports the missing view.
    int id;
    // The nine lookups run in sequence and the first one that returns null breaks out. For
    // example, with badgeImage and footerLayout both absent, only badgeImage's id is reported.
    missingId: {
      id = R.id.k1;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.d2;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.g2;
      ConstraintLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.C7;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // loadingAnimation and successAnimation are both LottieAnimationView, so only these distinct
      // ids keep the two fields apart.
      id = R.id.Ca;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.Da;
      LottieAnimationView successAnimation = ViewBindings.findChildViewById(rootView, id);
      if (successAnimation == null) {
        break missingId;
      }

      id = R.id.Xd;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.Uh;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.mm;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // This line is reached only after all nine lookups succeed. The ConstraintLayout cast
      // requires the layout root to be of that type.
      return new LottieCardBinding((ConstraintLayout) rootView, actionButton, contentLayout,
          detailLayout, badgeImage, loadingAnimation, successAnimation, footerLayout, titleText,
          subtitleText);
    }
    // getResourceName turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
