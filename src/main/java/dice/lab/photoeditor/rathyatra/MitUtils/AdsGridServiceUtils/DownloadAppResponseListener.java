/*
 * Volley success listener that writes the raw string reply into the response field of the
 * AdsManager it was built with, where that manager's other code can read it later.
 */
package dice.lab.photoeditor.rathyatra.MitUtils.AdsGridServiceUtils;

import android.util.Log;

import com.android.volley.Response;

class DownloadAppResponseListener implements Response.Listener<String> {
    final AdsManager manager;

    DownloadAppResponseListener(AdsManager adsManager) {
        this.manager = adsManager;
    }

    @Override
    public void onResponse(String response) {
        // Stores and logs the raw reply, and no callback fires.
        manager.response = response;
        Log.e("TAG", "Response :" + manager.response);
    }
}
