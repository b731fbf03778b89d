package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;

import t2.b_2;
import t2.c_2;

// View binding for the R.layout.l layout, rooted at a ConstraintLayout, with
// an included title bar bound through TitleBarBinding.
public final class DetailPageBinding implements b_2 {
  @d.n0_2
  public final ConstraintLayout root;

  /**
   * This is a nested binding built from the view found under R.id.J8, not a plain view.
   */
  @d.n0_2
  public final TitleBarBinding header;

  @d.n0_2
  public final RecyclerView recycler;

  @d.n0_2
  public final TextView titleText;

  @d.n0_2
  public final TextView subtitleText;

  @d.n0_2
  public final TextView timeText;

  @d.n0_2
  public final TextView dateText;

  @d.n0_2
  public final TextView statusText;

  @d.n0_2
  public final TextView countText;

  @d.n0_2
  public final TextView noteText;

  @d.n0_2
  public final View firstDivider;

  @d.n0_2
  public final View secondDivider;

  public DetailPageBinding(@d.n0_2 ConstraintLayout root,
      @d.n0_2 TitleBarBinding header,
      @d.n0_2 RecyclerView recycler, @d.n0_2 TextView titleText,
      @d.n0_2 TextView subtitleText, @d.n0_2 TextView timeText,
      @d.n0_2 TextView dateText, @d.n0_2 TextView statusText,
      @d.n0_2 TextView countText, @d.n0_2 TextView noteText,
      @d.n0_2 View firstDivider, @d.n0_2 View secondDivider) {
    this.root = root;
    this.header = header;
    this.recycler = recycler;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.countText = countText;
    this.noteText = noteText;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
  }

  @Override
  @d.n0_2
  public ConstraintLayout getRoot() {
    return root;
  }

  @d.n0_2
  public static DetailPageBinding inflate(@d.n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @d.n0_2
  public static DetailPageBinding inflate(@d.n0_2 LayoutInflater inflater,
      @d.p0_2 ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attaching is done by hand so bind gets this
    // page's root.
    View root = inflater.inflate(R.layout.l, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @d.n0_2
  public static DetailPageBinding bind(@d.n0_2 View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // A break leaves id at the lookup that failed, and the error names it.
    missingId: {
      id = R.id.J8;
      View headerView = c_2.a(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // This runs only once the header view is known to be non-null. Anything TitleBarBinding.bind
      // throws surfaces before the later lookups run.
      TitleBarBinding header = TitleBarBinding.bind(headerView);

      // From here on, a missing view is reported only if the header bound without error.
      id = R.id.ic;
      RecyclerView recycler = c_2.a(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.cg;
      TextView titleText = c_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.dg;
      TextView subtitleText = c_2.a(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.eg;
      TextView timeText = c_2.a(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.fg;
      TextView dateText = c_2.a(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.Bi;
      TextView statusText = c_2.a(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.Ci;
      TextView countText = c_2.a(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.Di;
      TextView noteText = c_2.a(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // Both dividers are plain View, so only the id is required, not any particular class.
      id = R.id.To;
      View firstDivider = c_2.a(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.up;
      View secondDivider = c_2.a(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DetailPageBinding((ConstraintLayout) rootView, header, recycler, titleText,
          subtitleText, timeText, dateText, statusText, countText, noteText, firstDivider,
          secondDivider);
    }
    // getResourceName yields the package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
