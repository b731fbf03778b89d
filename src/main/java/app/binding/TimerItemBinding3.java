/*
 * Binds a list item layout whose ConstraintLayout root holds two images, a RelativeLayout and two
 * texts. inflate creates the root, optionally adds it to the parent and calls bind, which resolves
 * the five children in a fixed order. The first lookup that returns null stops the rest and raises
 * a NullPointerException naming that id, so a returned binding has every view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class TimerItemBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageA;

  @NonNull
  public final ImageView imageB;

  @NonNull
  public final RelativeLayout layoutA;

  @NonNull
  public final TextView textA;

  @NonNull
  public final TextView textB;

  /**
   * Stores the references as given; only bind checks that each one exists first.
   */
  public TimerItemBinding3(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageA, @NonNull ImageView imageB,
      @NonNull RelativeLayout layoutA, @NonNull TextView textA,
      @NonNull TextView textB) {
    this.rootView = rootView;
    this.imageA = imageA;
    this.imageB = imageB;
    this.layoutA = layoutA;
    this.textA = textA;
    this.textB = textB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerItemBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R.layout.l4 and CountdownCardBinding's R.layout.L4 differ only by case; Java names are
    // case-sensitive, so they are distinct fields.
    View root = inflater.inflate(R.layout.l4, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerItemBinding3 bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.i7;
      ImageView imageA = ViewBindings.findChildViewById(rootView, id);
      if (imageA == null) {
        break missingId;
      }

      id = R.id.W7;
      ImageView imageB = ViewBindings.findChildViewById(rootView, id);
      if (imageB == null) {
        break missingId;
      }

      id = R.id.je;
      // The generic lookup is cast to RelativeLayout here, so a view of another class at this id
      // throws ClassCastException rather than being reported missing.
      RelativeLayout layoutA = ViewBindings.findChildViewById(rootView, id);
      if (layoutA == null) {
        break missingId;
      }

      id = R.id.vk;
      TextView textA = ViewBindings.findChildViewById(rootView, id);
      if (textA == null) {
        break missingId;
      }

      id = R.id.Yn;
      TextView textB = ViewBindings.findChildViewById(rootView, id);
      if (textB == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast, after all
      // five lookups passed.
      return new TimerItemBinding3((ConstraintLayout) rootView, imageA, imageB, layoutA, textA,
          textB);
    }
    // Reached only through a break; id names the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
