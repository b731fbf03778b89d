/*
 * Gives fragments a view binding that is inflated once through createBinding, with initView run
 * only on that first inflation. Later onCreateView calls return the same root view after detaching
 * it from its previous parent. The binding is kept until onDestroy, so it survives view
 * recreation. An ActivityLauncher is built in onCreate for subclasses to use.
 */
package app.habit.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.navigation.ActivityLauncher;

import base.BaseView;



/**
 * ViewBinding 基类，视图重建时复用已创建的 binding。
 */
public abstract class BaseBindingFragment<VB extends ViewBinding> extends Fragment implements BaseView {

    public VB binding;

    /**
     * Null until onCreate runs, since it needs the host activity.
     */
    public ActivityLauncher launcher;

    public abstract VB createBinding(@NonNull LayoutInflater inflater,
                                     @NonNull ViewGroup parent);

    public abstract void initView();

    public final VB getBinding() {
        return binding;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launcher = new ActivityLauncher(requireActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Only the first view creation inflates and calls initView, so views a subclass caches in
        // initView stay the same across recreations.
        if (binding == null) {
            binding = createBinding(inflater, container);
            initView();
        } else {
            // 复用已有视图前，先从旧父容器中移除
            ViewGroup parent = (ViewGroup) binding.getRoot().getParent();
            // A view may have only one parent; returning a root still attached elsewhere would
            // make the new container throw when adding it.
            if (parent != null) {
                parent.removeView(binding.getRoot());
            }
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared here rather than on view teardown, which is what keeps the binding alive between
        // onCreateView calls; the next onCreateView inflates afresh.
        binding = null;
    }
}
