package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;

import d.n0_2;
import d.p0_2;
import t2.b_2;
import t2.c_2;

public final class SearchScreenBinding implements b_2 {
  @n0_2
  public final LinearLayout rootView;

  @n0_2
  public final EditText editText;

  @n0_2
  public final TwoButtonBinding2 includeFirst2;

  @n0_2
  public final RecyclerView recyclerSearch;

  public SearchScreenBinding(@n0_2 LinearLayout rootView, @n0_2 EditText editText,
      @n0_2 TwoButtonBinding2 includeFirst2, @n0_2 RecyclerView recyclerSearch) {
    this.rootView = rootView;
    this.editText = editText;
    this.includeFirst2 = includeFirst2;
    this.recyclerSearch = recyclerSearch;
  }

  @Override
  @n0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static SearchScreenBinding bind(@n0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.K3;
      EditText editText = (EditText) c_2.a(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.K8;
      // The included layout is found as a plain View and handed to its own binding, which handles
      // the included children.
      View includeFirst2 = c_2.a(rootView, id);
      if (includeFirst2 == null) {
        break missingId;
      }
      // Runs before the RecyclerView lookup, so an exception from the nested bind escapes
      // unchanged and stops the remaining lookups.
      TwoButtonBinding2 binding_includeFirst2 = TwoButtonBinding2.bind(includeFirst2);

      id = R.id.ic;
      RecyclerView recyclerSearch = (RecyclerView) c_2.a(rootView, id);
      if (recyclerSearch == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new SearchScreenBinding((LinearLayout) rootView, editText, binding_includeFirst2,
          recyclerSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @n0_2
  public static SearchScreenBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static SearchScreenBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.e2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
