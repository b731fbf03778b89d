/*
 * Holds typed references to the views of one inflated layout: a linear root, a calendar layout, a
 * calendar view, two image buttons, a recycler and a text view. inflate creates the view tree and
 * passes it to bind. bind looks up each child by id in a fixed order and builds the binding only
 * if every lookup succeeds. Otherwise it throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.telnovex.timer.R;

public final class CalendarPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageButton prevButton;

  @NonNull
  public final ImageButton nextButton;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final LinearLayout weekBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView monthText;

  /**
   * Stores the references as given, with no checks; bind is the path that verifies every view
   * exists before calling this.
   */
  public CalendarPageBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull ImageButton prevButton, @NonNull ImageButton nextButton,
      @NonNull LinearLayout weekBar, @NonNull RecyclerView recycler, @NonNull TextView monthText) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.prevButton = prevButton;
    this.nextButton = nextButton;
    this.weekBar = weekBar;
    this.recycler = recycler;
    this.monthText = monthText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root rather than the
    // parent, which is what bind needs. With attachToParent true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.i3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarPageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // id is set before each lookup, so when a lookup yields null and the block is left, id still
    // holds that view's id for the message below.
    missingId: {
      id = R.id.n1;
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.o1;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.t7;
      ImageButton prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.X7;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // A cast instead of a lookup, so this step never leaves the block; a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout weekBar = (LinearLayout) rootView;

      id = R.id.ic;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.Sn;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      return new CalendarPageBinding((LinearLayout) rootView, calendarLayout, calendarView,
          prevButton, nextButton, weekBar, recycler, monthText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for a readable
    // error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
