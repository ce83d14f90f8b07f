/*
 * Exit screen (BackActivity): the grid of promoted apps from the cache or the local promo
 * service (ExitDataListener, ExitDataErrorListener, ExitListUpdater, GridAdapter), a grid tap
 * (ItemClickListener) and the back dialog's Exit and Feed images (DialogDismissListener,
 * DialogActionListener).
 */
package com.fensabex.removechinaapps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.fensabex.removechinaapps.SplashExit.Activity.BackActivity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import promo.PromoServer;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {
    /**
     * Two apps in the service's reply form, "Cached" at index 0 and "Other" at 1, with no banners.
     */
    static final String CACHE = "{\"data\":[{\"application_name\":\"Cached\","
            + "\"application_link\":\"https://x.example/c\",\"icon\":\"c.png\"},{\"application_name\":\"Other\","
            + "\"application_link\":\"https://x.example/o\",\"icon\":\"o.png\"}]}";
    PromoServer server;
    /**
     * Counts every request that reaches the local service during one test, across restarts of the
     * screen.
     */
    final AtomicInteger hits = new AtomicInteger();

    @Before
    public void reset() throws Exception {
        // Resets the process-wide prefs store, request queue and static grid lists, so no test
        // sees another's state.
        prefs.SharedPrefs.instance = null;
        util.VolleyUtils.requestQueue = null;
        BackActivity.iconUrls.clear();
        BackActivity.appNames.clear();
        BackActivity.appLinks.clear();
        // Default service data; the tests expect twelve apps from it, "Photo Editor" first and
        // "Music Player" second.
        serve(Paths.get("stubs/promo/apps.json"));
    }

    @After
    public void stop() {
        server.stop();
    }

    // Local promo service over a JSON array file, counting the requests it gets.
    void serve(Path data) throws Exception {
        if (server != null) server.stop();
        PromoServer s = server = new PromoServer(data);
        // Swaps the root handler for one that counts the request and then hands it to
        // PromoServer's own handler.
        s.server.removeContext("/");
        s.server.createContext("/", ex -> { hits.incrementAndGet(); s.handle(ex); });
        // Points the exit screen's requests at this local server.
        BackActivity.serviceUrl = s.url();
    }

    // The same over a temporary file holding the given JSON array.
    void serve(String json) throws Exception {
        Path f = Files.createTempFile("exit", ".json");
        f.toFile().deleteOnExit();
        Files.writeString(f, json);
        serve(f);
    }

    static void cache(String json, long minutesAgo) {
        // Writes the cache under the exit screen's keys, with its fetch time minutesAgo minutes
        // back in dd-MM-yyyy HH:mm:ss form; 420 gives seven hours ago. commit is synchronous, so
        // an activity started next reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", 0).edit()
                .putString("exit_json", json).putString("time_of_get_app_EXIT", new SimpleDateFormat(
                        "dd-MM-yyyy HH:mm:ss").format(new Date(System.currentTimeMillis() - minutesAgo * 60000)))
                .commit();
    }

    static String pref(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", 0).getString(key, "");
    }

    static BackActivity start() {
        // Starts the exit screen with the AdShow extra and runs it through setup's create, start
        // and resume.
        return Robolectric.buildActivity(BackActivity.class, new Intent().putExtra("AdShow", true)).setup().get();
    }

    static boolean waitFor(int ms, BooleanSupplier c) throws InterruptedException {
        // Polls every 50 ms for up to ms, draining the main looper each round so replies posted to
        // the main thread get delivered; waitFor(n, () -> false) is a plain wait.
        for (int t = 0; t < ms && !c.getAsBoolean(); t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return c.getAsBoolean();
    }

    static String cell(BackActivity a, int i) {
        // Name text of the grid's i-th child, which exists only once the grid is laid out.
        return ((TextView) a.gridView.getChildAt(i).findViewById(R.id.exit_item_name)).getText().toString();
    }

    @Test
    public void staleCacheOnlineFetchesCachesAndShowsGrid() throws Exception {
        // A seven-hour-old cache while online is expected to be fetched again.
        cache(CACHE, 7 * 60);
        BackActivity a = start();
        // The AdShow extra is expected to show the "Ad" toast.
        assertTrue(ShadowToast.showedToast("Ad"));
        assertTrue(waitFor(10000, () -> pref("exit_json").contains("Photo Editor")));
        // The stored fetch time must lie within a minute of now, so the reply's arrival wrote a
        // new time.
        long saved = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(pref("time_of_get_app_EXIT")).getTime();
        assertTrue(Math.abs(System.currentTimeMillis() - saved) < 60000);
        // Extra looper time, so the grid lays out the new adapter.
        waitFor(200, () -> false);
        assertEquals(12, a.gridView.getAdapter().getCount());
        assertEquals("Photo Editor", cell(a, 0));
        assertEquals("Music Player", cell(a, 1));
        assertEquals("https://apps.example/app/images/promo01_icon.png", BackActivity.iconUrls.get(0));
        // One request only, even though the reply is handled while the screen is live.
        assertEquals(1, hits.get());
    }

    @Test
    public void itemTapOpensThatAppsLink() throws Exception {
        cache(CACHE, 0);
        BackActivity a = start();
        // Taps cell 1, which holds "Other" from the cache.
        a.gridView.performItemClick(a.gridView.getChildAt(1), 1, 1);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://x.example/o", i.getDataString());
    }

    @Test
    public void backDialogFeedOpensStoreAndExitFinishes() {
        cache(CACHE, 0);
        BackActivity a = start();
        // Back opens the dialog rather than closing the screen.
        a.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.image_dialog_Feed).performClick();
        assertFalse(d.isShowing());
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("market://details?id=com.fensabex.removechinaapps", i.getDataString());
        // Feed leaves the screen open; a second back and then Exit must finish it.
        assertFalse(a.isFinishing());
        a.onBackPressed();
        d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.image_dialog_Exit).performClick();
        assertFalse(d.isShowing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void freshCacheOrOfflineUsesCacheWithoutFetching() throws Exception {
        // Five hours 59 minutes still counts as fresh: the cache is shown and nothing is fetched.
        cache(CACHE, 5 * 60 + 59);
        BackActivity a = start();
        waitFor(500, () -> false);
        assertEquals("Cached", cell(a, 0));
        assertEquals(2, a.gridView.getAdapter().getCount());
        cache(CACHE, 7 * 60);
        // With no active network, even a seven-hour-old cache is shown, and the count of requests
        // stays at 0.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        a = start();
        waitFor(500, () -> false);
        assertEquals("Cached", cell(a, 0));
        assertEquals(0, hits.get());
    }

    @Test
    public void emptyListFromServiceIsNotFetchedAgain() throws Exception {
        // The service holds an empty array; its stored reply is {"data":[]}.
        serve("[]");
        BackActivity a = start();
        assertTrue(waitFor(10000, () -> !pref("exit_json").isEmpty()));
        // Waits a further second to see that the empty list does not trigger a second request.
        waitFor(1000, () -> false);
        assertEquals("{\"data\":[]}", pref("exit_json"));
        assertEquals(1, hits.get());
        // An empty list sets no adapter.
        assertNull(a.gridView.getAdapter());
    }

    @Test
    public void malformedReplyOrServiceErrorLeavesScreen() throws Exception {
        // An entry without link or icon is still cached, but no grid is built and the screen stays
        // open.
        serve("[{\"application_name\":\"A\"}]");
        BackActivity a = start();
        assertTrue(waitFor(10000, () -> !pref("exit_json").isEmpty()));
        assertNull(a.gridView.getAdapter());
        assertFalse(a.isFinishing());
        cache(CACHE, 7 * 60);
        // An unknown path makes the request fail: the error is logged under "BackActivity", the
        // stale cache is kept unchanged, and no grid is set.
        BackActivity.serviceUrl = server.url() + "missing/";
        a = start();
        assertTrue(waitFor(10000, () -> !ShadowLog.getLogsForTag("BackActivity").isEmpty()));
        assertNull(a.gridView.getAdapter());
        assertEquals(CACHE, pref("exit_json"));
        assertFalse(a.isFinishing());
    }
}
