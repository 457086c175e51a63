/*
 * Starts CropImageActivity on a file uri with a fixed aspect ratio and drags its crop window with
 * raw touch events. It then checks which part of the picture the done button writes out. A uri
 * whose file is missing must end the screen with CropImage's error result code.
 */
package dice.lab.photoeditor.rathyatra.crop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import dice.lab.photoeditor.rathyatra.R;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The crop screen: dragging moves the square window; an unreadable picture gives 204. */
@RunWith(RobolectricTestRunner.class)
public class CropImageActivityTest {

    private static Activity crop(Uri uri) {
        // EXTRA_FIX_ASPECT_RATIO keeps the window square, which is why a 300x200 picture gives a
        // crop 200 wide.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropImageActivity.class).setData(uri)
                .putExtra(CropImage.EXTRA_FIX_ASPECT_RATIO, true);
        Activity activity = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
        // Idled so that the picture has loaded before the view is touched.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void dragMovesWindow_unreadablePictureGivesErrorCode() throws Exception {
        // Red left third, blue elsewhere: the centred 200x200 window starts at x = 50, inside the red.
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        Canvas canvas = new Canvas(picture);
        canvas.clipRect(0, 0, 100, 200);
        canvas.drawColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "source.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity activity = crop(Uri.fromFile(file));
        CropImageView view = (CropImageView) activity.findViewById(R.id.crop_image_view);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Dragging 200 pixels right moves the window from its start at x = 50, so its left edge
        // leaves the red third, which ends at x = 100.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 300, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 300, 100, 0));
        activity.findViewById(R.id.crop_done).performClick();
        Uri result = CropImage.getActivityResult(shadowOf(activity).getResultIntent()).getUri();
        Bitmap cropped = BitmapFactory.decodeFile(result.getPath());
        assertEquals(200, cropped.getWidth());
        int left = cropped.getPixel(2, 100);
        // Mostly blue with little red at x = 2 shows that the crop's left column came from beyond
        // x = 100.
        assertTrue(Color.blue(left) > 200 && Color.red(left) < 60);

        Activity failed = crop(Uri.fromFile(new File(file.getParent(), "missing.png")));
        // missing.png is never written, so loading fails and the activity finishes with the error
        // code straight away.
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, shadowOf(failed).getResultCode());
        assertTrue(failed.isFinishing());
    }
}
