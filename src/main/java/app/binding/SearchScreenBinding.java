/*
 * Binds a layout whose root is a LinearLayout holding an EditText, a RecyclerView and an included
 * sub-layout wrapped in its own TwoButtonBinding2. input, list and searchBar refer to the same
 * objects as editText, recyclerSearch and includeFirst2. bind finds each view by id and either
 * returns a complete binding or throws, naming the first missing id.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;


public final class SearchScreenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TwoButtonBinding2 includeFirst2;

  @NonNull
  public final RecyclerView recyclerSearch;
  /** The award dialog's names: the search input, the result list and the button bar. */
  public final EditText input;
  public final RecyclerView list;
  /**
   * searchBar holds the same TwoButtonBinding2 instance as includeFirst2; it is a binding object,
   * not a view.
   */
  public final TwoButtonBinding2 searchBar;


  public SearchScreenBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
      @NonNull TwoButtonBinding2 includeFirst2, @NonNull RecyclerView recyclerSearch) {
    this.rootView = rootView;
    this.editText = editText;
    this.includeFirst2 = includeFirst2;
    this.recyclerSearch = recyclerSearch;
    this.input = editText;
    this.list = recyclerSearch;
    this.searchBar = includeFirst2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchScreenBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.K3;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.K8;
      // The included layout is found as a plain View and then passed to TwoButtonBinding2.bind.
      // That runs before the RecyclerView lookup, so the nested binding is built even if the
      // lookup after it fails.
      View includeFirst2 = ViewBindings.findChildViewById(rootView, id);
      if (includeFirst2 == null) {
        break missingId;
      }
      TwoButtonBinding2 binding_includeFirst2 = TwoButtonBinding2.bind(includeFirst2);

      id = R.id.ic;
      RecyclerView recyclerSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSearch == null) {
        break missingId;
      }

      return new SearchScreenBinding((LinearLayout) rootView, editText, binding_includeFirst2,
          recyclerSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SearchScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. If attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.e2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
