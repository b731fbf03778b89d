/*
 * Binds the R.layout.G layout under a ConstraintLayout root to ten children: two edit texts, an
 * image, a RelativeLayout, a RecyclerView and five text views, which bind looks up in that order.
 * inflate builds the view tree and passes its root to bind. bind returns the binding only when all
 * ten lookups succeed; otherwise it throws, naming the first id absent. Eight alias fields give a
 * second name to the same objects, but recyclerView and fifthTextView have none.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class SearchBinding implements  ViewBinding {
  @
  NonNull
  public final ConstraintLayout root;

  @
  NonNull
  public final EditText firstEditText;

  @
  NonNull
  public final EditText secondEditText;

  @
  NonNull
  public final ImageView imageView;

  /**
   * The plain RelativeLayout found under R.id.J8; footer names the same object.
   */
  @
  NonNull
  public final RelativeLayout relativeLayout;

  @
  NonNull
  public final RecyclerView recyclerView;

  @
  NonNull
  public final TextView firstTextView;

  @
  NonNull
  public final TextView secondTextView;

  @
  NonNull
  public final TextView thirdTextView;

  @
  NonNull
  public final TextView fourthTextView;

  @
  NonNull
  public final TextView fifthTextView;

  /** The award/punish editor's names for these views. */
  public final EditText searchInput;
  public final EditText replyInput;
  public final ImageView icon;
  public final RelativeLayout footer;
  public final TextView title;
  public final TextView subtitle;
  public final TextView status;
  public final TextView hint;

  public SearchBinding(@
  NonNull ConstraintLayout root, @
  NonNull EditText firstEditText, @
  NonNull EditText secondEditText, @
  NonNull ImageView imageView, @
  NonNull RelativeLayout relativeLayout, @
  NonNull RecyclerView recyclerView, @
  NonNull TextView firstTextView, @
  NonNull TextView secondTextView, @
  NonNull TextView thirdTextView, @
  NonNull TextView fourthTextView, @
  NonNull TextView fifthTextView) {
    this.root = root;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.imageView = imageView;
    this.relativeLayout = relativeLayout;
    this.recyclerView = recyclerView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
      // Each alias is the same reference as its primary field, so a listener or text set through
      // one name shows through the other.
      this.searchInput = firstEditText;
      this.replyInput = secondEditText;
      this.icon = imageView;
      this.footer = relativeLayout;
      this.title = firstTextView;
      this.subtitle = secondTextView;
      this.status = thirdTextView;
      // hint is fourthTextView (R.id.lm); fifthTextView (R.id.mm) has no alias.
      this.hint = fourthTextView;
  }

  @Override @
  NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was given to bind, cast to ConstraintLayout.
    return root;
  }

  @
  NonNull
  public static SearchBinding inflate(@
  NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @
  NonNull
  public static SearchBinding inflate(@
  NonNull LayoutInflater inflater, @ Nullable ViewGroup parent,
  boolean attachToParent) {
    // attachToRoot false returns the layout root itself, which bind must search; a non-null parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.G,
      parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @
  NonNull
  public static SearchBinding bind(@
  NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break leaves this block with id still set to the failed lookup: if R.id.C7 is absent, both
    // edit texts were found, id holds R.id.C7, and the message names it.
    missingId: {
      id = R.id.k3;
      EditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = R.id.n3;
      EditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = R.id.C7;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The generic lookup's result is cast to RelativeLayout at this assignment, so a view of
      // another type under this id throws ClassCastException rather than breaking out.
      id = R.id.J8;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.ic;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.Oh;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.Ph;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.Qh;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.lm;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = R.id.mm;
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // all ten lookups succeeded.
      return new SearchBinding((ConstraintLayout) rootView, firstEditText, secondEditText, imageView,
        relativeLayout, recyclerView, firstTextView, secondTextView, thirdTextView, fourthTextView,
        fifthTextView);
    }
    // getResourceName converts the failing numeric id to its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
