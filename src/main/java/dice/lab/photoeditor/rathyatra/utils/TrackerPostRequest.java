package dice.lab.photoeditor.rathyatra.utils;

import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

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

    /**
     * Only the source package varies per request; the target package is fixed.
     */
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("from_package_name", fromPackageName);
        hashMap.put("to_package_name", "dice.lab.photoeditor.rathyatra");
        return hashMap;
    }

    /**
     * Declares URL-encoded UTF-8 form content, matching the key-value pairs built above.
     */
    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }
}
