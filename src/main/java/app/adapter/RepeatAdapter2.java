/*
 * Shows RepeatItems as 45-unit-tall single-line rows. Each label comes from a string array indexed
 * by the item's 1-based repeat value, and a check icon reflects the checked flag. Text is 14
 * scaled units in Chinese locales and 12 otherwise, and positions 5 and 6 use a separate color.
 * clearChecked resets every flag and redraws.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.model.RepeatItem;

import app.util.LocaleUtils;

import app.radio.picker.DisplayScaler;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

public class RepeatAdapter2 extends BaseRecyclerAdapter<RepeatItem> {
    public RepeatAdapter2(Context context, List<RepeatItem> items) {
        super(context, R.layout.L3, items);
    }

    /**
     * Turns a 1-based repeat value into an array entry, so "1" gives arr[0]. Zero, out-of-range,
     * non-numeric and null values all fall back to the last entry. An empty array gives "".
     */
    private String toRepeatLabel(String value) {
        String[] arr = getContext().getResources().getStringArray(R.array.u);
        try {
            int idx = Integer.parseInt(value) - 1;
            if (idx >= 0 && idx < arr.length) return arr[idx];
        } catch (NumberFormatException ignored) {}
        return (arr.length == 0) ? "" : arr[arr.length - 1];
    }

    /**
     * Scales a value through DisplayScaler and returns it as a pixel count.
     */
    public final int dp(float v) {
        return app.radio.picker.DisplayScaler.scalePixels(getContext(), v);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clearChecked() {
        // An empty list returns at once, so no redraw is requested.
        if (items.isEmpty()) return;
        for (RepeatItem item : items) item.setChecked(false);
        notifyDataSetChanged();
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, RepeatItem item, int position) {
        ImageView iv = holder.findView(R.id.Z7);
        TextView tv  = holder.findView(R.id.Yn);
        View rl  = holder.findView(R.id.D1);

        // The row height is set on every bind, so reused rows keep the fixed height.
        DisplayScaler.setViewHeight(getContext(), rl, 45);

        // label resolve
        tv.setText(toRepeatLabel(item.getRepeat()));

        // one line
        tv.setSingleLine(true);
        tv.setMaxLines(1);

        final float dp = LocaleUtils.isChinese() ? 14f: 12f;
        // The size is already scaled to pixels, so it is applied in PX units to avoid scaling it a
        // second time.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp(dp));

        // ✅ NO BOLD (force normal)
        tv.setTypeface(android.graphics.Typeface.DEFAULT);
        // Both the typeface and the paint's fake-bold flag are reset, so a reused row shows normal
        // weight.
        tv.getPaint().setFakeBoldText(false);

        // icon
        if (item.isChecked()) iv.setImageResource(R.drawable.Z9);
        else iv.setImageResource(R.drawable.aa);

        // highlight positions 5 and 6
        if (position == 5||position == 6) {
            // The color is set in both branches so a reused row doesn't keep the highlight.
            tv.setTextColor(getContext().getColor(R.color.i0));
        } else {
            tv.setTextColor(getContext().getColor(R.color.b0));
        }
    }
}
