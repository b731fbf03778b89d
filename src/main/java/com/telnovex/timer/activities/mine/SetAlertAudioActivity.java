package com.telnovex.timer.activities.mine;

import android.view.View;

import com.telnovex.timer.activities.BaseActivity;

public class SetAlertAudioActivity extends BaseActivity {

    /**
     * 0 is never a valid resource id, so no layout is supplied.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public androidx.viewbinding.ViewBinding createBinding() {
        // No layout to inflate: the content is one empty view.
        View root = new android.widget.FrameLayout(this);
        return () -> root;
    }

    @Override
    public void initView(View view) {
    }
}
