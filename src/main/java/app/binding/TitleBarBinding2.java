/*
 * Binds a RelativeLayout bar with a single title TextView. Both inflate methods end in bind, which
 * finds that one child.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovex.timer.R;


public final class TitleBarBinding2 implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView title;

  public TitleBarBinding2(@NonNull RelativeLayout root,
      @NonNull TextView title) {
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static TitleBarBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it after
    // inflating.
    View root = inflater.inflate(R.layout.Q5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarBinding2 bind(@NonNull View rootView) {
    // With only one view to find, bind throws directly instead of using a labeled block. If the
    // view is absent, the message names R.id.Y2's resource.
    int id = R.id.Y2;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a RelativeLayout for this cast.
    return new TitleBarBinding2((RelativeLayout) rootView, title);
  }
}
