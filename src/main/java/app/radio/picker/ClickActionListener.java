package app.radio.picker;

import android.view.View;

import java.util.List;

/**
 * Holds picker state captured at creation and forwards each click to
 * ChannelPicker.onCategoryClicked, passing the clicked view last.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final ChannelPicker host;
    public final String[] keys;
    public final List values;
    public final String[][] table;
    public final Runnable onComplete;

    public ClickActionListener(ChannelPicker host, String[] keys, List values, String[][] table, Runnable onComplete) {
        this.host = host;
        this.keys = keys;
        this.values = values;
        this.table = table;
        this.onComplete = onComplete;
    }

    @Override
    public final void onClick(View v) {
        ChannelPicker.onCategoryClicked(this.host, this.keys, this.values, this.table, this.onComplete, v);
    }
}
