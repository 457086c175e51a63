/*
 * Sends the store's INSTALL_REFERRER broadcast to the app's Tracker receiver twice. Each time,
 * Tracker must post to the local AdsServer's track path and keep the server's plain-text install
 * count in tracker.response.
 */
package dice.lab.photoeditor.rathyatra.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import adsservice.AdsServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The store's install referrer is posted to the tracking service. */
@RunWith(RobolectricTestRunner.class)
public class TrackerTest {
    @Test
    public void trackerPostsTheReferrerAndKeepsTheCountedReply() throws Exception {
        AdsServer server = AdsServer.start(0, "stubs/server/places.json", 2);
        System.setProperty("ads.tracker.url", server.baseUrl() + "track");
        Application app = RuntimeEnvironment.getApplication();
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(app.getPackageName()).putExtra("referrer", "utm_source=friend");
        // Takes the Tracker instance registered for this intent, so that its response field can be
        // watched.
        Tracker tracker = (Tracker) shadowOf(app).getReceiversForIntent(referrer).stream()
                .filter(r -> r instanceof Tracker).findFirst().get();
        // The server counts the same from and to pair on each post, so the replies are "1" and
        // then "2".
        for (String installs : new String[] {"1", "2"}) {
            app.sendBroadcast(referrer);
            // Waits about five seconds at most, idling the main looper so that the reply can be
            // delivered.
            for (int i = 0; i < 500 && !installs.equals(tracker.response); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(installs, tracker.response);
        }
        server.stop();
        assertTrue(server.requests().get(0).startsWith("/track?"));
        // The referrer arrives form-encoded, with its '=' written as %3D.
        assertTrue(server.requests().get(0).contains("from_package_name=utm_source%3Dfriend"));
    }
}
