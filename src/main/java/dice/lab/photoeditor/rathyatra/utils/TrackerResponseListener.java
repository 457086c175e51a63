/*
 * Volley success callback that stores the raw response body on the shared Tracker instance.
 */
package dice.lab.photoeditor.rathyatra.utils;

import com.android.volley.Response;

class TrackerResponseListener implements Response.Listener<String> {
    final Tracker tracker;

    TrackerResponseListener(Tracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onResponse(String response) {
        // Each successful response replaces the previous value.
        this.tracker.response = response;
    }
}
