/*
 * Two-pass decode of a local picture: a bounds-only pass reads its size, then a second pass
 * decodes it sampled down toward MAX_SIZE.
 */
package dice.lab.photoeditor.rathyatra.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

/**
 * Decodes picture files for the edit screen.
 */
public class BitmapLoader {
    private static final int MAX_SIZE = 1024;

    /**
     * Decodes the file at the uri's path, sampled down to about MAX_SIZE px. Returns null if the
     * file cannot be decoded.
     */
    public static Bitmap loadBitmap(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass fills only outWidth and outHeight and returns no pixels; uri.getPath means the
        // uri must point at a file, such as the crop screen's file: uri.
        BitmapFactory.decodeFile(uri.getPath(), options);
        options.inJustDecodeBounds = false;
        // BitmapFactory rounds the sample size down to a power of two.
        options.inSampleSize = BitmapUtils.calculateInSampleSize(options, MAX_SIZE, MAX_SIZE);
        return BitmapFactory.decodeFile(uri.getPath(), options);
    }
}
