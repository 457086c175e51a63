package com.lyrebirdstudio.lyrebirdlibrary;

/**
 * Stand-in for the lyrebird library's effect list data (obfuscated class e): the names of the 34
 * effects of {@link EffectFragment}, in its order.
 */
public class e {

    public static String[] b = {"Grey", "Sepia", "Invert", "Bright", "Dark", "Contrast", "Soft", "Vivid", "Muted",
            "Red", "Green", "Blue", "Yellow", "Cyan", "Magenta", "Warm", "Cool", "Noir", "Faded", "Night",
            "Red 90", "Red 180", "Red 270", "Green 90", "Green 180", "Green 270", "Blue 90", "Blue 180", "Blue 270",
            "Gold", "Rose", "Old", "Lime", "Ice"};
}
