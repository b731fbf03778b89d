package com.telnovex.timer.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.navigation.ActivityLauncher;

/**
 * Base of the older fragments: the root view is a screen's own view when it supplies one, else its
 * layout inflated; then initView, initData and loadData run. The screens were written against
 * several spellings of the same hooks (getLayoutId / getLayoutResId, getContentView /
 * getHeaderView ..., onContextAttached / onAttachContext ...); each is declared here and run.
 */
public abstract class BaseFragment extends Fragment {

    public ActivityLauncher launcher;
    public View rootView;

    public int getLayoutId() {
        return 0;
    }

    public int getLayoutResId() {
        return 0;
    }

    /** A root view built in code instead of the layout; null to inflate the layout. */
    public View getContentView() {
        return null;
    }

    public View getExtraView() {
        return null;
    }

    public View getCustomView() {
        return null;
    }

    public View getHeaderView() {
        return null;
    }

    public View createView() {
        return null;
    }

    public View onCreateView() {
        return null;
    }

    public abstract void initView(View view, Bundle savedInstanceState);

    public void initData(Context context) {
    }

    public void loadData(Context context) {
    }

    public void onContextAttached(Context context) {
    }

    public void onAttachCompat(Context context) {
    }

    public void onAttachContext(Context context) {
    }

    public void onContextDetached(Context context) {
    }

    public void onDetachContext(Context context) {
    }

    public void onDetach(Context context) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        onContextAttached(context);
        onAttachCompat(context);
        onAttachContext(context);
    }

    @Override
    public void onDetach() {
        Context context = getContext();
        super.onDetach();
        onContextDetached(context);
        onDetachContext(context);
        onDetach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        launcher = new ActivityLauncher(requireActivity());
        View view = firstNonNull(getContentView(), getExtraView(), getCustomView(), getHeaderView(),
                createView(), onCreateView());
        if (view == null) {
            int layout = getLayoutId() != 0 ? getLayoutId() : getLayoutResId();
            view = inflater.inflate(layout, container, false);
        }
        rootView = view;
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view, savedInstanceState);
        initData(requireContext());
        loadData(requireContext());
    }

    private static View firstNonNull(View... views) {
        for (View view : views) {
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
