/*
 * Binds a panel layout with a ConstraintLayout root. It holds a submit button, two inner
 * ConstraintLayout panels, nine images, a frame surface view and two text views. It also has two
 * alias fields that refer to the ninth image and the title text. The inflate overloads create the
 * tree and hand it to bind. bind runs fifteen lookups in constructor order and throws on the first
 * missing view, with that view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnovex.timer.R;

import taylor.lib.framesurfaceview.FrameSurfaceView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlayerPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final ConstraintLayout panelOne;

  @NonNull
  public final ConstraintLayout panelTwo;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final ImageView imageSix;

  @NonNull
  public final ImageView imageSeven;

  @NonNull
  public final ImageView imageEight;

  @NonNull
  public final ImageView imageNine;

  @NonNull
  public final FrameSurfaceView surfaceView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  /** The draw-card dialog's names for the drawn card (the ninth image) and its name (the title). */
  public final ImageView cardImage;
  /**
   * nameText is the same object as titleText, so text set through either field shows in the one
   * view.
   */
  public final TextView nameText;

  /**
   * The nine ImageView parameters follow one another and are matched only by position. Putting
   * imageFour where imageFive belongs compiles but swaps the two fields. It would also move
   * cardImage, since cardImage is taken from the ninth image argument.
   */
  public PlayerPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button submitButton, @NonNull ConstraintLayout panelOne,
      @NonNull ConstraintLayout panelTwo, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo, @NonNull ImageView imageThree,
      @NonNull ImageView imageFour, @NonNull ImageView imageFive,
      @NonNull ImageView imageSix, @NonNull ImageView imageSeven,
      @NonNull ImageView imageEight, @NonNull ImageView imageNine,
      @NonNull FrameSurfaceView surfaceView, @NonNull TextView titleText,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.panelOne = panelOne;
    this.panelTwo = panelTwo;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.imageSix = imageSix;
    this.imageSeven = imageSeven;
    this.imageEight = imageEight;
    this.imageNine = imageNine;
    this.surfaceView = surfaceView;
    this.titleText = titleText;
    this.messageText = messageText;
    // Both aliases are set from the parameters, not looked up separately. They need no lookup or
    // null check of their own.
    this.cardImage = imageNine;
    this.nameText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters here. The view is added to it only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.X1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerPanelBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so a break out of this block leaves id naming the
    // view that returned null.
    missingId: {
      id = R.id.b1;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.P1;
      ConstraintLayout panelOne = ViewBindings.findChildViewById(rootView, id);
      if (panelOne == null) {
        break missingId;
      }

      id = R.id.S1;
      ConstraintLayout panelTwo = ViewBindings.findChildViewById(rootView, id);
      if (panelTwo == null) {
        break missingId;
      }

      id = R.id.i5;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.r5;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.A5;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.J5;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.N5;
      ImageView imageFive = ViewBindings.findChildViewById(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      id = R.id.V5;
      ImageView imageSix = ViewBindings.findChildViewById(rootView, id);
      if (imageSix == null) {
        break missingId;
      }

      id = R.id.Y5;
      ImageView imageSeven = ViewBindings.findChildViewById(rootView, id);
      if (imageSeven == null) {
        break missingId;
      }

      id = R.id.Z5;
      ImageView imageEight = ViewBindings.findChildViewById(rootView, id);
      if (imageEight == null) {
        break missingId;
      }

      id = R.id.B6;
      ImageView imageNine = ViewBindings.findChildViewById(rootView, id);
      if (imageNine == null) {
        break missingId;
      }

      id = R.id.sf;
      // The result is cast to FrameSurfaceView on assignment. A view of another class under this
      // ID throws ClassCastException rather than breaking out.
      FrameSurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.Pj;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.Gm;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Casting the root requires a ConstraintLayout. Every argument has passed its null check by
      // this point.
      return new PlayerPanelBinding((ConstraintLayout) rootView, submitButton, panelOne, panelTwo,
          imageOne, imageTwo, imageThree, imageFour, imageFive, imageSix, imageSeven, imageEight,
          imageNine, surfaceView, titleText, messageText);
    }
    // getResourceName converts the numeric ID into its package:type/name form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
