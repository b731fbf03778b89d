/*
 * Binds the R.layout.E5 layout, a LinearLayout root holding one text view found under R.id.vb.
 * inflate creates the tree and hands it to bind. bind returns the binding, or throws a
 * NullPointerException naming R.id.vb when that view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class TextRowBinding implements  ViewBinding {
  @  NonNull
  public final LinearLayout root;

  @  NonNull
  public final TextView textView;

  public TextRowBinding(@  NonNull LinearLayout root, @  NonNull TextView textView) {
    this.root = root;
    this.textView = textView;
  }

  @Override
  @  NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @  NonNull
  public static TextRowBinding inflate(@  NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @  NonNull
  public static TextRowBinding inflate(@  NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the layout root for bind to search; attaching, if requested,
    // happens separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.E5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @  NonNull
  public static TextRowBinding bind(@  NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.vb;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException even though
      // the text view was found.
      return new TextRowBinding((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
