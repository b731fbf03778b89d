/*
 * Checks ShopListActivity's two modes. By default it embeds shopH5View, loads the shop url there,
 * and its WebViewClient keeps only links on that host inside the view. Once AppSettings holds an
 * empty MainListNews, no H5 view is made and thirdButton fires an ACTION_VIEW link instead.
 */
package com.telnovex.timer.jobs.bank;

import static com.telnovex.timer.jobs.bank.BankTest.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.telnovex.timer.activities.mine.ShopListActivity;
import com.telnovex.timer.model.MainListNews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs.AppSettings;

/** The shop: the server's shop page in the H5 view, kept on its own host; without one, the store link. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @Test
    public void shopPageLoadsAndStaysOnItsHost() {
        signedIn("13900001208");
        ShopListActivity shop = Robolectric.buildActivity(ShopListActivity.class, new Intent()).setup().get();
        String url = "http://service.example:5010/tm_api/v1/app/shop/";
        assertEquals(url, shadowOf(shop.shopH5View.webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(shop.shopH5View.webView).getWebViewClient();
        // shouldOverrideUrlLoading returns false to let the view load a page on the shop's host,
        // and true to block another host or a javascript: url.
        assertFalse(client.shouldOverrideUrlLoading(shop.shopH5View.webView, "http://service.example:5010/tm_api/v1/app/shop/2"));
        assertTrue(client.shouldOverrideUrlLoading(shop.shopH5View.webView, "http://elsewhere.example/"));
        assertTrue(client.shouldOverrideUrlLoading(shop.shopH5View.webView, "javascript:alert(1)"));
    }

    @Test
    public void withoutAShopPageTheStoreLinkOpens() {
        signedIn("13900001209");
        // An empty MainListNews parsed from "{}" replaces the saved main-device data, which leaves
        // the page without a shop url.
        AppSettings.saveMainDevices(RuntimeEnvironment.getApplication(), new Gson().fromJson("{}", MainListNews.class));
        ShopListActivity shop = Robolectric.buildActivity(ShopListActivity.class, new Intent()).setup().get();
        assertNull(shop.shopH5View);
        shop.binding.thirdButton.performClick();
        Intent store = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent is checked only by its action and its scheme.
        assertEquals("taobao", store.getData().getScheme());
    }
}
