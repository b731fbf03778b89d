/*
 * Shows one chat kind's saved messages as text rows, read fresh from SharedPreferences on each
 * render. onCreate reads the three extras into the public fields before the first render. remove
 * writes the reduced set back and renders again, so the list always mirrors what is stored. Rows
 * are sorted by their JSON text, not by when they were saved.
 */
package com.telnovex.timer.im.wukong;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.telnovex.timer.im.model.HabMessage;
import com.telnovex.timer.im.model.MessagePresentation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The messages saved with "收藏" in a chat (prefs wukong_message_favorites, one set of message
 * JSON per chat kind given as favorite_scope). In send mode a tap hands the message back to the
 * chat (result extra favorite_message_json) to be sent again; image messages are left out when
 * favorite_allow_images is false. A long press removes a favourite.
 */
public final class WukongFavoritesActivity extends AppCompatActivity {
    public static final String PREFS = "wukong_message_favorites";
    public static final String EXTRA_SCOPE = "favorite_scope";
    public static final String EXTRA_SEND_MODE = "favorite_send_mode";
    public static final String EXTRA_ALLOW_IMAGES = "favorite_allow_images";
    public static final String RESULT_MESSAGE_JSON = "favorite_message_json";

    public String scope = "";
    public boolean sendMode;
    public boolean allowImages;
    public LinearLayout list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing scope extra is replaced, so render and remove never pass a null key to prefs.
        scope = getIntent().getStringExtra(EXTRA_SCOPE);
        if (scope == null) {
            scope = "";
        }
        sendMode = getIntent().getBooleanExtra(EXTRA_SEND_MODE, false);
        // Images are shown unless the caller asks otherwise; sendMode defaults to off, which
        // leaves rows view-only apart from long-press removal.
        allowImages = getIntent().getBooleanExtra(EXTRA_ALLOW_IMAGES, true);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(v -> finish());
        root.addView(back, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ScrollView scroll = new ScrollView(this);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        viewhelpers.ActivityViewHelper.attach(this, root);
        render();
    }

    public SharedPreferences prefs() {
        return getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void render() {
        list.removeAllViews();
        // Copied into a list because the set from getStringSet must not be modified; sorting by
        // raw JSON keeps the order stable between renders.
        List<String> items = new ArrayList<>(prefs().getStringSet(scope, Collections.emptySet()));
        Collections.sort(items);
        for (String json : items) {
            HabMessage message;
            try {
                // An entry that cannot be parsed is skipped but stays stored, since only remove
                // rewrites the set.
                message = HabMessage.fromJson(json);
            } catch (RuntimeException e) {
                continue;
            }
            // Filtered images are hidden, not deleted.
            if (!allowImages && "image".equals(message.getBizType())) {
                continue;
            }
            TextView row = new TextView(this);
            String text = MessagePresentation.from(message).getText();
            // A message with no display text shows its type in brackets, e.g. "[image]".
            row.setText(TextUtils.isEmpty(text) ? "[" + message.getBizType() + "]" : text);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setTextColor(Color.rgb(0x33, 0x33, 0x33));
            int pad = (int) (14 * getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            if (sendMode) {
                row.setOnClickListener(v -> {
                    // Returns the stored JSON unchanged, so the chat receives exactly the saved
                    // message.
                    setResult(RESULT_OK, new Intent().putExtra(RESULT_MESSAGE_JSON, json));
                    finish();
                });
            }
            row.setOnLongClickListener(v -> {
                new AlertDialog.Builder(this)
                        .setMessage("删除这条收藏？")
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok, (d, w) -> remove(json))
                        .show();
                return true;
            });
            list.addView(row);
        }
        // Counts only the rows actually added, so a scope holding only hidden images or unparsable
        // entries still shows "暂无收藏".
        if (list.getChildCount() == 0) {
            TextView empty = new TextView(this);
            empty.setText("暂无收藏");
            empty.setPadding(40, 40, 40, 40);
            list.addView(empty);
        }
    }

    public void remove(String json) {
        // Edits a copy of the stored set, because the returned set must not be changed; removing
        // JSON that is no longer present just rewrites the same set.
        Set<String> items = new HashSet<>(prefs().getStringSet(scope, Collections.emptySet()));
        items.remove(json);
        prefs().edit().putStringSet(scope, items).apply();
        // apply updates the in-memory prefs at once, so this render already omits the removed row.
        render();
    }
}
