/*
 * Wraps one inflated screen layout in an object holding typed references to its root
 * ConstraintLayout and thirteen child views, so callers reach each view through a field instead of
 * repeated lookups. inflate creates the view tree and hands it to bind. bind looks up every
 * required child once, in a fixed order, and either builds the object or throws naming the first
 * ID it could not find. Nine of the children are also exposed under a second set of field names.
 * Both names point at the same view objects, so a change made through one is visible through the
 * other.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnovex.timer.R;

public final class ButtonGridBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind obtains it by casting the view it is given,
   * so it is that same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final ImageButton pinButton;

  @NonNull
  public final ImageButton prevButton;

  /**
   * gridLayout, scrollView, progressBar and valueText have no second name below and are reached
   * only through their own fields.
   */
  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout statsLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout processLayout;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView metaText;

  @NonNull
  public final TextView valueText;

  /** The challenge detail page's names for these views. */
  public final ImageButton firstButton;
  /**
   * These are assigned from constructor arguments rather than looked up again, so firstButton is
   * prevButton, secondButton is pinButton and thirdButton is nextButton, in that prev, pin, next
   * order.
   */
  public final ImageButton secondButton;
  public final ImageButton thirdButton;
  /**
   * contentLayout, rowLayout and memberList are the detailLayout, statsLayout and processLayout
   * instances respectively.
   */
  public final LinearLayout contentLayout;
  public final LinearLayout rowLayout;
  public final LinearLayout memberList;
  /**
   * membersTitle, titleText and statusText share the footerText, headerText and metaText
   * instances.
   */
  public final TextView membersTitle;
  public final TextView titleText;
  public final TextView statusText;

  /**
   * Does no lookup or checking of its own, so whatever views are passed are exactly what the
   * fields, and their second names, will hold.
   */
  public ButtonGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton nextButton, @NonNull ImageButton pinButton,
      @NonNull ImageButton prevButton, @NonNull GridLayout gridLayout,
      @NonNull ScrollView scrollView, @NonNull LinearLayout statsLayout,
      @NonNull ProgressBar progressBar,
      @NonNull LinearLayout processLayout,
      @NonNull LinearLayout detailLayout,
      @NonNull TextView footerText, @NonNull TextView headerText,
      @NonNull TextView metaText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.pinButton = pinButton;
    this.prevButton = prevButton;
    this.gridLayout = gridLayout;
    this.scrollView = scrollView;
    this.statsLayout = statsLayout;
    this.progressBar = progressBar;
    this.processLayout = processLayout;
    this.detailLayout = detailLayout;
    this.footerText = footerText;
    this.headerText = headerText;
    this.metaText = metaText;
    this.valueText = valueText;
      // The second names are filled from the same arguments as the primary fields, and all fields
      // are final, so each pair keeps referring to one view.
      this.firstButton = prevButton;
      this.secondButton = pinButton;
      this.thirdButton = nextButton;
      this.contentLayout = detailLayout;
      this.rowLayout = statsLayout;
      this.memberList = processLayout;
      this.membersTitle = footerText;
      this.titleText = headerText;
      this.statusText = metaText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ButtonGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // attachToRoot stays false so that the inflater returns the layout root itself rather than the
    // parent, and any attaching is done explicitly below.
    View root = inflater.inflate(R.layout.h0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends in bind, so an inflated layout lacking a required ID fails with the
    // same exception as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static ButtonGridBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the ID whose
    // lookup just failed.
    int id;
    // Each lookup sets id first, then breaks out if the view is absent; the only normal exit is
    // the return at the end, so reaching the code after the block means a lookup failed. Lookups
    // stop at the first failure: if the first three succeed and the fourth returns null, id holds
    // that fourth ID and only it is reported.
    missingId: {
      id = R.id.x;
      // findChildViewById yields null rather than throwing when nothing matches; its result type
      // is inferred from the assignment, so a view of another class carrying this ID would fail
      // with ClassCastException here.
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.i0;
      ImageButton pinButton = ViewBindings.findChildViewById(rootView, id);
      if (pinButton == null) {
        break missingId;
      }

      id = R.id.o0;
      ImageButton prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.q1;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.X2;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.xa;
      LinearLayout statsLayout = ViewBindings.findChildViewById(rootView, id);
      if (statsLayout == null) {
        break missingId;
      }

      id = R.id.ya;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.Ha;
      LinearLayout processLayout = ViewBindings.findChildViewById(rootView, id);
      if (processLayout == null) {
        break missingId;
      }

      id = R.id.fb;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.Jl;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.Sl;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.Zl;
      TextView metaText = ViewBindings.findChildViewById(rootView, id);
      if (metaText == null) {
        break missingId;
      }

      id = R.id.Yn;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException only after every child lookup has succeeded.
      return new ButtonGridBinding((ConstraintLayout) rootView, nextButton, pinButton, prevButton,
          gridLayout, scrollView, statsLayout, progressBar, processLayout, detailLayout,
          footerText, headerText, metaText, valueText);
    }
    // Converts the numeric ID into its resource name, in Android's package:type/entry form, so the
    // message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces as a NullPointerException with that name appended; no binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
