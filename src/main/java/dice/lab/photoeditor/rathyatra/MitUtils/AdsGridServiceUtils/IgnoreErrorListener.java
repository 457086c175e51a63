/*
 * An error listener that drops failures silently: nothing is logged and the manager's state is
 * left unchanged.
 */
package dice.lab.photoeditor.rathyatra.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class IgnoreErrorListener implements Response.ErrorListener {
    final AdsManager manager;

    IgnoreErrorListener(AdsManager adsManager) {
        this.manager = adsManager;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
