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

    default void initView() {
    }

    default void initViews() {
    }

    default void initView(View rootView) {
    }

    default void initViews(Context context, Bundle savedInstanceState) {
    }

    default void initListeners() {
    }

    default void bindListeners() {
    }

    default void setListeners() {
    }

    default void initListener() {
    }

    default void initData() {
    }

    default void initData(Context context, Bundle savedInstanceState) {
    }
}
