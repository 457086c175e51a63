/*
 * A Volley string request that sends a form-encoded body naming the source package and this app's
 * package. Volley calls getParams and getBodyContentType while building the body, and delivers the
 * reply or the failure to the listeners passed to the constructor.
 */
package dice.lab.photoeditor.rathyatra.utils;

import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

import dice.lab.photoeditor.rathyatra.MitUtils.AdsGridServiceUtils.AdsConstants;

import java.util.HashMap;
import java.util.Map;

class TrackerPostRequest extends StringRequest {
    final String fromPackageName;
    final Tracker tracker;

    TrackerPostRequest(Tracker tracker, int method, String url, Response.Listener<String> stringResponseListener, Response.ErrorListener errorListener, String fromPackageName) {
        super(method, url, stringResponseListener, errorListener);
        this.tracker = tracker;
        this.fromPackageName = fromPackageName;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put(AdsConstants.KEY_FROM_PACKAGE_NAME, fromPackageName);
        hashMap.put(AdsConstants.KEY_TO_PACKAGE_NAME, "dice.lab.photoeditor.rathyatra");
        return hashMap;
    }

    @Override
    public String getBodyContentType() {
        return AdsConstants.CONTENT_TYPE_FORM;
    }
}
