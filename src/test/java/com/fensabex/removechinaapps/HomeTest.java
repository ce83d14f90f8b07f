/*
 * Splash and home: the splash filling the promo lists from the local promo service,
 * or opening home at once offline or on an error; home's native ad, promo card or default layout,
 * its ad, its buttons, the web and shop pages with their back images, and back.
 */
package com.fensabex.removechinaapps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fensabex.removechinaapps.SplashExit.Activity.*;
import com.fensabex.removechinaapps.dj.MainActivity;

import config.AppConfig;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import prefs.SharedPrefs;
import promo.PromoServer;
import util.VolleyUtils;

/**
 * Every test here builds the real activities through Robolectric and checks them by the intents
 * they start, the views they show and the toasts they raise, starting each time from empty static
 * state and a new local promo service.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The local promo service for the current test, serving stubs/promo/apps.json; setUp creates
     * it and tearDown stops it.
     */
    PromoServer server;

    @Before
    public void setUp() throws Exception {
        // These static caches outlive a test in the same JVM, while Robolectric gives each test a
        // new application, so they are cleared to keep an earlier test's objects from being
        // reused.
        SharedPrefs.instance = null;
        VolleyUtils.requestQueue = null;
        // The four static promo lists are filled by the splash and read by home, and the tests
        // expect the default layout when they are empty, so each test must start with all four
        // empty.
        for (List<String> l : List.of(StartActivity.appNames, StartActivity.appLinks,
                StartActivity.appIconUrls, StartActivity.bannerImageUrls)) {
            l.clear();
        }
        server = new PromoServer(Paths.get("stubs/promo/apps.json"));
        // Pointing the splash's service address at the local server keeps its request off the
        // network and gives the tests known entries.
        BackActivity.serviceUrl = server.url();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static <T extends Activity> T build(Class<T> c) {
        // setup() runs create, start, postCreate and resume, so the activity returned is already
        // resumed with its layout in place.
        return Robolectric.buildActivity(c).setup().get();
    }

    static <T extends Activity> T open(Class<T> c, Intent i) {
        // The intent is checked first so that a wrong target fails here, before a different
        // activity is built from it.
        assertOpens(c, i);
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static int vis(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    static Intent next(Activity a) {
        // Each call takes one intent off the queue and gives null when none is left, so two calls
        // see two different starts.
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * The splash's promo request is answered on another thread, so this polls every 50 ms, running
     * the pending main-looper tasks each time. It gives up after 200 tries, about ten seconds, and
     * returns null, which then fails the caller's assertOpens.
     */
    static Intent await(Activity a) throws Exception {
        Intent i = null;
        for (int n = 0; n < 200 && i == null; n++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            i = next(a);
        }
        return i;
    }

    static void offline() {
        // With no active network, any connectivity check in the app sees the device as offline for
        // the rest of this test.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static Intent click(Activity a, int id) {
        // performClick returns true only when a click listener is set, so a view that lost its
        // listener fails here. The started intent, or null, is returned.
        assertTrue(a.findViewById(id).performClick());
        return next(a);
    }

    static void assertView(String url, Intent i) {
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(Uri.parse(url), i.getData());
    }

    static void assertOpens(Class<?> c, Intent i) {
        assertEquals(c.getName(), i.getComponent().getClassName());
    }

    @Test
    public void splashOnlineFillsListsThenOpensHome() throws Exception {
        StartActivity splash = build(StartActivity.class);
        assertOpens(MainStartActivity.class, await(splash));
        assertTrue(splash.isFinishing());
        assertEquals(12, StartActivity.appNames.size());
        assertEquals("Photo Editor", StartActivity.appNames.get(0));
        assertTrue(StartActivity.appLinks.get(0).endsWith("promo01"));
        // The expected image URLs are a base address plus the entry id plus "icon.png" or
        // "banner.png", as served for the first entry.
        String img = "https://apps.example/app/images/promo01_";
        assertEquals(img + "icon.png", StartActivity.appIconUrls.get(0));
        assertEquals(img + "banner.png", StartActivity.bannerImageUrls.get(0));
    }

    @Test
    public void splashOfflineOrOnErrorOpensHome() throws Exception {
        // No entries are served under this path, so the request fails. The splash must still open
        // home, and it must leave the lists empty.
        BackActivity.serviceUrl = server.url() + "none/";
        StartActivity splash = build(StartActivity.class);
        assertOpens(MainStartActivity.class, await(splash));
        assertTrue(splash.isFinishing());
        assertTrue(StartActivity.appNames.isEmpty());
        offline();
        splash = build(StartActivity.class);
        // Offline, the splash opens home during setup without a request, so next() is enough and
        // there is no need to poll.
        assertOpens(MainStartActivity.class, next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeOnlineShowsNativeAdAndPromoCard() {
        // The lists are filled as the splash would fill them. The image URLs point at localhost
        // port 1, so image loads never reach the network.
        for (int i = 0; i < 10; i++) {
            StartActivity.appNames.add("App " + i);
            StartActivity.appLinks.add("https://links.test/" + i);
            StartActivity.appIconUrls.add("http://127.0.0.1:1/i" + i);
            StartActivity.bannerImageUrls.add("http://127.0.0.1:1/b" + i);
        }
        MainStartActivity home = build(MainStartActivity.class);
        View ad = home.findViewById(R.id.bottom_banner_container_native);
        assertEquals(View.VISIBLE, ad.getVisibility());
        // The inflated ad layout must be attached directly to the native ad container, not
        // elsewhere in the tree.
        assertSame(ad, home.adLayoutInflated.getParent());
        // "Advertiser" and "Install" are the fixed texts returned by the NativeAd class used here.
        assertEquals("Advertiser", text(home, R.id.native_ad_title));
        assertEquals("Install", text(home, R.id.native_ad_call_to_action));
        assertEquals(View.VISIBLE, vis(home, R.id.promo_layout));
        assertEquals(View.GONE, vis(home, R.id.default_layout));
        // Home picks a random entry. Name and link are checked against the index it kept, so the
        // test holds for any pick from 0 to 9.
        int i = home.randomIndex;
        assertEquals("App " + i, text(home, R.id.appname_all));
        assertEquals(4f, ((RatingBar) home.findViewById(R.id.ratingBar)).getRating(), 0f);
        assertView("https://links.test/" + i, click(home, R.id.appactionbuttonall));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void homeOfflineOrWithEmptyListsShowsDefaultLayout() {
        // Pass 0 is online with empty lists: the default layout shows and the native ad stays
        // visible. Pass 1 is offline, which also hides the ad container. The promo card therefore
        // needs both the network and filled lists.
        for (int n = 0; n < 2; n++) {
            if (n == 1) offline();
            Activity home = build(MainStartActivity.class);
            assertEquals(View.VISIBLE, vis(home, R.id.default_layout));
            assertEquals(View.GONE, vis(home, R.id.promo_layout));
            assertEquals(n == 0 ? View.VISIBLE : View.GONE,
                    vis(home, R.id.bottom_banner_container_native));
        }
    }

    @Test
    public void homeShowsAd() {
        // The InterstitialAd used here shows a toast reading "Ad" from show(), so this toast
        // proves that home loaded and showed its full-screen ad during setup.
        build(MainStartActivity.class);
        assertTrue(ShadowToast.showedToast("Ad"));
    }

    @Test
    public void startOpensDjStartWhichOpensMixer() {
        Intent i = click(build(MainStartActivity.class), R.id.button_start);
        // The start button leads through dj.StartActivity, which must at once open the mixer and
        // finish itself.
        Activity dj = open(com.fensabex.removechinaapps.dj.StartActivity.class, i);
        assertOpens(MainActivity.class, next(dj));
        assertTrue(dj.isFinishing());
    }

    @Test
    public void rateOpensStoreOnlineToastOffline() {
        MainStartActivity home = build(MainStartActivity.class);
        assertView("market://details?id=com.fensabex.removechinaapps",
                click(home, R.id.app_start_rate_now));
        offline();
        // The same activity is clicked again after going offline, so connectivity is checked on
        // each click, not once at create.
        assertNull(click(home, R.id.app_start_rate_now));
        assertEquals("Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreOpensWebPageWhoseBackCloses() {
        Intent i = click(build(MainStartActivity.class), R.id.app_start_more);
        WebActivity web = open(WebActivity.class, i);
        // Both the web page and the shop page take their back click on a view with the id
        // button_shop_back.
        assertEquals(AppConfig.playStoreUrl, shadowOf(web.webView).getLastLoadedUrl());
        click(web, R.id.button_shop_back);
        assertTrue(web.isFinishing());
    }

    @Test
    public void giftOpensShopPageWhoseBackCloses() {
        Intent i = click(build(MainStartActivity.class), R.id.giftImageButton);
        ShoppingAdActivity shop = open(ShoppingAdActivity.class, i);
        assertEquals(shop.shopUrl, shadowOf(shop.webView).getLastLoadedUrl());
        click(shop, R.id.button_shop_back);
        assertTrue(shop.isFinishing());
    }

    @Test
    public void shareSendsImageAndTextThroughChooser() {
        Intent i = click(build(MainStartActivity.class), R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, i.getAction());
        // The send intent travels inside the chooser as EXTRA_INTENT. Its stream URI must fall
        // under the MediaStore external images URI, so the shared image is one stored in
        // MediaStore.
        Intent send = i.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(AppConfig.shareText, send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString()
                .startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
    }

    @Test
    public void gamesAndQuizOpenCustomTabs() {
        MainStartActivity home = build(MainStartActivity.class);
        assertTab("https://www.gamezop.com/?id=YOUR_GAMEZOP_ID",
                click(home, R.id.gamesImageButton));
        assertTab("https://250.win.qureka.com", click(home, R.id.gifImageButtonOne));
    }

    /**
     * A custom tab shows up as a plain ACTION_VIEW intent bound to one browser package and
     * carrying the custom tabs session extra.
     */
    static void assertTab(String url, Intent i) {
        assertView(url, i);
        assertEquals("com.android.chrome", i.getPackage());
        assertTrue(i.hasExtra("android.support.customtabs.extra.SESSION"));
    }

    @Test
    public void animatedOpensPlayStoreUrl() {
        Intent i = click(build(MainStartActivity.class), R.id.gifImageButton);
        assertView(AppConfig.playStoreUrl, i);
    }

    @Test
    public void backWithCacheOrOnlineOpensExitScreen() {
        // Pass 0 is online. Pass 1 is offline but with "exit_json" cached in prefs, and even "{}"
        // is enough. Either way, a single back must open the exit screen with AdShow set and
        // finish home.
        for (int n = 0; n < 2; n++) {
            if (n == 1) {
                offline();
                SharedPrefs.getInstance(RuntimeEnvironment.getApplication())
                        .putString("exit_json", "{}");
            }
            MainStartActivity home = build(MainStartActivity.class);
            home.onBackPressed();
            Intent i = next(home);
            assertOpens(BackActivity.class, i);
            assertTrue(i.getBooleanExtra("AdShow", false));
            assertTrue(home.isFinishing());
        }
    }

    @Test
    public void backOfflineWithoutCacheNeedsTwoPressesWithin2s() {
        offline();
        MainStartActivity home = build(MainStartActivity.class);
        // With no network and no cache, the first press only toasts and arms backPressedOnce.
        home.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertTrue(home.backPressedOnce);
        // This advances the paused main looper by 2 s, running the delayed task that disarms the
        // flag. The next press then only arms it again, and the press after that finishes home
        // without opening the exit screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(home.backPressedOnce);
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertNull(next(home));
    }
}
