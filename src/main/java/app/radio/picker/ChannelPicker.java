/*
 * Builds two bottom-sheet dialogs in code for picking radio channels up to a cap: a picker that
 * shows the chosen channels as a three-column grid of slot cards, and a channel list that opens
 * when a card is tapped and writes the tapped channel into that slot. The selection lives in
 * selectedIds, whose order is the slot order. refreshSelectedSlots redraws the grid from that
 * list, and the list adapter reads it to mark channels in use. Each list row can also stream a
 * preview through one MediaPlayer, whose state is shared by the preview methods and cleared by
 * stopPreview. The prepare and timeout callbacks compare the player they were made for with the
 * current one before they act. Callers hear about changes through SelectionListener after each
 * add, when the picker closes, and when the disable action is tapped.
 */
package app.radio.picker;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.RadioCatalog;
import app.util.ToastHelper;

import com.telnovex.timer.R;
import com.telnovex.timer.model.RadioChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * 耳朵星球频道选择器。
 *
 * <p>只展示已选中频道；点击空位或已选位置后弹出频道列表，列表中的频道均可试听。</p>
 */
public final class ChannelPicker {

    /**
     * Callbacks run on the UI thread and always receive a fresh copy of the selection, so a caller
     * that keeps or changes the list does not affect the picker.
     */
    public interface SelectionListener {
        /** 选择弹框关闭时触发，便于调用方持久化选择。 */
        void onSelectionConfirmed(List<String> selectedChannelIds);

        /** 每次添加频道后即时回调。 */
        void onSelectionChanged(List<String> selectedChannelIds);

        /**
         * Posted to the activity's decor view after the picker is dismissed from its disable
         * action, so it runs after the click handling has finished.
         */
        void onSelectionDisabled();
    }

    /**
     * If a preview has not finished preparing 12 seconds after prepareAsync, onPreviewTimeout
     * stops it.
     */
    public static final long PREVIEW_TIMEOUT_MS = 12_000L;

    // 常用文字颜色。
    public static final int COLOR_TEXT_DARK = Color.parseColor("#333333");
    public static final int COLOR_TEXT_GRAY = Color.parseColor("#999999");
    public static final int COLOR_ACCENT_GREEN = Color.parseColor("#69B72D");

    /**
     * Values of playState. At most one channel is ever in LOADING or PLAYING, and it is the one
     * named by playingChannelId.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_PLAYING = 2;

    public final Activity activity;
    public final SelectionListener listener;
    public final List<RadioChannel> allChannels;
    /**
     * Channel ids in slot order. The constructor, applyChannels and addChannel keep it free of
     * duplicates and no larger than maxSelect.
     */
    public final ArrayList<String> selectedIds;
    /**
     * Timeout callbacks are posted here, so they run on the main thread alongside the view and
     * MediaPlayer callbacks.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Always clamped to 1..10 where it is set. It also caps how many slot cards the grid shows.
     */
    public int maxSelect;
    public Dialog pickerDialog;
    public Dialog channelDialog;
    // 频道框刚创建但还未完成首次布局前，禁止重复打开和过早刷新列表。
    public boolean isOpening;
    public RecyclerView channelList;
    public ChannelListAdapter adapter;
    public LinearLayout selectedContainer;
    public TextView hintView;
    public TextView countView;

    public MediaPlayer player;
    /**
     * The button whose rotation animator is running. Only the button stored here gets its rotation
     * reset by stopRotation.
     */
    public ImageButton playingButton;
    // 试听状态：确保同一时间只有一个频道处于加载或播放。
    public int playState = STATE_IDLE;
    /**
     * Null whenever playState is IDLE. Rows compare their channel id with this value to pick their
     * button state.
     */
    public String playingChannelId;
    /**
     * Kept so cancelTimeout can remove exactly the callback posted for the current player.
     */
    public Runnable timeoutRunnable;
    public ObjectAnimator rotateAnimator;
    /**
     * Category key of the highlighted tag. It is reset to "all" each time the channel dialog opens
     * and reapplied by applyChannels while the dialog is visible.
     */
    public String selectedCategory = "all";
    /**
     * Slot index the open channel dialog was created for, which applyChannels passes to
     * filterByCategory when it refreshes the list.
     */
    public int slotIndex;

    public ChannelPicker(Activity activity,
                         List<String> selectedChannelIds,
                         SelectionListener listener) {
        // Uses the catalog's channel list and a cap of three slots.
        this(activity, selectedChannelIds, RadioCatalog.getChannels(), 3, listener);
    }

    public ChannelPicker(Activity activity,
                         List<String> selectedChannelIds,
                         List<RadioChannel> channels,
                         int maxSelectedCount,
                         SelectionListener listener) {
        this.activity = activity;
        // A supplied list is copied, so later changes to the caller's list do not reach the
        // picker.
        this.allChannels = channels == null
                ? RadioCatalog.getChannels()
                : new ArrayList<>(channels);
        this.selectedIds = new ArrayList<>();
        // Clamps the cap, for example 0 becomes 1 and 15 becomes 10.
        this.maxSelect = Math.max(1, Math.min(10, maxSelectedCount));

        // Keeps the incoming ids in order and skips empty ids and duplicates. Once maxSelect ids
        // are kept, the rest are dropped, so ["a","","a","b","c","d"] with a cap of 3 gives [a, b,
        // c].
        if (selectedChannelIds != null) {
            for (String channelId : selectedChannelIds) {
                if (selectedIds.size() >= maxSelect) {
                    break;
                }
                if (!TextUtils.isEmpty(channelId) && !selectedIds.contains(channelId)) {
                    selectedIds.add(channelId);
                }
            }
        }
        this.listener = listener;
    }

    /**
     * 刷新频道数据。已选频道若在新数据中不存在会被清理，避免显示“频道加载中”。
     */
    public void setChannels(List<RadioChannel> channels, int maxSelectedCount) {
        // A null or empty update is ignored, so the current channels and selection stay as they
        // are.
        if (channels == null || channels.isEmpty()) {
            return;
        }
        // Hops to the UI thread because applyChannels touches views and the list adapter.
        activity.runOnUiThread(() -> applyChannels(channels, maxSelectedCount));
    }

    /**
     * Replaces the channel data in place. It then drops selections that are no longer known or
     * that exceed the new cap, and refreshes every view that is currently built.
     */
    public final void applyChannels(List<RadioChannel> channels, int maxSelectedCount) {
        allChannels.clear();
        allChannels.addAll(channels);
        maxSelect = Math.max(1, Math.min(10, maxSelectedCount));

        // Walks backwards so that removing an entry does not shift entries that have not been
        // checked yet.
        for (int i = selectedIds.size() - 1; i >= 0; i--) {
            if (findChannelById(selectedIds.get(i)) == null) {
                selectedIds.remove(i);
            }
        }
        // Trims from the end, so the earliest slots survive. With ids [a, b, c, d] and a new cap
        // of 2, the result is [a, b].
        while (selectedIds.size() > maxSelect) {
            selectedIds.remove(selectedIds.size() - 1);
        }

        if (hintView != null) {
            hintView.setText(buildHintText());
        }
        if (selectedContainer != null) {
            refreshSelectedSlots();
        }
        // Refilters the list with the current category only while the channel dialog is on screen.
        // Otherwise the list is rebuilt the next time it opens.
        if (channelList != null && channelDialog != null && channelDialog.isShowing()) {
            filterByCategory(channelList, channelDialog, slotIndex, selectedCategory);
        }
    }

    /**
     * True only between show and the dismiss callback, because the dismiss listener clears
     * pickerDialog.
     */
    public boolean isPickerShowing() {
        return pickerDialog != null && pickerDialog.isShowing();
    }

    /**
     * Builds the picker from scratch on every call. The hint, count and slot container views
     * stored in fields are replaced by the new ones.
     */
    public void showPicker() {
        Dialog dialog = new Dialog(activity, R.style.e);
        pickerDialog = dialog;

        LinearLayout root = createColumn(Color.WHITE);
        root.setPadding(dpToPx(20), 0, dpToPx(20), dpToPx(22));

        LinearLayout titleRow = createHorizontalRow(Gravity.CENTER_VERTICAL);

        TextView back = createText("‹", 30, COLOR_TEXT_DARK, false);
        back.setGravity(Gravity.CENTER);
        // Dismissing leads to the dismiss listener below, so the back arrow saves the selection
        // just as closing the dialog in any other way does.
        back.setOnClickListener(view -> dialog.dismiss());
        titleRow.addView(back, new LinearLayout.LayoutParams(dpToPx(52), dpToPx(56)));

        TextView title = createText("耳朵星球", 16, COLOR_TEXT_DARK, true);
        title.setGravity(Gravity.CENTER);
        titleRow.addView(title, new LinearLayout.LayoutParams(
                0, dpToPx(56), 1f));

        TextView disable = createText("禁用", 14, Color.parseColor("#FF6600"), false);
        disable.setGravity(Gravity.CENTER);
        // Dismisses first, so the picker's own dismiss handling runs whichever way the dialog is
        // closed.
        disable.setOnClickListener(view -> {
            dialog.dismiss();
            if (listener != null) {
                // 通过 post 延后通知调用方。
                activity.getWindow().getDecorView().post(listener::onSelectionDisabled);
            }
        });
        titleRow.addView(disable, new LinearLayout.LayoutParams(dpToPx(52), dpToPx(56)));
        root.addView(titleRow, createFullWidthParams());

        // Kept in a field so applyChannels can refresh the text when the cap changes.
        hintView = createText(buildHintText(), 12, COLOR_TEXT_GRAY, false);
        hintView.setLineSpacing(dpToPx(2), 1f);
        LinearLayout.LayoutParams hintParams = createFullWidthParams();
        hintParams.bottomMargin = dpToPx(18);
        root.addView(hintView, hintParams);

        LinearLayout selectedTitleRow = createHorizontalRow(Gravity.CENTER_VERTICAL);

        TextView selectedTitle = createText("已选频道", 14, COLOR_TEXT_DARK, true);
        selectedTitleRow.addView(selectedTitle, new LinearLayout.LayoutParams(
                0, dpToPx(28), 1f));

        countView = createText("", 12, COLOR_TEXT_GRAY, false);
        countView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        selectedTitleRow.addView(countView, new LinearLayout.LayoutParams(dpToPx(54), dpToPx(28)));
        root.addView(selectedTitleRow, createFullWidthParams());

        // Holds the slot rows that refreshSelectedSlots rebuilds. It has to be assigned before the
        // refresh call below.
        selectedContainer = createColumn(Gravity.NO_GRAVITY);
        LinearLayout.LayoutParams selectedParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        selectedParams.topMargin = dpToPx(7);
        root.addView(selectedContainer, selectedParams);

        TextView autoSave = createText("返回时自动保存", 11, Color.parseColor("#BFBFBF"), false);
        autoSave.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams saveParams = createFullWidthParams();
        saveParams.topMargin = dpToPx(18);
        root.addView(autoSave, saveParams);

        // Fills the grid and the count text before the dialog is first shown.
        refreshSelectedSlots();

        ScrollView scrollView = new ScrollView(activity);
        scrollView.setFillViewport(true);
        scrollView.addView(root, createFullWidthParams());
        dialog.setContentView(scrollView);
        installBackKeyListener(dialog);
        dialog.setCanceledOnTouchOutside(true);
        // Every way of closing the picker ends here. It stops any preview, reports a copy of the
        // selection and then releases the reference, which lets isPickerShowing turn false.
        dialog.setOnDismissListener(current -> {
            stopPreview();
            // 弹框关闭时统一把当前选择通知调用方。
            if (listener != null) {
                listener.onSelectionConfirmed(new ArrayList<>(selectedIds));
            }
            pickerDialog = null;
        });
        // Window sizing follows show, using the slot count at this moment. Later adds do not
        // resize the sheet.
        dialog.show();

        Window window = dialog.getWindow();
        if (window != null) {
            // 按已选槽位的行数计算弹框高度，且不超过可见区域。
            int visibleSlotCount = Math.min(maxSelect, Math.max(3, selectedIds.size() + 1));
            // Number of slot rows beyond the first, which is ceil(slots / 3) - 1. With a cap of 10
            // and 5 selected, 6 slots are shown, so the value is 8/3 - 1 = 1 and the height is 106
            // + 356 = 462dp. With a cap of 3 the value is 0, giving 356dp.
            int slotRows = Math.max(0, (visibleSlotCount + 2) / 3 - 1);
            // The extra 106dp per row matches a 100dp row plus its 10dp top margin, rounded down
            // slightly.
            int pickerHeight = Math.min(dpToPx(slotRows * 106 + 356),
                    getVisibleHeight());
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, pickerHeight);
            window.setBackgroundDrawable(createTopRoundedBackground(Color.WHITE, dpToPx(16)));
        }
    }

    /**
     * Rebuilds the grid from selectedIds. Filled slots come first, followed by add cards. Cards
     * sit three to a row, and a short last row is padded with empty spacers so the cards keep
     * equal widths.
     */
    public final void refreshSelectedSlots() {
        selectedContainer.removeAllViews();
        // Shows one empty card beyond the selection, and at least three cards, but never more than
        // maxSelect. With a cap of 10: 0 or 1 selected shows 3 cards, 4 selected shows 5, and 10
        // selected shows 10.
        int slotCount = Math.min(maxSelect, Math.max(3, selectedIds.size() + 1));
        LinearLayout row = null;

        for (int index = 0; index < slotCount; index++) {
            // A new row starts at every third card. Only rows after the first get a top margin.
            int column = index % 3;
            if (column == 0) {
                row = createHorizontalRow(Gravity.CENTER);
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(100));
                if (index > 0) {
                    rowParams.topMargin = dpToPx(10);
                }
                selectedContainer.addView(row, rowParams);
            }

            LinearLayout card = createColumn(Color.parseColor("#F8F8F8"));
            card.setGravity(Gravity.CENTER);
            card.setPadding(dpToPx(5), dpToPx(8), dpToPx(5), dpToPx(8));
            card.setBackground(createBorderedBackground(Color.parseColor("#F8F8F8"),
                    Color.parseColor("#E7E7E7"), dpToPx(9)));

            // A selected id that is missing from allChannels still gets a card, showing the
            // loading placeholder and an empty age line.
            if (index < selectedIds.size()) {
                RadioChannel channel = findChannelById(selectedIds.get(index));
                // Allows two lines so longer channel names wrap before they are ellipsized.
                TextView name = createCenteredText(
                        channel == null ? "频道加载中" : channel.getName(),
                        13, COLOR_ACCENT_GREEN, true);
                name.setSingleLine(false);
                name.setMaxLines(2);
                name.setEllipsize(TextUtils.TruncateAt.END);
                name.setLineSpacing(dpToPx(1), 1f);
                card.addView(name, createFullWidthParams());

                TextView age = createCenteredText(
                        channel == null ? "" : channel.getAgeLabel(),
                        10, COLOR_TEXT_GRAY, false);
                LinearLayout.LayoutParams ageParams = createFullWidthParams();
                ageParams.topMargin = dpToPx(10);
                card.addView(age, ageParams);
            } else {
                TextView plus = createCenteredText("＋", 32, Color.parseColor("#BFBFBF"), false);
                card.addView(plus, createFullWidthParams());

                TextView add = createCenteredText("添加频道", 11, Color.parseColor("#BFBFBF"), false);
                LinearLayout.LayoutParams addParams = createFullWidthParams();
                addParams.topMargin = dpToPx(7);
                card.addView(add, addParams);
            }

            // Copied into an effectively final local so the lambda captures this card's index and
            // not the loop variable.
            int slot = index;
            card.setOnClickListener(view -> showChannelDialog(slot));

            LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            if (column > 0) {
                cellParams.leftMargin = dpToPx(10);
            }
            row.addView(card, cellParams);
        }

        // Pads the last row. For 4 slots the remainder is 1, so spacers are added for columns 1
        // and 2.
        int remainder = slotCount % 3;
        if (row != null && remainder > 0) {
            for (int index = remainder; index < 3; index++) {
                LinearLayout.LayoutParams spacerParams = new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
                spacerParams.leftMargin = dpToPx(10);
                row.addView(new View(activity), spacerParams);
            }
        }

        // Shows, for example, "2/3" when two of three possible channels are chosen.
        countView.setText(selectedIds.size() + "/" + maxSelect);
    }

    /**
     * Opens the full-height channel list for one slot. The slot is fixed for this dialog's
     * lifetime through the adapter and the filtering lambda.
     */
    public final void showChannelDialog(int slot) {
        // 频道框正在打开或已打开时不再重复创建。
        if (isOpening || channelDialog != null) {
            return;
        }
        // Stays true until runAfterShow or the dismiss listener clears it. Taps in the meantime
        // are ignored.
        isOpening = true;
        Dialog dialog = new Dialog(activity, R.style.e);
        channelDialog = dialog;
        // Remembered so applyChannels can refilter this dialog with the same slot.
        slotIndex = slot;
        selectedCategory = "all";

        LinearLayout root = createColumn(Color.WHITE);

        LinearLayout titleRow = createHorizontalRow(Gravity.CENTER_VERTICAL);
        titleRow.setPadding(dpToPx(9), 0, dpToPx(9), 0);

        TextView back = createCenteredText("‹", 30, COLOR_TEXT_DARK, false);
        back.setOnClickListener(view -> dialog.dismiss());
        titleRow.addView(back, new LinearLayout.LayoutParams(dpToPx(38), dpToPx(56)));

        TextView title = createCenteredText("选择电台", 18, COLOR_TEXT_DARK, true);
        titleRow.addView(title, new LinearLayout.LayoutParams(0, dpToPx(56), 1f));
        titleRow.addView(new View(activity), new LinearLayout.LayoutParams(dpToPx(38), dpToPx(56)));
        root.addView(titleRow, createFullWidthParams());

        HorizontalScrollView categoryScroll = new HorizontalScrollView(activity);
        categoryScroll.setHorizontalScrollBarEnabled(false);
        LinearLayout categoryRow = createHorizontalRow(Gravity.CENTER_VERTICAL);
        categoryRow.setPadding(dpToPx(12), 0, dpToPx(12), 0);
        categoryScroll.addView(categoryRow, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(42)));
        root.addView(categoryScroll, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(42)));

        TextView hint = createText("点击电台完成选择，右侧按钮可试听", 12, COLOR_TEXT_GRAY, false);
        hint.setGravity(Gravity.CENTER_VERTICAL);
        hint.setPadding(dpToPx(31), 0, dpToPx(15), 0);
        hint.setBackgroundColor(Color.parseColor("#F7F6F5"));
        root.addView(hint, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(44)));

        RecyclerView listView = new RecyclerView(activity);
        listView.setBackgroundColor(Color.WHITE);
        listView.setLayoutManager(new LinearLayoutManager(activity));
        listView.setHasFixedSize(false);
        listView.setItemAnimator(null);
        ChannelListAdapter listAdapter = new ChannelListAdapter(dialog, slot);
        listView.setAdapter(listAdapter);
        channelList = listView;
        adapter = listAdapter;
        root.addView(listView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        // Keys must match the keys accepted by categoryLabel and RadioChannel.hasCategory. The
        // order here fixes both the order of the tags and their index in categoryViews.
        String[][] categories = {
                {"all", "全部"},
                {"news", "新闻"},
                {"music", "音乐"},
                {"story", "故事"},
                {"audiobook", "有声书"},
                {"white_noise", "白噪音"},
                {"comedy", "搞笑"}
        };
        // Filled in the same order as categories, so index i of categoryViews is the tag for
        // categories[i].
        List<TextView> categoryViews = new ArrayList<>();
        Runnable applyCategory = () -> filterByCategory(listView, dialog, slot, selectedCategory);
        for (String[] categoryItem : categories) {
            TextView category = createCenteredText(categoryItem[1], 11,
                    Color.parseColor("#666666"), false);
            category.setMinWidth(0);
            category.setMinHeight(0);
            category.setPadding(dpToPx(12), 0, dpToPx(12), 0);
            // Only the "all" tag starts highlighted, which matches selectedCategory being reset to
            // "all" above.
            styleCategoryTag(category, "all".equals(categoryItem[0]));
            category.setOnClickListener(new ClickActionListener(this, categoryItem, categoryViews, categories, applyCategory));
            LinearLayout.LayoutParams categoryParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(26));
            // Every tag after the first is spaced 8dp from the one before it.
            if (!categoryViews.isEmpty()) {
                categoryParams.leftMargin = dpToPx(8);
            }
            categoryRow.addView(category, categoryParams);
            categoryViews.add(category);
        }

        dialog.setContentView(root);
        installBackKeyListener(dialog);
        // Only the back arrow and the back key close this dialog, so a stray tap outside cannot
        // drop the slot choice.
        dialog.setCanceledOnTouchOutside(false);
        // Runs for every close, including the one addChannel triggers after a pick.
        dialog.setOnDismissListener(current -> {
            stopPreview();
            // 只清理当前实例的引用。
            if (channelDialog == dialog) {
                channelDialog = null;
                channelList = null;
                adapter = null;
            }
            isOpening = false;
        });
        // The fields are cleared and the exception is rethrown, so a failed show leaves the picker
        // able to open the list again while the caller still sees the failure.
        try {
            dialog.show();
        } catch (RuntimeException exception) {
            // show 失败时不会回调 onDismiss，这里主动恢复状态。
            channelDialog = null;
            channelList = null;
            adapter = null;
            isOpening = false;
            throw exception;
        }

        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getVisibleHeight());
        }
        // 等列表首次布局后再填充频道数据。
        listView.post(() -> runAfterShow(dialog, applyCategory));
    }

    /** A category tag's click: selects its key, restyles the tags and refilters the list. */
    static void onCategoryClicked(ChannelPicker host, String[] categoryItem, List<TextView> categoryViews,
                                  String[][] categories, Runnable applyCategory, View view) {
        host.selectedCategory = categoryItem[0];
        // Relies on categoryViews and categories sharing indices. The tag whose key equals
        // selectedCategory becomes highlighted and every other tag is cleared.
        for (int i = 0; i < categoryViews.size(); i++) {
            host.styleCategoryTag(categoryViews.get(i),
                    categories[i][0].equals(host.selectedCategory));
        }
        applyCategory.run();
    }

    /**
     * Returns a row's play button to the idle look. Rotation ownership is released only when this
     * button owns it, but any pending view-property animation is always cancelled.
     */
    public final void resetButton(ImageButton button) {
        if (playingButton == button) {
            stopRotation();
        }
        // Cancels animate() animations on the view. The ObjectAnimator in rotateAnimator is
        // handled separately by stopRotation.
        button.animate().cancel();
        button.setRotation(0);
        button.setImageResource(R.drawable.B2);
        button.setContentDescription("试听");
    }

    /**
     * Inner class, so binding reads the picker's selectedIds and preview state directly. Each
     * instance belongs to one channel dialog and one slot.
     */
    public final class ChannelListAdapter extends RecyclerView.Adapter<ChannelViewHolder> {
        /**
         * The filtered channels currently shown. setItems replaces them all and rebinds every row.
         */
        public final ArrayList<RadioChannel> items = new ArrayList<>();
        public final Dialog dialog;
        public final int slot;

        public ChannelListAdapter(Dialog dialog, int slot) {
            this.dialog = dialog;
            this.slot = slot;
        }

        /**
         * A null list shows an empty list.
         */
        public void setItems(List<RadioChannel> channels) {
            items.clear();
            if (channels != null) {
                items.addAll(channels);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without attaching, because RecyclerView adds the item view itself.
            View item = LayoutInflater.from(activity)
                    .inflate(R.layout.u4, parent, false);
            // Sets a minimum row height of 84dp so short rows keep a steady size.
            item.setMinimumHeight(dpToPx(84));
            return new ChannelViewHolder(item);
        }

        @Override
        public void onBindViewHolder(@NonNull ChannelViewHolder holder, int position) {
            RadioChannel channel = items.get(position);
            // Rows for channels already chosen in any slot show the icon and an "in use" suffix.
            boolean selected = selectedIds.contains(channel.getChannelId());
            holder.iconView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            holder.nameView.setText(channel.getName() + (selected ? "（使用中）" : ""));
            holder.subtitleView.setText(buildSubtitle(channel));
            updateButtonState(holder.playButton, channel);
            // Listeners are set again on every bind so they capture the channel currently bound to
            // this holder.
            holder.playButton.setOnClickListener(view ->
                    togglePreview(channel, holder.playButton));
            // Tapping a row picks the channel for this adapter's slot.
            holder.itemView.setOnClickListener(view -> addChannel(dialog, slot, channel));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        // 回收时重置试听按钮状态。
        @Override
        public void onViewRecycled(@NonNull ChannelViewHolder holder) {
            // A recycled holder may next show a different channel, so its button must not keep
            // spinning or keep the loading or playing look.
            if (playingButton == holder.playButton) {
                stopRotation();
            }
            resetButton(holder.playButton);
            super.onViewRecycled(holder);
        }
    }

    /**
     * Caches the four child views the adapter binds. They are looked up once per inflated row.
     */
    public static final class ChannelViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView nameView;
        public final TextView subtitleView;
        public final ImageButton playButton;

        /**
         * All four views are looked up by id in the inflated item layout.
         */
        public ChannelViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.Rb);
            nameView = itemView.findViewById(R.id.Ub);
            subtitleView = itemView.findViewById(R.id.Wb);
            playButton = itemView.findViewById(R.id.Vb);
        }
    }

    /**
     * Tapping the button of the channel that is loading or playing stops it. Tapping any other
     * channel's button switches the preview to that channel.
     */
    public final void togglePreview(RadioChannel channel, ImageButton button) {
        // A null channel falls through to startPreview, which reports that no preview URL is set.
        if (channel != null
                && channel.getChannelId().equals(playingChannelId)
                && playState != STATE_IDLE) {
            stopPreview();
            ToastHelper.showTimed(activity, "已停止试听");
            return;
        }
        startPreview(channel, button);
    }

    /**
     * Starts an asynchronous stream for one channel. The state is set to LOADING before prepare so
     * the tapped button spins right away. A timeout guards the prepare step, and the listeners
     * route every outcome back to the methods below.
     */
    public final void startPreview(RadioChannel channel, ImageButton button) {
        // Releases any earlier player first, so at most one MediaPlayer exists.
        stopPreview();
        if (channel == null || TextUtils.isEmpty(channel.getPreviewUrl())) {
            ToastHelper.showTimed(activity, "该测试频道暂未配置试听地址");
            return;
        }

        // The fields are filled before any call that can throw, so the catch block's stopPreview
        // can release a partly set up player.
        try {
            MediaPlayer mediaPlayer = new MediaPlayer();
            player = mediaPlayer;
            playingChannelId = channel.getChannelId();
            // Must be LOADING before updateButtonState so the button takes the loading branch and
            // starts rotating.
            playState = STATE_LOADING;
            playingButton = button;
            updateButtonState(button, channel);

            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(channel.getPreviewUrl());
            mediaPlayer.setOnPreparedListener(preparedPlayer ->
                    onPlayerPrepared(button, channel, preparedPlayer));
            mediaPlayer.setOnCompletionListener(completedPlayer -> stopPreview());
            mediaPlayer.setOnErrorListener((erroredPlayer, what, extra) ->
                    onPlaybackError(erroredPlayer, what, extra));

            // Captures this player so a timeout firing after a newer preview has started is
            // ignored.
            timeoutRunnable = () -> onPreviewTimeout(mediaPlayer);
            handler.postDelayed(timeoutRunnable, PREVIEW_TIMEOUT_MS);
            mediaPlayer.prepareAsync();
        } catch (Exception ignored) {
            stopPreview();
            ToastHelper.showTimed(activity, "试听失败，请稍后重试");
        }
    }

    /**
     * Switches the preview from LOADING to PLAYING and starts audio. It does this only if the
     * player is still the current one.
     */
    public final void onPlayerPrepared(ImageButton button, RadioChannel channel, MediaPlayer mediaPlayer) {
        // A player replaced or stopped before preparing finished is ignored. stopPreview has
        // already released it.
        if (player != mediaPlayer) {
            return;
        }
        cancelTimeout();
        playState = STATE_PLAYING;
        // The row's holder may now show another channel, so the list is rebound instead of
        // updating the captured button.
        stopRotation();
        // Rebinding moves the spinning state into the playing look on whichever row now shows this
        // channel.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        mediaPlayer.start();
        ToastHelper.showTimed(activity, "正在试听：" + channel.getName());
    }

    /**
     * Stops the preview only if this player is the current one. The failure toast is shown either
     * way.
     */
    public final boolean onPlaybackError(MediaPlayer mediaPlayer, int what, int extra) {
        if (player == mediaPlayer) {
            stopPreview();
        }
        ToastHelper.showTimed(activity, "试听失败，请稍后重试");
        // Returning true marks the error handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }

    /**
     * Gives up on a preview that is still loading when the timeout fires.
     */
    public final void onPreviewTimeout(MediaPlayer mediaPlayer) {
        // A preview that already reached PLAYING, or a player that was replaced, is left alone.
        if (player != mediaPlayer || playState != STATE_LOADING) {
            return;
        }
        stopPreview();
        ToastHelper.showTimed(activity, "试听加载超时，请稍后重试");
    }

    /**
     * Returns every preview field to idle and releases the player. It is safe to call when nothing
     * is playing, and many paths call it for that reason.
     */
    public final void stopPreview() {
        cancelTimeout();
        MediaPlayer mediaPlayer = player;
        // Fields are cleared before the release, so later callbacks from this player fail the
        // identity checks.
        player = null;
        playingChannelId = null;
        playState = STATE_IDLE;

        stopRotation();
        releasePlayer(mediaPlayer);
        // Rebinds all visible rows, so every play button goes back to idle.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Writes the tapped channel into the slot, notifies the listener and closes the list. A
     * channel already held by a different slot is rejected. Choosing the channel a slot already
     * holds rewrites the same id.
     */
    public final void addChannel(Dialog dialog, int slot, RadioChannel channel) {
        int existingSlot = selectedIds.indexOf(channel.getChannelId());
        // For example, with [a, b] tapping channel a from slot 1 is rejected, but tapping it from
        // slot 0 is accepted.
        if (existingSlot >= 0 && existingSlot != slot) {
            ToastHelper.showTimed(activity, "该频道已经添加");
            return;
        }

        // 替换已有槽位，或在末尾追加新频道。
        if (slot < selectedIds.size()) {
            // Slots below the selection size are replaced in place. Any higher slot appends, so
            // with nothing selected, a pick from the third empty card lands at index 0.
            selectedIds.set(slot, channel.getChannelId());
        } else {
            selectedIds.add(channel.getChannelId());
        }

        // Stops the preview before the grid and listener update. Because an empty card exists only
        // while the selection is below the cap, appending never pushes the size past maxSelect.
        stopPreview();
        refreshSelectedSlots();
        if (listener != null) {
            listener.onSelectionChanged(new ArrayList<>(selectedIds));
        }
        // Dismissing runs the channel dialog's dismiss listener, which clears the list fields.
        dialog.dismiss();
    }

    /**
     * Builds the subset of allChannels for which hasCategory accepts the key, keeping catalog
     * order.
     */
    public final void filterByCategory(RecyclerView listView,
                                       Dialog dialog,
                                       int slot,
                                       String category) {
        ArrayList<RadioChannel> filtered = new ArrayList<>();
        for (RadioChannel channel : allChannels) {
            if (channel.hasCategory(category)) {
                filtered.add(channel);
            }
        }

        // 只更新当前仍在使用的列表。
        if (adapter == null || listView != channelList) {
            return;
        }
        // Replaces the rows and rebinds them, so selection marks and button states are refreshed
        // along with the list.
        adapter.setItems(filtered);
    }

    /**
     * Picks one of three button looks. The channel that is loading spins, the channel that is
     * playing shows a still playing look, and every other row is reset.
     */
    public final void updateButtonState(ImageButton button, RadioChannel channel) {
        if (channel != null && channel.getChannelId().equals(playingChannelId)) {
            // Only the current preview channel can reach this branch, because playingChannelId is
            // null while idle.
            if (playState == STATE_LOADING) {
                button.setImageResource(R.drawable.o7);
                button.setContentDescription("试听加载中，点击取消");
                startRotation(button);
            } else {
                stopRotation();
                button.setRotation(0);
                button.setImageResource(R.drawable.C2);
                button.setContentDescription("正在试听，点击停止");
            }
        } else {
            // Other rows go through resetButton, which also stops the spin if this recycled button
            // still owns it.
            resetButton(button);
        }
    }

    /**
     * Spins the button endlessly at one turn per 800ms with linear timing, and makes it the owner
     * of the rotation.
     */
    public final void startRotation(ImageButton button) {
        if (playingButton == button
                && rotateAnimator != null && rotateAnimator.isRunning()) {
            return;
        }
        // Clears any earlier owner's rotation, so only one button spins at a time.
        stopRotation();

        playingButton = button;
        // Animates the View.ROTATION property from 0 to 360 degrees.
        rotateAnimator = ObjectAnimator.ofFloat(button, View.ROTATION, 0f, 360f);
        rotateAnimator.setDuration(800);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.start();
    }

    /**
     * Cancels the animator and puts the owning button back upright. After this no button owns the
     * rotation.
     */
    public final void stopRotation() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        // Without this reset, a button cancelled mid-turn would stay tilted.
        if (playingButton != null) {
            playingButton.setRotation(0);
        }
        playingButton = null;
    }

    /**
     * Tears a player down step by step. Each step has its own try, so a step that throws in the
     * player's current state does not skip release.
     */
    private void releasePlayer(MediaPlayer mediaPlayer) {
        if (mediaPlayer == null) {
            return;
        }
        // stop throws IllegalStateException in states such as idle or still preparing, which is
        // why it is wrapped.
        try {
            mediaPlayer.stop();
        } catch (Exception ignored) {
        }
        try {
            mediaPlayer.reset();
        } catch (Exception ignored) {
        }
        try {
            mediaPlayer.release();
        } catch (Exception ignored) {
        }
    }

    /**
     * Removes the pending timeout callback, if one was posted, and forgets it.
     */
    public final void cancelTimeout() {
        if (timeoutRunnable == null) {
            return;
        }
        handler.removeCallbacks(timeoutRunnable);
        timeoutRunnable = null;
    }

    /**
     * Linear search by id. It returns null for an unknown id or a null id, so callers treat null
     * as "not in the catalog".
     */
    public final RadioChannel findChannelById(String channelId) {
        for (RadioChannel channel : allChannels) {
            if (channel.getChannelId().equals(channelId)) {
                return channel;
            }
        }
        return null;
    }

    /**
     * Joins the known category labels, without duplicates, then the age label, using " · ". The
     * organization is used only when both are empty. For categories [news, x, news] with no age
     * label, the result is "新闻".
     */
    public final String buildSubtitle(RadioChannel channel) {
        ArrayList<String> parts = new ArrayList<>();
        for (String category : channel.getCategories()) {
            String label = categoryLabel(category);
            if (!TextUtils.isEmpty(label) && !parts.contains(label)) {
                parts.add(label);
            }
        }
        if (!TextUtils.isEmpty(channel.getAgeLabel())) {
            parts.add(channel.getAgeLabel());
        }
        // The organization acts only as a fallback. A channel with any known label or an age label
        // never shows it.
        if (parts.isEmpty() && !TextUtils.isEmpty(channel.getOrganization())) {
            parts.add(channel.getOrganization());
        }
        // An empty parts list gives an empty string.
        return TextUtils.join(" · ", parts);
    }

    /**
     * Maps category keys to display labels. It covers every tag key in the channel dialog plus
     * some keys used only in subtitles. Unknown keys give "", which buildSubtitle skips.
     */
    public final String categoryLabel(String category) {
        if ("all".equals(category)) return "全部";
        if ("news".equals(category)) return "新闻";
        if ("music".equals(category)) return "音乐";
        if ("story".equals(category)) return "故事";
        if ("audiobook".equals(category)) return "有声书";
        if ("white_noise".equals(category)) return "白噪音";
        if ("comedy".equals(category)) return "搞笑";
        if ("knowledge".equals(category)) return "知识";
        if ("family".equals(category)) return "家庭共听";
        if ("mandarin".equals(category)) return "普通话";
        if ("english".equals(category)) return "英语";
        if ("children".equals(category)) return "儿童";
        if ("classical".equals(category)) return "古典音乐";
        if ("piano".equals(category)) return "钢琴";
        if ("instrumental".equals(category)) return "器乐";
        return "";
    }

    /**
     * Reads the current maxSelect, so applyChannels calls it again after the cap changes.
     */
    public final String buildHintText() {
        return "选择孩子可以收听的频道，最多 " + maxSelect
                + " 个。点击已有频道可修改，点击“＋”添加。";
    }

    /**
     * Highlights the selected tag in bold with a tinted pill, and shows the others in plain gray.
     */
    public final void styleCategoryTag(TextView view, boolean selected) {
        int color = selected ? Color.parseColor("#FF6600") : Color.parseColor("#666666");
        view.setTextColor(color);
        view.setTypeface(android.graphics.Typeface.DEFAULT, selected ? android.graphics.Typeface.BOLD :
                android.graphics.Typeface.NORMAL);
        int backgroundColor = selected ? Color.parseColor("#FFF3EA") : Color.TRANSPARENT;
        // The 13dp radius is half of the 26dp tag height, so each tag is drawn as a pill.
        view.setBackground(createRoundedBackground(backgroundColor, dpToPx(13)));
    }

    /**
     * Makes the back key close the dialog through dismiss, so the dialog's dismiss listener always
     * runs.
     */
    public final void installBackKeyListener(Dialog dialog) {
        dialog.setOnKeyListener((current, keyCode, event) -> {
            // Acts only on key release, so one back press closes the dialog exactly once. Other
            // keys return false and keep their default handling.
            if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
                return false;
            }
            // 系统返回键直接关闭弹框。
            dialog.dismiss();
            return true;
        });
    }

    /**
     * Runs from a post on the list after show. It fills the list only if this dialog is still the
     * current one and visible. In every case it ends the opening phase.
     */
    public final void runAfterShow(Dialog dialog, Runnable applyCategory) {
        // 弹框仍在显示时才加载列表；无论如何都结束打开流程。
        if (channelDialog == dialog && dialog.isShowing()) {
            applyCategory.run();
        }
        isOpening = false;
    }

    /**
     * Uses the window's visible frame, which leaves out the area taken by system bars. If that
     * frame is not laid out yet and has no height, it falls back to the full display height.
     */
    public final int getVisibleHeight() {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        int visibleHeight = frame.height();
        // A height of 0 or less means the frame has not been measured yet.
        if (visibleHeight <= 0) {
            visibleHeight = activity.getResources().getDisplayMetrics().heightPixels;
        }
        return visibleHeight;
    }

    /**
     * The size is given in sp, since TextView.setTextSize with one argument uses scaled pixels.
     */
    public final TextView createText(String text, int sp, int color, boolean bold) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(color);
        if (bold) {
            // Keeps the view's current typeface and only adds bold.
            view.setTypeface(view.getTypeface(), android.graphics.Typeface.BOLD);
        }
        return view;
    }

    /**
     * Single-line text with centered gravity, used for tags, titles and slot card text. Callers
     * such as the slot name turn multi-line back on afterwards.
     */
    public final TextView createCenteredText(String text,
                                             int sp,
                                             int color,
                                             boolean bold) {
        TextView view = createText(text, sp, color, bold);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        return view;
    }

    /**
     * Vertical LinearLayout with a solid background color.
     */
    public final LinearLayout createColumn(int backgroundColor) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(backgroundColor);
        return layout;
    }

    /**
     * Horizontal LinearLayout that aligns its children by the given gravity.
     */
    public final LinearLayout createHorizontalRow(int gravity) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(gravity);
        return layout;
    }

    /**
     * A new params object on every call, because one LayoutParams instance should not be shared
     * between views.
     */
    public final LinearLayout.LayoutParams createFullWidthParams() {
        return new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Rounded rectangle fill. The radius is in pixels, so callers convert it with dpToPx.
     */
    public final GradientDrawable createRoundedBackground(int color, int radiusPx) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radiusPx);
        return drawable;
    }

    /**
     * Rounded fill with an outline used for slot cards.
     */
    public final GradientDrawable createBorderedBackground(int color,
                                                           int strokeColor,
                                                           int radiusPx) {
        GradientDrawable drawable = createRoundedBackground(color, radiusPx);
        // Keeps the outline at least 1px wide even on displays with density below 1.
        drawable.setStroke(Math.max(1, dpToPx(1)), strokeColor);
        return drawable;
    }

    /**
     * Rounds only the top corners, so the bottom sheet meets the screen edge squarely.
     */
    public final GradientDrawable createTopRoundedBackground(int color, int radiusPx) {
        GradientDrawable drawable = createRoundedBackground(color, radiusPx);
        // The radii come in x/y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners.
        drawable.setCornerRadii(new float[]{
                radiusPx, radiusPx,
                radiusPx, radiusPx,
                0f, 0f,
                0f, 0f
        });
        return drawable;
    }

    /**
     * Rounds to the nearest pixel. At density 2.75, 16dp gives 44.0 + 0.5 = 44.5, which truncates
     * to 44px.
     */
    public final int dpToPx(int dp) {
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
