/*
 * Robolectric tests for the radio tab's web page fragment hosted in ETabActivity. They cover which
 * address it loads from the configuration page, how a finished page shows or hides the tab bar,
 * how ad requests and non-web links are handled, and how the back key moves through page history
 * before asking to quit. Every test first calls start, which waits until the web view has loaded
 * something.
 */
package kaixin.diantai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ESubFragmentTest {
    private ETabActivity activity;
    private ESubFragment fragment;
    private WebView webView;

    private void start() {
        activity = Robolectric.setupActivity(ETabActivity.class);
        fragment = (ESubFragment) activity.getSupportFragmentManager().findFragmentById(R.id.tab_container);
        webView = activity.findViewById(R.id.video_webview);
        // The address is only known after a network round trip, so the main looper is pumped until
        // the web view records a URL.
        Await.until(() -> shadowOf(webView).getLastLoadedUrl() != null);
    }

    /**
     * The top switch value the fragment saved in the "yemian" preferences; null means it saved
     * nothing.
     */
    private String status1() {
        return activity.getSharedPreferences("yemian", Context.MODE_PRIVATE).getString("status1", null);
    }

    @Test
    public void loadsTheConfiguredAddressAndSavesTheTopSwitch() {
        start();
        assertEquals("http://app.example/radio/index.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals("1", status1());
    }

    @Test
    public void aFinishedPageShowsOrHidesTheTabBarByTheTopSwitch() {
        start();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Overwrites the first configured value and reapplies it through init_allvalue, so the
        // next onPageFinished sees "2" and hides the bar, then sees "0" and shows it.
        fragment.list.set(0, "2");
        fragment.init_allvalue();
        client.onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.GONE, activity.tabLayout.getVisibility());
        fragment.list.set(0, "0");
        fragment.init_allvalue();
        client.onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.tabLayout.getVisibility());
    }

    @Test
    public void aConfigPageTooShortFallsBackToTheDefaultSite() throws Exception {
        // The proxy serves only this text as the configuration page while start runs. With too few
        // values between the markers, the fragment loads its built-in address and stores no
        // switch.
        OnePageProxy.during("电台9软件开始1,50电台9软件结束", this::start);
        assertEquals("http://m.qingting.fm", shadowOf(webView).getLastLoadedUrl());
        assertNull(status1());
    }

    @Test
    public void adsAreAnsweredLocallyAndOnlyWebLinksAreFollowed() throws Exception {
        start();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Image ad URLs get a local PNG with readable data, and other ad URLs an empty response
        // whose data is null. The app's own pages return null, so the web view fetches them
        // normally.
        WebResourceResponse image = client.shouldInterceptRequest(webView, "http://img.adserver.example/banner.png");
        assertEquals("image/png", image.getMimeType());
        assertTrue(image.getData().read() >= 0);
        WebResourceResponse other = client.shouldInterceptRequest(webView, "http://ads.example/show.js");
        assertNotNull(other);
        assertNull(other.getData());
        assertNull(client.shouldInterceptRequest(webView, "http://app.example/radio/list.html"));
        // A non-web scheme is consumed (true), so the web view never tries to load it; http(s)
        // links return false and load in place.
        assertTrue(client.shouldOverrideUrlLoading(webView, "weixin://dl/business"));
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://app.example/radio/list.html"));
    }

    @Test
    public void backGoesBackInThePageThenAsksBeforeQuitting() {
        start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        shadowOf(webView).setCanGoBack(true);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        // With history available, back calls goBack exactly once and shows no dialog.
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(webView).setCanGoBack(false);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancel closes the quit dialog without finishing the activity.
        dialog.findViewById(R.id.textView_canel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // After a page error, back skips the page history even though canGoBack is true: goBack
        // stays at one call and the quit dialog shows again.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", "http://app.example/radio/list.html");
        shadowOf(webView).setCanGoBack(true);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
