/*
 * Binds a screen whose root is a ConstraintLayout holding two image buttons, a RelativeLayout, a
 * RecyclerView and a plain View, each found by id. button, secondButton and list are second names
 * set to the same objects as imageButton, calendarTaskList and listService, while dz and listView
 * keep only their own names. inflate creates the layout and passes its root to bind, which throws
 * naming the first missing id.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;


public final class RecyclerScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ImageButton calendarTaskList;

  @NonNull
  public final RelativeLayout dz;

  @NonNull
  public final RecyclerView listService;

  @NonNull
  public final View listView;
  /** The audio dialog's names: the record button, the confirm button and the list. */
  public final ImageButton button, secondButton;
  /**
   * list and listService are one RecyclerView, so an adapter or layout manager set through one
   * name is seen through the other.
   */
  public final RecyclerView list;


  public RecyclerScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton imageButton,
      @NonNull ImageButton calendarTaskList, @NonNull RelativeLayout dz,
      @NonNull RecyclerView listService, @NonNull View listView) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.calendarTaskList = calendarTaskList;
    this.dz = dz;
    this.listService = listService;
    this.listView = listView;
    this.button = imageButton;
    this.secondButton = calendarTaskList;
    this.list = listService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerScreenBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Five lookups run in order. listView is typed as a plain View, so any view with that id
    // passes. The others are cast at the assignment from the generic result, so a view of another
    // class throws ClassCastException rather than the missing-view error.
    missingId: {
      id = R.id.s;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.x;
      ImageButton calendarTaskList = ViewBindings.findChildViewById(rootView, id);
      if (calendarTaskList == null) {
        break missingId;
      }

      id = R.id.G9;
      RelativeLayout dz = ViewBindings.findChildViewById(rootView, id);
      if (dz == null) {
        break missingId;
      }

      id = R.id.ic;
      RecyclerView listService = ViewBindings.findChildViewById(rootView, id);
      if (listService == null) {
        break missingId;
      }

      id = R.id.jp;
      View listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, not searched for, so a root of any other class
      // throws ClassCastException.
      return new RecyclerScreenBinding((ConstraintLayout) rootView, imageButton, calendarTaskList,
          dz, listService, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false returns the root unattached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.H1, parent, false);
    if (attachToParent) {
      // addView runs only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }
}
