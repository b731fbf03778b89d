/*
 * Builds a typed holder for layout R.layout.T0, whose root is a RelativeLayout. inflate creates
 * the tree and passes it to bind, which finds a Button, an EditText and a TextView by ID and turns
 * an included layout into a ControlPanelBinding through that class's bind. Lookups stop at the
 * first missing view and throw with its resource name, so an instance only exists once all four
 * are resolved.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

/**
 * View binding for R.layout.T0.
 */
public final class TimerInputBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText editText;

  /**
   * A binding object, not a View: whatever ControlPanelBinding.bind produced from the view under
   * R.id.Li.
   */
  @NonNull
  public final ControlPanelBinding includedLayout;

  @NonNull
  public final TextView textView;

  public TimerInputBinding(@NonNull RelativeLayout rootLayout, @NonNull Button button,
      @NonNull EditText editText, @NonNull ControlPanelBinding includedLayout,
      @NonNull TextView textView) {
    this.rootLayout = rootLayout;
    this.button = button;
    this.editText = editText;
    this.includedLayout = includedLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TimerInputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root; addView attaches it
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.T0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerInputBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.R;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.Q3;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.Li;
      // The included view is fetched as a plain View because only ControlPanelBinding.bind needs
      // its type.
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // The nested binding is built here, before R.id.Dk is searched; any exception from it leaves
      // this method as is.
      ControlPanelBinding binding_includedLayout = ControlPanelBinding.bind(includedLayout);

      id = R.id.Dk;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the root of R.layout.T0 to be a RelativeLayout.
      return new TimerInputBinding((RelativeLayout) rootView, button, editText,
          binding_includedLayout, textView);
    }
    // E.g. if R.id.R and R.id.Q3 are found but R.id.Li is not, id is R.id.Li, the message ends
    // with its resource name, and R.id.Dk is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
