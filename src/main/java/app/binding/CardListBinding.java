/*
 * Wraps one inflated card-list layout and holds direct references to its two cards, three images,
 * relative layout and three text views, so callers reach them without repeated lookups. Callers
 * either use one of the two inflate methods, which both end in bind, or pass an already inflated
 * root straight to bind. bind checks the nine required children in a fixed order and builds the
 * instance only when all are found; otherwise it throws naming the first missing id. All fields
 * are final and set once in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;
import com.telnovex.timer.views.YouSheTextView;

public final class CardListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView card1;

  @NonNull
  public final CardView card2;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final YouSheTextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final YouSheTextView text3;

  public CardListBinding(@NonNull LinearLayout rootView, @NonNull CardView card1,
      @NonNull CardView card2, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull ImageView image3, @NonNull RelativeLayout layout,
      @NonNull YouSheTextView label1, @NonNull TextView label2, @NonNull YouSheTextView text3) {
    this.rootView = rootView;
    this.card1 = card1;
    this.card2 = card2;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.layout = layout;
    this.label1 = label1;
    this.label2 = label2;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the returned root is detached and gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then adding by hand lets the parent supply layout
    // params while bind still receives the layout's own root rather than the parent; if
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.R4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.t1;
      // findChildViewById searches rootView's children and their descendants but not rootView
      // itself, and the result takes the declared type, so a view of another class under this id
      // throws ClassCastException on this assignment.
      CardView card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.w1;
      CardView card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.k6;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.c7;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.p7;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.pe;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.Qi;
      YouSheTextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.bl;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.Cl;
      YouSheTextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even after all
      // nine children were found.
      return new CardListBinding((LinearLayout) rootView, card1, card2, image1, image2, image3,
          layout, label1, label2, text3);
    }
    // Reached only through a break; for example, if image1 is absent, id still holds R.id.k6 and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
