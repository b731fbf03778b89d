/*
 * Wraps the inflated R.layout.a4 view, giving typed access to its RelativeLayout root and two
 * TextViews. inflate creates the layout, adds it to the parent only when asked and hands it to
 * bind. bind finds wk and then On, and throws a NullPointerException naming whichever one is
 * missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class RelativeTextBinding2 implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  /**
   * Same object as root; both come from casting the root view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  public RelativeTextBinding2(@NonNull RelativeLayout root, @NonNull RelativeLayout container,
      @NonNull TextView titleText, @NonNull TextView valueText) {
    this.root = root;
    this.container = container;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static RelativeTextBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelativeTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeTextBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before the lookups, so a root that is not a RelativeLayout throws
      // ClassCastException even when both children exist.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.wk;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.On;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new RelativeTextBinding2((RelativeLayout) rootView, container, titleText, valueText);
    }
    // Reached only through break missingId, with id naming the lookup that failed; for example, it
    // names On when wk was found but On was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
