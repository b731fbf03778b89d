/*
 * Binds the R.layout.J1 tree: a ConstraintLayout root with an EditText, a RecyclerView and a
 * nested SwitchRowBinding5 built from the child under R.id.Li. inflate creates the tree and bind
 * resolves the three ids in order, throwing with the first missing id's resource name. The
 * constructor also stores the input and the list under second names.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;


public final class SearchBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwitchRowBinding5 switchRow;
  /** The award select dialog's names: the search input and the result list. */
  public final EditText searchInput;
  /**
   * switchRow has no alias. Only the input and the list get a second name, and each alias shares
   * its object with the positional field.
   */
  public final RecyclerView resultList;


  public SearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText,
      @NonNull RecyclerView recyclerView, @NonNull SwitchRowBinding5 switchRow) {
    this.rootView = rootView;
    this.editText = editText;
    this.recyclerView = recyclerView;
    this.switchRow = switchRow;
    this.searchInput = editText;
    this.resultList = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    missingId: {
      // Order decides what is reported: if both R.id.h3 and R.id.ic are absent, the message names
      // R.id.h3.
      id = R.id.h3;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.ic;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.Li;
      // The R.id.Li child is checked for null as a plain View and then handed to
      // SwitchRowBinding5.bind. Any exception from that call passes through unchanged.
      View switchRowView = ViewBindings.findChildViewById(rootView, id);
      if (switchRowView == null) {
        break missingId;
      }
      SwitchRowBinding5 switchRow = SwitchRowBinding5.bind(switchRowView);

      // Reached only after all three lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new SearchBarBinding((ConstraintLayout) rootView, editText, recyclerView, switchRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. When attachToParent is true, the explicit addView needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.J1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
