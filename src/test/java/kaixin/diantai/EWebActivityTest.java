/*
 * Robolectric tests for EWebActivity, the standalone web screen. They cover loading the configured
 * page, sizing the top and bottom bars, the background task that loads a second page and adds a
 * banner, the error view and its settings dialog, the connectivity toast, and the back key.
 * AsyncTask work is captured through ShadowPausedAsyncTask.overrideExecutor, so each test decides
 * when, or whether, that work runs.
 */
package kaixin.diantai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.qq.e.ads.banner2.UnifiedBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EWebActivityTest {

    @Test
    public void loadsTheConfiguredPageSizesTheBarsThenLoadsThePageThatEMyTaskReads() {
        List<Runnable> tasks = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        EWebActivity activity = Robolectric.setupActivity(EWebActivity.class);
        WebView webView = activity.findViewById(R.id.video_webview);
        SharedPreferences yemian = activity.getSharedPreferences("yemian", Context.MODE_PRIVATE);
        // The "status" preference being written marks that the configuration response has been
        // handled; only then are the URL and bars checked.
        Await.until(() -> yemian.contains("status"));
        assertEquals("1", yemian.getString("status", null));
        assertEquals("http://app.example/radio/index.html", shadowOf(webView).getLastLoadedUrl());
        // The expected height is 50 dp converted by the activity's own Dp2Px, so the check holds
        // at any screen density.
        assertEquals(activity.Dp2Px(activity, 50), activity.findViewById(R.id.top_bar).getLayoutParams().height);
        assertEquals(0, activity.findViewById(R.id.bottom_button).getLayoutParams().height);
        assertEquals(4, activity.title_list.size());

        // Exactly one task must have been queued. Once it has run, the web view must have loaded
        // list.html and the banner container must hold a UnifiedBannerView.
        assertEquals(1, tasks.size());
        new Thread(tasks.get(0)).start();
        Await.until(() -> "http://app.example/radio/list.html".equals(shadowOf(webView).getLastLoadedUrl()));
        ViewGroup banner = activity.findViewById(R.id.bannerContainer);
        assertTrue(banner.getChildAt(0) instanceof UnifiedBannerView);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aConfigPageThatNamesMoreTitlesThanItHoldsStillLoadsItsPage() throws Exception {
        // Discards every AsyncTask, so only the load of the configured page is observed.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        // The configuration names more titles than it lists, yet the activity must still load the
        // address given at its end.
        String page = "电台9软件开始1,50,0,0,开心电台:欢迎收听,2,电台,app.example/radio/index.html电台9软件结束";
        OnePageProxy.during(page, () -> {
            EWebActivity activity = Robolectric.setupActivity(EWebActivity.class);
            SharedPreferences yemian = activity.getSharedPreferences("yemian", Context.MODE_PRIVATE);
            Await.until(() -> yemian.contains("status"));
            // Gives the main looper one more step after the status is saved, before the loaded URL
            // is read.
            Await.pass(10);
            WebView webView = activity.findViewById(R.id.video_webview);
            assertEquals("http://app.example/radio/index.html", shadowOf(webView).getLastLoadedUrl());
        });
    }

    @Test
    public void aPageErrorShowsTheNetworkButtonWhoseDialogOpensTheWirelessSettings() {
        EWebActivity activity = Robolectric.setupActivity(EWebActivity.class);
        WebView webView = activity.findViewById(R.id.video_webview);
        // Simulates a failed DNS lookup: the error text must show and the web view must be hidden.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", "http://app.example/");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv1).getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        // Tapping the centre bar opens a dialog whose positive button starts the wireless settings
        // screen and finishes this one; the short looper pass lets the click's work complete.
        activity.findViewById(R.id.center_bar).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Await.pass(10);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, started.getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void losingTheNetworkIsToldInAToast() {
        EWebActivity activity = Robolectric.setupActivity(EWebActivity.class);
        // With the active network cleared, the connectivity broadcast must make the activity show
        // the disconnect toast.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        Await.pass(10);
        assertEquals("网络已断开", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backGoesBackInThePageElseClosesTheScreen() {
        EWebActivity activity = Robolectric.setupActivity(EWebActivity.class);
        WebView webView = activity.findViewById(R.id.video_webview);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        shadowOf(webView).setCanGoBack(true);
        // Back goes to the previous page while history exists and keeps the screen open. Without
        // history it finishes the activity, with no quit dialog, unlike the tab screen.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(webView).setCanGoBack(false);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }
}
