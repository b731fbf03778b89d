/*
 * One-button notice dialog built on BaseDialog, whose button closes it. inflateBinding returns a
 * ViewBinding rooted at a freshly inflated dialog_show_whale view. onCreate also sets that layout
 * as content by id and binds ButterKnife to it.
 */
package com.telnovex.timer.views.dialog;

import androidx.annotation.NonNull;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;


import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnovex.timer.R;

public class ShowWhaleDialog extends BaseDialog {

    @BindView(R.id.btn_understand)
    @SuppressLint("NonConstantResourceId")
    public Button btnUnderstand;

    public ShowWhaleDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
    }
    @Override
    public ViewBinding inflateBinding() {
        View root = getLayoutInflater().inflate(R.layout.dialog_show_whale, null);
        // ViewBinding has a single method, getRoot, so this lambda returns the inflated view as
        // the root.
        return () -> root;
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.btn_understand})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_understand:
                dismiss();
                break;
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_whale);
        // Runs after setContentView so ButterKnife can find btn_understand in the dialog's window.
        ButterKnife.bind(this);
    }
}
