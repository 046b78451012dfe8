/*
 * These tests drive both home activities under Robolectric: they click each button or icon and
 * read the intent it started or the toast it showed. Online clicks must open a set target, and
 * offline clicks must start nothing and show the long toast with OFFLINE text. The dial icon works
 * offline too. The Instagram icon picks the app or the browser by what the package manager can
 * resolve. Network and package state stay set for the rest of a test, so each test clicks online
 * before offline.
 */
package rasa.jahandideh.saeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

// The two home screens, their buttons and icons
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Must match the activities' toast text character for character.
     */
    static final String OFFLINE = "لطفا اتصاال به اینترنت خود را چک کنید.";
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each click test loops over both home screens, so both must behave the same way.
     */
    final List<Class<? extends Activity>> homes = Arrays.asList(MainActivity.class, MainActivity2.class);

    // Clicks the view on a new home screen; the intent it started, or null
    Intent click(Class<? extends Activity> home, int id, boolean online) {
        // Going offline is never undone within a test, so any later click in that test is also
        // offline; online clicks rely on Robolectric's default connected network.
        if (!online) {
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        // setup runs the activity through its create, start and resume steps before the view is
        // clicked.
        Activity activity = Robolectric.buildActivity(home).setup().get();
        activity.findViewById(id).performClick();
        // Null when the click started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        ViewGroup view = (ViewGroup) toast.getView();
        // The message is the toast layout's last child, whether or not ToastBuilder added an icon
        // above it.
        return ((TextView) view.getChildAt(view.getChildCount() - 1)).getText().toString();
    }

    void assertView(Intent intent, String url) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    void assertOfflineToast(int id) {
        for (Class<? extends Activity> home : homes) {
            // An offline click must start nothing and show only the toast.
            assertNull(click(home, id, false));
            assertEquals(OFFLINE, toastText());
            assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        }
    }

    @Test
    public void mainActivityShowsTitleButtonsAndIconsInTheFont() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Typeface font = activity.title.getTypeface();
        // The title font must differ from the default typeface, and the buttons must share that
        // exact instance.
        assertNotSame(Typeface.DEFAULT, font);
        assertSame(font, activity.btn_site.getTypeface());
        assertSame(font, activity.btn_khadamat.getTypeface());
        assertNotNull(activity.img_phone);
        assertNotNull(activity.img_whatsapp);
        assertNotNull(activity.img_linkedin);
        assertNotNull(activity.img_insta);
    }

    @Test
    public void mainActivity2HasItsImageNoTitleAndALauncherEntry() {
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // MainActivity2's layout has no view with the title id.
        assertNull(activity.findViewById(R.id.title));
        assertNotNull(activity.imageView2);
        assertNotSame(Typeface.DEFAULT, activity.btn_site.getTypeface());
        assertSame(activity.btn_site.getTypeface(), activity.btn_khadamat.getTypeface());
        assertNotNull(activity.img_insta);

        // The launcher query goes through the package manager, so it checks the manifest entry and
        // not the class.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        boolean listed = false;
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(launcher, 0)) {
            listed |= info.activityInfo.name.equals(MainActivity2.class.getName());
        }
        assertTrue(listed);
    }

    @Test
    public void siteButtonOpensTheSiteOnline() {
        for (Class<? extends Activity> home : homes) {
            // The site button targets the in-app site activity by component, not by URL.
            assertEquals(new ComponentName(app, site.class), click(home, R.id.btn_site, true).getComponent());
        }
    }

    @Test
    public void siteButtonShowsTheToastOffline() {
        assertOfflineToast(R.id.btn_site);
    }

    @Test
    public void servicesButtonOpensTheShopOnlineAndToastsOffline() {
        for (Class<? extends Activity> home : homes) {
            assertView(click(home, R.id.btn_khadamat, true), "http://sample-site.example/shop/");
        }
        assertOfflineToast(R.id.btn_khadamat);
    }

    @Test
    public void phoneIconDialsEvenOffline() {
        for (Class<? extends Activity> home : homes) {
            Intent intent = click(home, R.id.img_phone, false);
            assertEquals(Intent.ACTION_DIAL, intent.getAction());
            assertEquals("tel:09000000000", intent.getDataString());
        }
    }

    @Test
    public void whatsAppIconOpensTheChatOnlineAndToastsOffline() {
        for (Class<? extends Activity> home : homes) {
            // The expected URL carries percent-encoded message text exactly as the activity builds
            // it.
            assertView(click(home, R.id.img_whatsapp, true),
                    "https://api.whatsapp.com/send/?phone=+989000000000&text=%D8%B3%D9%84%D8%A7%D9%85");
        }
        assertOfflineToast(R.id.img_whatsapp);
    }

    @Test
    public void linkedInIconOpensTheProfileOnlineAndToastsOffline() {
        for (Class<? extends Activity> home : homes) {
            assertView(click(home, R.id.img_linkedin, true), "https://www.linkedin.com/in/sample-profile");
        }
        assertOfflineToast(R.id.img_linkedin);
    }

    // An activity that views http links, in the given package
    void addViewer(String pkg) {
        // The component name is made from the package, for example "org.browser.View".
        ComponentName viewer = new ComponentName(pkg, pkg + ".View");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        // Only http VIEW intents match, which is enough for the Instagram links.
        pm.addIntentFilterForActivity(viewer, filter);
    }

    @Test
    public void instagramIconPrefersTheAppThenTheBrowserAndToastsOffline() throws Exception {
        // With activity checking on, Robolectric checks that a started intent resolves to a
        // registered activity.
        shadowOf(app).checkActivities(true);
        // At first only a browser can view http links, so the plain profile URL is expected with
        // no package set.
        addViewer("org.browser");
        for (Class<? extends Activity> home : homes) {
            Intent intent = click(home, R.id.img_insta, true);
            assertView(intent, "http://instagram.com/sample_profile");
            assertNull(intent.getPackage());
        }
        // Once an Instagram-package viewer exists, the /_u/ URL aimed at that package is expected;
        // this relies on the browser step running first.
        addViewer("com.instagram.android");
        for (Class<? extends Activity> home : homes) {
            Intent intent = click(home, R.id.img_insta, true);
            assertView(intent, "http://instagram.com/_u/sample_profile");
            assertEquals("com.instagram.android", intent.getPackage());
        }
        assertOfflineToast(R.id.img_insta);
    }
}
