/*
 * Builds the data-binding object for a calendar layout whose views all go to the
 * CalendarLayoutBinding constructor; this class itself keeps only the root ConstraintLayout. The
 * two-argument constructor runs mapBindings over the inflated tree to fill a 24-slot array. The
 * array constructor then casts each slot to the view type the parent constructor expects. Rebind
 * state lives in pendingFlags: invalidateAll raises it and schedules a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is non-zero. setVariable stores nothing and
 * onFieldChange reacts to nothing, so an executed pass only resets the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarView;
import com.telnovex.timer.R;

public class CalendarSettingsBinding extends CalendarLayoutBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Keys are view ids and values are slots in the bindings array. Slot 0 is read as the root, so
     * these ids fill slots 1 to 23.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    @NonNull
    public final ConstraintLayout rootLayout;

    // all bits set: everything is dirty until the first pass
    public long pendingFlags = -1L;

    static {
        viewIdMap.put(R.id.G9, 1);
        viewIdMap.put(R.id.x, 2);
        viewIdMap.put(R.id.wf, 3);
        viewIdMap.put(R.id.ic, 4);
        viewIdMap.put(R.id.cc, 5);
        viewIdMap.put(R.id.f2, 6);
        viewIdMap.put(R.id.am, 7);
        viewIdMap.put(R.id.Bc, 8);
        viewIdMap.put(R.id.R4, 9);
        viewIdMap.put(R.id.W4, 10);
        viewIdMap.put(R.id.Sn, 11);
        viewIdMap.put(R.id.o1, 12);
        viewIdMap.put(R.id.Wm, 13);
        viewIdMap.put(R.id.ge, 14);
        viewIdMap.put(R.id.M1, 15);
        viewIdMap.put(R.id.xl, 16);
        viewIdMap.put(R.id.If, 17);
        viewIdMap.put(R.id.qb, 18);
        viewIdMap.put(R.id.ob, 19);
        viewIdMap.put(R.id.bm, 20);
        viewIdMap.put(R.id.cm, 21);
        viewIdMap.put(R.id.B7, 22);
        viewIdMap.put(R.id.pb, 23);
    }

    public CalendarSettingsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is one more than the largest slot value in viewIdMap, which is 23, so every mapped
        // slot fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, includes, viewIdMap));
    }

    public CalendarSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot number comes from viewIdMap: for example, the view with id x lands in slot 2
        // and becomes the first view argument, cast to ImageButton. A view of another class at
        // that id throws ClassCastException here.
        super(bindingComponent, root, 0, (ImageButton)bindings[2], (CalendarView)bindings[12], (ConstraintLayout)bindings[15], (ConstraintLayout)bindings[6], (ImageButton)bindings[9], (ImageButton)bindings[10], (ImageView)bindings[22], (RelativeLayout)bindings[1], (ConstraintLayout)bindings[19], (View)bindings[23], (ConstraintLayout)bindings[18], (RecyclerView)bindings[5], (RecyclerView)bindings[4], (RelativeLayout)bindings[8], (Barrier)bindings[14], (Switch)bindings[3], (Switch)bindings[17], (TextView)bindings[16], (TextView)bindings[7], (TextView)bindings[20], (TextView)bindings[21], (TextView)bindings[13], (TextView)bindings[11]);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag attaches this binding to root, so the data binding library can find the
        // binding again from the view.
        setRootTag(root);
        // This replaces the initial -1 with 1, so a newly built binding reports pending work until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, whether it is the initial -1 or the 1 set by
            // invalidateAll.
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.pendingFlags = 1L;
        }
        // requestRebind is called after the lock is released, and it schedules executeBindings
        // rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id without storing the value, so callers always see success.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flag is reset; no view is changed during a pass.
            this.pendingFlags = 0L;
        }
    }
}
