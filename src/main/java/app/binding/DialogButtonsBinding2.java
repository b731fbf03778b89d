package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovex.timer.R;

import d.n0_2;
import d.p0_2;
import t2.b_2;
import t2.c_2;

/**
 * Binding for a layout with two buttons and three text views, all required.
 */
public final class DialogButtonsBinding2 implements b_2 {
  @n0_2
  public final LinearLayout rootView;

  @n0_2
  public final Button negativeButton;

  @n0_2
  public final Button positiveButton;

  @n0_2
  public final TextView textView;

  @n0_2
  public final TextView title;

  @n0_2
  public final TextView tvTips;

  public DialogButtonsBinding2(@n0_2 LinearLayout rootView, @n0_2 Button negativeButton,
      @n0_2 Button positiveButton, @n0_2 TextView textView, @n0_2 TextView title,
      @n0_2 TextView tvTips) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.textView = textView;
    this.title = title;
    this.tvTips = tvTips;
  }

  @Override
  @n0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static DialogButtonsBinding2 bind(@n0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in this order: negative button, positive button, then the three text views. Only
    // the first missing one is named in the error.
    missingId: {
      id = R.id.j0;
      Button negativeButton = (Button) c_2.a(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.M0;
      Button positiveButton = (Button) c_2.a(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.Fl;
      TextView textView = (TextView) c_2.a(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.Km;
      TextView title = (TextView) c_2.a(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.so;
      TextView tvTips = (TextView) c_2.a(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new DialogButtonsBinding2((LinearLayout) rootView, negativeButton, positiveButton,
          textView, title, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @n0_2
  public static DialogButtonsBinding2 inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself. The root is added to parent afterwards only when
   * attachToParent is true, which then needs a non-null parent.
   */
  @n0_2
  public static DialogButtonsBinding2 inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.d3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
