/*
 * Wraps the inflated calendar screen layout so callers reach its widgets as typed fields instead
 * of repeated lookups. A caller either inflates the layout through one of the two inflate methods
 * or hands an already inflated root to bind. Both paths end in bind, which looks up every required
 * child by id, wraps the included control panel in its own nested binding and passes all of them
 * to the constructor. The fields are final and set once, so a binding stays tied to the one view
 * tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarView;
import com.telnovex.timer.R;
import com.telnovex.timer.views.HabitProgressBar;

/**
 * Every field is required: bind either fills all of them or throws, so no field of a binding
 * returned by bind is null.
 */
public final class CalendarScreenBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts it to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final ImageView iconFourth;

  @NonNull
  public final ImageView iconFifth;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final HabitProgressBar habitProgress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout sectionOne;

  @NonNull
  public final RelativeLayout sectionTwo;

  @NonNull
  public final RelativeLayout sectionThree;

  @NonNull
  public final RelativeLayout sectionFour;

  @NonNull
  public final RelativeLayout sectionFive;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * A nested binding rather than a view. Its widgets are reached as includedHeader's own fields,
   * and its root is the view carrying the include's id.
   */
  @NonNull
  public final ControlPanelBinding includedHeader;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  /**
   * Stores the given views without checking them; bind is the path that makes sure each one was
   * found. Argument order must match the call at the end of bind, since many parameters share a
   * type and a swapped pair would still compile.
   */
  public CalendarScreenBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarView calendarView,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageButton backButton,
      @NonNull ImageButton menuButton, @NonNull ImageView iconFirst,
      @NonNull ImageView iconSecond, @NonNull ImageView iconThird,
      @NonNull ImageView iconFourth, @NonNull ImageView iconFifth,
      @NonNull ConstraintLayout footerLayout,
      @NonNull HabitProgressBar habitProgress, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout sectionOne, @NonNull RelativeLayout sectionTwo,
      @NonNull RelativeLayout sectionThree, @NonNull RelativeLayout sectionFour,
      @NonNull RelativeLayout sectionFive, @NonNull NestedScrollView scrollView,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull ControlPanelBinding includedHeader, @NonNull TextView statusText,
      @NonNull TextView countText, @NonNull TextView dateText,
      @NonNull TextView timeText, @NonNull TextView noteText,
      @NonNull View dividerTop, @NonNull View dividerBottom) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.headerLayout = headerLayout;
    this.backButton = backButton;
    this.menuButton = menuButton;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.iconFourth = iconFourth;
    this.iconFifth = iconFifth;
    this.footerLayout = footerLayout;
    this.habitProgress = habitProgress;
    this.recyclerView = recyclerView;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
    this.sectionFour = sectionFour;
    this.sectionFive = sectionFive;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.includedHeader = includedHeader;
    this.statusText = statusText;
    this.countText = countText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.noteText = noteText;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  /**
   * Satisfies ViewBinding by returning the same root object that bind was given.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static CalendarScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the root's layout attributes build parameters suited to that container
   * type, even when the view is not attached. With attachToParent true, parent must be non-null,
   * or addView throws a NullPointerException.
   */
  @NonNull
  public static CalendarScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root; attaching,
    // when asked for, is done separately by addView below.
    View root = inflater.inflate(R.layout.b0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in declaration order, and the first one that is missing ends the search.
   * rootView must be the root of this layout and a LinearLayout.
   */
  @NonNull
  public static CalendarScreenBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names exactly the view that was
    // missing.
    int id;
    // Labeled block: every break jumps past the return to the error path below, so reaching the
    // return means every lookup succeeded.
    missingId: {
      id = R.id.o1;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no descendant carries the id.
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.n2;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.R4;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.W4;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.p6;
      ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.F6;
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.N6;
      ImageView iconThird = ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = R.id.O6;
      ImageView iconFourth = ViewBindings.findChildViewById(rootView, id);
      if (iconFourth == null) {
        break missingId;
      }

      id = R.id.n8;
      ImageView iconFifth = ViewBindings.findChildViewById(rootView, id);
      if (iconFifth == null) {
        break missingId;
      }

      id = R.id.R9;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.Hb;
      HabitProgressBar habitProgress = ViewBindings.findChildViewById(rootView, id);
      if (habitProgress == null) {
        break missingId;
      }

      id = R.id.ic;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.Bc;
      RelativeLayout sectionOne = ViewBindings.findChildViewById(rootView, id);
      if (sectionOne == null) {
        break missingId;
      }

      id = R.id.Ec;
      RelativeLayout sectionTwo = ViewBindings.findChildViewById(rootView, id);
      if (sectionTwo == null) {
        break missingId;
      }

      id = R.id.Kc;
      RelativeLayout sectionThree = ViewBindings.findChildViewById(rootView, id);
      if (sectionThree == null) {
        break missingId;
      }

      id = R.id.Nc;
      RelativeLayout sectionFour = ViewBindings.findChildViewById(rootView, id);
      if (sectionFour == null) {
        break missingId;
      }

      id = R.id.Sd;
      RelativeLayout sectionFive = ViewBindings.findChildViewById(rootView, id);
      if (sectionFive == null) {
        break missingId;
      }

      id = R.id.Xe;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.fh;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.gh;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The include's root carries this id. Its own views are bound by ControlPanelBinding from that
      // root, not from rootView.
      id = R.id.Li;
      View includedHeader = ViewBindings.findChildViewById(rootView, id);
      if (includedHeader == null) {
        break missingId;
      }
      // Runs before the remaining lookups below, so whatever ControlPanelBinding.bind does with
      // this include happens before the status, count, date, time, note and divider views are
      // checked.
      ControlPanelBinding binding_includedHeader = ControlPanelBinding.bind(includedHeader);

      id = R.id.Xj;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.qk;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.im;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.Mn;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.Sn;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.To;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.Uo;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup. A root of the wrong type is therefore
      // reported as a ClassCastException only when no view is missing.
      return new CalendarScreenBinding((LinearLayout) rootView, calendarView, headerLayout,
          backButton, menuButton, iconFirst, iconSecond, iconThird, iconFourth, iconFifth,
          footerLayout, habitProgress, recyclerView, sectionOne, sectionTwo, sectionThree,
          sectionFour, sectionFive, scrollView, titleText, subtitleText, binding_includedHeader,
          statusText, countText, dateText, timeText, noteText, dividerTop, dividerBottom);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable resource name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching that type also catch a layout that lacks
    // a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
