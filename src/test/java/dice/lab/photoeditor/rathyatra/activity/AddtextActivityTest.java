/*
 * Drives the add-text screen through Robolectric and checks that text, font, pattern, gradient and
 * solid color reach both the live preview and the returned extras. Helpers tap buttons, fill and
 * confirm the text dialog, and read back the result intent. Each click helper idles the main
 * looper afterwards, so posted work has run before an assertion reads state.
 */
package dice.lab.photoeditor.rathyatra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapShader;
import android.graphics.LinearGradient;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;

import dice.lab.photoeditor.rathyatra.R;
import dice.lab.photoeditor.rathyatra.utils.ColorUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AddtextActivityTest {

    /**
     * Built at field initialisation, so JUnit's new instance per test method gives every test a
     * fresh, fully set-up screen with no state carried over.
     */
    private final AddtextActivity activity = Robolectric.buildActivity(AddtextActivity.class).setup().get();

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling runs anything the click posted to the main looper, so callers can assert straight
        // after the click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks item i of the row that populate*View put into a scroll view. */
    private void clickItem(int scrollViewId, int i) {
        ((ViewGroup) ((ViewGroup) activity.findViewById(scrollViewId)).getChildAt(0)).getChildAt(i).performClick();
    }

    private Dialog typeAndOk(String text) {
        click(R.id.btn_addnewtext);
        // The dialog is taken as the most recent one shown, so this relies on the add-text button
        // opening a new dialog on each tap.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_addtext)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private Intent done() {
        click(R.id.btn_done);
        // Asserting RESULT_OK here means every test that reads the result also checks that the
        // screen finished with success rather than cancel.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void typedTextReachesPreviewAndResult() {
        typeAndOk("Rath Yatra");
        assertEquals("Rath Yatra", activity.previewText.getText().toString());
        assertEquals("Rath Yatra", done().getStringExtra("TEXT"));
    }

    @Test
    public void emptyTextIsMarkedAndAskedAgain() {
        Dialog first = typeAndOk("");
        // A latest dialog that differs from the first shows the empty entry reopened the prompt
        // instead of closing quietly.
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(first, again);
        assertTrue(again.isShowing());
        assertEquals("* Text Required", ((EditText) again.findViewById(R.id.edt_addtext)).getError().toString());
        // The preview keeps its starting text "hello" because the empty entry is never applied.
        assertEquals("hello", activity.previewText.getText().toString());
    }

    @Test
    public void fontPatternAndGradientStyleThePreviewAndResult() {
        Typeface before = activity.previewText.getTypeface();
        clickItem(R.id.hscrollview_style, 3);
        assertNotSame(before, activity.previewText.getTypeface());
        clickItem(R.id.hscrollview_pattern, 5);
        assertTrue(activity.previewText.getPaint().getShader() instanceof BitmapShader);
        // The gradient button replaces the pattern's BitmapShader on the paint with a
        // LinearGradient.
        click(R.id.btn_tealpinkcolorADDTEXT);
        assertTrue(activity.previewText.getPaint().getShader() instanceof LinearGradient);

        Intent result = done();
        assertEquals(3, result.getIntExtra("TEXT_TYPEFACE_POS", -1));
        assertEquals(5, result.getIntExtra("TEXT_PATTERN_POS", -1));
        // Both flags stay true: picking a gradient after a pattern does not clear the pattern flag
        // in the result, and the teal-pink button is reported as gradient position 10.
        assertTrue(result.getBooleanExtra("TEXT_PATTERN_ENABLED", false));
        assertEquals(10, result.getIntExtra("TEXT_SHADER_POS", -1));
        assertTrue(result.getBooleanExtra("TEXT_SHADER_ENABLED", false));
    }

    @Test
    public void solidColorReplacesPatternAndGradient() {
        clickItem(R.id.hscrollview_pattern, 0);
        click(R.id.btn_rainbowcolorADDTEXT);
        clickItem(R.id.hscrollview_color, 4);
        int color = ColorUtils.solidColors().get(4);
        assertNull(activity.previewText.getPaint().getShader());
        assertEquals(color, activity.previewText.getCurrentTextColor());

        Intent result = done();
        assertEquals(color, result.getIntExtra("TEXT_COLOR", 0));
        // Defaults of true make these checks pass only when the extras are present and set to
        // false, so a missing flag cannot slip through; the -1 defaults above serve the same
        // purpose for positions.
        assertEquals(false, result.getBooleanExtra("TEXT_PATTERN_ENABLED", true));
        assertEquals(false, result.getBooleanExtra("TEXT_SHADER_ENABLED", true));
    }

    @Test
    public void backReturnsNothing() {
        click(R.id.btn_back);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
