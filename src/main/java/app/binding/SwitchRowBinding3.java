/*
 * Binds a relative-layout root with an image button and a switch; rowPanel is the root itself.
 * bind finds the button and the switch by id and throws naming whichever is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class SwitchRowBinding3 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * Same object as rootView; bind assigns it with a cast, not a lookup.
   */
  @NonNull
  public final RelativeLayout rowPanel;

  @NonNull
  public final Switch toggle;

  public SwitchRowBinding3(@NonNull RelativeLayout rootView, @NonNull ImageButton backButton,
      @NonNull RelativeLayout rowPanel, @NonNull Switch toggle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.rowPanel = rowPanel;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchRowBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchRowBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root is the layout itself; attaching afterwards with
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.L5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchRowBinding3 bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // id is set before each lookup so that a break leaves it on the missing child: R.id.x if
    // backButton is absent, R.id.wf if only toggle is.
    missingId: {
      id = R.id.x;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The cast sits between the two lookups but cannot break out; a non-RelativeLayout root
      // throws ClassCastException before toggle is looked up.
      RelativeLayout rowPanel = (RelativeLayout) rootView;

      id = R.id.wf;
      Switch toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      return new SwitchRowBinding3((RelativeLayout) rootView, backButton, rowPanel, toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
