/*
 * Keeps direct references to an inflated R.layout.h4 tree: its ConstraintLayout root and two
 * required text views. inflate builds the tree and calls bind. bind either returns a populated
 * instance or throws naming the first missing ID. contentLayout needs no lookup because it is the
 * root.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnovex.timer.R;


// View binding for the R.layout.h4 layout; the root ConstraintLayout is also
// exposed as the content layout.
public final class TwoTextBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public TwoTextBinding2(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentLayout,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TwoTextBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.h4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoTextBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The root is cast before any lookup and before id is first set. A non-ConstraintLayout root
      // therefore throws ClassCastException here, ahead of every lookup. Once this cast passes,
      // the identical cast at construction cannot fail.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.Ul;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.Vl;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new TwoTextBinding2((ConstraintLayout) rootView, contentLayout, firstText,
          secondText);
    }
    // id is definitely assigned by this point, because every break follows an assignment to it.
    // That lets the compiler accept reading it here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
