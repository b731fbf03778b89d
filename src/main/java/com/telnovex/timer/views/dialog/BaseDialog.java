/*
 * Base for view-binding dialogs. onCreate inflates the subclass's binding, makes its root the
 * content view, then runs bindViews and bindListeners in that order. Subclasses override these
 * hooks, or extend onCreate after calling super, by which point binding is set. Three
 * result-listener fields with setters are held for subclasses to call.
 */
package com.telnovex.timer.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.List;

public abstract class BaseDialog<B extends ViewBinding> extends Dialog {

    /**
     * Null until onCreate runs.
     */
    public B binding;

    public OnStringSelectedListener stringListener;
    public OnStringsSelectedListener stringsListener;
    public OnIntsSelectedListener intsListener;

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Called from onCreate. It must return the binding whose root becomes the content view.
     */
    public abstract B inflateBinding();

    public void bindViews() {

    }

    public void bindListeners() {

    }

    public void setIntsListener(OnIntsSelectedListener intsListener) {
        this.intsListener = intsListener;
    }

    public void setStringsListener(OnStringsSelectedListener stringsListener) {
        this.stringsListener = stringsListener;
    }

    public void setStringListener(OnStringSelectedListener stringListener) {
        this.stringListener = stringListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding();
        setContentView(binding.getRoot());

        bindViews();
        bindListeners();
    }

    public interface OnStringsSelectedListener {
        void onStringsSelected(List<String> data);
    }

    public interface OnStringSelectedListener {
        void onStringSelected(String data);
    }

    public interface OnIntsSelectedListener {
        void onIntsSelected(int[] data);
    }

}
