package base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * Screen contract shared by BaseActivity and BaseBindingFragment. The screens were written against
 * several spellings of the same three steps (views, listeners, data); each spelling is declared
 * here with an empty body so a screen overrides the one it uses and BaseActivity runs them all.
 */
public interface BaseView {

    /** Layout id of screens that still name one; the content view comes from the binding. */
    default int getLayoutId() {
        return 0;
    }

    default int getLayoutResId() {
        return 0;
    }

    default int getLayoutRes() {
        return 0;
    }

    /** Runs before the views are set up. */
    default void onPreInit(Context context, Bundle savedInstanceState) {
    }

    default void onPrepare(Context context, Bundle savedInstanceState) {
    }

    default void onInit(Context context, Bundle savedInstanceState) {
    }

    default void onInitialize(Context context, Bundle savedInstanceState) {
    }

    default void parseArgs(Context context, Bundle savedInstanceState) {
    }

    default void initView() {
    }

    default void initViews() {
    }

    default void initView(View rootView) {
    }

    default void initViews(Context context, Bundle savedInstanceState) {
    }

    default void bindData() {
    }

    default void bindViews() {
    }

    default void loadContent() {
    }

    default void initListeners() {
    }

    default void bindListeners() {
    }

    default void setListeners() {
    }

    default void initListener() {
    }

    default void bindClickListeners() {
    }

    default void initData() {
    }

    default void loadIntentData() {
    }

    default void readIntentExtras() {
    }

    /** Runs last, after the data step. */
    default void onPostCreate(Context context, Bundle savedInstanceState) {
    }

    default void initData(Context context, Bundle savedInstanceState) {
    }
}
