/*
 * Wraps an inflated calendar page and holds typed references to two buttons, the calendar widget,
 * a title text and a nested toolbar binding. Both inflate overloads and direct callers end in
 * bind. bind looks up each required child by id and builds the binding only if every child is
 * found. The references are final and set at construction, so the binding reflects the view tree
 * at the moment it was bound.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarView;
import com.telnovex.timer.R;

public final class CalendarPageBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final CalendarView calendarView;

  /**
   * Holds a nested binding over the included header view rather than the raw view, so the header's
   * own children are reached through it.
   */
  @NonNull
  public final ToolbarBinding headerBinding;

  @NonNull
  public final TextView titleText;

  public CalendarPageBinding2(@NonNull LinearLayout rootView,
      @NonNull Button leftButton, @NonNull Button rightButton,
      @NonNull CalendarView calendarView,
      @NonNull ToolbarBinding headerBinding,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.calendarView = calendarView;
    this.headerBinding = headerBinding;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarPageBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarPageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that layout params resolve against it, but the inflater never
    // attaches the root. When attachToParent is true the root is added with addView on the next
    // line, so parent must then be non-null.
    View root = inflater.inflate(R.layout.n2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarPageBinding2 bind(@NonNull View rootView) {
    // id always holds the view id looked up last, so a failure reports the missing view.
    int id;
    // Lookups run in field order and stop at the first missing view, so views after it are never
    // looked up.
    missingId: {
      id = R.id.b0;
      Button leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.C0;
      Button rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.r1;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.K8;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // The header view is bound only after the null check above, so a missing header is reported
      // here and never handed to ToolbarBinding.bind.
      ToolbarBinding binding_headerBinding = ToolbarBinding.bind(headerBinding);

      id = R.id.pk;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails with a
      // ClassCastException.
      return new CalendarPageBinding2((LinearLayout) rootView, leftButton, rightButton,
          calendarView, binding_headerBinding, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
