package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovex.timer.R;

import t2.b_2;
import t2.c_2;

// View binding for the R.layout.h3 layout, rooted at a LinearLayout.
public final class ImageTextBinding5 implements b_2 {
  @d.n0_2
  public final LinearLayout root;

  @d.n0_2
  public final Button button;

  @d.n0_2
  public final ImageView image;

  @d.n0_2
  public final TextView firstText;

  @d.n0_2
  public final TextView secondText;

  /**
   * Nothing is checked here. Pass views from one R.layout.h3 tree, or use bind.
   */
  public ImageTextBinding5(@d.n0_2 LinearLayout root,
      @d.n0_2 Button button, @d.n0_2 ImageView image,
      @d.n0_2 TextView firstText, @d.n0_2 TextView secondText) {
    this.root = root;
    this.button = button;
    this.image = image;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @d.n0_2
  public LinearLayout getRoot() {
    return root;
  }

  @d.n0_2
  public static ImageTextBinding5 inflate(@d.n0_2 LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @d.n0_2
  public static ImageTextBinding5 inflate(@d.n0_2 LayoutInflater inflater,
      @d.p0_2 ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params are built. The attach step below keeps the
    // returned view the root.
    View root = inflater.inflate(R.layout.h3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @d.n0_2
  public static ImageTextBinding5 bind(@d.n0_2 View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // On a break, id names the first child that was not found.
    missingId: {
      id = R.id.G0;
      Button button = c_2.a(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.l7;
      ImageView image = c_2.a(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.vk;
      TextView firstText = c_2.a(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.Sn;
      TextView secondText = c_2.a(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws before any binding is returned.
      return new ImageTextBinding5((LinearLayout) rootView, button, image, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
