/*
 * Passes the raw body of a successful display-ads response to AdsManager.parseAds, which fills the
 * place lists and notifies the callback.
 */
package dice.lab.photoeditor.rathyatra.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;

class AdsLoadListener implements Response.Listener<String> {
    final AdsManager manager;

    AdsLoadListener(AdsManager adsManager) {
        this.manager = adsManager;
    }

    @Override
    public void onResponse(String response) {
        manager.parseAds(response);
    }
}
