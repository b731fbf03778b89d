/*
 * Hosts the shop screen: when stored main-list data supplies a non-empty shop URL, initView swaps
 * the layout's placeholder content for a ShopH5View; otherwise the XML layout stays as it is. Once
 * created, the web view gets back presses first and follows the activity's pause, resume and
 * destroy calls. The toolbar's third button opens a fixed external URL through UrlOpener.
 */
package com.telnovex.timer.activities.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.binding.ImageToolbarBinding;
import app.prefs.AppSettings;
import app.util.StringUtil;
import ui.EdgeToEdgeHelper;
import app.util.ClickThrottle;
import util.UrlOpener;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.MainListNews;
import com.telnovex.timer.shop.ShopH5View;

public class ShopListActivity extends BaseActivity<ImageToolbarBinding> implements View.OnClickListener {
    public ShopH5View shopH5View;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_list;
    }

    @Override
    public ImageToolbarBinding createBinding() {
        return ImageToolbarBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onBackPressed() {
        // With no web view, or when goBack() returns false, the press falls through to the
        // activity's default back handling.
        if (shopH5View == null || !shopH5View.goBack()) {
            super.onBackPressed();
        }
    }

    @Override
    @ClickThrottle(2000L)
    public void onClick(View view) {
        if (view == binding.includedLayout.backButton) {
            onBackPressed();
        } else if (view == binding.thirdButton) {
            UrlOpener.openUrl(getActivity(), "taobao://shop.m.taobao.com/shop/shop_index.htm?shop_id=123456789");
        }
    }

    @Override
    public void onDestroy() {
        if (shopH5View != null) {
            shopH5View.destroyWebView();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (shopH5View != null) {
            shopH5View.pauseWebView();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shopH5View != null) {
            shopH5View.resumeWebView();
        }
    }

    @Override
    public void initView() {
        binding.includedLayout.backButton.setImageResource(R.drawable.ic_back);
        binding.includedLayout.titleText.setText(getString(com.telnovex.timer.R.string.shop_title));
        MainListNews news = AppSettings.getMainDevices(this);
        // The null check on news avoids calling getShopH5Url() when nothing is stored, and an
        // empty result skips the whole replacement below.
        String shopUrl = StringUtil.nullToEmpty(news == null ? null : news.getShopH5Url());
        if (!shopUrl.isEmpty()) {
            LinearLayout root = (LinearLayout) binding.getRoot();
            root.setFitsSystemWindows(false);
            EdgeToEdgeHelper.applyWindowInsets(this, root);
            // 移除XML占位的子视图
            root.removeViews(1, root.getChildCount() - 1);
            // The child at index 0 survives the removal above, so the web view is added after it;
            // with a single child the removal count is zero and nothing is dropped.
            shopH5View = new ShopH5View(this, shopUrl);
            // Zero height with weight 1 lets the web view fill all the vertical space the first
            // child leaves.
            root.addView(shopH5View, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    @Override
    public void setListeners() {
        super.setListeners();
        binding.includedLayout.backButton.setOnClickListener(this);
        binding.thirdButton.setOnClickListener(this);
    }
}
