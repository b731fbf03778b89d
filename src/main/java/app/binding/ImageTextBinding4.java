/*
 * Binds a layout whose root is a ConstraintLayout holding an image view and a text view, and
 * exposes both as typed fields. inflate builds the tree detached, attaches it only on request, and
 * hands the root to bind. bind looks up the two children in order and throws on the first one
 * missing.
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

public final class ImageTextBinding4 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView txtImg;

  public ImageTextBinding4(@NonNull ConstraintLayout rootView, @NonNull ImageView img,
      @NonNull TextView txtImg) {
    this.rootView = rootView;
    this.img = img;
    this.txtImg = txtImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here. With attachToParent true the root is added on
    // the next line; otherwise parent only supplies layout params.
    View root = inflater.inflate(R.layout.c4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextBinding4 bind(@NonNull View rootView) {
    int id;
    // The image is checked first, so if both children are absent the exception names the image's
    // ID.
    missingId: {
      id = R.id.j6;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.im;
      TextView txtImg = ViewBindings.findChildViewById(rootView, id);
      if (txtImg == null) {
        break missingId;
      }

      // Casting throws ClassCastException when bind is handed a view that is not a
      // ConstraintLayout.
      return new ImageTextBinding4((ConstraintLayout) rootView, img, txtImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
