/*
 * Wraps an inflated R.layout.X3 tree with a ConstraintLayout root, two icons, a LinearLayout row
 * and a text view. inflate hands the tree to bind, which looks up the four children in order and
 * throws a NullPointerException naming the first one missing. The constructor only stores the
 * references it receives.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnovex.timer.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout centerRow;

  @NonNull
  public final TextView centerText;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  /**
   * The parameters run left icon, right icon, row, then text, which is the order bind uses. This
   * differs from the field declaration order above.
   */
  public ItemContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView leftIcon, @NonNull ImageView rightIcon,
      @NonNull LinearLayout centerRow, @NonNull TextView centerText) {
    this.rootView = rootView;
    this.centerRow = centerRow;
    this.centerText = centerText;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters while false leaves attaching to the explicit addView. A
    // null parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.X3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.m7;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.I7;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.ud;
      // findChildViewById is generic, so the result is cast to LinearLayout by assignment. A view
      // under this id of another class throws ClassCastException rather than being reported as
      // missing.
      LinearLayout centerRow = ViewBindings.findChildViewById(rootView, id);
      if (centerRow == null) {
        break missingId;
      }

      id = R.id.On;
      TextView centerText = ViewBindings.findChildViewById(rootView, id);
      if (centerText == null) {
        break missingId;
      }

      // The root is cast here, after the four lookups, so a non-ConstraintLayout root fails only
      // once every child has been found.
      return new ItemContentBinding((ConstraintLayout) rootView, leftIcon, rightIcon, centerRow,
          centerText);
    }
    // For example, if R.id.ud is missing, both icons are found and id is R.id.ud when the break
    // jumps here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
