/*
 * Parses a Volley string response as JSON and decides whether to show the update dialog. The
 * boolean "flag" says whether an update is available, and the stored is_remind_me_later preference
 * holds the dialog back until a week after the first launch. Both values are written into
 * MainActivity's fields before any dialog decision is made. Malformed JSON, or a missing or
 * non-boolean flag, only prints a stack trace and shows no dialog.
 */
package dice.lab.photoeditor.rathyatra.activity;

import android.text.format.DateUtils;
import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import dice.lab.photoeditor.rathyatra.utils.PreferenceManager;

class FlagResponseListener implements Response.Listener<String> {
    final MainActivity activity;

    FlagResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.e("TAG", "onResponse: " + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getBoolean throws JSONException when "flag" is absent or not a boolean, so nothing
            // after it runs in that case.
            this.activity.updateAvailable = jsonObject.getBoolean("flag");
            this.activity.remindMeLater = PreferenceManager.getInstance().getBoolean("is_remind_me_later");
            // With no stored launch date the default 0 is used: a week after 0 is long past, so the
            // dialog shows.
            long dateFirstLaunch = PreferenceManager.getInstance().getLong("date_first_launch", 0);
            Log.e("TAG", "onCreate: " + this.activity.updateAvailable);
            // Flag false ends here, whatever the remind setting is.
            if (!this.activity.updateAvailable) {
                return;
            }
            // Example: first launch at time T with remind set. A response at T plus 3 days shows
            // nothing, and one at T plus 8 days shows the dialog.
            if (this.activity.remindMeLater) {
                // Show again only once a week has passed since the first launch
                if (System.currentTimeMillis() >= dateFirstLaunch + DateUtils.WEEK_IN_MILLIS) {
                    MainActivity.showUpdateDialog(this.activity.activity);
                    return;
                }
                return;
            }
            // Without remind-me-later, every response with flag true shows the dialog.
            MainActivity.showUpdateDialog(this.activity.activity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
