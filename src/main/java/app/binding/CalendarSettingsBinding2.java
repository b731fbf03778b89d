/*
 * Data-binding holder for a settings layout. The one-argument constructor has mapBindings collect
 * views into a 29-slot array, using viewIdMap to place each id, and the second constructor hands
 * those slots to the CalendarWheelBinding constructor. It binds no values: executeBindings only
 * clears the dirty flags that invalidateAll sets, and both touch dirtyFlags under the object's own
 * lock.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnovex.timer.R;

public class CalendarSettingsBinding2 extends CalendarWheelBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slots 1 to 28 are used, and slot 0, which
   * is not listed here, holds the root layout. For example, R.id.H4 goes to slot 1, which the
   * constructor casts to RelativeLayout.
   */
  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.H4, 1);
    viewIdMap.put(R.id.n, 2);
    viewIdMap.put(R.id.H3, 3);
    viewIdMap.put(R.id.j4, 4);
    viewIdMap.put(R.id.k4, 5);
    viewIdMap.put(R.id.h6, 6);
    viewIdMap.put(R.id.g6, 7);
    viewIdMap.put(R.id.f6, 8);
    viewIdMap.put(R.id.Oo, 9);
    viewIdMap.put(R.id.rf, 10);
    viewIdMap.put(R.id.ib, 11);
    viewIdMap.put(R.id.jb, 12);
    viewIdMap.put(R.id.K2, 13);
    viewIdMap.put(R.id.I2, 14);
    viewIdMap.put(R.id.Lp, 15);
    viewIdMap.put(R.id.xb, 16);
    viewIdMap.put(R.id.nb, 17);
    viewIdMap.put(R.id.yb, 18);
    viewIdMap.put(R.id.Np, 19);
    viewIdMap.put(R.id.S2, 20);
    viewIdMap.put(R.id.Q2, 21);
    viewIdMap.put(R.id.T2, 22);
    viewIdMap.put(R.id.U2, 23);
    viewIdMap.put(R.id.R2, 24);
    viewIdMap.put(R.id.m1, 25);
    viewIdMap.put(R.id.mb, 26);
    viewIdMap.put(R.id.lb, 27);
    viewIdMap.put(R.id.I8, 28);
  }
  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  public CalendarSettingsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 29 is the array size: the root plus the 28 mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 29, includes, viewIdMap));
  }
  public CalendarSettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type at that slot in the layout; a mismatch throws
    // ClassCastException while the binding is being built.
    super(bindingComponent, root, 0
      , (android.widget.ImageButton) bindings[2]
      , (com.haibin.calendarview.CalendarView) bindings[25]
      , (android.widget.EditText) bindings[14]
      , (android.widget.LinearLayout) bindings[13]
      , (android.widget.RelativeLayout) bindings[21]
      , (android.widget.ImageButton) bindings[24]
      , (android.widget.LinearLayout) bindings[20]
      , (android.widget.ImageButton) bindings[22]
      , (android.widget.TextView) bindings[23]
      , (android.widget.Switch) bindings[3]
      , (android.widget.LinearLayout) bindings[4]
      , (android.widget.LinearLayout) bindings[5]
      , (android.widget.RelativeLayout) bindings[1]
      , (android.widget.EditText) bindings[8]
      , (android.widget.LinearLayout) bindings[7]
      , (android.widget.LinearLayout) bindings[6]
      , (android.widget.CheckBox) bindings[28]
      , (android.widget.FrameLayout) bindings[11]
      , (android.widget.LinearLayout) bindings[12]
      , (android.widget.GridLayout) bindings[27]
      , (android.widget.LinearLayout) bindings[26]
      , (com.telnovex.timer.views.widget.views.WheelView) bindings[17]
      , (android.widget.LinearLayout) bindings[16]
      , (com.telnovex.timer.views.widget.views.WheelView) bindings[18]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[9]
      , (android.widget.GridLayout) bindings[15]
      , (com.telnovex.timer.views.widget.views.WheelView) bindings[19]
      );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The root layout's tag is cleared here. invalidateAll runs last, after rootLayout is set, so
    // the first rebind it requests sees a complete object.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting the field to 1 replaces its all-ones starting value, so hasPendingBindings
        // reports true until executeBindings sets it back to 0.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Any variable id is accepted and true is returned; nothing is stored.
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so a change never asks for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only the flags are reset; the views passed to the superclass are never written here.
      this.dirtyFlags = 0;
    }
  }
  // dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;
}
