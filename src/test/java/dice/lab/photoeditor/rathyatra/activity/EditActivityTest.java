/*
 * Exercises the photo editing screen end to end under Robolectric, starting it on a generated JPEG
 * passed as FINAL_URI and waiting for its loader. Tests then tap menus, list items and dialogs,
 * and answer started activities with result intents. Photo layers in editLayout are checked by
 * reading pixels from each ShapeView's background bitmap, so shape cuts and effects show up as
 * alpha and color values. Static state in BitmapUtils is shared with the screen and is cleared
 * before each test. Helpers also run the real crop and add-text screens, so their results travel
 * back as they do in use.
 */
package dice.lab.photoeditor.rathyatra.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import dice.lab.photoeditor.rathyatra.R;
import dice.lab.photoeditor.rathyatra.ShapeUtils.ShapeView;
import dice.lab.photoeditor.rathyatra.crop.CropImageActivity;
import dice.lab.photoeditor.rathyatra.utils.BitmapUtils;
import dice.lab.photoeditor.rathyatra.utils.ShareConstants;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The edit screen, started with FINAL_URI as the crop step starts it. */
@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

    @Before
    public void clear() {
        // The photo list and cached bitmap are static, so without this a picture added or captured
        // in one test would still be there in the next.
        BitmapUtils.photoList.clear();
        BitmapUtils.cachedBitmap = null;
    }

    /** A blue JPEG of that size in the cache dir. */
    private static Uri photo(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF2040C0);
        // Naming the file by its size means repeated calls with the same size overwrite one file
        // instead of piling up.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), width + "x" + height + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Starts the screen on uri (a 200x200 photo by default) and waits for its loader. */
    private static EditActivity start(Uri... uri) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra("FINAL_URI", (uri.length > 0 ? uri[0] : photo(200, 200)).toString());
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        // Polls up to 300 rounds of 50 ms looper time plus a 10 ms real sleep, stopping once a
        // photo layer appears or a toast reports failure; the real sleep gives work outside the
        // main looper time to finish, capping the wait at about 3 seconds of sleep.
        for (int i = 0; i < 300 && activity.editLayout.getChildCount() == 0 && ShadowToast.getLatestToast() == null; i++) {
            idle();
            Thread.sleep(10);
        }
        // One more idle runs whatever the loader posted during the final round.
        idle();
        return activity;
    }

    /** The crop screen's result for cropIntent, after a tap on its crop button. */
    private static Intent crop(Intent cropIntent) {
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        // Tapping the crop button finishes the crop screen with its result, which the caller hands
        // back as if it came from the real screen.
        crop.findViewById(R.id.crop_done).performClick();
        return shadowOf(crop).getResultIntent();
    }

    private static void addPhoto(EditActivity activity) throws Exception {
        // startCrop records the crop intent as a started activity; its result comes back through
        // onActivityResult with request code 203 and adds a 120x80 photo as a new layer.
        EditActivity.startCrop(activity, photo(120, 80));
        activity.onActivityResult(203, Activity.RESULT_OK, crop(shadowOf(activity).getNextStartedActivity()));
    }

    private static Bitmap shown(EditActivity activity, int child) {
        ImageView view = ((ShapeView) activity.editLayout.getChildAt(child)).getImageView();
        // Layers keep their cut bitmap as the ImageView background, so that is where the pixels
        // are read.
        return ((BitmapDrawable) view.getBackground()).getBitmap();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static void tapItem(RecyclerView list, int position) {
        // Idling first lets the RecyclerView lay out, so a holder exists at that position.
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** A finger at (x, y) of the photo layer, sent through the window. */
    private static void touch(EditActivity activity, int action, int x, int y) {
        int[] at = new int[2];
        // Coordinates are relative to the photo layer; adding its window offset makes the event
        // land on that spot when sent through the activity.
        activity.editLayout.getLocationInWindow(at);
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + x, at[1] + y, 0));
    }

    /** Starts the screen for the request the last tap made and returns its result intent to it. */
    private static void answer(EditActivity activity, String screen, Intent result) {
        // The request comes from the queue of activities started for a result and is checked by
        // short class name before its result is returned.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(screen, request.getComponent().getShortClassName());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
    }

    @Test
    public void opensPhotoCutByFirstShape_orReportsUndecodableFile() throws Exception {
        EditActivity activity = start();
        assertEquals(1, activity.editLayout.getChildCount());
        // A 200x200 photo cut by the first shape is transparent near the corner at (2,2) but
        // opaque at the center (100,100).
        assertEquals(0, Color.alpha(shown(activity, 0).getPixel(2, 2)));
        assertEquals(255, Color.alpha(shown(activity, 0).getPixel(100, 100)));
        // The three list sizes are joined into one string so a mismatch shows all of them at once.
        assertEquals("16 8 34", activity.frameRecycler.getAdapter().getItemCount() + " "
                + activity.shapeRecycler.getAdapter().getItemCount() + " " + activity.effectRecycler.getAdapter().getItemCount());

        File bad = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bad.jpg");
        Files.write(bad.toPath(), "not a picture".getBytes());
        // The reset matters because start stops waiting as soon as any toast exists, and an
        // earlier toast would also be read as the failure message.
        ShadowToast.reset();
        EditActivity failed = start(Uri.fromFile(bad));
        assertEquals(activity.getString(R.string.error_went_wrong), getTextOfLatestToast());
        // Undecodable bytes leave no photo layer, only the error toast.
        assertEquals(0, failed.editLayout.getChildCount());
    }

    @Test
    public void frameListShowsTappedFrame() throws Exception {
        EditActivity activity = start();
        click(activity, R.id.btn_frameNAVMENU);
        tapItem(activity.frameRecycler, 1);
        // The shown frame is compared by pixel content with the provider's frame at the tapped
        // position.
        assertTrue(((BitmapDrawable) activity.imageFrame.getDrawable()).getBitmap().sameAs(activity.maskProvider.getFrame(1)));
        click(activity, R.id.btn_back_frame);
        assertEquals(View.GONE, activity.frameLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.navigationMenu.getVisibility());
    }

    @Test
    public void addedPhotoIsCroppedSquare_fourthRefused() throws Exception {
        EditActivity activity = start();
        // With storage permissions granted, the add button goes straight to the ACTION_PICK intent
        // checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        click(activity, R.id.btn_addNAVMENU);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked 300x200 photo goes to the crop screen, and its result comes back as a second
        // layer cropped to 200x200, a square whose side matches the shorter edge.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo(300, 200)));
        Intent cropIntent = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(cropIntent, Activity.RESULT_OK, crop(cropIntent));
        assertEquals(2, activity.editLayout.getChildCount());
        assertEquals("200x200", shown(activity, 1).getWidth() + "x" + shown(activity, 1).getHeight());

        // A third photo reaches the limit of 3 layers; clearing started activities means the null
        // check below sees only what the refused tap started, which is nothing.
        addPhoto(activity);
        shadowOf(activity).clearNextStartedActivities();
        click(activity, R.id.btn_addNAVMENU);
        assertEquals("Sorry, you can't add more than 3 photos", getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shapeRecutsSelectedPhoto() throws Exception {
        EditActivity activity = start();
        click(activity, R.id.btn_shapeNAVMENU);
        // With one layer the shape menu refuses and asks for more; with two layers and none
        // selected it asks for a tap.
        assertEquals("Please Add More Shape", getTextOfLatestToast());
        addPhoto(activity);
        click(activity, R.id.btn_shapeNAVMENU);
        assertEquals("Please Tap to Select Image", getTextOfLatestToast());

        activity.editLayout.getChildAt(0).performClick();
        click(activity, R.id.btn_shapeNAVMENU);
        // Before a shape is picked, the selected layer is transparent at (24,24); shape 1 makes
        // that point opaque while (4,4) near the corner stays cut away.
        assertEquals(0, Color.alpha(shown(activity, 0).getPixel(24, 24)));
        tapItem(activity.shapeRecycler, 1);
        assertEquals(255, Color.alpha(shown(activity, 0).getPixel(24, 24)));
        assertEquals(0, Color.alpha(shown(activity, 0).getPixel(4, 4)));
    }

    @Test
    public void effectRedrawsSelectedPhoto_keptByShapeChange() throws Exception {
        EditActivity activity = start();
        addPhoto(activity);
        activity.editLayout.getChildAt(0).performClick();
        click(activity, R.id.btn_effectNAVMENU);
        int before = shown(activity, 0).getPixel(100, 100);
        tapItem(activity.effectRecycler, 2);
        int after = shown(activity, 0).getPixel(100, 100);
        // Effect 2 raises red and lowers blue by more than 100 each at the center of the blue
        // photo.
        assertTrue(Color.red(after) > Color.red(before) + 100 && Color.blue(after) < Color.blue(before) - 100);

        click(activity, R.id.btn_back_effect);
        click(activity, R.id.btn_shapeNAVMENU);
        tapItem(activity.shapeRecycler, 1);
        // The new shape is cut from the effect result, so the center keeps the effect color while
        // the outline changes.
        assertEquals(after, shown(activity, 0).getPixel(100, 100));
        assertEquals(255, Color.alpha(shown(activity, 0).getPixel(24, 24)));

        // With no effect copy made yet, the effect still works on a fresh copy of the photo.
        activity.effectBitmap = null;
        click(activity, R.id.btn_effectNAVMENU);
        tapItem(activity.effectRecycler, 2);
        // The same pixel as the first run shows effect 2 gives one result whether it starts from
        // the kept copy or a fresh one.
        assertEquals(after, shown(activity, 0).getPixel(100, 100));
    }

    @Test
    public void touchShowsOpacity_dragMoves_tapsSelect() throws Exception {
        EditActivity activity = start();
        View photo = activity.editLayout.getChildAt(0);
        touch(activity, MotionEvent.ACTION_DOWN, 10, 10);
        // Pressing on a layer shows the opacity controls; seek bar progress 100 is applied as the
        // alpha of the layer's background.
        assertEquals(View.VISIBLE, activity.opacityLayout.getVisibility());
        activity.opacitySeekBar.setProgress(100);
        assertEquals(100, ((ShapeView) photo).getImageView().getBackground().getAlpha());
        touch(activity, MotionEvent.ACTION_MOVE, 60, 40);
        touch(activity, MotionEvent.ACTION_UP, 60, 40);
        // The drag from (10,10) to (60,40) moves the layer by the finger's deltas, 50 and 30.
        assertEquals(50f, photo.getTranslationX(), 0.1f);
        assertEquals(30f, photo.getTranslationY(), 0.1f);

        touch(activity, MotionEvent.ACTION_DOWN, 100, 100);
        touch(activity, MotionEvent.ACTION_UP, 100, 100);
        // A down and up at one spot with no movement counts as a tap and selects the layer; the
        // selected index equals the layer's view id.
        assertTrue(activity.imageSelected);
        assertEquals(photo.getId(), activity.getSelectedIndex());
        assertEquals(View.VISIBLE, activity.navigationMenu.getVisibility());
        // Clicking the empty layout clears the selection and resets the index to -1.
        activity.editLayout.performClick();
        assertFalse(activity.imageSelected);
        assertEquals(-1, activity.getSelectedIndex());
    }

    @Test
    public void textResultBecomesTextSticker() throws Exception {
        EditActivity activity = start();
        click(activity, R.id.btn_textNAVMENU);
        answer(activity, ".activity.AddtextActivity", new Intent().putExtra("TEXT", "Hello")
                .putExtra("TEXT_COLOR", Color.RED).putExtra("TEXT_TYPEFACE_POS", 2)
                .putExtra("TEXT_SHADER_POS", 3).putExtra("TEXT_SHADER_ENABLED", true));
        // Stickers are added to stickerLayout in order, the first result at child 1 and the next
        // at child 2, with the TextView as the sticker's first child.
        TextView text = (TextView) ((ViewGroup) activity.stickerLayout.getChildAt(1)).getChildAt(0);
        assertEquals("Hello", text.getText().toString());
        // The red color and the gradient are both applied; the shader flag and position turn into
        // a LinearGradient on the paint.
        assertEquals(Color.RED, text.getCurrentTextColor());
        assertNotNull(text.getTypeface());
        assertTrue(text.getPaint().getShader() instanceof LinearGradient);

        click(activity, R.id.btn_textNAVMENU);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The real add-text screen is started from the recorded request and its own result is
        // returned, so the extras it writes are read back exactly as in use.
        AddtextActivity addText = Robolectric.buildActivity(AddtextActivity.class, request).setup().get();
        click(addText, R.id.btn_tealpinkcolorADDTEXT);
        click(addText, R.id.btn_done);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(addText).getResultIntent());
        text = (TextView) ((ViewGroup) activity.stickerLayout.getChildAt(2)).getChildAt(0);
        // The gradient result still gives an opaque text color.
        assertEquals(255, Color.alpha(text.getCurrentTextColor()));
        assertTrue(text.getPaint().getShader() instanceof LinearGradient);
    }

    @Test
    public void smileyResultBecomesClipArt() throws Exception {
        EditActivity activity = start();
        click(activity, R.id.btn_stickerNAVMENU);
        answer(activity, ".activity.SmileyActivity",
                new Intent().putExtra("CATAGORY_NAME", "2").putExtra("SELECT_SMILEY_POSITION", 1));
        ImageView smiley = (ImageView) ((ViewGroup) activity.stickerLayout.getChildAt(1)).getChildAt(0);
        // Category "2" with position 1 resolves to cartoonSmileys[1]; bitmaps are compared by
        // content with sameAs.
        Bitmap expected = ((BitmapDrawable) activity.getDrawable(ShareConstants.cartoonSmileys[1])).getBitmap();
        assertTrue(((BitmapDrawable) smiley.getDrawable()).getBitmap().sameAs(expected));
    }

    @Test
    public void yesCapturesPicture_cancelOnlyCloses() throws Exception {
        EditActivity activity = start();
        click(activity, R.id.btn_confirmNAVMENU);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling only closes the dialog: nothing is captured and no screen starts.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNull(BitmapUtils.cachedBitmap);
        assertNull(shadowOf(activity).getNextStartedActivity());

        click(activity, R.id.btn_confirmNAVMENU);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Yes captures the edit area into cachedBitmap: the corner that is transparent in the cut
        // photo reads red, the center keeps the blue photo, and the final screen is started.
        assertEquals(Color.RED, BitmapUtils.cachedBitmap.getPixel(2, 2));
        int photo = BitmapUtils.cachedBitmap.getPixel(100, 100);
        assertTrue(Color.blue(photo) > 150 && Color.red(photo) < 80);
        assertEquals(".activity.FinalActivity", shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName());
    }
}
