/*
 * Robolectric checks of the settings and trending screens, AdsManager's parsing and
 * ConnectivityReceiver, each against an AdsServer started from a places file. Before and After
 * give every test a fresh server whose address goes into the ads.service.url property. waitFor
 * pumps the paused main looper until a condition holds, goOffline clears the active network, and
 * nextUrl pops the next started intent. The list sizes the tests expect (two ads in places one and
 * two, three in four, four in seven) come from stubs/server/places.json.
 */
package dice.lab.photoeditor.rathyatra.MitUtils.AdsGridServiceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import adsservice.AdsServer;
import dice.lab.photoeditor.rathyatra.R;
import dice.lab.photoeditor.rathyatra.activity.SettingsActivity;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings, trending apps, ads and connectivity against the stand-in ads service (stubs/server).
 * The screen is wide enough for the app names to fit: an overflowing name starts a marquee whose
 * frames keep the paused looper busy.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w600dp-h900dp")
public class AdsServiceTest {
    private AdsServer server;

    @Before
    public void startServer() throws Exception {
        start("stubs/server/places.json");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void start(String places) throws Exception {
        server = AdsServer.start(0, places, 2);
        System.setProperty("ads.service.url", server.baseUrl());
    }

    /** Volley replies come on the paused main looper; ImageLoader delivers icons 100 ms later. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 10 ms: the looper clock advances by up to 5 s, well past
        // ImageLoader's 100 ms delay, while the sleep gives Volley's threads real time. The final
        // assert fails the test if the condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static void goOffline() {
        // With no active network info, ConnectivityReceiver.isConnected reports false, as the
        // connectivity test asserts.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static String nextUrl(Activity activity) {
        // getNextStartedActivity removes the intent it returns and gives null when none was
        // started, so a check for no start calls it directly; nextUrl needs one to be there.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void settingsShowsPlaceFourGridAndOpensStorePages() throws Exception {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        GridView grid = activity.findViewById(R.id.ads_gridview);
        // Three children match the three place-four ads in the places file.
        waitFor(() -> grid.getChildCount() == 3);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_adsview_setting).getVisibility());
        Toolbar toolbar = activity.findViewById(R.id.setting_toolbar);
        assertEquals("Settings", ((TextView) toolbar.getChildAt(0)).getText().toString());

        // Position 1 is the second place-four ad; startsWith allows anything the app appends after
        // the package name.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertTrue(nextUrl(activity).startsWith("market://details?id=com.example.ads.collagemaker"));
        activity.findViewById(R.id.btn_ratenowST).performClick();
        assertEquals("market://details?id=" + activity.getPackageName(), nextUrl(activity));
        activity.findViewById(R.id.btn_moreappsST).performClick();
        assertEquals("market://search?q=pub:Dice%20Lab", nextUrl(activity));
        activity.findViewById(R.id.privacy).performClick();
        assertEquals(activity.getString(R.string.ads_privacy_policy_url), nextUrl(activity));

        // With no store app to open them, an ad and rate now do nothing and the screen stays.
        shadowOf(activity.getApplication()).checkActivities(true);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        activity.findViewById(R.id.btn_ratenowST).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Without a connection, rate and more apps do nothing.
        goOffline();
        activity.findViewById(R.id.btn_ratenowST).performClick();
        activity.findViewById(R.id.btn_moreappsST).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Clicks every ImageButton in the toolbar; the screen must then be finishing.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void trendingShowsPlaceSevenGridWithIconsAndBannerWhenOffline() throws Exception {
        TrendingAppActivity activity = Robolectric.setupActivity(TrendingAppActivity.class);
        GridView grid = activity.findViewById(R.id.ads_gridview);
        // Four children match the four place-seven ads.
        waitFor(() -> grid.getChildCount() == 4);
        assertEquals(View.GONE, activity.findViewById(R.id.no_internet_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_adstext).getVisibility());
        assertEquals("Festival Frames", ((TextView) grid.getChildAt(0).findViewById(R.id.txt_grid_appname)).getText());
        ImageView icon = grid.getChildAt(0).findViewById(R.id.appicon);
        // Icons arrive through ImageLoader about 100 ms after the grid fills, hence a second wait.
        waitFor(() -> icon.getDrawable() instanceof BitmapDrawable);
        // An unsigned shift right by 24 keeps only the pixel's alpha byte; 0xff means the pixel at
        // (10, 10) is fully opaque.
        assertEquals(0xff, ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(10, 10) >>> 24);

        grid.performItemClick(grid.getChildAt(3), 3, 3);
        assertTrue(nextUrl(activity).startsWith("market://details?id=com.example.ads.videocutter"));
        activity.findViewById(R.id.privacy).performClick();
        assertEquals(activity.getString(R.string.ads_privacy_policy_url), nextUrl(activity));
        shadowOf(activity.getApplication()).checkActivities(true);
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.btn_Adsback).performClick();
        assertTrue(activity.isFinishing());

        goOffline();
        // Built after goOffline, the new screen shows the no-internet layout straight from setup,
        // without waiting for the server.
        TrendingAppActivity offline = Robolectric.setupActivity(TrendingAppActivity.class);
        assertEquals(View.VISIBLE, offline.findViewById(R.id.no_internet_layout).getVisibility());
    }

    @Test
    public void adsManagerSendsDownloadAppOnFirstLaunchOnlyAndParsesAllPlaces() throws Exception {
        // Two launches in one test: only the first may send download_app while each sends
        // display_ads, giving counts of 1 and 2.
        AdsManager first = Robolectric.setupActivity(TrendingAppActivity.class).adsManager;
        // Waiting on a non-empty response as well as the place-seven list lets the first launch's
        // exchange finish before the second starts.
        waitFor(() -> first.placeSevenAds.size() == 4 && !first.response.isEmpty());
        assertEquals(2, first.placeOneAds.size());
        assertEquals(2, first.placeTwoAds.size());
        assertEquals(3, first.placeFourAds.size());
        AdsItem item = first.placeOneAds.get(1);
        assertEquals("Note Pad Lite", item.getName());
        assertEquals("com.example.ads.notepadlite", item.getPackageName());
        // The icon is expected to begin with this run's server base url.
        assertEquals(server.baseUrl() + "icons/notepadlite.png", item.getIcon());

        AdsManager second = Robolectric.setupActivity(TrendingAppActivity.class).adsManager;
        waitFor(() -> second.placeSevenAds.size() == 4);
        assertEquals(1, server.requests().stream().filter(r -> r.startsWith("/download_app?")).count());
        assertEquals(2, server.requests().stream().filter(r -> r.startsWith("/display_ads?")).count());
    }

    @Test
    public void displayAdsReplyMissingAFieldKeepsWhatWasParsedBeforeIt() throws Exception {
        Path places = Files.createTempFile("places", ".json");
        // Place 1 has one full ad, place 7 has B and then C without package_name, and place 4
        // follows. The expected result is one ad in place one, only B in place seven and none in
        // place four: parsing stops at C, keeps what came before it and leaves later places empty.
        Files.writeString(places, "{\"places\":["
                + "{\"id\":\"1\",\"ads\":[{\"name\":\"A\",\"package_name\":\"com.example.a\",\"icon\":\"x\"}]},"
                + "{\"id\":\"7\",\"ads\":[{\"name\":\"B\",\"package_name\":\"com.example.b\",\"icon\":\"x\"},{\"name\":\"C\",\"icon\":\"x\"}]},"
                + "{\"id\":\"4\",\"ads\":[{\"name\":\"D\",\"package_name\":\"com.example.d\",\"icon\":\"x\"}]}]}");
        // The server from @Before is stopped first, so the restart serves the new file.
        server.stop();
        start(places.toString());
        AdsManager manager = Robolectric.setupActivity(TrendingAppActivity.class).adsManager;
        waitFor(() -> manager.placeSevenAds.size() == 1);
        assertEquals(1, manager.placeOneAds.size());
        assertEquals("com.example.b", manager.placeSevenAds.get(0).getPackageName());
        assertEquals(0, manager.placeFourAds.size());
    }

    @Test
    public void connectivityReceiverToastsWhenTheConnectionDrops() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The default Robolectric network counts as connected, so a broadcast at that point must
        // show no toast.
        assertTrue(ConnectivityReceiver.isConnected());
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());

        goOffline();
        assertFalse(ConnectivityReceiver.isConnected());
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // Only the broadcast sent while offline shows a toast, and its text must match the message
        // exactly.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }
}
