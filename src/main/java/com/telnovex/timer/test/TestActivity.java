package com.telnovex.timer.test;

import android.app.Activity;
import android.os.Bundle;

import annotation.Nullable;

/**
 * Only runs the default onCreate and sets no content.
 */
public class TestActivity extends Activity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
