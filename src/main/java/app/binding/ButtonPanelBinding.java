/*
 * Keeps direct references to an inflated R.layout.H2 tree: its ConstraintLayout root and five
 * required children. Callers get an instance in one of two ways. They call inflate, which builds
 * the tree and passes it to bind, or they call bind on a tree inflated elsewhere. bind looks up
 * each child by ID and builds the binding. If a child is absent, bind throws an exception naming
 * the first ID it could not find, so a half-built instance is never returned. All fields are final
 * and set once, in the constructor.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnovex.timer.R;
import com.telnovex.timer.views.MyButtonNsScRegular;
import com.telnovex.timer.views.MyTextViewNsScRegular;


// View binding for the R.layout.H2 layout, rooted at a ConstraintLayout.
public final class ButtonPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button button;

  @NonNull
  public final MyButtonNsScRegular myButton;

  @NonNull
  public final MyTextViewNsScRegular firstText;

  @NonNull
  public final MyTextViewNsScRegular secondText;

  @NonNull
  public final MyTextViewNsScRegular thirdText;

  public ButtonPanelBinding(@NonNull ConstraintLayout root,
      @NonNull Button button, @NonNull MyButtonNsScRegular myButton,
      @NonNull MyTextViewNsScRegular firstText,
      @NonNull MyTextViewNsScRegular secondText,
      @NonNull MyTextViewNsScRegular thirdText) {
    this.root = root;
    this.button = button;
    this.myButton = myButton;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater builds the root's layout
    // params from the parent but does not attach the root. Attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.H2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPanelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // id is assigned before every lookup so that it still holds the failing ID after a break.
      // For example, if F and F0 are found but dk is not, the exception names dk's resource.
      id = R.id.F;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.F0;
      MyButtonNsScRegular myButton = ViewBindings.findChildViewById(rootView, id);
      if (myButton == null) {
        break missingId;
      }

      id = R.id.dk;
      MyTextViewNsScRegular firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.Bk;
      MyTextViewNsScRegular secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.ql;
      MyTextViewNsScRegular thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The root is cast without a check, so bind needs a ConstraintLayout (or subclass) root; any
      // other root type throws ClassCastException.
      return new ButtonPanelBinding((ConstraintLayout) rootView, button, myButton, firstText, secondText, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
