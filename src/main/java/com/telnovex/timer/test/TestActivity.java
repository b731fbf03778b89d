/*
 * Defines an Activity that only runs the default creation step and sets no content.
 */
package com.telnovex.timer.test;

import androidx.annotation.Nullable;

import android.app.Activity;
import android.os.Bundle;


public class TestActivity extends Activity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
