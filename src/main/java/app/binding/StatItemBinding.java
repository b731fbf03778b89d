package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovex.timer.R;

import t2.ViewBinding;
import t2.ViewBindings;

/**
 * Binding for one list row with two TextViews; all fields are non-null after bind.
 */
public final class StatItemBinding implements ViewBinding {
  @d.NonNull
  public final LinearLayout rootView;

  @d.NonNull
  public final TextView tvLeftTime;

  @d.NonNull
  public final TextView tvName;

  public StatItemBinding(@d.NonNull LinearLayout rootView, @d.NonNull TextView tvLeftTime,
      @d.NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvLeftTime = tvLeftTime;
    this.tvName = tvName;
  }

  @Override
  @d.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @d.NonNull
  public static StatItemBinding inflate(@d.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @d.NonNull
  public static StatItemBinding inflate(@d.NonNull LayoutInflater inflater,
      @d.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent true adds the root afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.K4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * tvLeftTime is checked before tvName, so if both are missing only its ID is reported. The root
   * must be a LinearLayout or the cast throws.
   */
  @d.NonNull
  public static StatItemBinding bind(@d.NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.cn;
      TextView tvLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTime == null) {
        break missingId;
      }

      id = R.id.On;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new StatItemBinding((LinearLayout) rootView, tvLeftTime, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
