/*
 * Wraps a RelativeLayout bar that holds six images and three labels, and exposes each of them
 * under extra field names so that screens can reach the same view by their own name. bind finds
 * the children in order and fails on the first one it cannot find. The constructor stores them and
 * then points every alias field at one of them. Other bindings in this package reuse the class for
 * an included bar: they find its root and pass it to bind.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovex.timer.R;


public final class ControlPanelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final ImageView fifthImage;

  @NonNull
  public final ImageView sixthImage;

  @NonNull
  public final RelativeLayout innerLayout;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  /**
   * The screens name these views by their part of the title bar: the back icon (firstImage), the
   * title (labelOne), the text action at the right (labelTwo), the icon action at the right
   * (secondImage; the repeat summary's delete-all icon, addImage, is sixthImage) and the bar itself
   * (root).
   */
  public final ImageView backButton, backImage, backIcon, button, ivBack;
  public final TextView titleText, title, titleView;
  public final TextView rightText, rightButton, saveText, confirmButton, tvRight,
      giveUpButton;
  public final ImageView rightIcon, rightImage, saveIcon, moreButton;
  public final TextView titleLabel, saveButton, actionText, tipText, tvTitle, tvSubtitle;
  public final ImageView back, ivSave, ivCancel, helpIcon, actionButton, confirmIcon, addImage, addButton, statusImage,
      sunImage;
  public final TextView statusText;
  public final RelativeLayout container, titleBar;

  public ControlPanelBinding(@NonNull RelativeLayout root,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull ImageView thirdImage, @NonNull ImageView fourthImage,
      @NonNull ImageView fifthImage, @NonNull ImageView sixthImage,
      @NonNull RelativeLayout innerLayout, @NonNull TextView labelOne,
      @NonNull TextView labelTwo, @NonNull TextView labelThree) {
    // The main fields are set first. The alias assignments after them only read the parameters, so
    // their order among themselves does not matter.
    this.root = root;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.sixthImage = sixthImage;
    this.innerLayout = innerLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    // A chained assignment stores one reference in every field of the chain and copies nothing.
    // Hiding backButton therefore also hides firstImage, back and ivBack.
    this.backButton = this.backImage = this.backIcon = this.button = this.ivBack = firstImage;
    this.titleText = this.title = this.titleView = labelOne;
    // labelTwo backs ten alias fields across the assignments below, so text set through saveText
    // and text set through statusText overwrite each other.
    this.rightText = this.rightButton = this.saveText = this.confirmButton =
        this.tvRight = this.giveUpButton = labelTwo;
    this.rightIcon = this.rightImage = this.saveIcon = this.moreButton = secondImage;
    this.titleLabel = labelOne;
    this.saveButton = this.actionText = this.tipText = labelTwo;
    this.tvTitle = labelOne;
    this.tvSubtitle = labelThree;
    this.back = firstImage;
    this.ivSave = this.helpIcon = this.addButton = secondImage;
    this.addImage = sixthImage;
    this.statusImage = fourthImage;
    this.sunImage = fifthImage;
    this.statusText = labelTwo;
    // thirdImage backs ivCancel, actionButton and confirmIcon. Here actionButton is an ImageView,
    // unlike the Button fields of that name in ContentFrameBinding and VideoPlayerBinding.
    this.ivCancel = this.actionButton = this.confirmIcon = thirdImage;
    // container and titleBar are the bar root itself, the same object that getRoot returns.
    this.container = this.titleBar = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ControlPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.n5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlPanelBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.C7;
      // The six images are looked up before the labels. The first null stops the search, so the
      // views after it are never looked up.
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.D7;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.E7;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.F7;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.G7;
      ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = R.id.H7;
      ImageView sixthImage = ViewBindings.findChildViewById(rootView, id);
      if (sixthImage == null) {
        break missingId;
      }

      RelativeLayout innerLayout = (RelativeLayout) rootView;

      id = R.id.km;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.lm;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.mm;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      return new ControlPanelBinding((RelativeLayout) rootView, firstImage, secondImage, thirdImage,
          fourthImage, fifthImage, sixthImage, innerLayout, labelOne, labelTwo, labelThree);
    }
    // On a failed lookup, id holds the id just tried. If C7 through H7 are found but km is not,
    // the message names km's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
