/*
 * Binds the R.layout.d2 layout: a ConstraintLayout root with a button, a RecyclerView and a text
 * view, which bind looks up in that order. inflate builds the tree and passes it to bind, which
 * either returns the binding or throws, naming the first id not found. actionButton and list are
 * second names for button and recyclerView, while textView has only its own name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class ListBinding implements  ViewBinding {
  @
  NonNull
  public final ConstraintLayout root;

  @
  NonNull
  public final Button button;

  @
  NonNull
  public final RecyclerView recyclerView;

  @
  NonNull
  public final TextView textView;
  /** The group punch dialog's names for the button and the list. */
  public final Button actionButton;
  public final RecyclerView list;


  public ListBinding(@
  NonNull ConstraintLayout root, @
  NonNull Button button, @
  NonNull RecyclerView recyclerView, @
  NonNull TextView textView) {
    this.root = root;
    this.button = button;
    this.recyclerView = recyclerView;
    this.textView = textView;
    // These hold the same instances as button and recyclerView, not copies.
    this.actionButton = button;
    this.list = recyclerView;
  }

  @Override @
  NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @
  NonNull
  public static ListBinding inflate(@
  NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @
  NonNull
  public static ListBinding inflate(@
  NonNull LayoutInflater inflater, @ Nullable ViewGroup parent,
  boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root, which bind then searches;
    // attaching, if asked for, happens separately below.
    View root = inflater.inflate(R.layout.d2,
      parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @
  NonNull
  public static ListBinding bind(@
  NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // If R.id.fc is absent, break leaves id at that value, so the message names R.id.fc and
    // R.id.pg is never looked up.
    missingId: {
      id = R.id.l1;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.fc;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.pg;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ListBinding((ConstraintLayout) rootView, button, recyclerView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
