/*
 * Answers whether the application's active network is connected and checks again on every
 * connectivity broadcast. When nothing is connected, it keeps the broadcast's context and posts a
 * NoInternetToast built from this receiver to the main thread's queue, so that work runs on the UI
 * thread whatever thread delivered the broadcast.
 */
package dice.lab.photoeditor.rathyatra.MitUtils.AdsGridServiceUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * Hears connectivity changes (registered by AppController) and shows
 * "No Internet Connection" when the connection drops.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    /**
     * Holds the context of the latest broadcast that found no connection; a broadcast that finds a
     * connection leaves it unchanged.
     */
    Context context;

    /**
     * Answers from the application's active network; AppController must be running.
     */
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) AppController.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        // No active network counts as offline, the same as a network that is present but not yet
        // connected.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!isConnected()) {
            this.context = context;
            new Handler(Looper.getMainLooper()).post(new NoInternetToast(this));
        }
    }
}
