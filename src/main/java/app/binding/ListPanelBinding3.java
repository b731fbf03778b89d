/*
 * View-binding holder for layout W0, whose ConstraintLayout root holds a button, a header
 * LinearLayout, an included row wrapped as a nested ControlPanelBinding, and a recycler view. Both
 * inflate overloads end in bind. It looks up the four children in a fixed order and builds the
 * holder only when all are found. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;


public final class ListPanelBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ControlPanelBinding includedRow;

  @NonNull
  public final RecyclerView recyclerView;

  public ListPanelBinding3(@NonNull ConstraintLayout root, @NonNull Button actionButton,
      @NonNull LinearLayout headerLayout, @NonNull ControlPanelBinding includedRow,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.actionButton = actionButton;
    this.headerLayout = headerLayout;
    this.includedRow = includedRow;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListPanelBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPanelBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view. Adding happens next only on request, and then parent must be non-null or addView fails
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.W0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPanelBinding3 bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the id that failed,
    // which the code after the block reports.
    missingId: {
      id = R.id.l0;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.H9;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ub;
      View includedRow = ViewBindings.findChildViewById(rootView, id);
      if (includedRow == null) {
        break missingId;
      }
      // The included row's root view is handed to ControlPanelBinding.bind, so its own children
      // are reached through that nested holder rather than as fields here.
      ControlPanelBinding binding_includedRow = ControlPanelBinding.bind(includedRow);

      id = R.id.bc;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new ListPanelBinding3((ConstraintLayout) rootView, actionButton, headerLayout,
          binding_includedRow, recyclerView);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
