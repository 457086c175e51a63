/*
 * Supplies color ints for the add-text screen: one shared solid palette, and one method per
 * gradient that returns a freshly allocated array, so a caller may change a gradient's array
 * without affecting other callers.
 */
package dice.lab.photoeditor.rathyatra.utils;

import java.util.Arrays;
import java.util.List;

/**
 * Text colors of the add-text screen: the solid palette and the 14 gradients, each gradient
 * named after its colors and listed from first to last.
 */
public class ColorUtils {

    /**
     * Holds 21 colors. Arrays.asList gives a fixed-size list backed by its array: every caller
     * gets this same list, a set call changes it for all, and add or remove throw
     * UnsupportedOperationException.
     */
    private static final List<Integer> SOLID_COLORS = Arrays.asList(
            0xFF000000, 0xFFFFFFFF, 0xFF9E9E9E, 0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7,
            0xFF3F51B5, 0xFF2196F3, 0xFF03A9F4, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50, 0xFF8BC34A,
            0xFFCDDC39, 0xFFFFEB3B, 0xFFFFC107, 0xFFFF9800, 0xFFFF5722, 0xFF795548, 0xFF607D8B);

    public static List<Integer> solidColors() {
        return SOLID_COLORS;
    }

    /**
     * The rainbow has seven stops and every other gradient has exactly two, so callers must not
     * assume a length.
     */
    public static int[] rainbowColors() {
        return new int[]{0xFFFF0000, 0xFFFF7F00, 0xFFFFFF00, 0xFF00FF00, 0xFF0000FF, 0xFF4B0082, 0xFF8B00FF};
    }

    public static int[] yellowOrangeColors() {
        return new int[]{0xFFFFEB3B, 0xFFFF9800};
    }

    public static int[] redBlueColors() {
        return new int[]{0xFFF44336, 0xFF2196F3};
    }

    public static int[] orangePinkColors() {
        return new int[]{0xFFFF9800, 0xFFE91E63};
    }

    public static int[] tealGreyColors() {
        return new int[]{0xFF009688, 0xFF9E9E9E};
    }

    public static int[] cyanBlueColors() {
        return new int[]{0xFF00BCD4, 0xFF2196F3};
    }

    public static int[] yellowGreenColors() {
        return new int[]{0xFFFFEB3B, 0xFF4CAF50};
    }

    public static int[] lightBlueGreenColors() {
        return new int[]{0xFF03A9F4, 0xFF4CAF50};
    }

    public static int[] deepOrangeBlueGreyColors() {
        return new int[]{0xFFFF5722, 0xFF607D8B};
    }

    public static int[] deepOrangePurpleColors() {
        return new int[]{0xFFFF5722, 0xFF9C27B0};
    }

    public static int[] tealPinkColors() {
        return new int[]{0xFF009688, 0xFFE91E63};
    }

    public static int[] purpleOrangeColors() {
        return new int[]{0xFF9C27B0, 0xFFFF9800};
    }

    public static int[] tealLightBlueColors() {
        return new int[]{0xFF009688, 0xFF03A9F4};
    }

    public static int[] cyanLightGreenColors() {
        return new int[]{0xFF00BCD4, 0xFF8BC34A};
    }
}
