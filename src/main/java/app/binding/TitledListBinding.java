/*
 * Binds the R.layout.C1 tree: a LinearLayout root, a RecyclerView under R.id.bc and a
 * MyTextViewNsScBold under R.id.Yn. inflate feeds the root to bind, which finds both children in
 * that order and throws with the resource name of the first one missing.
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

import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;
import com.telnovex.timer.views.MyTextViewNsScBold;


public final class TitledListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MyTextViewNsScBold titleText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The list comes before the title in the parameters, which is the reverse of the order the
   * fields are declared in; bind passes them in this order.
   */
  public TitledListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull MyTextViewNsScBold titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitledListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitledListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.C1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitledListBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup. If R.id.bc is missing, R.id.Yn is never searched and the
    // message names R.id.bc.
    int id;
    missingId: {
      id = R.id.bc;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.Yn;
      MyTextViewNsScBold titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new TitledListBinding((LinearLayout) rootView, recyclerView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
