/*
 * Volley error callback for tracker requests; on failure it leaves the held Tracker untouched, so
 * its response keeps any earlier value.
 */
package dice.lab.photoeditor.rathyatra.utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TrackerErrorListener implements Response.ErrorListener {
    final Tracker tracker;

    TrackerErrorListener(Tracker tracker) {
        this.tracker = tracker;
    }

    // Request errors are ignored.
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
