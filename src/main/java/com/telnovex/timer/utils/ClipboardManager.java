/*
 * Copies plain text to the system clipboard under a fixed label; the framework type is written
 * with its full package because this class shares its name.
 */
package com.telnovex.timer.utils;

import android.content.ClipData;
import android.content.Context;

public class ClipboardManager {
    public Context context;

    public ClipboardManager(Context context) {
        this.context = context;
    }

    public boolean copyToClipboard(String text) {
        try {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                    context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", text);
            clipboard.setPrimaryClip(clip);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
