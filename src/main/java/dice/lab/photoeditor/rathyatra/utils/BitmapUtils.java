/*
 * Holds app-wide static state (shape and photo lists, a cached bitmap, font file names,
 * share-target package names) plus bitmap helpers. decodeSampledResource decodes a drawable in two
 * passes: the first reads only its size, calculateInSampleSize turns that size into a downsampling
 * factor, and the second decodes the pixels with that factor. captureView and captureViews render
 * views into new ARGB_8888 bitmaps and return null if creating the bitmap fails.
 */
package dice.lab.photoeditor.rathyatra.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import dice.lab.photoeditor.rathyatra.ShapeUtils.Shape;
import dice.lab.photoeditor.rathyatra.ShapeUtils.ShapeItem;

import java.util.ArrayList;

public class BitmapUtils {

    public static ArrayList<Shape> shapeList = new ArrayList<>();
    public static final String WHATSAPP_PACKAGE = "com.whatsapp";
    public static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    public static final String TWITTER_PACKAGE = "com.twitter.android";
    public static final String HIKE_PACKAGE = "com.bsb.hike";
    public static Bitmap cachedBitmap = null;
    public static ArrayList<ShapeItem> photoList = new ArrayList<>();
    public static String[] fontFiles = new String[]{
            "style1.ttf",
            "style2.ttf",
            "style3.ttf",
            "style4.TTF",
            "style5.ttf",
            "style6.ttf",
            "style7.ttf",
            "style8.ttf",
            "style9.ttf",
            "style10.ttf",
            "style11.ttf",
            "style12.ttf",
            "style13.ttf",
            "style14.ttf",
            "style15.ttf"};

    public static Bitmap decodeSampledResource(Resources res, int resourceId, int maxBitmapWidth, int maxBitmapHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this pass allocates no pixels and only fills
        // options.outWidth and options.outHeight, which calculateInSampleSize reads next.
        BitmapFactory.decodeResource(res, resourceId, options);

        // Reset the inJustDecodeBounds variable to false
        options.inJustDecodeBounds = false;
        options.inSampleSize = calculateInSampleSize(options, maxBitmapWidth, maxBitmapHeight);
        return BitmapFactory.decodeResource(res, resourceId, options);
    }

    /**
     * Expects options already filled by a bounds-only decode, and positive maxWidth and maxHeight;
     * returns 1 when the image already fits both limits.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {

        // imageHeight and imageWidth are the original height and width of the decoded image
        final int imageHeight = options.outHeight;
        final int imageWidth = options.outWidth;
        int resultSampleSize = 1;

        /* If image's height or width is greater than maxHeight or maxWidth respectively,
         * use the smaller of the two rounded reduction factors.*/
        if (imageHeight > maxHeight || imageWidth > maxWidth) {

            // Calculate inSampleSize value according to maxHeight and maxWidth values
            final int factorToReduceHeight = Math.round((float) imageHeight / maxHeight);
            // The division is done in float so the ratio rounds to the nearest whole number
            // instead of truncating: 1500 / 1000 gives 2, not 1.
            final int factorToReduceWidth = Math.round((float) imageWidth / maxWidth);

            // Example: a 4000x3000 image with limits 1000x1000 gives a width factor of 4 and a
            // height factor of 3, so 3 is returned.
            if (factorToReduceHeight < factorToReduceWidth) {

                resultSampleSize = factorToReduceHeight;
            } else {

                resultSampleSize = factorToReduceWidth;
            }
        }
        return resultSampleSize;
    }


    /**
     * Both views are drawn onto one canvas sized to view, with parentView painted over view; a
     * failure while drawing still returns the partly drawn bitmap.
     */
    public static Bitmap captureViews(View view, View parentView) {
        Bitmap bitmap = null;
        try {
            // createBitmap throws if the width or height is zero, as it is before layout; the
            // catch then leaves bitmap null.
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            view.draw(canvas);
            parentView.draw(canvas);
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap captureView(View view) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            view.draw(canvas);
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }

        return bitmap;
    }
}
