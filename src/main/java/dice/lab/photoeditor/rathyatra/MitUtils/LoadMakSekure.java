/*
 * Loads the MakSekure native library when the class initialises. MitAdsService returns the base
 * URL that AdsManager prefixes to its endpoints.
 */
package dice.lab.photoeditor.rathyatra.MitUtils;

import android.content.Context;

public class LoadMakSekure {
    static {
        System.loadLibrary("MakSekure");
    }

    Context context;

    public LoadMakSekure(Context context) {
        this.context = context;
    }

    public native String xsdjzfrop();
    public native String MitAdsService();



}
