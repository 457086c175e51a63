/*
 * Maps a frame number to one of sixteen drawable resources and decodes it into a new full-size
 * Bitmap on every call, using the resources of the activity it was given. Nothing is cached, so
 * each call costs a fresh decode.
 */
package dice.lab.photoeditor.rathyatra.MitUtils.frame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import dice.lab.photoeditor.rathyatra.R;

/**
 * The 16 frames of the edit screen, drawn over the photos.
 */
public class FrameMaskProvider {
    /**
     * Position i holds frame i+1, so getFrame(0) yields frame1 and getFrame(15) yields frame16.
     */
    private static final int[] FRAMES = {
            R.drawable.frame1, R.drawable.frame2, R.drawable.frame3, R.drawable.frame4,
            R.drawable.frame5, R.drawable.frame6, R.drawable.frame7, R.drawable.frame8,
            R.drawable.frame9, R.drawable.frame10, R.drawable.frame11, R.drawable.frame12,
            R.drawable.frame13, R.drawable.frame14, R.drawable.frame15, R.drawable.frame16};
    private final Activity activity;

    public FrameMaskProvider(Activity activity) {
        this.activity = activity;
    }

    /**
     * Decodes frame index (0 to 15).
     */
    public Bitmap getFrame(int index) {
        // An index outside 0-15 throws ArrayIndexOutOfBoundsException.
        return BitmapFactory.decodeResource(activity.getResources(), FRAMES[index]);
    }
}
