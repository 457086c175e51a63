package dice.lab.photoeditor.rathyatra.MitUtils.AdsGridServiceUtils;

import android.widget.Toast;

class NoInternetToast implements Runnable {
    final ConnectivityReceiver owner;

    NoInternetToast(ConnectivityReceiver check) {
        this.owner = check;
    }

    @Override
    public void run() {
        // This must run on a thread with a looper.
        Toast.makeText(this.owner.context, "No Internet Connection", Toast.LENGTH_SHORT).show();
    }
}
