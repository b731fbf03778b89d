/*
 * Binds a settings layout whose ConstraintLayout root holds two image buttons, a RelativeLayout, a
 * RecyclerView and a TextView. inflate builds the root and hands it to bind, which finds the five
 * children in a fixed order: both buttons, the layout, the list, then the text. The first lookup
 * that returns null ends the search and becomes a NullPointerException naming that view's
 * resource, so a returned binding has every field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class SettingsBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonA;

  @NonNull
  public final ImageButton buttonB;

  @NonNull
  public final RelativeLayout layoutA;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  /**
   * Stores the references without checks; bind is what guarantees each one was found.
   */
  public SettingsBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonA, @NonNull ImageButton buttonB,
      @NonNull RelativeLayout layoutA,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.buttonA = buttonA;
    this.buttonB = buttonB;
    this.layoutA = layoutA;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself, while a non-null parent still shapes its
    // layout params.
    View root = inflater.inflate(R.layout.Q1, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true, as addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding2 bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.s;
      // The result is cast to ImageButton at this assignment, so a view of another class at this
      // id throws ClassCastException instead of breaking out.
      ImageButton buttonA = ViewBindings.findChildViewById(rootView, id);
      if (buttonA == null) {
        break missingId;
      }

      id = R.id.x;
      ImageButton buttonB = ViewBindings.findChildViewById(rootView, id);
      if (buttonB == null) {
        break missingId;
      }

      id = R.id.G9;
      RelativeLayout layoutA = ViewBindings.findChildViewById(rootView, id);
      if (layoutA == null) {
        break missingId;
      }

      id = R.id.ic;
      // The list lookup comes after both buttons and the layout, so it is only checked when those
      // three exist.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.Ek;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new SettingsBinding2((ConstraintLayout) rootView, buttonA, buttonB, layoutA,
          recyclerView, textView);
    }
    // id still holds the failing lookup, and getResourceName turns it into the readable name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
