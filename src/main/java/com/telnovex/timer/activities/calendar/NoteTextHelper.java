/*
 * Inflates a note row and fills it: the name line appears only for a non-empty name, and the
 * detail text has each bracketed segment colored and set to 10dp. Brackets are found by
 * findOpenParen and findCloseParen, which accept both ASCII and full-width forms, so either kind
 * may close the other.
 */
package com.telnovex.timer.activities.calendar;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telnovex.timer.R;

public final class NoteTextHelper {

    public static View createNoteView(Context context, String name, String detail) {
        // With a null root, the XML root's layout attributes are dropped, and the parent that
        // later receives this view supplies its layout parameters.
        View noteView = LayoutInflater.from(context).inflate(R.layout.E4, null, false);
        TextView nameView = noteView.findViewById(R.id.Sn);
        View nameSpace = noteView.findViewById(R.id.np);
        TextView detailView = noteView.findViewById(R.id.dk);
        // A null or empty name swaps the name line for the spacer view.
        if (TextUtils.isEmpty(name)) {
            nameView.setText("");
            nameView.setVisibility(View.GONE);
            nameSpace.setVisibility(View.VISIBLE);
        } else {
            nameView.setText(name);
            nameView.setVisibility(View.VISIBLE);
            nameSpace.setVisibility(View.GONE);
        }
        detailView.setText(highlightParentheses(context, detail));
        return noteView;
    }

    public static CharSequence highlightParentheses(Context context, String text) {
        if (text == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        int highlightColor = ContextCompat.getColor(context, R.color.h0);
        int length = text.length();
        int start = 0;
        // Each pass styles from the earliest opening bracket through the first closing bracket
        // after it, then resumes after that bracket: "a(b)c（d）" styles indices 1–3 and 5–7, while
        // nested "(a(b))" styles "(a(b)" and leaves the final ")" plain.
        while (start < length) {
            int open = findOpenParen(text, start);
            if (open < 0) {
                break;
            }
            int close = findCloseParen(text, open + 1);
            // An opening bracket with nothing to close it ends the scan, and the rest of the text
            // stays unstyled.
            if (close < 0) {
                break;
            }
            int end = Math.min(close + 1, length);
            if (open < end) {
                spannable.setSpan(new ForegroundColorSpan(highlightColor), open, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new AbsoluteSizeSpan(10, true), open, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            start = end;
        }
        return spannable;
    }

    public static int findCloseParen(String text, int from) {
        // Returns whichever bracket kind comes first at or after from, or -1 when neither occurs.
        int asciiClose = text.indexOf(')', from);
        int chineseClose = text.indexOf('）', from);
        if (asciiClose < 0) {
            return chineseClose;
        }
        if (chineseClose < 0) {
            return asciiClose;
        }
        return Math.min(asciiClose, chineseClose);
    }

    public static int findOpenParen(String text, int from) {
        int asciiOpen = text.indexOf('(', from);
        int chineseOpen = text.indexOf('（', from);
        if (asciiOpen < 0) {
            return chineseOpen;
        }
        if (chineseOpen < 0) {
            return asciiOpen;
        }
        return Math.min(asciiOpen, chineseOpen);
    }
}
