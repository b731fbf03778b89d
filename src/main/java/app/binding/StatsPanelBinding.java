/*
 * Binds a constraint-layout root, an included sub-layout and four text views. bind looks up the
 * children by id in order. The included view is passed to ControlPanelBinding.bind and kept as
 * that nested binding, while the text views are stored directly. The first child not found stops
 * binding and raises a NullPointerException carrying its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnovex.timer.R;

public final class StatsPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding built from the view with id c6, giving typed access to that included layout's
   * children.
   */
  @NonNull
  public final ControlPanelBinding header;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView noteText;

  public StatsPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ControlPanelBinding header,
      @NonNull TextView dateText, @NonNull TextView timeText, @NonNull TextView amountText,
      @NonNull TextView noteText) {
    this.rootView = rootView;
    this.header = header;
    this.dateText = dateText;
    this.timeText = timeText;
    this.amountText = amountText;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as this layout; the manual addView needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsPanelBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.c6;
      // Kept as a plain View because ControlPanelBinding.bind resolves its inner views; this
      // lookup only checks that the included root is present.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ControlPanelBinding binding_header = ControlPanelBinding.bind(header);

      id = R.id.Xg;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.Yg;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.Tk;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.Om;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; another type fails with ClassCastException.
      return new StatsPanelBinding((ConstraintLayout) rootView, binding_header, dateText, timeText,
          amountText, noteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
