/*
 * Concrete data binding for a layout whose ConstraintLayout root holds three identified children.
 * The constructor pulls those children out of a mapped bindings array and hands them to
 * ImageButtonListBinding. No variables are bound and no fields are observed, so the binding cycle
 * only tracks a pending flag: construction and invalidateAll set it and request a rebind, and
 * executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnovex.timer.R;

public class ListLayoutBindingImpl extends ImageButtonListBinding {

    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @androidx.annotation.Nullable
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.G9, 1);
        viewsWithIds.put(R.id.x, 2);
        viewsWithIds.put(R.id.ic, 3);
    }
    @androidx.annotation.NonNull
    public final ConstraintLayout rootLayout;

    public ListLayoutBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    public ListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of local observable fields, which is why onFieldChange never reports
        // a change. Slots are cast by position: slot 2 (R.id.x) to ImageButton, slot 1 (R.id.G9)
        // to RelativeLayout, slot 3 (R.id.ic) to RecyclerView. Renumbering viewsWithIds without
        // updating these casts breaks construction.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[2]
            , (RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag, then setRootTag links this binding to root so the binding can
        // later be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks one pending flag and then calls requestRebind as the last step of construction.
        invalidateAll();
    }

    /**
     * Starts at -1 (non-zero means pending). executeBindings sets it to 0, invalidateAll sets it to
     * 1, and hasPendingBindings reports whether it is non-zero. All access is synchronized on this.
     */
    public long pendingFlags = -1;

    @Override
    public void executeBindings() {
        synchronized (this) {
            pendingFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int localFieldId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
