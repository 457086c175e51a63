/*
 * Broadcast receiver that sends the referrer extra of the received intent in a POST built with the
 * value of LoadMakSekure.xsdjzfrop, on the app-wide Volley queue.
 */
package dice.lab.photoeditor.rathyatra.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.volley.Request;

import dice.lab.photoeditor.rathyatra.MitUtils.AdsGridServiceUtils.AppController;
import dice.lab.photoeditor.rathyatra.MitUtils.LoadMakSekure;

/**
 * Receives the store's install referrer and posts it to the tracking service. The reply is kept in
 * response.
 */
public class Tracker extends BroadcastReceiver {
    String response;

    @Override
    public void onReceive(Context context, Intent intent) {
        // getStringExtra returns null when the intent has no referrer extra, and that null is
        // passed on unchanged.
        String referrer = intent.getStringExtra("referrer");
        TrackerPostRequest request = new TrackerPostRequest(this, Request.Method.POST, new LoadMakSekure(context).xsdjzfrop(),
                new TrackerResponseListener(this), new TrackerErrorListener(this), referrer);
        AppController.getInstance().addToRequestQueue(request);
    }
}
