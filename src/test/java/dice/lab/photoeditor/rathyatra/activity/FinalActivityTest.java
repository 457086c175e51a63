/*
 * Checks that FinalActivity, started with a picture in BitmapUtils.cachedBitmap, saves it as the
 * only creation and shares it. The WhatsApp button shows a toast while that package is missing,
 * and sends the saved image to it once Robolectric's package manager lists it. The other share
 * button goes through a chooser.
 */
package dice.lab.photoeditor.rathyatra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import dice.lab.photoeditor.rathyatra.R;
import dice.lab.photoeditor.rathyatra.utils.BitmapUtils;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FinalActivityTest {

    @Test
    public void savesPictureIntoCreationsAndSharesIt() throws Exception {
        CreationActivityTest.resetFileProvider();
        Bitmap picture = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        // Set before the activity is built. The saved file checked below already exists right
        // after setup(), so the activity reads this bitmap while it starts.
        BitmapUtils.cachedBitmap = picture;
        FinalActivity activity = Robolectric.buildActivity(FinalActivity.class).setup().get();

        ArrayList<String> saved = CreationActivity.loadCreations(CreationActivity.creationsFolder(RuntimeEnvironment.getApplication()));
        assertEquals(1, saved.size());
        Bitmap decoded = BitmapFactory.decodeFile(saved.get(0));
        assertEquals(30, decoded.getWidth());
        assertEquals(Color.BLUE, decoded.getPixel(10, 10));

        activity.findViewById(R.id.final_whatsapp).performClick();
        // With no WhatsApp package known, the click starts nothing and only shows the
        // final_not_installed toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.final_not_installed), ShadowToast.getTextOfLatestToast());

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = BitmapUtils.WHATSAPP_PACKAGE;
        // Registering the package with Robolectric's package manager makes the same click send the
        // picture instead of showing a toast.
        shadowOf(activity.getPackageManager()).installPackage(whatsapp);
        activity.findViewById(R.id.final_whatsapp).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(BitmapUtils.WHATSAPP_PACKAGE, sent.getPackage());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // Reading EXTRA_STREAM through the content resolver must give back the 30-pixel-wide
        // picture, so the uri leads to the saved file.
        assertEquals(30, BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(stream)).getWidth());

        activity.findViewById(R.id.final_more).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
