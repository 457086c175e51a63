/*
 * Fetches ad listings from a remote service and sorts them into four per-place lists for the
 * hosting activity. The constructor reads the network country, takes the base URL from the native
 * loader and, when connected, calls loadAds. loadAds sends a download report on first launch and
 * then the display-ads request. Volley hands the response to parseAds through AdsLoadListener;
 * parseAds appends entries to the matching list and calls onAdsReady after each matched place. The
 * request classes and the activity read the country code, the activity and the lists through
 * package-private or public fields.
 */
package dice.lab.photoeditor.rathyatra.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.android.volley.Request;

import dice.lab.photoeditor.rathyatra.MitUtils.LoadMakSekure;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsManager {

    String countryCode;
    Activity activity;
    private int requestCount = 0;
    private static String KEY_INSTALLED = "install_pref";
    String response = "";
    private String placesJson = "";
    private String baseUrl = "";
    private LoadMakSekure loader;
    /**
     * Only parseAds fills these, for place ids "1", "2", "4" and "7". Entries are appended, so a
     * second loadAds adds after any earlier ones.
     */
    public ArrayList<AdsItem> placeOneAds, placeTwoAds, placeFourAds, placeSevenAds;

    public AdsManager(Activity activity) {
        this.activity = activity;
        TelephonyManager manager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        countryCode = manager.getNetworkCountryIso();
        Log.e("TAG", "Country Code: " + countryCode);
        loader = new LoadMakSekure(activity);
        // Each endpoint name is concatenated straight onto this base URL from the native loader.
        baseUrl = loader.MitAdsService();
        placeOneAds = new ArrayList<>();
        placeTwoAds = new ArrayList<>();
        placeFourAds = new ArrayList<>();
        placeSevenAds = new ArrayList<>();
        setCallback(callback);

        // Set before loadAds, so the host is registered by the time a response is delivered.
        if (activity instanceof AdsManager.AdsCallback) {
            callback = (AdsManager.AdsCallback) activity;
        }// set the callback handler

        // Offline, no request is queued here, and the lists stay empty until loadAds is called
        // again.
        if (ConnectivityReceiver.isConnected()) {
            loadAds();
        }
    }




    private void requestDisplayAds() {
        try {
            String url = baseUrl+ AdsConstants.KEY_DISPLAY_ADS;
            DisplayAdsRequest request = new DisplayAdsRequest(this, Request.Method.POST, url,
                    new AdsLoadListener(this), new AdsErrorListener(this));


            // Volley posts the response to the main thread, so parseAds and the activity's
            // onAdsReady can touch views directly.
            AppController.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All four notify methods forward to the same onAdsReady, so the callback cannot tell which
     * place finished and must read the lists itself.
     */
    private void notifyPlaceTwoLoaded() {
        if (placeTwoAds != null) {
            callback.onAdsReady();
        }
    }

    private void notifyPlaceOneLoaded() {
        if (placeOneAds != null) {
            callback.onAdsReady();
        }
    }

    private void notifyPlaceFourLoaded() {
        if (placeFourAds != null) {
            callback.onAdsReady();
        }
    }

    private void notifyPlaceSevenLoaded() {
        if (placeSevenAds != null) {
            callback.onAdsReady();
        }
    }

    /**
     * Posts the package name to download_app. The reply goes to DownloadAppResponseListener, and
     * IgnoreErrorListener swallows any failure.
     */
    private void requestDownloadApp() {
        try {
            String url = baseUrl + "download_app";
            DownloadAppRequest request = new DownloadAppRequest(this, Request.Method.POST, url,
                    new DownloadAppResponseListener(this), new IgnoreErrorListener(this));
            AppController.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false once per install and records the launch in that same call, so any later call
     * returns true. The package name is the preference file and KEY_INSTALLED is the key.
     */
    private boolean hasLaunchedBefore() {
        boolean appInstalledBefore;
        SharedPreferences installPref = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        appInstalledBefore = installPref.getBoolean(KEY_INSTALLED, false);
        if (!appInstalledBefore) {
            installPref.edit().putBoolean(KEY_INSTALLED, true).apply();
        }
        return appInstalledBefore;
    }

    /**
     * Implemented by the host activity and called on the main thread after each matched place is
     * parsed.
     */
    public interface AdsCallback {
        public void onAdsReady();
    }

    public AdsCallback callback;

    public void setCallback(AdsCallback callback) {
        this.callback = callback;
    }

    public void loadAds() {
        // The first-launch flag is stored before the report is sent, so a report that fails is not
        // resent on a later launch. Both requests run at the same time and may finish in either
        // order.
        if (!hasLaunchedBefore()) {
            requestDownloadApp();
        }
        requestDisplayAds();
    }

    /**
     * Expects an object with a "places" array; each entry has an "id" and an "ads" array of
     * objects with "name", "package_name" and "icon". For example, given places with ids "7" and
     * then "3", the first fills placeSevenAds and calls onAdsReady, and the second matches no
     * block and is skipped.
     */
    void parseAds(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            JSONArray jsonArray = jsonObject.getJSONArray("places");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                String placeName = obj.getString("id");

                // The four id blocks differ only in their target list and notify call, so any
                // change to the ad fields must be made in all four.
                if (placeName.equalsIgnoreCase("1")) {
                    JSONArray ads = obj.getJSONArray("ads");
                    for (int j = 0; j < ads.length(); j++) {
                        JSONObject o = ads.getJSONObject(j);
                        String name = o.getString("name");
                        String packageName = o.getString("package_name");
                        String icon = o.getString("icon");
                        AdsItem item = new AdsItem();
                        item.setName(name);
                        item.setPackageName(packageName);
                        item.setIcon(icon);
                        placeOneAds.add(item);
                    }
                    // Called after the loop even when the ads array is empty, so the callback can
                    // fire on an unchanged list.
                    notifyPlaceOneLoaded();
                }

                if (placeName.equalsIgnoreCase("2")) {
                    JSONArray ads = obj.getJSONArray("ads");
                    for (int j = 0; j < ads.length(); j++) {
                        JSONObject o = ads.getJSONObject(j);
                        String name = o.getString("name");
                        String packageName = o.getString("package_name");
                        String icon = o.getString("icon");
                        AdsItem item = new AdsItem();
                        item.setName(name);
                        item.setPackageName(packageName);
                        item.setIcon(icon);
                        placeTwoAds.add(item);
                    }
                    notifyPlaceTwoLoaded();
                }

                if (placeName.equalsIgnoreCase("4")) {
                    JSONArray ads = obj.getJSONArray("ads");
                    for (int j = 0; j < ads.length(); j++) {
                        JSONObject o = ads.getJSONObject(j);
                        String name = o.getString("name");
                        String packageName = o.getString("package_name");
                        String icon = o.getString("icon");
                        AdsItem item = new AdsItem();
                        item.setName(name);
                        item.setPackageName(packageName);
                        item.setIcon(icon);
                        placeFourAds.add(item);
                    }
                    notifyPlaceFourLoaded();
                }

                if (placeName.equalsIgnoreCase("7")) {
                    JSONArray ads = obj.getJSONArray("ads");
                    for (int j = 0; j < ads.length(); j++) {
                        JSONObject o = ads.getJSONObject(j);
                        String name = o.getString("name");
                        String packageName = o.getString("package_name");
                        String icon = o.getString("icon");
                        AdsItem item = new AdsItem();
                        item.setName(name);
                        item.setPackageName(packageName);
                        item.setIcon(icon);
                        placeSevenAds.add(item);
                    }
                    notifyPlaceSevenLoaded();
                }
            }


        } catch (JSONException e) {
            // A missing key or wrong type stops parsing here. Items already appended stay, and
            // later places are neither read nor notified.
            e.printStackTrace();
        }
    }


}
