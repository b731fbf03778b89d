package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovex.timer.R;

import d.n0_2;
import d.p0_2;
import t2.b_2;
import t2.c_2;

/**
 * A LinearLayout root with one required label.
 */
public final class SingleLabelBinding implements b_2 {
  @n0_2
  public final LinearLayout rootView;

  @n0_2
  public final TextView textView;

  public SingleLabelBinding(@n0_2 LinearLayout rootView, @n0_2 TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @n0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static SingleLabelBinding bind(@n0_2 View rootView) {
    // With a single lookup, the failure is thrown inline and needs no labeled block.
    int id = R.id.ag;
    TextView textView = (TextView) c_2.a(rootView, id);
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout or this cast throws.
    return new SingleLabelBinding((LinearLayout) rootView, textView);
  }

  @n0_2
  public static SingleLabelBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static SingleLabelBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated view. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.F3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
