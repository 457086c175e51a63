/*
 * Builds the intent for CropImageActivity and reads what it returns. activity(uri) starts an
 * ActivityBuilder whose setters store options as extras under the keys below; start sends it with
 * CROP_IMAGE_ACTIVITY_REQUEST_CODE, and the caller's onActivityResult passes the result intent to
 * getActivityResult to get the cropped uri.
 */
package dice.lab.photoeditor.rathyatra.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts the crop screen and reads its result.
 */
public class CropImage {
    /**
     * MainActivity matches this code in onActivityResult; it must differ from that activity's own
     * request codes 1 and 2.
     */
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    /**
     * Kept apart from RESULT_OK and RESULT_CANCELED so a caller can tell a failed crop from a
     * cancelled one.
     */
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;
    /**
     * These keys are written here and read back by CropImageActivity, so both sides must keep
     * using these constants.
     */
    static final String EXTRA_GUIDELINES = "CROP_GUIDELINES";
    static final String EXTRA_FIX_ASPECT_RATIO = "CROP_FIX_ASPECT_RATIO";
    static final String EXTRA_ASPECT_X = "CROP_ASPECT_X";
    static final String EXTRA_ASPECT_Y = "CROP_ASPECT_Y";
    static final String EXTRA_RESULT_URI = "CROP_RESULT_URI";

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /**
     * The result the crop screen returned, or null for null data.
     */
    public static CropImageView.CropResult getActivityResult(Intent data) {
        return data == null ? null : new CropImageView.CropResult((Uri) data.getParcelableExtra(EXTRA_RESULT_URI));
    }

    /**
     * The options of one crop, sent to {@link CropImageActivity} with the picture's uri.
     */
    public static class ActivityBuilder {
        private final Intent intent = new Intent();

        ActivityBuilder(Uri uri) {
            intent.setData(uri);
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            // The enum is stored by name; CropImageActivity turns it back with Guidelines.valueOf.
            intent.putExtra(EXTRA_GUIDELINES, guidelines.name());
            return this;
        }

        /** The crop window is moved with one finger only; there is no pinch to change. */
        public ActivityBuilder setMultiTouchEnabled(boolean enabled) {
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            intent.putExtra(EXTRA_FIX_ASPECT_RATIO, fixAspectRatio);
            return this;
        }

        public ActivityBuilder setAspectRatio(int x, int y) {
            intent.putExtra(EXTRA_ASPECT_X, x);
            intent.putExtra(EXTRA_ASPECT_Y, y);
            return this;
        }

        public void start(Activity activity) {
            intent.setClass(activity, CropImageActivity.class);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
