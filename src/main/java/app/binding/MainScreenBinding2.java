/*
 * Holds references to a ConstraintLayout screen with two buttons, three inner ConstraintLayouts,
 * an image, two RecyclerViews, two text views and an included panel wrapped in its own
 * ControlPanelBinding. Both inflate overloads route into bind, which searches the children in a
 * fixed order and stops at the first one missing. The constructor stores seven of the views a
 * second time under other field names, so each such pair refers to one and the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;
import com.telnovex.timer.views.MyTextViewNsScRegular;

public final class MainScreenBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final ConstraintLayout thirdLayout;

  @NonNull
  public final ImageView imageView;

  /**
   * Unlike the other fields, this is a nested binding rather than a view: bind finds the panel's
   * view under the root and passes it to ControlPanelBinding.bind.
   */
  @NonNull
  public final ControlPanelBinding controlPanel;

  @NonNull
  public final RecyclerView firstRecyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final MyTextViewNsScRegular regularTextView;

  /** The award/punish page's names for these views. */
  public final ControlPanelBinding includedRow;
  public final RecyclerView gridView;
  public final RecyclerView listView;
  public final ImageView logoImage;
  public final MyTextViewNsScRegular regularText;
  public final TextView titleText;
  public final ConstraintLayout sectionThree;

  public MainScreenBinding2(@NonNull ConstraintLayout rootView,
      @NonNull Button firstButton, @NonNull Button secondButton,
      @NonNull ConstraintLayout firstLayout, @NonNull ConstraintLayout secondLayout,
      @NonNull ConstraintLayout thirdLayout, @NonNull ImageView imageView,
      @NonNull ControlPanelBinding controlPanel, @NonNull RecyclerView firstRecyclerView,
      @NonNull RecyclerView secondRecyclerView, @NonNull TextView textView,
      @NonNull MyTextViewNsScRegular regularTextView) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.imageView = imageView;
    this.controlPanel = controlPanel;
    this.firstRecyclerView = firstRecyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.textView = textView;
    this.regularTextView = regularTextView;
      this.includedRow = controlPanel;
      this.gridView = firstRecyclerView;
      this.listView = secondRecyclerView;
      this.logoImage = imageView;
      this.regularText = regularTextView;
      this.titleText = textView;
      this.sectionThree = thirdLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through the addView below, so bind always receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.k, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding2 bind(@NonNull View rootView) {
    int id;
    // id is updated before each of the eleven lookups, so after a break it names the first absent
    // view. For example, if R.id.v and R.id.p0 are found but R.id.H1 is not, id is R.id.H1 and the
    // remaining eight lookups are skipped.
    missingId: {
      id = R.id.v;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.p0;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.H1;
      ConstraintLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.I1;
      ConstraintLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.Q1;
      ConstraintLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.y8;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.O8;
      View controlPanelView = ViewBindings.findChildViewById(rootView, id);
      if (controlPanelView == null) {
        break missingId;
      }
      // The panel is bound before the two RecyclerViews and two text views are searched. A later
      // missing id is therefore reported only after this call returns.
      ControlPanelBinding controlPanel = ControlPanelBinding.bind(controlPanelView);

      id = R.id.jc;
      RecyclerView firstRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (firstRecyclerView == null) {
        break missingId;
      }

      id = R.id.kc;
      RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      id = R.id.Kj;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.Ek;
      // The lookup result is cast to the local variable's type at assignment, so the view under
      // R.id.Ek must be a MyTextViewNsScRegular or a ClassCastException follows.
      MyTextViewNsScRegular regularTextView = ViewBindings.findChildViewById(rootView, id);
      if (regularTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast is reached only after all eleven ids were
      // found.
      return new MainScreenBinding2((ConstraintLayout) rootView, firstButton, secondButton,
          firstLayout, secondLayout, thirdLayout, imageView, controlPanel,
          firstRecyclerView, secondRecyclerView, textView, regularTextView);
    }
    // getResourceName turns the numeric id into its resource name, so the message says which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
