/*
 * Robolectric run of the app's launcher screen on a 360×640 dp xhdpi screen. It starts an
 * AdsServer from a places file, publishes its address through system properties, launches whatever
 * activity the manifest's launcher intent names, lets queued network replies arrive, then renders
 * the window to a PNG.
 */
package dice.lab.photoeditor.rathyatra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import adsservice.AdsServer;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Starts the app as its host would: the stand-in ads service runs, the settings point at it, and the
 * manifest's launcher activity is launched. Prints the screen shown and writes target/start.png.
 * Run with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        AdsServer server = AdsServer.start(0, "stubs/server/places.json", 2);
        // Set before the activity is built, so requests sent during its creation already see them.
        System.setProperty("ads.service.url", server.baseUrl());
        System.setProperty("ads.tracker.url", server.baseUrl() + "track");
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws ClassCastException if the launcher component is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Each pass runs what is queued on the paused main looper, and the sleep gives Volley's
        // background threads real time to post replies; 100 passes wait at least one second.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        View root = activity.getWindow().getDecorView();
        // At xhdpi one dp is two pixels, so the decor view is about 720×1280 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + activity.getClass().getName() + ", screenshot: target/start.png");
        server.stop();
    }
}
