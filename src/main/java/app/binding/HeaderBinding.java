package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.views.YouSheTextView;

import t2.b_2;
import t2.c_2;

// View binding for the R.layout.h5 layout; the root LinearLayout is also
// exposed as the layout field.
public final class HeaderBinding implements b_2 {
  @d.n0_2
  public final LinearLayout root;

  @d.n0_2
  public final ImageView image;

  /**
   * When built through bind, this is the same object as root.
   */
  @d.n0_2
  public final LinearLayout layout;

  @d.n0_2
  public final TextView text;

  @d.n0_2
  public final YouSheTextView customText;

  public HeaderBinding(@d.n0_2 LinearLayout root,
      @d.n0_2 ImageView image, @d.n0_2 LinearLayout layout,
      @d.n0_2 TextView text, @d.n0_2 YouSheTextView customText) {
    this.root = root;
    this.image = image;
    this.layout = layout;
    this.text = text;
    this.customText = customText;
  }

  @Override
  @d.n0_2
  public LinearLayout getRoot() {
    return root;
  }

  @d.n0_2
  public static HeaderBinding inflate(@d.n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @d.n0_2
  public static HeaderBinding inflate(@d.n0_2 LayoutInflater inflater,
      @d.p0_2 ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the header root, not the parent, is returned.
    View root = inflater.inflate(R.layout.h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @d.n0_2
  public static HeaderBinding bind(@d.n0_2 View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.U6;
      ImageView image = c_2.a(rootView, id);
      if (image == null) {
        break missingId;
      }

      // This is a cast of the root itself, not a lookup. A root of another type throws
      // ClassCastException here, but only after R.id.U6 was found.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.Fk;
      TextView text = c_2.a(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.Hk;
      YouSheTextView customText = c_2.a(rootView, id);
      if (customText == null) {
        break missingId;
      }

      // getRoot and the layout field both return this root.
      return new HeaderBinding((LinearLayout) rootView, image, layout, text, customText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
