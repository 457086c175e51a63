/*
 * Drives MainActivity under Robolectric. Its buttons must open the creations, settings and
 * trending screens, and gallery and camera photos must pass through CropImageActivity into
 * EditActivity as a square. A version check against a local AdsServer decides whether the update
 * dialog shows. Started activities are read off the shadow's queue, one getNextStartedActivity per
 * click. Results are fed back with receiveResult, and work delivered on the main looper runs only
 * once that looper is idled.
 */
package dice.lab.photoeditor.rathyatra.activity;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import adsservice.AdsServer;
import dice.lab.photoeditor.rathyatra.MitUtils.AdsGridServiceUtils.TrendingAppActivity;
import dice.lab.photoeditor.rathyatra.R;
import dice.lab.photoeditor.rathyatra.crop.CropImageActivity;
import dice.lab.photoeditor.rathyatra.utils.PreferenceManager;
import java.io.File;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so its views exist and its
     * start-up work has been triggered.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Class<?> clickAndGetStarted(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        // getNextStartedActivity removes the intent it returns, so this sees only what this click
        // started.
        return Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startButtonsOpenTheirScreens() throws Exception {
        MainActivity main = start();
        assertEquals(CreationActivity.class, clickAndGetStarted(main, R.id.main_creations));
        assertEquals(SettingsActivity.class, clickAndGetStarted(main, R.id.main_settings));
        assertEquals(TrendingAppActivity.class, clickAndGetStarted(main, R.id.main_trending));
    }

    /** Answers the crop screen by running it; EditActivity must get the cropped square's uri. */
    private static void cropAndExpectEdit(MainActivity main, Uri photo) throws Exception {
        Intent cropIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), cropIntent.getComponent().getClassName());
        assertEquals(photo, cropIntent.getData());
        // Built from the very intent MainActivity sent, so the crop screen loads the photo from
        // that intent's data.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        crop.findViewById(R.id.crop_done).performClick();
        ShadowActivity cropShadow = shadowOf(crop);
        assertEquals(Activity.RESULT_OK, cropShadow.getResultCode());
        // Passing the original request intent back lets MainActivity match the result to its crop
        // request.
        shadowOf(main).receiveResult(cropIntent, Activity.RESULT_OK, cropShadow.getResultIntent());
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        Bitmap cropped = BitmapFactory.decodeFile(Uri.parse(edit.getStringExtra("FINAL_URI")).getPath());
        // The photos are 80x50 and 60x90, so equal sides show that the crop made them square.
        assertEquals(cropped.getWidth(), cropped.getHeight());
    }

    @Test
    public void galleryPhotoIsCroppedIntoEditScreen() throws Exception {
        MainActivity main = start();
        // Refused: the snackbar's SETTING action opens this app's settings page.
        main.findViewById(R.id.main_gallery).performClick();
        // Both permissions are refused with request code 200; -1 is
        // PackageManager.PERMISSION_DENIED.
        main.onRequestPermissionsResult(200, new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, new int[]{-1, -1});
        // Runs what the refusal posted on the main looper before the snackbar action is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.snackbar_action).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());

        // The permissions are granted now, so the second click goes straight to the picker without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        main.findViewById(R.id.main_gallery).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.fromFile(CreationActivityTest.writeImage(new File(main.getCacheDir(), "picked.png"), 80, 50));
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        cropAndExpectEdit(main, photo);
    }

    @Test
    public void cameraPhotoIsCroppedIntoEditScreen() throws Exception {
        CreationActivityTest.resetFileProvider();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        MainActivity main = start();
        main.findViewById(R.id.main_camera).performClick();
        Intent camera = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The test plays the camera app by writing a PNG into the uri MainActivity asked it to
        // fill.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = main.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // No data intent is passed, as for a camera that wrote to EXTRA_OUTPUT, so MainActivity
        // must crop the output uri itself.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        cropAndExpectEdit(main, output);
    }

    /** Waits for a dialog other than previous (Volley answers on the main looper). */
    private static Dialog awaitDialog(Dialog previous) throws Exception {
        // Tries up to 500 rounds of 10 ms, about five seconds. If nothing new appears it still
        // returns the unchanged dialog, and the caller's checks then fail.
        for (int i = 0; i < 500 && ShadowDialog.getLatestDialog() == previous; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void updateDialogShowsForNewerVersionUnlessRemindedWithinAWeek() throws Exception {
        AdsServer server = AdsServer.start(0, "stubs/server/places.json", 2);
        // The requests asserted below show that the app reaches this server through this property.
        System.setProperty("ads.service.url", server.baseUrl());
        try {
            MainActivity main = start();
            AlertDialog dialog = (AlertDialog) awaitDialog(null);
            assertTrue(dialog.isShowing());
            assertTrue(server.requests().get(0).startsWith("/check_version_code?"));
            // Version 1 is below the server's latest of 2, so the server replies with flag true
            // and the dialog shows.
            assertTrue(server.requests().get(0).contains("version_code=1"));
            // The negative button must store is_remind_me_later.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(PreferenceManager.getInstance().getBoolean("is_remind_me_later"));

            // Within a week of the first launch the flag alone shows nothing.
            new FlagResponseListener(main).onResponse("{\"flag\":true}");
            assertSame(dialog, ShadowDialog.getLatestDialog());

            // A week later a new start asks again and shows it; the first launch date stays.
            long weekAgo = System.currentTimeMillis() - 8L * 24 * 60 * 60 * 1000;
            // Eight days back is past the one-week window, so the next start both asks the server
            // and shows the dialog.
            PreferenceManager.getInstance().putLong("date_first_launch", weekAgo);
            MainActivity second = start();
            Dialog again = awaitDialog(dialog);
            assertNotSame(dialog, again);
            // The second start must keep the stored first-launch date rather than reset it.
            assertEquals(weekAgo, PreferenceManager.getInstance().getLong("date_first_launch", 0));

            new FlagResponseListener(second).onResponse("{\"flag\":false}");
            // A false flag must show no new dialog.
            assertSame(again, ShadowDialog.getLatestDialog());
        } finally {
            server.stop();
            // Cleared in finally so that later tests never point at the stopped server.
            System.clearProperty("ads.service.url");
        }
    }
}
