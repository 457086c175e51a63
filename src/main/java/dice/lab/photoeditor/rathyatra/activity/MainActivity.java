/*
 * Entry screen that sends the user to pick or shoot a photo, or to three other screens. Gallery
 * and camera clicks go through the permission request in RuntimePermissionsActivity;
 * onPermissionResult then starts the picker (request code 1) or the camera (code 2).
 * onActivityResult passes either picture to the crop screen, and the crop result, matched on
 * CropImage's request code, opens EditActivity with the cropped uri. At creation it stores the
 * first-launch time once and posts a version check whose reply goes to FlagResponseListener, which
 * can call showUpdateDialog.
 */
package dice.lab.photoeditor.rathyatra.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import app.config.AppConfig;
import dice.lab.photoeditor.rathyatra.MitUtils.AdsGridServiceUtils.AdsConstants;
import dice.lab.photoeditor.rathyatra.MitUtils.AdsGridServiceUtils.AppController;
import dice.lab.photoeditor.rathyatra.MitUtils.AdsGridServiceUtils.TrendingAppActivity;
import dice.lab.photoeditor.rathyatra.MitUtils.LoadMakSekure;
import dice.lab.photoeditor.rathyatra.R;
import dice.lab.photoeditor.rathyatra.crop.CropImage;
import dice.lab.photoeditor.rathyatra.utils.PreferenceManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Start screen. A gallery or camera photo is cropped square and opened in EditActivity; the other
 * buttons open my creations, settings and trending apps. On start it asks the ads service whether
 * an update exists (FlagResponseListener).
 */
public class MainActivity extends RuntimePermissionsActivity implements View.OnClickListener {
    /**
     * The manifest's FileProvider (res/xml/main_file_paths): other apps get content uris, not
     * file uris, of the camera picture and of shared creations.
     */
    static final String FILE_PROVIDER = "dice.lab.photoeditor.rathyatra.fileprovider";
    boolean updateAvailable;
    boolean remindMeLater;
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = this;
        // All five buttons share this activity as listener; onClick tells them apart by view id.
        findViewById(R.id.main_gallery).setOnClickListener(this);
        findViewById(R.id.main_camera).setOnClickListener(this);
        findViewById(R.id.main_creations).setOnClickListener(this);
        findViewById(R.id.main_settings).setOnClickListener(this);
        findViewById(R.id.main_trending).setOnClickListener(this);
        // FlagResponseListener counts the remind-later week from this first start.
        if (PreferenceManager.getInstance().getLong("date_first_launch", 0) == 0) {
            PreferenceManager.getInstance().putLong("date_first_launch", System.currentTimeMillis());
        }
        checkVersion();
    }

    /**
     * Posts this build's version code; the reply's "flag" says whether a newer one exists. Errors
     * are ignored.
     */
    private void checkVersion() {
        // The endpoint is the service base from LoadMakSekure with the check-version path
        // appended.
        String url = new LoadMakSekure(this).MitAdsService() + AdsConstants.KEY_CHECK_VERSION_CODE;
        // Volley calls getParams when it builds the POST body, so the version code and package
        // name go out as form fields.
        StringRequest request = new StringRequest(Request.Method.POST, url, new FlagResponseListener(this), null) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put(AdsConstants.KEY_VERSION_CODE, String.valueOf(AppConfig.VERSION_CODE));
                params.put(AdsConstants.KEY_PACKAGE_NAME, getPackageName());
                return params;
            }
        };
        // The request runs on AppController's shared queue, so the reply reaches
        // FlagResponseListener after onCreate has returned.
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Being non-cancelable, the dialog closes only through its two buttons: UPDATE clears the
     * remind-later flag and opens the store page, REMIND ME LATER sets it.
     */
    static void showUpdateDialog(Activity activity) {
        new AlertDialog.Builder(activity, R.style.AlertNativeStyle)
                .setTitle(R.string.main_update_title)
                .setMessage(R.string.main_update_message)
                .setCancelable(false)
                .setPositiveButton("UPDATE", new UpdateClickListener(activity))
                .setNegativeButton("REMIND ME LATER", new RemindLaterListener())
                .show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_gallery:
                requestGalleryPermissions();
                break;
            case R.id.main_camera:
                requestCameraPermissions();
                break;
            case R.id.main_creations:
                startActivity(new Intent(this, CreationActivity.class));
                break;
            case R.id.main_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case R.id.main_trending:
                startActivity(new Intent(this, TrendingAppActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionResult(int requestCode) {
        // Both codes come from RuntimePermissionsActivity; 1 and 2 below are the request codes
        // onActivityResult matches for the picker and the camera.
        if (requestCode == requestCodeStorage) {
            Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pickIntent.setType("image/*");
            startActivityForResult(pickIntent, 1);
        } else if (requestCode == requestCodeCameraStorage) {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT the camera writes the picture to this uri instead of returning it,
            // so onActivityResult calls cameraUri again to find it.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri());
            // Without the write grant the camera app could not write to the content uri.
            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(cameraIntent, 2);
        }
    }

    @Override
    public void onPermissionDenied(int requestCode) {
    }

    /**
     * The camera writes its picture here (a fixed name, so it is found again after a restart).
     */
    private Uri cameraUri() {
        // getUriForFile needs the authority to match the manifest's provider and the file's
        // directory to be listed in its paths, or it throws IllegalArgumentException.
        return FileProvider.getUriForFile(this, FILE_PROVIDER, new File(getExternalFilesDir(null), "camera.jpg"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or camera returns a code other than RESULT_OK and falls through every
        // branch, since neither 1 nor 2 equals the crop request code 203.
        if (resultCode == RESULT_OK && requestCode == 1) {
            EditActivity.startCrop(this, data.getData());
        } else if (resultCode == RESULT_OK && requestCode == 2) {
            EditActivity.startCrop(this, cameraUri());
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // A crop closed with back returns RESULT_CANCELED, which matches neither branch, so
            // nothing is shown.
            if (resultCode == RESULT_OK) {
                Intent intent = new Intent(this, EditActivity.class);
                intent.putExtra("FINAL_URI", CropImage.getActivityResult(data).getUri().toString());
                startActivity(intent);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, R.string.error_went_wrong, Toast.LENGTH_LONG).show();
            }
        }
    }
}
