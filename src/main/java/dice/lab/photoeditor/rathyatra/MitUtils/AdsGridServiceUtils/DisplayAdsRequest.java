/*
 * A POST request for the display-ads listing. Its form body carries the app's package name and the
 * network country read by AdsManager. Volley encodes the getParams map as URL-encoded fields under
 * the form content type.
 */
package dice.lab.photoeditor.rathyatra.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class DisplayAdsRequest extends StringRequest {
    final AdsManager manager;

    DisplayAdsRequest(AdsManager adsManager, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.manager = adsManager;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put(AdsConstants.KEY_PACKAGE_NAME, manager.activity.getPackageName());
        hashMap.put(AdsConstants.KEY_COUNTRY, manager.countryCode);
        return hashMap;
    }

    @Override
    public String getBodyContentType() {
        return AdsConstants.CONTENT_TYPE_FORM;
    }
}
