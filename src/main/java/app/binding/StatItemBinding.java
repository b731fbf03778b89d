/*
 * Binds a LinearLayout row with two TextViews, tvLeftTime and tvName. bind looks them up in that
 * order and returns an instance only if both exist. Otherwise it throws, naming the first missing
 * id.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovex.timer.R;


public final class StatItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvLeftTime;

  @NonNull
  public final TextView tvName;

  public StatItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLeftTime,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvLeftTime = tvLeftTime;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is done by hand below, so a null parent
    // requires attachToParent false.
    View root = inflater.inflate(R.layout.K4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.cn;
      TextView tvLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTime == null) {
        break missingId;
      }

      // Reached only after tvLeftTime was found, so a message naming this id means tvLeftTime
      // exists and tvName does not.
      id = R.id.On;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The LinearLayout cast of the root comes last, after both lookups pass.
      return new StatItemBinding((LinearLayout) rootView, tvLeftTime, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
