/*
 * Drives the app's screens under Robolectric against local files instead of servers. start copies
 * the settings and the playlist from stubs/data.json into a temp directory, points the
 * firebase.url and youtube.api properties at it, and launches SplashActivity until it toasts. The
 * helpers build on one another: videoList adds Activity1 and waits for its rows, and player taps a
 * row and builds Activity3 from the resulting intent. Posted work runs only when a test advances
 * the main looper, which waitFor does while background reads finish.
 */
package com.tornero.oldsong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornero.oldsong.activity.Activity3;
import com.tornero.oldsong.activity.SplashActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Polls up to 250 times. Each pass sleeps 20 ms so background threads can progress, then runs
     * 20 ms of the main looper so their posted callbacks execute. That gives about 5 s before the
     * final assertion fails.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    static Intent nextStarted() {
        // Removes and returns the next activity intent the app started, or null when there is
        // none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Serves stubs/data.json as files, with the given adMode, and starts the app until it opens Activity1. */
    static void start(String adMode) throws Exception {
        // The path is relative to the working directory, so tests must run from the directory that
        // holds stubs/.
        JSONObject data = new JSONObject(Files.readString(Path.of("stubs/data.json")));
        JSONObject app = data.getJSONObject("database").getJSONObject("app");
        app.getJSONObject("IDS").put("adMode", adMode);
        Path dir = Files.createTempDirectory("server");
        // The database reads path "app" as <firebase.url>/app.json, so this file answers that
        // read.
        Files.writeString(dir.resolve("app.json"), app.toString());
        // Wraps the stored playlist array under "items", the reply shape that Activity1 parses.
        Files.writeString(dir.resolve("playlistItems"), new JSONObject().put("items",
                data.getJSONObject("youtube").getJSONObject("playlists").get("PLoldsongs")).toString());
        System.setProperty("firebase.url", dir.toUri().toString());
        // Activity1 appends playlistItems to this base, so its request reads the file written
        // above.
        System.setProperty("youtube.api", dir.toUri().toString());
        Robolectric.setupActivity(SplashActivity.class);
        // The splash toasts once the settings read finishes, whether it succeeds or fails, so a
        // toast marks the end of startup.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void startOnlineReadsSettingsAndOpensVideoList() throws Exception {
        start("2");
        assertEquals("Connected Successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity1.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("2", SplashActivity.getadMode());
        assertEquals("fb-inter", SplashActivity.getfbI());
        assertEquals("PLoldsongs", SplashActivity.getPlayListId());
    }

    @Test
    public void startOfflineShowsNotConnected() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the splash treat the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.notConnected).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.progressBar2).getVisibility());
    }

    @Test
    public void startWithUnreachableDatabaseToasts() throws Exception {
        // No file exists there, so the read fails and the listener gets onCancelled.
        System.setProperty("firebase.url", new File("target/no-server").toURI().toString());
        Robolectric.setupActivity(SplashActivity.class);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Could not load data, please make sure you have internet", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted());
    }

    /** Starts the app and opens the video list, as the splash screen does, once its three videos show. */
    static RecyclerView videoList(String adMode) throws Exception {
        start(adMode);
        RecyclerView list = Robolectric.setupActivity(Activity1.class).findViewById(R.id.recyclerView);
        // Three rows is the size of the served playlist. Waiting also lets the background fetch
        // and the UI-thread adapter set run.
        waitFor(() -> list.getChildCount() == 3);
        return list;
    }

    @Test
    public void videoListShowsPlaylistAndOpensPlayer() throws Exception {
        RecyclerView list = videoList("0");
        assertEquals("Blue Velvet", ((TextView) list.getChildAt(1)).getText().toString());
        list.getChildAt(1).performClick();
        Intent intent = nextStarted();
        assertEquals(Activity3.class.getName(), intent.getComponent().getClassName());
        // Row 1 holds the second video, whose id travels as "position".
        assertEquals("song2", intent.getStringExtra("position"));
        assertEquals(3, intent.getParcelableArrayListExtra("data").size());
    }

    @Test
    public void videoListLoadFailureToasts() throws Exception {
        start("0");
        // This is set after start, so the splash's read succeeds and only Activity1's request
        // fails. That is why two toasts are awaited: the splash's and this one.
        System.setProperty("youtube.api", new File("target/no-server").toURI().toString());
        Robolectric.setupActivity(Activity1.class);
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Could not load videos, please make sure you have internet", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the player as the video list does, on the tapped video. */
    static Activity player(String adMode, int tapped) throws Exception {
        videoList(adMode).getChildAt(tapped).performClick();
        // Building from the adapter's intent gives Activity3 its data and position extras. The 100
        // ms idle runs the onLoaded callback the player posts.
        Activity player = Robolectric.buildActivity(Activity3.class, nextStarted()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return player;
    }

    @Test
    public void playerPlaysTappedVideoAndListOpensAnother() throws Exception {
        Activity player = player("0", 2);
        ViewGroup screen = player.findViewById(R.id.youtube_player);
        // The player view shows "Playing <id>" on play(), so tapping row 2 yields song3.
        assertEquals("Playing song3", ((TextView) screen.getChildAt(0)).getText().toString());
        RecyclerView list = player.findViewById(R.id.recyclerView);
        assertEquals(3, list.getChildCount());
        list.getChildAt(0).performClick();
        assertEquals("song1", nextStarted().getStringExtra("position"));
    }

    @Test
    public void adsFollowAdMode() throws Exception {
        for (String adMode : new String[]{"1", "2", "0"}) {
            // The dialog count is taken before each run so dialogs from earlier modes are not
            // counted. Modes 1 and 2 expect one banner and one interstitial, and mode 0 neither.
            int dialogs = ShadowDialog.getShownDialogs().size();
            ViewGroup banner = player(adMode, 0).findViewById(R.id.relative_adView);
            int ads = adMode.equals("0") ? 0 : 1;
            assertEquals(ads, banner.getChildCount());
            assertEquals(dialogs + ads, ShadowDialog.getShownDialogs().size());
        }
    }

    @Test
    public void playerRestoredBeforeSettingsLoadShowsNoAds() throws Exception {
        Field adMode = SplashActivity.class.getDeclaredField("adMode");
        adMode.setAccessible(true);
        // Clears SplashActivity's static adMode by reflection, as when the player opens without
        // the splash having run; Activity3 then starts with no extras.
        adMode.set(null, null);
        ViewGroup banner = Robolectric.setupActivity(Activity3.class).findViewById(R.id.relative_adView);
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void rateOpensMarketElseWebStore() throws Exception {
        Activity player = player("0", 0);
        // With activity checking on, starting an intent that nothing resolves throws, which lets
        // the rating button's fallback run.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        // Resolve infos accumulate across passes. On the first pass only the web URL resolves, so
        // the market intent fails and the web store opens. On the second pass the market link also
        // resolves and is used.
        for (String url : new String[]{"https://play.google.com/store/apps/details", "market://details"}) {
            Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse(url + "?id=com.tornero.oldsong"));
            shadowOf(player.getPackageManager()).addResolveInfoForIntent(rate, store);
            player.findViewById(R.id.next).performClick();
            assertEquals(rate.getData(), nextStarted().getData());
        }
    }
}
