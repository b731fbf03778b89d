package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnovex.timer.R;

import t2.b_2;
import t2.c_2;

/**
 * References for a small item made of an image and a text inside a ConstraintLayout root.
 */
public final class ImageTextItemBinding implements b_2 {
  @d.n0_2
  public final ConstraintLayout rootView;

  @d.n0_2
  public final ConstraintLayout constraintLayout;

  @d.n0_2
  public final ImageView imageView;

  @d.n0_2
  public final TextView textView;

  public ImageTextItemBinding(@d.n0_2 ConstraintLayout rootView,
      @d.n0_2 ConstraintLayout constraintLayout, @d.n0_2 ImageView imageView,
      @d.n0_2 TextView textView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @d.n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @d.n0_2
  public static ImageTextItemBinding inflate(@d.n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @d.n0_2
  public static ImageTextItemBinding inflate(@d.n0_2 LayoutInflater inflater,
      @d.p0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.q4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @d.n0_2
  public static ImageTextItemBinding bind(@d.n0_2 View rootView) {
    // Each required child is looked up in turn; a missing one breaks out so its id can be reported.
    int id;
    missingId: {
      // This cast runs before any id is assigned. A root of another type fails with
      // ClassCastException, not with the missing-view message.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.Q5;
      ImageView imageView = (ImageView) c_2.a(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.Hg;
      TextView textView = (TextView) c_2.a(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // rootView and constraintLayout end up as the same object.
      return new ImageTextItemBinding((ConstraintLayout) rootView, constraintLayout, imageView,
          textView);
    }
    // Only a break reaches this, and id then holds the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
