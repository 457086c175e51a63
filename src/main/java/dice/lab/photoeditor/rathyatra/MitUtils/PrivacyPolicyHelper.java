/*
 * Static helpers that turn a URL into an ACTION_VIEW intent and start it from the given context.
 * The privacy policy opens directly, while every store link (the developer's apps, this app's
 * page, any package's page) goes through openStore, which absorbs the case of no handler app.
 */
package dice.lab.photoeditor.rathyatra.MitUtils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import dice.lab.photoeditor.rathyatra.R;

/**
 * Opens the privacy policy page and store pages. Addresses and the developer name are settings in
 * values/ads.xml.
 */
public class PrivacyPolicyHelper {

    public static void openPrivacyPolicy(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.ads_privacy_policy_url))));
    }

    /**
     * The maker's page in the store: every app published under the developer name.
     */
    public static void openMoreApps(Activity activity) {
        // Encoded because the name goes into a query string, where spaces or symbols would
        // otherwise break the search URI.
        String developer = Uri.encode(activity.getString(R.string.ads_developer_name));
        openStore(activity, "market://search?q=pub:" + developer);
    }

    /**
     * This app's own store page, where the user can rate it.
     */
    public static void rateApp(Activity activity) {
        openAppInMarket(activity, activity.getPackageName());
    }

    public static void openAppInMarket(Context context, String pkg) {
        // The package name is appended as is, so pkg must be a plain package name such as the one
        // getPackageName() returns.
        openStore(context, "market://details?id=" + pkg);
    }

    /**
     * Opens a store link; with no store app on the device nothing opens.
     */
    public static void openStore(Context context, String marketUrl) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
        } catch (ActivityNotFoundException e) {
            // nothing to open it with
        }
    }
}
