/*
 * Builds a horizontally scrolling row of text buttons from a list of actions and lets the user
 * reorder them by long-pressing and dragging. The order is kept in SharedPreferences under the
 * current order key as a comma-joined list of action keys. populate reads it through orderActions,
 * and endDrag writes it through saveOrder. Each button's touch listener consumes every event and
 * drives the gesture itself, sharing the pressed, dragged, moved and suppression fields across
 * events. A still tap runs the action, movement past the touch slop scrolls the bar, and a long
 * press lifts the item so later moves reorder it.
 */
package com.telnovex.timer.im.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ChatQuickActionBar extends HorizontalScrollView {
    public static final String PREFERENCES_NAME = "ChatQuickActionOrderPreferences";

    public final LinearLayout actionContainer;
    public final Runnable longPressRunnable = this::onLongPress;
    public final int touchSlop;
    /**
     * Preferences key under which the current button order is saved and read. populate sets it and
     * never leaves it blank.
     */
    public String orderKey = "default";
    /**
     * Button under the finger since ACTION_DOWN. It is cleared when the gesture ends, so a late
     * long-press callback finds nothing to lift.
     */
    public View pressedView;
    public View draggedView;
    /**
     * Set once a drag has actually moved an item, so that onItemClick does not run that item's
     * action. It is cleared again after the drop.
     */
    public boolean clickSuppressed;
    /**
     * True once the finger has left the touch slop without a drag. This turns the gesture into a
     * scroll and rules out both a tap and a long press.
     */
    public boolean moved;
    public float downRawX;
    public float downRawY;
    /**
     * Previous finger X, used to scroll by the change since the last move event rather than since
     * the touch began.
     */
    public float lastRawX;

    public static final class ChatAction {
        public final String key;
        public final int iconResId;
        public final String label;
        public final Runnable action;

        public ChatAction(String label, Runnable action) {
            this(label, 0, label, action);
        }

        public ChatAction(int iconResId, String label, Runnable action) {
            this(label, iconResId, label, action);
        }

        public ChatAction(String key, int iconResId, String label, Runnable action) {
            // A blank key falls back to the label, and the shorter constructors pass the label as
            // the key.
            this.key = firstNonBlank(key, label);
            this.iconResId = iconResId;
            this.label = label == null ? "" : label.trim();
            this.action = action;
        }

        /**
         * Returns the trimmed key, or the trimmed fallback when the key is null or blank, or an
         * empty string when both are. For example, key "  " with label " Copy " gives "Copy".
         */
        public static String firstNonBlank(String key, String fallback) {
            String value = key == null ? "" : key.trim();
            return value.isEmpty() ? (fallback == null ? "" : fallback.trim()) : value;
        }
    }

    public ChatQuickActionBar(Context context) {
        this(context, null);
    }

    public ChatQuickActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setBackgroundColor(Color.parseColor("#F5F6F7"));
        setPadding(dpToPx(10), dpToPx(3), dpToPx(10), dpToPx(3));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        actionContainer = new LinearLayout(context);
        actionContainer.setOrientation(LinearLayout.HORIZONTAL);
        actionContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(actionContainer, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        setActions(Collections.emptyList());
    }

    public void setActions(List<ChatAction> actions) {
        populate("default", actions);
    }

    /**
     * Existing children get the same 0.45 alpha that populate gives new buttons while disabled, so
     * both paths look alike.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (int index = 0; index < actionContainer.getChildCount(); index++) {
            actionContainer.getChildAt(index).setEnabled(enabled);
            actionContainer.getChildAt(index).setAlpha(enabled ? 1f : 0.45f);
        }
    }

    /**
     * Rebuilds every button from scratch, so the order saved for the given key is applied each
     * time the list is set. setActions always uses the default key.
     */
    public void populate(String orderKey, List<ChatAction> actions) {
        this.orderKey = orderKey == null || orderKey.trim().isEmpty()
                ? "default" : orderKey.trim();
        actionContainer.removeAllViews();
        // With nothing to show, the whole bar is hidden rather than left as an empty strip.
        if (actions == null || actions.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for (ChatAction chatAction : orderActions(actions)) {
            // Actions with a blank label get no button, so their keys drop out the next time the
            // order is saved.
            if (chatAction == null || chatAction.label.isEmpty()) {
                continue;
            }
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setMinWidth(dpToPx(82));
            button.setMinHeight(dpToPx(36));
            button.setPadding(dpToPx(10), 0, dpToPx(10), 0);
            button.setText(chatAction.label);
            button.setContentDescription(chatAction.label);
            // The tag carries the action key, which saveOrder reads back to record the on-screen
            // order.
            button.setTag(chatAction.key);
            button.setTextColor(Color.parseColor("#333333"));
            button.setTextSize(15f);
            button.setTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD));
            button.getPaint().setFakeBoldText(true);
            button.setCompoundDrawablePadding(dpToPx(6));
            if (chatAction.iconResId != 0) {
                Drawable icon = ContextCompat.getDrawable(getContext(), chatAction.iconResId);
                if (icon != null) {
                    // mutate gives this drawable its own state, so the black tint does not change
                    // other users of the same resource.
                    icon = androidx.core.graphics.drawable.DrawableCompat.wrap(icon.mutate());
                    androidx.core.graphics.drawable.DrawableCompat.setTintList(icon, ColorStateList.valueOf(Color.BLACK));
                    icon.setBounds(0, 0, dpToPx(18), dpToPx(18));
                    button.setCompoundDrawables(icon, null, null, null);
                }
            }
            button.setBackground(createItemBackground());
            button.setEnabled(isEnabled());
            button.setAlpha(isEnabled() ? 1f : 0.45f);
            button.setOnClickListener(view -> onItemClick(chatAction, view));
            button.setOnLongClickListener(view -> onItemLongClick(view));
            // The touch listener returns true for every event, so the view's own touch handling
            // never runs. Taps reach the click listener only through performClick on ACTION_UP,
            // and lifting is started by longPressRunnable.
            button.setOnTouchListener((view, event) -> onItemTouch(view, event));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    dpToPx(36));
            params.setMarginEnd(dpToPx(8));
            actionContainer.addView(button, params);
        }
        if (actionContainer.getChildCount() == 0) {
            setVisibility(GONE);
        }
    }

    public void onItemClick(ChatAction chatAction, View view) {
        if (clickSuppressed || chatAction.action == null) {
            return;
        }
        chatAction.action.run();
    }

    public boolean onItemLongClick(View view) {
        return liftItem(view);
    }

    public boolean onItemTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            // Each new touch clears the previous gesture's state and restarts the long-press
            // timer.
            case MotionEvent.ACTION_DOWN:
                pressedView = view;
                draggedView = null;
                clickSuppressed = false;
                moved = false;
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                lastRawX = downRawX;
                removeCallbacks(longPressRunnable);
                postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once an item is lifted, every move only reorders it, and the bar does not scroll
                // during the drag.
                if (draggedView == view) {
                    reorderDraggedItem(event.getRawX());
                    return true;
                }
                // Not dragging: past the touch slop the gesture scrolls the bar instead.
                float deltaX = event.getRawX() - downRawX;
                float deltaY = event.getRawY() - downRawY;
                if (Math.abs(deltaX) > touchSlop || Math.abs(deltaY) > touchSlop) {
                    moved = true;
                    removeCallbacks(longPressRunnable);
                    // lastRawX starts at the down position, so the first scroll covers the whole
                    // distance, including the slop. A finger going from 200 to 230 calls
                    // scrollBy(-30, 0), which moves the content with the finger.
                    scrollBy(Math.round(lastRawX - event.getRawX()), 0);
                    lastRawX = event.getRawX();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPressRunnable);
                if (draggedView == view) {
                    endDrag();
                }
                resetTouch();
                return true;
            case MotionEvent.ACTION_UP:
                removeCallbacks(longPressRunnable);
                // A drop never counts as a tap, even when the item did not move.
                if (draggedView == view) {
                    endDrag();
                } else if (!moved) {
                    view.performClick();
                    resetTouch();
                } else {
                    resetTouch();
                }
                return true;
            default:
                return true;
        }
    }

    public void onLongPress() {
        // Skips the lift when the touch has already ended or turned into a scroll.
        if (pressedView != null && !moved) {
            liftItem(pressedView);
        }
    }

    public boolean liftItem(View view) {
        // A disabled bar cannot be reordered. Returning false also tells a long-click caller that
        // the event was not handled.
        if (!isEnabled()) {
            return false;
        }
        draggedView = view;
        // Lifting alone does not suppress the click. Only an actual move of the item does, in
        // reorderDraggedItem.
        clickSuppressed = false;
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        view.animate().scaleX(1.05f).scaleY(1.05f).alpha(0.82f).setDuration(100).start();
        // Stops this bar and its parents from intercepting, so moves keep reaching this item while it is dragged.
        requestDisallowInterceptTouchEvent(true);
        return true;
    }

    // Moves the dragged item to the slot given by how many item centers lie left of the finger.
    public void reorderDraggedItem(float rawX) {
        // For example, with buttons A, B and C and A dragged, a finger right of B's center but
        // left of C's gives 1, so A lands after B. Both the raw X and getLocationOnScreen use
        // screen coordinates.
        int targetIndex = 0;
        for (int index = 0; index < actionContainer.getChildCount(); index++) {
            View child = actionContainer.getChildAt(index);
            if (child == draggedView) {
                continue;
            }
            int[] position = new int[2];
            child.getLocationOnScreen(position);
            if (rawX > position[0] + child.getWidth() / 2f) {
                targetIndex++;
            }
        }
        int currentIndex = actionContainer.indexOfChild(draggedView);
        if (currentIndex != targetIndex) {
            LinearLayout.LayoutParams draggedParams = (LinearLayout.LayoutParams) draggedView.getLayoutParams();
            actionContainer.removeView(draggedView);
            // The index counts only the other children, so it is at most the child count after
            // removal. The min keeps it within that bound.
            actionContainer.addView(draggedView,
                    Math.min(targetIndex, actionContainer.getChildCount()),
                    draggedParams);
            clickSuppressed = true;
            draggedView.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
        }
    }

    public void endDrag() {
        if (draggedView == null) {
            return;
        }
        draggedView.animate()
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f)
                .setDuration(100)
                .start();
        // The order is saved on every drop, even when the item ends where it started.
        saveOrder();
        getParent().requestDisallowInterceptTouchEvent(false);
        draggedView = null;
        pressedView = null;
        post(this::allowClick);
    }

    public void allowClick() {
        clickSuppressed = false;
    }

    public void resetTouch() {
        pressedView = null;
        moved = false;
    }

    public SharedPreferences getOrderPreferences() {
        return getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    // Saved order first, then any actions not yet in the saved order.
    public List<ChatAction> orderActions(List<ChatAction> actions) {
        if (actions == null || actions.isEmpty()) {
            return Collections.emptyList();
        }
        // Maps keys to actions for the saved-order pass. With duplicate keys, the later action
        // wins here.
        Map<String, ChatAction> actionMap = new HashMap<>();
        for (ChatAction action : actions) {
            if (action != null && !action.key.isEmpty()) {
                actionMap.put(action.key, action);
            }
        }
        List<ChatAction> orderedActions = new ArrayList<>();
        Set<String> usedKeys = new HashSet<>();
        String savedOrder = getOrderPreferences().getString(orderKey, "");
        if (savedOrder != null && !savedOrder.isEmpty()) {
            // For example, saved "b,a" with actions a, b and c gives b, a, c. Saved keys with no
            // matching action are skipped, and usedKeys drops repeats.
            for (String key : savedOrder.split(",")) {
                ChatAction action = actionMap.get(key);
                if (action != null && usedKeys.add(key)) {
                    orderedActions.add(action);
                }
            }
        }
        // Unsaved actions keep their given order. An action whose key was already used is left
        // out, so each key appears at most once.
        for (ChatAction action : actions) {
            if (action != null && usedKeys.add(action.key)) {
                orderedActions.add(action);
            }
        }
        return orderedActions;
    }

    /**
     * Joins the children's tags in on-screen order and stores the result asynchronously with apply
     * under the current order key.
     */
    public void saveOrder() {
        StringBuilder orderBuilder = new StringBuilder();
        for (int index = 0; index < actionContainer.getChildCount(); index++) {
            Object tag = actionContainer.getChildAt(index).getTag();
            if (tag != null) {
                if (orderBuilder.length() > 0) {
                    orderBuilder.append(',');
                }
                orderBuilder.append(tag);
            }
        }
        getOrderPreferences().edit().putString(orderKey, orderBuilder.toString()).apply();
    }

    public StateListDrawable createItemBackground() {
        StateListDrawable drawable = new StateListDrawable();
        // The pressed state is added first because a StateListDrawable uses the first entry that
        // matches, and the empty state set matches any state.
        drawable.addState(new int[]{android.R.attr.state_pressed},
                createButtonDrawable(Color.parseColor("#ECEDEF")));
        drawable.addState(new int[0], createButtonDrawable(Color.WHITE));
        return drawable;
    }

    public GradientDrawable createButtonDrawable(int fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setCornerRadius(dpToPx(8));
        drawable.setStroke(dpToPx(1), Color.parseColor("#DEDFE1"));
        return drawable;
    }

    /**
     * Rounds to the nearest pixel. At density 2.75, 10 dp becomes 27.5 and rounds to 28.
     */
    public int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
