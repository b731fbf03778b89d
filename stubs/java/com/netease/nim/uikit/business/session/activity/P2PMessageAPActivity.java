// Stand-in for the NetEase NIM UIKit module (com.netease.nim.uikit), a source module no registry serves;
// only the project's own additions to it are in the tree. Written from the project's calls.
package com.netease.nim.uikit.business.session.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.netease.nim.uikit.business.session.fragment.ApMessageFragment;

/**
 * The assistant's one-to-one chat: hosts ApMessageFragment with the intent's extras as its
 * arguments ("account", "type"). A collection card's "set" hands its table back to the caller.
 */
public class P2PMessageAPActivity extends FragmentActivity {
    public static final String EXTRA_TABLE = "table";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ApMessageFragment fragment = new ApMessageFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        }
    }

    public void back(String table) {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_TABLE, table));
        finish();
    }
}
