/*
 * Wraps an inflated rating screen rooted in a ConstraintLayout, holding typed references to
 * seventeen children. One of them is a nested panel binding built by ControlPanelBinding.bind.
 * inflate creates the tree and hands it to bind, which resolves every child once in a fixed order
 * and throws, naming the ID, at the first one that is absent. Ten of the children are also
 * published under a second name. Each pair is one object, so the two names can be used
 * interchangeably.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnovex.timer.R;

public final class RatingDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText content;

  @NonNull
  public final ImageButton rate;

  @NonNull
  public final ImageView srcCompat;

  /**
   * Holds the nested binding built from the panel view, not the view itself; the panel's children
   * are reached through its fields.
   */
  @NonNull
  public final ControlPanelBinding controlPanel;

  /**
   * averageRating and ratingBar are separate RatingBar instances, and the second names below cross
   * them over: levelRatingBar is averageRating and freedomRatingBar is ratingBar.
   */
  @NonNull
  public final RatingBar averageRating;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView metaText;

  @NonNull
  public final TextView sub;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView ratingScore;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView valueText;

  /**
   * Typed only as View, so any view class carrying this ID satisfies bind.
   */
  @NonNull
  public final View view;

  /** The task evaluation page's names for these views. */
  public final EditText commentEdit;
  /**
   * commentToggle is the rate button, and commentEdit just above is the content input.
   */
  public final ImageButton commentToggle;
  /**
   * freedomRatingBar is ratingBar while levelRatingBar is averageRating, so these names do not
   * follow the field order above.
   */
  public final RatingBar freedomRatingBar;
  public final RatingBar levelRatingBar;
  public final ControlPanelBinding titleBar;
  /**
   * tipButton is typed ImageView because it is the srcCompat view, not an ImageButton, so
   * ImageButton-only calls are not available through it.
   */
  public final ImageView tipButton;
  public final TextView taskNameText;
  /**
   * freedomTimeText is valueText, freedomLabel is headerText and levelLabel is subtitle.
   * container, metaText, sub, note, ratingScore, tips and view have no second name.
   */
  public final TextView freedomTimeText;
  public final TextView freedomLabel;
  public final TextView levelLabel;

  /**
   * Stores the views bind found without checking them again; argument order must match the field
   * list, since several arguments share a type.
   */
  public RatingDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull EditText content,
      @NonNull ImageButton rate, @NonNull ImageView srcCompat,
      @NonNull ControlPanelBinding controlPanel,
      @NonNull RatingBar averageRating, @NonNull RatingBar ratingBar,
      @NonNull TextView headerText, @NonNull TextView metaText,
      @NonNull TextView sub, @NonNull TextView subtitle,
      @NonNull TextView name, @NonNull TextView note,
      @NonNull TextView ratingScore, @NonNull TextView tips,
      @NonNull TextView valueText, @NonNull View view) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
    this.rate = rate;
    this.srcCompat = srcCompat;
    this.controlPanel = controlPanel;
    this.averageRating = averageRating;
    this.ratingBar = ratingBar;
    this.headerText = headerText;
    this.metaText = metaText;
    this.sub = sub;
    this.subtitle = subtitle;
    this.name = name;
    this.note = note;
    this.ratingScore = ratingScore;
    this.tips = tips;
    this.valueText = valueText;
    this.view = view;
      // Aliases are assigned last, from the same arguments, and every field is final, so each pair
      // always refers to one view.
      this.commentEdit = content;
      this.commentToggle = rate;
      this.freedomRatingBar = ratingBar;
      this.levelRatingBar = averageRating;
      this.titleBar = controlPanel;
      this.tipButton = srcCompat;
      this.taskNameText = name;
      this.freedomTimeText = valueText;
      this.freedomLabel = headerText;
      this.levelLabel = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters; attaching is done below by addView so the
    // inflater returns the screen root itself.
    View root = inflater.inflate(R.layout.H0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each of the seventeen lookups sets id before searching and breaks on null. For example, if
    // container, content and rate are found but srcCompat is not, id still holds srcCompat's ID
    // when the block is left.
    missingId: {
      id = R.id.X1;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.p3;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.K4;
      ImageButton rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.S5;
      ImageView srcCompat = ViewBindings.findChildViewById(rootView, id);
      if (srcCompat == null) {
        break missingId;
      }

      id = R.id.e6;
      // Fetched as a plain View and only then passed to ControlPanelBinding.bind, so an absent
      // panel is reported under this layout's ID rather than inside the nested bind.
      View controlPanel = ViewBindings.findChildViewById(rootView, id);
      if (controlPanel == null) {
        break missingId;
      }
      ControlPanelBinding binding_controlPanel = ControlPanelBinding.bind(controlPanel);

      id = R.id.Xb;
      RatingBar averageRating = ViewBindings.findChildViewById(rootView, id);
      if (averageRating == null) {
        break missingId;
      }

      id = R.id.Yb;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.Kg;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.Lg;
      TextView metaText = ViewBindings.findChildViewById(rootView, id);
      if (metaText == null) {
        break missingId;
      }

      id = R.id.Mg;
      TextView sub = ViewBindings.findChildViewById(rootView, id);
      if (sub == null) {
        break missingId;
      }

      id = R.id.Ng;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.Og;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.Pg;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.Qg;
      TextView ratingScore = ViewBindings.findChildViewById(rootView, id);
      if (ratingScore == null) {
        break missingId;
      }

      id = R.id.Rg;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.Zk;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.sp;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast without a check; a non-ConstraintLayout root throws ClassCastException
      // only once all children have been found.
      return new RatingDetailBinding((ConstraintLayout) rootView, container, content, rate,
          srcCompat, binding_controlPanel, averageRating, ratingBar, headerText, metaText, sub,
          subtitle, name, note, ratingScore, tips, valueText, view);
    }
    // Resolves the failed ID to its resource name so the exception message shows which child the
    // layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
