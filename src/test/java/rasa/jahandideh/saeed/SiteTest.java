/*
 * These tests drive the site activity's WebView through Robolectric's shadow. The client's page
 * events show, update and dismiss a progress dialog and track site.currentUrl, and on a load error
 * the client switches to a local error page. A timed offline check on the main looper warns and
 * loads that page unless it is already loading. The back key goes back in the history or finishes,
 * depending on currentUrl and canGoBack.
 */
package rasa.jahandideh.saeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

// The in-app site, its offline watch and its back key
@RunWith(RobolectricTestRunner.class)
public class SiteTest {
    static final String HOME = "http://sample-site.example/";
    /**
     * The local error page the activity loads when a page fails or the network drops.
     */
    static final String ERR = "file:///android_asset/err.html";
    site activity;
    ShadowWebView web;

    @Before
    public void start() {
        // currentUrl is static and outlives each activity, so it is reset before every new
        // activity.
        site.currentUrl = "";
        activity = Robolectric.buildActivity(site.class).setup().get();
        web = shadowOf(activity.web);
    }

    void setOffline() {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void loadsTheSiteWithAProgressDialogAndTheErrorPageOnError() {
        // Creating the activity loads the home URL at once.
        assertEquals(HOME, web.getLastLoadedUrl());
        WebViewClient client = web.getWebViewClient();

        client.onPageStarted(activity.web, HOME, null);
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("دریافت اطلاعات ...", shadowOf(dialog).getMessage());
        // A progress of 40 puts the number and a percent sign into the dialog message.
        web.getWebChromeClient().onProgressChanged(activity.web, 40);
        assertEquals("دریافت اطلاعات... 40%", shadowOf(dialog).getMessage());
        // Finishing hides the dialog and records the finished URL, here the about page, not the
        // one that was started.
        client.onPageFinished(activity.web, HOME + "about/");
        assertFalse(dialog.isShowing());
        assertEquals(HOME + "about/", site.currentUrl);

        client.onPageStarted(activity.web, HOME + "shop/", null);
        // After the error the error page is loaded, but currentUrl stays on the failed shop page,
        // not ERR.
        client.onReceivedError(activity.web, WebViewClient.ERROR_HOST_LOOKUP, "unreachable", HOME + "shop/");
        assertFalse(dialog.isShowing());
        assertEquals(ERR, web.getLastLoadedUrl());
        assertEquals(HOME + "shop/", site.currentUrl);
    }

    @Test
    public void offlineWatchWarnsAndShowsTheErrorPageUnlessThere() {
        // Online, 300 ms of looper time pass with no toast and no change of page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(HOME, web.getLastLoadedUrl());

        setOffline();
        // Once offline, 100 ms of looper time is enough for the watch to show its toast and load
        // ERR.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("متاسفم! ظاهرا اینترنت در دسترس نیست، لطفا چک کنین", HomeScreenTest.toastText());
        assertEquals(ERR, web.getLastLoadedUrl());

        // Once the error page has started loading, the watch shows no more toasts.
        web.getWebViewClient().onPageStarted(activity.web, ERR, null);
        int shown = ShadowToast.shownToastCount();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    @Test
    public void backClosesOnTheErrorPageOrTheOtherSite() {
        for (String url : new String[] {ERR, "http://other-site.example/"}) {
            // start() is called again so that each URL gets a fresh, unfinished activity.
            start();
            // On the error page or a site other than HOME, back finishes the activity.
            site.currentUrl = url;
            activity.onBackPressed();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void backGoesBackInTheSiteWhereItCanElseCloses() {
        site.currentUrl = HOME + "shop/";
        // Inside the site with history, back calls goBack once and keeps the activity open.
        web.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // With no history left, the same back press finishes the activity.
        web.setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
