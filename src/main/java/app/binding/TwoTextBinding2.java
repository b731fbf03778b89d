package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnovex.timer.R;

import t2.b_2;
import t2.c_2;

// View binding for the R.layout.h4 layout; the root ConstraintLayout is also
// exposed as the content layout.
public final class TwoTextBinding2 implements b_2 {
  @d.n0_2
  public final ConstraintLayout root;

  @d.n0_2
  public final ConstraintLayout contentLayout;

  @d.n0_2
  public final TextView firstText;

  @d.n0_2
  public final TextView secondText;

  /**
   * When built by bind, root and contentLayout hold the same object.
   */
  public TwoTextBinding2(@d.n0_2 ConstraintLayout root,
      @d.n0_2 ConstraintLayout contentLayout,
      @d.n0_2 TextView firstText, @d.n0_2 TextView secondText) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @d.n0_2
  public ConstraintLayout getRoot() {
    return root;
  }

  @d.n0_2
  public static TwoTextBinding2 inflate(@d.n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @d.n0_2
  public static TwoTextBinding2 inflate(@d.n0_2 LayoutInflater inflater,
      @d.p0_2 ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind receives this layout's root. Attaching follows.
    View root = inflater.inflate(R.layout.h4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @d.n0_2
  public static TwoTextBinding2 bind(@d.n0_2 View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The content layout is the root itself, so no lookup or null check applies. A root of
      // another type throws ClassCastException here, before any child lookup runs.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Every break comes after an id assignment, so the error always names a real lookup.
      id = R.id.Ul;
      TextView firstText = c_2.a(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.Vl;
      TextView secondText = c_2.a(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new TwoTextBinding2((ConstraintLayout) rootView, contentLayout, firstText,
          secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
