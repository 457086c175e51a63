/*
 * Holds drawable ids as index-aligned arrays: two parallel shape arrays and eight smiley
 * categories. Callers look entries up by position, so each array's order is part of its meaning.
 */
package dice.lab.photoeditor.rathyatra.utils;

import dice.lab.photoeditor.rathyatra.R;

/**
 * Drawable arrays shared by the edit and smiley screens. A smiley category's array is read by
 * SmileyActivity to show the grid and by EditActivity to add the picked smiley, so both index the
 * same array: category "1" is cakeSmileys and so on to "8", loveSmileys.
 */
public class ShareConstants {

    // Masks applied with DST_IN; shapeThumbnails[i] shows shapeMasks[i] in the shape list.
    public static Integer[] shapeMasks = new Integer[]{
            R.drawable.mask_shape1, R.drawable.mask_shape2, R.drawable.mask_shape3, R.drawable.mask_shape4,
            R.drawable.mask_shape5, R.drawable.mask_shape6, R.drawable.mask_shape7, R.drawable.mask_shape8};
    /**
     * Same length and order as shapeMasks, so a thumbnail's index picks its mask; adding a shape
     * means appending to both arrays.
     */
    public static Integer[] shapeThumbnails = new Integer[]{
            R.drawable.thumb_shape1, R.drawable.thumb_shape2, R.drawable.thumb_shape3, R.drawable.thumb_shape4,
            R.drawable.thumb_shape5, R.drawable.thumb_shape6, R.drawable.thumb_shape7, R.drawable.thumb_shape8};

    /**
     * Each category holds three drawables, so valid smiley indexes are 0 to 2.
     */
    public static Integer[] cakeSmileys = new Integer[]{R.drawable.cake1, R.drawable.cake2, R.drawable.cake3};
    public static Integer[] cartoonSmileys = new Integer[]{R.drawable.cartoon1, R.drawable.cartoon2, R.drawable.cartoon3};
    public static Integer[] comicSmileys = new Integer[]{R.drawable.comic1, R.drawable.comic2, R.drawable.comic3};
    public static Integer[] emojiSmileys = new Integer[]{R.drawable.emoji1, R.drawable.emoji2, R.drawable.emoji3};
    public static Integer[] faceSmileys = new Integer[]{R.drawable.face1, R.drawable.face2, R.drawable.face3};
    public static Integer[] flowerSmileys = new Integer[]{R.drawable.flower1, R.drawable.flower2, R.drawable.flower3};
    public static Integer[] glassSmileys = new Integer[]{R.drawable.glass1, R.drawable.glass2, R.drawable.glass3};
    public static Integer[] loveSmileys = new Integer[]{R.drawable.love1, R.drawable.love2, R.drawable.love3};
}
