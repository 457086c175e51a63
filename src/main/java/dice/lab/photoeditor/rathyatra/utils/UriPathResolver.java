/*
 * Returns the given path unchanged; the context is not read.
 */
package dice.lab.photoeditor.rathyatra.utils;

import android.content.Context;

/**
 * Finds the file behind a picture's uri path.
 */
public class UriPathResolver {

    /**
     * The pictures of the edit screen are files written by the crop screen, so the uri's path is
     * already the file path.
     */
    public static String resolvePath(Context context, String path) {
        return path;
    }
}
