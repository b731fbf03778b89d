/*
 * Wraps the R.layout.F4 tree: a LinearLayout root holding three MyTextViewNsScMedium labels under
 * R.id.B0, R.id.Tl and R.id.im. inflate builds the tree and passes it to bind. bind resolves the
 * three ids in that order and throws, naming the first missing one, before any binding is created.
 * The constructor then stores each label twice, once as firstTextView through thirdTextView and
 * once as firstLabel through thirdLabel, with each pair referring to the same view.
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

import com.telnovex.timer.R;
import com.telnovex.timer.views.MyTextViewNsScMedium;


public final class TripleLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MyTextViewNsScMedium firstTextView;

  @NonNull
  public final MyTextViewNsScMedium secondTextView;

  @NonNull
  public final MyTextViewNsScMedium thirdTextView;

  /** The recycle bin rows' names for the three labels. */
  public final MyTextViewNsScMedium firstLabel;
  /**
   * secondLabel is the same object as secondTextView, and thirdLabel is the same object as
   * thirdTextView.
   */
  public final MyTextViewNsScMedium secondLabel;
  public final MyTextViewNsScMedium thirdLabel;

  public TripleLabelBinding(@NonNull LinearLayout rootView, @NonNull MyTextViewNsScMedium firstTextView,
      @NonNull MyTextViewNsScMedium secondTextView, @NonNull MyTextViewNsScMedium thirdTextView) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
      // The label aliases are filled from the same arguments as the positional fields, so both
      // names always reach one view.
      this.firstLabel = firstTextView;
      this.secondLabel = secondTextView;
      this.thirdLabel = thirdTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripleLabelBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    missingId: {
      // If R.id.Tl and R.id.im are both missing, the message names R.id.Tl, because R.id.B0 is
      // checked first and the block stops at the first null.
      id = R.id.B0;
      // The generic lookup casts to MyTextViewNsScMedium. A plain TextView with this id throws
      // ClassCastException rather than passing the null check.
      MyTextViewNsScMedium firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.Tl;
      MyTextViewNsScMedium secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.im;
      MyTextViewNsScMedium thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three labels are found.
      return new TripleLabelBinding((LinearLayout) rootView, firstTextView, secondTextView,
          thirdTextView);
    }
    // id holds the id of the lookup that returned null, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TripleLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripleLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attachment happens only through addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.F4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
