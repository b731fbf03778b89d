/*
 * Holds references to a list row whose root is the app's SwipeItemLayout, with four text views,
 * three LinearLayouts, two buttons, a RelativeLayout and an ImageView. inflate creates the row and
 * hands it to bind. bind looks up those eleven children by id in a fixed order and throws at the
 * first missing one with its resource name. No alias fields are declared, so each view is reached
 * by one name only.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;
import com.telnovex.timer.views.SwipeItemLayout;

public final class SwipeItemBinding6 implements ViewBinding {
  @NonNull
  public final SwipeItemLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final LinearLayout firstLayout;

  /**
   * This container is a LinearLayout child found by its own id. EditImageBinding and
   * InfoCardBinding instead set container to their root.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView fourthText;

  public SwipeItemBinding6(@NonNull SwipeItemLayout rootView,
      @NonNull TextView firstText, @NonNull LinearLayout firstLayout,
      @NonNull LinearLayout container, @NonNull TextView secondText,
      @NonNull Button firstButton, @NonNull Button secondButton,
      @NonNull TextView thirdText, @NonNull RelativeLayout relativeLayout,
      @NonNull LinearLayout thirdLayout, @NonNull ImageView imageView,
      @NonNull TextView fourthText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.firstLayout = firstLayout;
    this.container = container;
    this.secondText = secondText;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdText = thirdText;
    this.relativeLayout = relativeLayout;
    this.thirdLayout = thirdLayout;
    this.imageView = imageView;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public SwipeItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeItemBinding6 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeItemBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view. With a non-null parent it still applies the parent's
    // layout parameters, and addView attaches only when the flag is true.
    View root = inflater.inflate(R.layout.d5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeItemBinding6 bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    // Ids are checked in the same order as the fields are declared. An error therefore names the
    // earliest missing view, even if later ones are missing too.
    missingId: {
      id = R.id.V3;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.W3;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.X3;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.Y3;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.Z3;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.a4;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.b4;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.c4;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.d4;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.e4;
      // As with every lookup here, the generic result is cast to this variable's type, so a view
      // of another type under this id throws ClassCastException.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.f4;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // The root is cast to SwipeItemLayout only here. A root of another type passes every lookup
      // and then throws ClassCastException.
      return new SwipeItemBinding6((SwipeItemLayout) rootView, firstText, firstLayout, container,
          secondText, firstButton, secondButton, thirdText, relativeLayout, thirdLayout, imageView,
          fourthText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
