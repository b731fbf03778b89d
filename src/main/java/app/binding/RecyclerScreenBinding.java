package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;

import d.n0_2;
import d.p0_2;
import t2.b_2;
import t2.c_2;

public final class RecyclerScreenBinding implements b_2 {
  @n0_2
  public final ConstraintLayout rootView;

  @n0_2
  public final ImageButton imageButton;

  @n0_2
  public final ImageButton calendarTaskList;

  @n0_2
  public final RelativeLayout dz;

  @n0_2
  public final RecyclerView listService;

  @n0_2
  public final View listView;

  public RecyclerScreenBinding(@n0_2 ConstraintLayout rootView, @n0_2 ImageButton imageButton,
      @n0_2 ImageButton calendarTaskList, @n0_2 RelativeLayout dz,
      @n0_2 RecyclerView listService, @n0_2 View listView) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.calendarTaskList = calendarTaskList;
    this.dz = dz;
    this.listService = listService;
    this.listView = listView;
  }

  @Override
  @n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the five child views in order and fails on the first one absent from rootView.
   */
  @n0_2
  public static RecyclerScreenBinding bind(@n0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.s;
      ImageButton imageButton = (ImageButton) c_2.a(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.x;
      ImageButton calendarTaskList = (ImageButton) c_2.a(rootView, id);
      if (calendarTaskList == null) {
        break missingId;
      }

      id = R.id.G9;
      RelativeLayout dz = (RelativeLayout) c_2.a(rootView, id);
      if (dz == null) {
        break missingId;
      }

      id = R.id.ic;
      RecyclerView listService = (RecyclerView) c_2.a(rootView, id);
      if (listService == null) {
        break missingId;
      }

      id = R.id.jp;
      // Not cast, so this id may name a view of any type in the layout.
      View listView = c_2.a(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new RecyclerScreenBinding((ConstraintLayout) rootView, imageButton, calendarTaskList,
          dz, listService, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @n0_2
  public static RecyclerScreenBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent may be null only when attachToParent is false. A missing view is reported after any
   * attach has already happened.
   */
  @n0_2
  public static RecyclerScreenBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.H1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
