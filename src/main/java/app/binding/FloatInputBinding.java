package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;
import com.telnovex.timer.views.MaxFloatValueEditText;
import com.telnovex.timer.views.MyTextViewNsScBold;

import t2.b_2;
import t2.c_2;

/**
 * Binding whose label is a MyTextViewNsScBold and whose second field is a MaxFloatValueEditText.
 * backMoreBar wraps an included layout.
 */
public final class FloatInputBinding implements b_2 {
  @d.n0_2
  public final ConstraintLayout rootView;

  @d.n0_2
  public final EditText editText;

  @d.n0_2
  public final MaxFloatValueEditText floatEditText;

  @d.n0_2
  public final RecyclerView list;

  @d.n0_2
  public final BackMoreBarBinding backMoreBar;

  @d.n0_2
  public final MyTextViewNsScBold txt1;

  /**
   * Parameter order matches field order.
   */
  public FloatInputBinding(@d.n0_2 ConstraintLayout rootView,
      @d.n0_2 EditText editText, @d.n0_2 MaxFloatValueEditText floatEditText,
      @d.n0_2 RecyclerView list, @d.n0_2 BackMoreBarBinding backMoreBar,
      @d.n0_2 MyTextViewNsScBold txt1) {
    this.rootView = rootView;
    this.editText = editText;
    this.floatEditText = floatEditText;
    this.list = list;
    this.backMoreBar = backMoreBar;
    this.txt1 = txt1;
  }

  @Override
  @d.n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @d.n0_2
  public static FloatInputBinding inflate(@d.n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @d.n0_2
  public static FloatInputBinding inflate(@d.n0_2 LayoutInflater inflater,
      @d.p0_2 ViewGroup parent, boolean attachToParent) {
    // bind receives the inflated root, not parent, because inflate is told not to attach.
    View root = inflater.inflate(R.layout.J2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @d.n0_2
  public static FloatInputBinding bind(@d.n0_2 View rootView) {
    // Each child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.v3;
      EditText editText = (EditText) c_2.a(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.A3;
      MaxFloatValueEditText floatEditText = (MaxFloatValueEditText) c_2.a(rootView, id);
      if (floatEditText == null) {
        break missingId;
      }

      // R.id.bc is also the list id in TimerEditorBinding, and both cast it to RecyclerView.
      id = R.id.bc;
      RecyclerView list = (RecyclerView) c_2.a(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.Ni;
      View backMoreBar = c_2.a(rootView, id);
      if (backMoreBar == null) {
        break missingId;
      }
      // A throw from BackMoreBarBinding.bind skips the txt1 lookup.
      BackMoreBarBinding backMoreBarBinding = BackMoreBarBinding.bind(backMoreBar);

      // R.id.im is also used by NetRequestBinding, which casts it to TextView. Here the view must
      // be a MyTextViewNsScBold or the cast throws.
      id = R.id.im;
      MyTextViewNsScBold txt1 = (MyTextViewNsScBold) c_2.a(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      return new FloatInputBinding((ConstraintLayout) rootView, editText, floatEditText, list,
          backMoreBarBinding, txt1);
    }
    // Reached only after a lookup returned null, so id names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
