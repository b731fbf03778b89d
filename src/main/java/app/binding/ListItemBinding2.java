/*
 * Wraps one inflated list-row layout: a ConstraintLayout root holding an image and four text
 * views. inflate builds the view tree and hands it to bind. bind resolves each child by id and
 * either returns a binding holding them all or throws, naming the first id it could not find.
 * Callers then read the public fields instead of searching the tree.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


import com.telnovex.timer.R;


public final class ListItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView subTxt8;

  @NonNull
  public final TextView lowTextView;

  @NonNull
  public final TextView text6;

  public ListItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView,
      @NonNull TextView textView, @NonNull TextView subTxt8,
      @NonNull TextView lowTextView, @NonNull TextView text6) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
    this.subTxt8 = subTxt8;
    this.lowTextView = lowTextView;
    this.text6 = text6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the new row rather than parent, and
    // bind needs that row. A given parent still supplies layout params. A true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.n4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding2 bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.i7;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.jh;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.yh;
      TextView subTxt8 = ViewBindings.findChildViewById(rootView, id);
      if (subTxt8 == null) {
        break missingId;
      }

      id = R.id.Zk;
      TextView lowTextView = ViewBindings.findChildViewById(rootView, id);
      if (lowTextView == null) {
        break missingId;
      }

      id = R.id.im;
      TextView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a view of another type throws
      // ClassCastException here.
      return new ListItemBinding2((ConstraintLayout) rootView, imageView, textView,
          subTxt8, lowTextView, text6);
    }
    // This line is reached only through a break, so id still holds the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
