/*
 * Holds the root SwipeItemLayout of one inflated layout together with 29 required child views,
 * each in its own final field and with no second names. inflate builds the tree and passes the
 * root to bind, and bind may also be called on a tree inflated elsewhere. bind searches for the
 * children one by one in a fixed order and constructs the binding only after the last search
 * succeeds, so no partly filled binding is ever returned. The first child not found ends the
 * search, and its id is turned into a resource name for the NullPointerException message.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnovex.timer.R;
import com.telnovex.timer.views.SwipeItemLayout;


/**
 * Field order matches the constructor's parameters and bind's final argument list; since many
 * parameters share a type, swapping two of the same type would still compile while binding the
 * wrong views.
 */
public final class SwipeItemBinding9 implements ViewBinding {
  /**
   * The root; bind also stores the same object in swipeItemLayout.
   */
  @NonNull
  public final SwipeItemLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  /**
   * The numbered ConstraintLayout fields take their numbers from the order in which bind searches
   * for them.
   */
  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Set from the cast root in bind, so it is identical to rootView.
   */
  @NonNull
  public final SwipeItemLayout swipeItemLayout;

  @NonNull
  public final SwitchCompat switchCompat;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  /**
   * Stores its 31 arguments as given, with no checks, matching bind's final call one for one.
   */
  public SwipeItemBinding9(@NonNull SwipeItemLayout rootView,
      @NonNull Button button1, @NonNull Button button2,
      @NonNull Button button3, @NonNull ConstraintLayout constraintLayout1,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3,
      @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout constraintLayout5,
      @NonNull ConstraintLayout constraintLayout6, @NonNull LinearLayout linearLayout1,
      @NonNull CardView cardView, @NonNull LinearLayout linearLayout2,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull LinearLayout linearLayout3,
      @NonNull ProgressBar progressBar, @NonNull SwipeItemLayout swipeItemLayout,
      @NonNull SwitchCompat switchCompat, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull TextView textView9) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.constraintLayout1 = constraintLayout1;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout4 = constraintLayout4;
    this.constraintLayout5 = constraintLayout5;
    this.constraintLayout6 = constraintLayout6;
    this.linearLayout1 = linearLayout1;
    this.cardView = cardView;
    this.linearLayout2 = linearLayout2;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.linearLayout3 = linearLayout3;
    this.progressBar = progressBar;
    this.swipeItemLayout = swipeItemLayout;
    this.switchCompat = switchCompat;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public SwipeItemLayout getRoot() {
    // Returns the SwipeItemLayout itself, so callers get the root's own type without casting.
    return rootView;
  }

  @NonNull
  public static SwipeItemBinding9 inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater has no container from which to build layout parameters
    // for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeItemBinding9 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the new root, which bind requires; passing parent
    // still lets the inflater build layout parameters for it.
    View root = inflater.inflate(R.layout.Q3, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so an absent child throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static SwipeItemBinding9 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out so its id can be reported.
    int id;
    // Control leaves the block only through a break when a search returns null; the return at its
    // end is the only success path.
    missingId: {
      id = R.id.W;
      // findChildViewById looks among the root's descendants rather than at the root itself, and
      // the result is cast to Button on assignment, so a differently typed view with this id
      // throws ClassCastException.
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.X;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.Y;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.T1;
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = R.id.a2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.d2;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.i2;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.l2;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.q2;
      ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.D4;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.F4;
      // Reaching this search means the ten before it, three buttons, six ConstraintLayouts and
      // linearLayout1, all succeeded.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.G4;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.t6;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.F6;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.O6;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.n8;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.s8;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.kb;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.Jb;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast sits between the 19th and 20th searches, so a root that is not a
      // SwipeItemLayout surfaces as ClassCastException only if the first 19 children exist;
      // otherwise the absent child's NullPointerException comes first.
      SwipeItemLayout swipeItemLayout = (SwipeItemLayout) rootView;

      id = R.id.Gf;
      SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }

      id = R.id.yj;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.Xj;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.qk;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.al;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Example: if textView5 is absent, the method stops here with id equal to R.id.im, after 24
      // earlier searches succeeded.
      id = R.id.im;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.Mm;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.Cn;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.Mn;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.io;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // Reached after all 29 searches succeed; rootView is cast again here to the same object
      // already held in swipeItemLayout.
      return new SwipeItemBinding9((SwipeItemLayout) rootView, button1, button2, button3,
          constraintLayout1, constraintLayout2, constraintLayout3, constraintLayout4,
          constraintLayout5, constraintLayout6, linearLayout1, cardView, linearLayout2,
          imageView1, imageView2, imageView3, imageView4, imageView5, linearLayout3, progressBar,
          swipeItemLayout, switchCompat, textView1, textView2, textView3, textView4, textView5,
          textView6, textView7, textView8, textView9);
    }
    // id holds the id of the failed search, for example R.id.io when only textView9 is absent;
    // getResourceName may itself throw Resources.NotFoundException for an id without a name.
    String missingId = rootView.getResources().getResourceName(id);
    // No search result survives the throw, so a caller never holds a binding whose fields are
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
