package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovex.timer.R;

import t2.b_2;
import t2.c_2;

// View binding for the R.layout.H3 layout, rooted at a LinearLayout.
public final class ListRowBinding implements b_2 {
  @d.n0_2
  public final LinearLayout root;

  @d.n0_2
  public final ImageButton imageButton;

  @d.n0_2
  public final LinearLayout layout;

  @d.n0_2
  public final TextView firstText;

  @d.n0_2
  public final TextView secondText;

  @d.n0_2
  public final TextView thirdText;

  @d.n0_2
  public final View divider;

  /**
   * The constructor stores views as given. bind is what checks each required child.
   */
  public ListRowBinding(@d.n0_2 LinearLayout root,
      @d.n0_2 ImageButton imageButton, @d.n0_2 LinearLayout layout,
      @d.n0_2 TextView firstText, @d.n0_2 TextView secondText,
      @d.n0_2 TextView thirdText, @d.n0_2 View divider) {
    this.root = root;
    this.imageButton = imageButton;
    this.layout = layout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.divider = divider;
  }

  @Override
  @d.n0_2
  public LinearLayout getRoot() {
    return root;
  }

  @d.n0_2
  public static ListRowBinding inflate(@d.n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @d.n0_2
  public static ListRowBinding inflate(@d.n0_2 LayoutInflater inflater,
      @d.p0_2 ViewGroup parent, boolean attachToParent) {
    // The attach flag is false here so inflate returns the row itself, which bind needs. When
    // attaching, the parent receives the row below.
    View root = inflater.inflate(R.layout.H3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @d.n0_2
  public static ListRowBinding bind(@d.n0_2 View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // A break exits with id set to the failing lookup, and the return below is skipped.
    missingId: {
      id = R.id.a5;
      ImageButton imageButton = c_2.a(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.aa;
      LinearLayout layout = c_2.a(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.dk;
      TextView firstText = c_2.a(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.Sn;
      TextView secondText = c_2.a(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.Yn;
      TextView thirdText = c_2.a(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The divider is typed only as View, so any view class carrying this id satisfies it.
      id = R.id.Ep;
      View divider = c_2.a(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This cast throws ClassCastException if R.layout.H3 is not rooted at a LinearLayout.
      return new ListRowBinding((LinearLayout) rootView, imageButton, layout, firstText,
          secondText, thirdText, divider);
    }
    // The package:type/entry resource name identifies the missing view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
