package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;

import d.n0_2;
import d.p0_2;
import t2.b_2;
import t2.c_2;

/**
 * Views of one inflated layout. Built only by bind, once all three are found.
 */
public final class SearchBarBinding implements b_2 {
  @n0_2
  public final ConstraintLayout rootView;

  @n0_2
  public final EditText editText;

  @n0_2
  public final RecyclerView recyclerView;

  @n0_2
  public final SwitchRowBinding5 switchRow;

  public SearchBarBinding(@n0_2 ConstraintLayout rootView, @n0_2 EditText editText,
      @n0_2 RecyclerView recyclerView, @n0_2 SwitchRowBinding5 switchRow) {
    this.rootView = rootView;
    this.editText = editText;
    this.recyclerView = recyclerView;
    this.switchRow = switchRow;
  }

  @Override
  @n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static SearchBarBinding bind(@n0_2 View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // The lookups run as edit text, list, then the included row. Only the first missing one is
    // reported.
    missingId: {
      id = R.id.h3;
      EditText editText = (EditText) c_2.a(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.ic;
      RecyclerView recyclerView = (RecyclerView) c_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.Li;
      View switchRowView = c_2.a(rootView, id);
      if (switchRowView == null) {
        break missingId;
      }
      // The included row binds its own children and may throw for one of them.
      SwitchRowBinding5 switchRow = SwitchRowBinding5.bind(switchRowView);

      // The root must be a ConstraintLayout or this cast throws.
      return new SearchBarBinding((ConstraintLayout) rootView, editText, recyclerView, switchRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @n0_2
  public static SearchBarBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static SearchBarBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated view for bind. Attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.J1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
