/*
 * Names shared by the ad requests. KEY_DISPLAY_ADS is used as an endpoint path, and
 * KEY_PACKAGE_NAME and KEY_COUNTRY are used as form field names.
 */
package dice.lab.photoeditor.rathyatra.MitUtils.AdsGridServiceUtils;

public class AdsConstants {


    /**
     * Concatenated straight onto the base URL, so the base must supply its own trailing separator.
     */
    public static final String KEY_DISPLAY_ADS="display_ads";

    public static final String KEY_PACKAGE_NAME ="package_name";

    public static final String KEY_COUNTRY="country";

    public static final String KEY_VERSION_CODE="version_code";

    public static final String KEY_CHECK_VERSION_CODE="check_version_code";
    public static final String KEY_FROM_PACKAGE_NAME="from_package_name";
    public static final String KEY_TO_PACKAGE_NAME="to_package_name";

    /**
     * The body type sent with getParams form data for the POST requests.
     */
    public static final String CONTENT_TYPE_FORM = "application/x-www-form-urlencoded; charset=UTF-8";

}
