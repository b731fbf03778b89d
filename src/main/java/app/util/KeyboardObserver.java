/*
 * Detects the soft keyboard showing or hiding by watching layout passes of a view's window, and
 * passes each change on to registered listeners. The constructor registers the observer on the
 * view's ViewTreeObserver, so every layout pass calls onGlobalLayout, which compares the root view
 * height with the visible window frame and flips keyboardVisible when the gap crosses 500 pixels.
 * Only a change of that flag calls notifyKeyboardShown or notifyKeyboardHidden, and the shown path
 * also records keyboardHeight for getKeyboardHeight.
 */
package app.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import java.util.LinkedList;
import java.util.List;

public class KeyboardObserver implements ViewTreeObserver.OnGlobalLayoutListener {
    public interface KeyboardListener {
        /**
         * 键盘显示时触发
         *
         * @param keyboardHeight 键盘高度
         */
        void onKeyboardShown(int keyboardHeight);

        /**
         * 键盘隐藏时触发
         */
        void onKeyboardHidden();
    }

    /**
     * 当前用于检测键盘状态的视图
     */
    public final View view;

    /**
     * 监听事件存放列表
     */
    public final List<KeyboardListener> listeners = new LinkedList<>();

    /**
     * 键盘是否显示的标志位
     */
    public boolean keyboardVisible;

    /**
     * 最近一次显示时的键盘高度（以像素为单位）
     */
    public int keyboardHeight;

    /**
     * 创建KeyboardObserver对象
     *
     * @param view 当前用于检测键盘状态的视图
     */
    public KeyboardObserver(View view) {
        this(view, false);
    }

    /**
     * 创建KeyboardObserver对象
     *
     * @param view            当前用于检测键盘状态的视图
     * @param keyboardVisible 初始键盘可见性（true-显示，false-未显示）
     */
    public KeyboardObserver(View view, boolean keyboardVisible) {
        this.view = view;
        // The starting flag matters: if it says visible while the keyboard is closed, the first
        // layout pass with a small gap reports a hide.
        this.keyboardVisible = keyboardVisible;

        // 添加布局变化监听器
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * Listeners are notified in insertion order; the same listener added twice is notified twice.
     */
    public void addListener(KeyboardListener listener) {
        listeners.add(listener);
    }

    /**
     * 获取键盘高度
     *
     * @return 以像素为单位的最近一次显示时的键盘高度，从未显示过则为0
     */
    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    /**
     * 隐藏键盘
     *
     * @param context 上下文
     */
    public void hideKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            // Uses the observed view's window token, so it only has an effect while that view is
            // attached to a window.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 检查键盘当前是否可见
     *
     * @return 如果键盘可见则为true，否则为false
     */
    public boolean isKeyboardVisible() {
        return keyboardVisible;
    }

    /**
     * 通知所有监听器键盘隐藏事件
     */
    public final void notifyKeyboardHidden() {
        // Iterates the live list, so a listener that adds or removes listeners inside its callback
        // makes the iterator throw ConcurrentModificationException.
        for (KeyboardListener listener : listeners) {
            // addListener accepts null, so null entries are skipped here.
            if (listener != null) {
                listener.onKeyboardHidden();
            }
        }
    }

    /**
     * 通知所有监听器键盘显示事件
     *
     * @param keyboardHeight 键盘高度（以像素为单位）
     */
    public final void notifyKeyboardShown(int keyboardHeight) {
        // 存储键盘高度并通知监听器
        this.keyboardHeight = keyboardHeight;

        for (KeyboardListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardShown(keyboardHeight);
            }
        }
    }

    /**
     * Example: root height 2400 and visible frame 0..1500 give a gap of 900, over 500, so a hidden
     * state flips to shown with height 900; the gap must then drop below 500 to report hidden. A
     * gap of exactly 500 changes nothing, and a gap that changes while staying over 500 sends no
     * new height.
     */
    @Override
    public void onGlobalLayout() {
        // 获取当前窗口可见区域
        Rect visibleBounds = new Rect();
        // Anything outside the visible frame counts toward the gap computed below, not only the
        // keyboard.
        view.getWindowVisibleDisplayFrame(visibleBounds);

        // 获取根视图
        View rootView = view.getRootView();

        // 计算键盘占用的高度
        int heightDifference = rootView.getHeight() - (visibleBounds.bottom - visibleBounds.top);

        if (!keyboardVisible && heightDifference > 500) {
            // 键盘高度大于500像素时，认为键盘已显示
            keyboardVisible = true;
            notifyKeyboardShown(heightDifference);
        } else if (keyboardVisible && heightDifference < 500) {
            // 键盘高度小于500像素时，认为键盘已隐藏
            keyboardVisible = false;
            notifyKeyboardHidden();
        }
    }

    /**
     * 移除监听事件
     */
    public void removeListener(KeyboardListener listener) {
        // Removes only the first occurrence of a listener that was added more than once.
        listeners.remove(listener);
    }


    /**
     * 手动设置键盘可见状态
     *
     * @param visible 键盘是否可见
     */
    public void setKeyboardVisible(boolean visible) {
        // Sends no notification; the next layout pass compares against this value, so setting true
        // while the keyboard is closed leads to a hidden event on that pass.
        this.keyboardVisible = visible;
    }

}
