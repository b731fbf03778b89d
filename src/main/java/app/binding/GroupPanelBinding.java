package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.telnovex.timer.R;

import t2.b_2;
import t2.c_2;

// View binding for the R.layout.H4 layout, rooted at a ConstraintLayout.
public final class GroupPanelBinding implements b_2 {
  @d.n0_2
  public final ConstraintLayout root;

  /**
   * This is a constraint layout Group, so changing its visibility applies to the views it
   * references. It is located like any other child.
   */
  @d.n0_2
  public final Group group;

  @d.n0_2
  public final ImageButton button;

  @d.n0_2
  public final ImageView firstImage;

  @d.n0_2
  public final ImageView secondImage;

  @d.n0_2
  public final TextView firstText;

  @d.n0_2
  public final TextView secondText;

  @d.n0_2
  public final TextView thirdText;

  /**
   * There is no validation here. bind supplies views from one R.layout.H4 tree.
   */
  public GroupPanelBinding(@d.n0_2 ConstraintLayout root,
      @d.n0_2 Group group, @d.n0_2 ImageButton button,
      @d.n0_2 ImageView firstImage, @d.n0_2 ImageView secondImage,
      @d.n0_2 TextView firstText, @d.n0_2 TextView secondText,
      @d.n0_2 TextView thirdText) {
    this.root = root;
    this.group = group;
    this.button = button;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @d.n0_2
  public ConstraintLayout getRoot() {
    return root;
  }

  @d.n0_2
  public static GroupPanelBinding inflate(@d.n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @d.n0_2
  public static GroupPanelBinding inflate(@d.n0_2 LayoutInflater inflater,
      @d.p0_2 ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The root is attached below so bind receives it.
    View root = inflater.inflate(R.layout.H4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @d.n0_2
  public static GroupPanelBinding bind(@d.n0_2 View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // When a break leaves this block, id keeps the failing lookup.
    missingId: {
      // The Group is checked first, so if it and other children are both missing, its id is the
      // one reported.
      id = R.id.m4;
      Group group = c_2.a(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.K4;
      ImageButton button = c_2.a(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.M5;
      ImageView firstImage = c_2.a(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.Q5;
      ImageView secondImage = c_2.a(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.qg;
      TextView firstText = c_2.a(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.Hg;
      TextView secondText = c_2.a(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.Jg;
      TextView thirdText = c_2.a(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // This cast throws ClassCastException if R.layout.H4 is not rooted at a ConstraintLayout.
      return new GroupPanelBinding((ConstraintLayout) rootView, group, button, firstImage,
          secondImage, firstText, secondText, thirdText);
    }
    // The package:type/entry name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
