/*
 * A POST request to the download_app endpoint that carries only the app's package name as a
 * URL-encoded form field. AdsManager queues it on the first loadAds after install.
 */
package dice.lab.photoeditor.rathyatra.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class DownloadAppRequest extends StringRequest {
    final AdsManager manager;

    DownloadAppRequest(AdsManager adsManager, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.manager = adsManager;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put(AdsConstants.KEY_PACKAGE_NAME, manager.activity.getPackageName());
        return hashMap;
    }

    @Override
    public String getBodyContentType() {
        return AdsConstants.CONTENT_TYPE_FORM;
    }
}
