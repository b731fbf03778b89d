/*
 * Maps the views of a timer settings layout by id into numbered slots and passes them to the
 * SettingsBinding3 constructor; it binds no variables. dirtyFlags tracks whether a rebind is
 * pending. invalidateAll sets it in the constructor and executeBindings clears it, both under the
 * instance lock.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.telnovex.timer.R;


public class TimerSettingsBinding2 extends SettingsBinding3 {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        // Maps each child id to its slot in the array that mapBindings builds. Slot 0 is the root,
        // so the twelve ids fill slots 1 to 12 and the array has 13 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.G9, 1);
        sViewsWithIds.put(R.id.x, 2);
        sViewsWithIds.put(R.id.wf, 3);
        sViewsWithIds.put(R.id.K1, 4);
        sViewsWithIds.put(R.id.ee, 5);
        sViewsWithIds.put(R.id.Tp, 6);
        sViewsWithIds.put(R.id.Vp, 7);
        sViewsWithIds.put(R.id.S1, 8);
        sViewsWithIds.put(R.id.ti, 9);
        sViewsWithIds.put(R.id.e1, 10);
        sViewsWithIds.put(R.id.Y0, 11);
        sViewsWithIds.put(R.id.f1, 12);
    }


    public TimerSettingsBinding2(@Nullable androidx.databinding.DataBindingComponent componentRef, @NonNull View view) {
        // mapBindings fills a 13-entry Object array from the view tree using sViewsWithIds, and
        // the other constructor reads it by slot.
        this(componentRef, view, ViewDataBinding.mapBindings(componentRef, view, 13, sIncludes, sViewsWithIds));
    }
    public TimerSettingsBinding2(androidx.databinding.DataBindingComponent componentRef, View view, Object[] boundVariables) {
        // Each slot is read by the number put in sViewsWithIds. For example, the view with id
        // R.id.x sits in slot 2 and is passed as the ImageButton. A view of the wrong class throws
        // ClassCastException here.
        super(componentRef, view, 0
                , (android.widget.ImageButton) boundVariables[2]
                , (android.widget.Button) boundVariables[11]
                , (android.widget.Button) boundVariables[10]
                , (android.widget.Button) boundVariables[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) boundVariables[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) boundVariables[8]
                , (android.widget.RelativeLayout) boundVariables[1]
                , (android.widget.RelativeLayout) boundVariables[5]
                , (android.widget.Switch) boundVariables[3]
                , (android.widget.TextView) boundVariables[9]
                , (com.telnovex.timer.views.widget.views.WheelView) boundVariables[6]
                , (com.telnovex.timer.views.widget.views.WheelView) boundVariables[7]
                );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) boundVariables[0];
        // The root's tag is cleared after mapping, then setRootTag stores this binding on view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, so the 1 set by invalidateAll reports true
            // until executeBindings runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set, and the value is not stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so only the pending flags are cleared.
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }
}
