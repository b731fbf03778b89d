/*
 * Gives typed access to the views of one layout whose root is a ConstraintLayout: two text inputs,
 * a RecyclerView, a bold text view, and an included bar held as its own BackMoreBarBinding.
 * Callers either inflate the layout, which then calls bind, or pass an already inflated root to
 * bind. bind looks up the children by ID in a fixed order and builds the binding only when every
 * one is found. Otherwise it throws a NullPointerException naming the first absent ID. The later
 * public fields are second names for objects the first fields already hold.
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
import com.telnovex.timer.views.MaxFloatValueEditText;
import com.telnovex.timer.views.MyTextViewNsScBold;


public final class FloatInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final MaxFloatValueEditText floatEditText;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final BackMoreBarBinding backMoreBar;

  @NonNull
  public final MyTextViewNsScBold txt1;

  /** The take-in dialog's names: the amount, the tag field, the bold title and the cancel/submit bar. */
  public final MaxFloatValueEditText floatInput;
  public final EditText input;
  public final MyTextViewNsScBold title;
  public final BackMoreBarBinding includedItem;

  public FloatInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editText, @NonNull MaxFloatValueEditText floatEditText,
      @NonNull RecyclerView list, @NonNull BackMoreBarBinding backMoreBar,
      @NonNull MyTextViewNsScBold txt1) {
    this.rootView = rootView;
    this.editText = editText;
    this.floatEditText = floatEditText;
    this.list = list;
    this.backMoreBar = backMoreBar;
    this.txt1 = txt1;
    // The alias fields take the same arguments as the fields above, so floatInput and
    // floatEditText are one object, as are input and editText; list has no second name.
    this.floatInput = floatEditText;
    this.input = editText;
    this.title = txt1;
    this.includedItem = backMoreBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than parent; parent is
    // still passed so the root gets layout params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.J2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatInputBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one is reported below.
    int id;
    // If editText is found but the R.id.A3 lookup returns null, the break leaves id equal to
    // R.id.A3, and that is the resource the message names.
    missingId: {
      id = R.id.v3;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.A3;
      MaxFloatValueEditText floatEditText = ViewBindings.findChildViewById(rootView, id);
      if (floatEditText == null) {
        break missingId;
      }

      id = R.id.bc;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.Ni;
      View backMoreBar = ViewBindings.findChildViewById(rootView, id);
      if (backMoreBar == null) {
        break missingId;
      }
      // The included bar is bound as soon as its root is found, so anything thrown inside
      // BackMoreBarBinding.bind surfaces before txt1 is looked up.
      BackMoreBarBinding backMoreBarBinding = BackMoreBarBinding.bind(backMoreBar);

      id = R.id.im;
      MyTextViewNsScBold txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new FloatInputBinding((ConstraintLayout) rootView, editText, floatEditText, list,
          backMoreBarBinding, txt1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
