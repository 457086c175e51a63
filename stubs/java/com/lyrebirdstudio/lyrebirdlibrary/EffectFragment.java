package com.lyrebirdstudio.lyrebirdlibrary;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * Stand-in for the lyrebird library's effect engine (com.lyrebirdstudio.lyrebirdlibrary.EffectFragment,
 * obfuscated names kept): 34 color effects, each a color matrix applied to the pixels of the
 * bitmap it is given. Effect names are in {@link e#b}.
 */
public class EffectFragment {

    /** The effect matrices, built by c(). */
    public static ColorMatrix[] e_3;

    /**
     * One row per effect: saturation, rotation axis (0 red, 1 green, 2 blue), rotation degrees,
     * red, green and blue scale, contrast, brightness.
     */
    private static final float[][] EFFECTS = {
            {0, 0, 0, 1, 1, 1, 1, 0}, {0, 0, 0, 1.07f, 0.74f, 0.43f, 1, 0}, {1, 0, 0, 1, 1, 1, -1, 0},
            {1, 0, 0, 1, 1, 1, 1, 50}, {1, 0, 0, 1, 1, 1, 1, -50}, {1, 0, 0, 1, 1, 1, 1.6f, 0},
            {1, 0, 0, 1, 1, 1, 0.6f, 0}, {2, 0, 0, 1, 1, 1, 1, 0}, {0.4f, 0, 0, 1, 1, 1, 1, 0},
            {1, 0, 0, 1.4f, 0.8f, 0.8f, 1, 0}, {1, 0, 0, 0.8f, 1.4f, 0.8f, 1, 0}, {1, 0, 0, 0.8f, 0.8f, 1.4f, 1, 0},
            {1, 0, 0, 1.3f, 1.3f, 0.6f, 1, 0}, {1, 0, 0, 0.6f, 1.3f, 1.3f, 1, 0}, {1, 0, 0, 1.3f, 0.6f, 1.3f, 1, 0},
            {1, 0, 0, 1.2f, 1, 0.8f, 1, 0}, {1, 0, 0, 0.8f, 1, 1.2f, 1, 0}, {0, 0, 0, 1, 1, 1, 1.8f, 0},
            {0.5f, 0, 0, 1, 1, 1, 0.7f, 30}, {0.3f, 0, 0, 0.6f, 0.7f, 1.2f, 1, -30}, {1, 0, 90, 1, 1, 1, 1, 0},
            {1, 0, 180, 1, 1, 1, 1, 0}, {1, 0, 270, 1, 1, 1, 1, 0}, {1, 1, 90, 1, 1, 1, 1, 0},
            {1, 1, 180, 1, 1, 1, 1, 0}, {1, 1, 270, 1, 1, 1, 1, 0}, {1, 2, 90, 1, 1, 1, 1, 0},
            {1, 2, 180, 1, 1, 1, 1, 0}, {1, 2, 270, 1, 1, 1, 1, 0}, {0.5f, 0, 0, 1.2f, 1, 0.5f, 1.1f, 0},
            {1, 0, 0, 1.2f, 0.8f, 1, 1, 20}, {0, 0, 0, 1, 0.7f, 0.4f, 1, -30}, {1, 0, 0, 0.7f, 1.3f, 0.4f, 1, 0},
            {0.3f, 0, 0, 0.8f, 1.1f, 1.3f, 1, 30}};

    /** Builds the effect matrices. */
    public static void c() {
        e_3 = new ColorMatrix[EFFECTS.length];
        for (int i = 0; i < EFFECTS.length; i++) {
            float[] f = EFFECTS[i];
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(f[0]);
            ColorMatrix step = new ColorMatrix();
            step.setRotate((int) f[1], f[2]);
            matrix.postConcat(step);
            step.setScale(f[3], f[4], f[5], 1);
            matrix.postConcat(step);
            float t = (1 - f[6]) * 128 + f[7];
            matrix.postConcat(new ColorMatrix(new float[]{f[6], 0, 0, 0, t, 0, f[6], 0, 0, t, 0, 0, f[6], 0, t, 0, 0, 0, 1, 0}));
            e_3[i] = matrix;
        }
    }

    /** Applies effect (0 to 33) to the pixels of the mutable bitmap. */
    public static void a(int effect, Bitmap bitmap) {
        Bitmap source = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(e_3[effect]));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        new Canvas(bitmap).drawBitmap(source, 0, 0, paint);
    }
}
