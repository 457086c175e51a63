/*
 * Tests the saved-creations list and the full-screen viewer against real PNG files written to the
 * creations folder. The list opens the viewer with folder, count and position, and a long press
 * followed by taps builds a selection. The delete dialog removes files only on the positive
 * button. The viewer is started with the same three extras the list sends, so both screens use the
 * same file order, in which the highest name comes first.
 */
package dice.lab.photoeditor.rathyatra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import dice.lab.photoeditor.rathyatra.R;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CreationActivityTest {

    static File writeImage(File file, int width, int height) throws Exception {
        // Parent folders are created first so the write works in a fresh temporary folder.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A solid fill written as PNG at quality 100 gives a decodable image of exactly width by
        // height.
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** FileProvider keeps its roots in a static cache, but every test has new temporary folders. */
    static void resetFileProvider() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Three saved pictures; listed newest (highest name) first: 3, 2, 1. */
    private static File[] saveThree() throws Exception {
        String folder = CreationActivity.creationsFolder(RuntimeEnvironment.getApplication());
        // The returned array follows list order, so files[i] is the picture at list position i:
        // index 0 is IMG_3, 1 is IMG_2 and 2 is IMG_1.
        return new File[]{writeImage(new File(folder, "IMG_3.png"), 20, 20),
                writeImage(new File(folder, "IMG_2.png"), 20, 20), writeImage(new File(folder, "IMG_1.png"), 20, 20)};
    }

    private static void answerDeleteDialog(View deleteButton, int button) {
        deleteButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling after the button lets deletion and list updates posted to the main looper finish
        // before the caller checks files and adapters.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listOpensViewerSelectsAndDeletesOnYesOnly() throws Exception {
        File[] files = saveThree();
        CreationActivity activity = Robolectric.buildActivity(CreationActivity.class).setup().get();
        // The extra idle lets the list load and lay out its rows, so getChildCount sees all three.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.creation_recycler);
        assertEquals(3, list.getChildCount());

        // Tapping row 1 outside selection mode opens the viewer; the extras say which of the 3
        // items to show and which folder to read.
        list.getChildAt(1).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreationViewActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(1, view.getIntExtra("position", -1));
        assertEquals(3, view.getIntExtra("size", -1));
        assertEquals(CreationActivity.creationsFolder(RuntimeEnvironment.getApplication()), view.getStringExtra("filepath"));

        // Long press selects the first; a tap in selection mode selects the third.
        list.getChildAt(0).performLongClick();
        list.getChildAt(2).performClick();
        View delete = activity.findViewById(R.id.creation_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.creation_create).getVisibility());

        // Answering negative first proves the dialog alone deletes nothing; then positive removes
        // the two selected pictures, IMG_3 and IMG_1, leaving only IMG_2 and ending selection
        // mode, which brings the create button back.
        answerDeleteDialog(delete, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(files[0].exists() && files[1].exists() && files[2].exists());
        answerDeleteDialog(delete, DialogInterface.BUTTON_POSITIVE);
        assertFalse(files[0].exists() || files[2].exists());
        assertTrue(files[1].exists());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.creation_create).getVisibility());
    }

    @Test
    public void viewerStartsAtPositionAndDeletesShownImageOnYes() throws Exception {
        File[] files = saveThree();
        Intent intent = new Intent().putExtra("filepath", CreationActivity.creationsFolder(RuntimeEnvironment.getApplication()))
                .putExtra("size", 3).putExtra("position", 1);
        CreationViewActivity viewer = Robolectric.buildActivity(CreationViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.creation_view_pager);
        // Position 1 is IMG_2, the middle picture, so the pager opens on it.
        assertEquals(1, pager.getCurrentItem());

        View delete = viewer.findViewById(R.id.creation_view_delete);
        answerDeleteDialog(delete, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(files[1].exists());
        // Only the shown page's file is deleted on yes, and the pager drops from 3 pages to 2.
        answerDeleteDialog(delete, DialogInterface.BUTTON_POSITIVE);
        assertFalse(files[1].exists());
        assertTrue(files[0].exists() && files[2].exists());
        assertEquals(2, pager.getAdapter().getCount());
    }
}
