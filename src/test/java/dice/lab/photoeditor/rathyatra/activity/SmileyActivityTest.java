/*
 * Checks SmileyActivity's picker. A category button fills the grid and a grid tap picks a smiley.
 * The done menu item returns the category and the position, or shows a toast and stays open when
 * nothing is picked. Switching category must drop an earlier pick.
 */
package dice.lab.photoeditor.rathyatra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import dice.lab.photoeditor.rathyatra.R;
import dice.lab.photoeditor.rathyatra.utils.ShareConstants;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SmileyActivityTest {

    /**
     * JUnit creates a new instance for each test, so every test gets its own freshly set-up
     * activity.
     */
    private final SmileyActivity activity = Robolectric.buildActivity(SmileyActivity.class).setup().get();
    private final GridView grid = activity.findViewById(R.id.gridview_smiley);

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling runs whatever the click posted before the next step looks at the grid or the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pick(int position) {
        grid.performItemClick(grid.getChildAt(position), position, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickReturnsCategoryAndPosition() {
        click(R.id.btn_comicSMILEY);
        pick(2);
        shadowOf(activity).clickMenuItem(R.id.smiley_done);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The comic category comes back as the string "3", not as a name.
        assertEquals("3", result.getStringExtra("CATAGORY_NAME"));
        assertEquals(2, result.getIntExtra("SELECT_SMILEY_POSITION", -1));
    }

    @Test
    public void doneWithoutPickAsksForOne() {
        shadowOf(activity).clickMenuItem(R.id.smiley_done);
        assertEquals("Select Atleast 1 Smiley", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void categorySwapsGridAndClearsPick() {
        pick(1);
        // After position 1 was picked, switching category must leave nothing picked, so done shows
        // the toast again.
        click(R.id.btn_loveSMILEY);
        assertSame(ShareConstants.loveSmileys, ((SmileyActivity.SmileyAdapter) grid.getAdapter()).smileys);
        shadowOf(activity).clickMenuItem(R.id.smiley_done);
        assertEquals("Select Atleast 1 Smiley", ShadowToast.getTextOfLatestToast());
    }
}
