/*
 * Handles a failed display-ads request by logging the error message only. No list is filled and
 * onAdsReady is not called.
 */
package dice.lab.photoeditor.rathyatra.MitUtils.AdsGridServiceUtils;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AdsErrorListener implements Response.ErrorListener {
    final AdsManager manager;

    AdsErrorListener(AdsManager adsManager) {
        this.manager = adsManager;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("Error Grid Ads", "==>" + error.getMessage());
    }
}
