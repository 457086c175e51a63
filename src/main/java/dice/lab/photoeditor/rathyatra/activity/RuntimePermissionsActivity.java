/*
 * Base activity that requests camera and storage permissions and reports the outcome through two
 * abstract hooks that subclasses implement. A request first drops permissions that are already
 * granted. If none remain, the granted hook runs at once; otherwise the system dialog is shown.
 * onRequestPermissionsResult later either calls the granted hook, or shows a snackbar with a
 * settings action and calls the denied hook. The request code passed in comes back unchanged to
 * either hook, so subclasses tell camera and gallery requests apart by it.
 */
package dice.lab.photoeditor.rathyatra.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import dice.lab.photoeditor.rathyatra.R;

import java.util.ArrayList;
import java.util.List;

public abstract class RuntimePermissionsActivity extends AppCompatActivity {
    /**
     * Codes passed back to the hooks: 100 for camera plus storage, 200 for storage alone.
     */
    public static final int requestCodeCameraStorage = 100;
    public static final int requestCodeStorage = 200;

    /**
     * Called with the request code when the system result is empty or holds any permission that
     * was not granted.
     */
    public abstract void onPermissionDenied(int requestCode);

    /**
     * Called with the request code once every listed permission is held, either at once or after
     * the system dialog.
     */
    public abstract void onPermissionResult(int requestCode);

    public void checkAndRequestPermissions(String[] permissions, int code) {
        // Only permissions not yet granted are kept, so the dialog never asks for ones already
        // held. An empty array means nothing is missing.
        permissions = filterDeniedPermissions(permissions);
        if (permissions.length != 0) {
            int grantResult = 0;
            boolean showRationale = false;
            for (String permission : permissions) {
                // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum stays 0 only
                // when every check is granted. For example, one denial among three permissions
                // gives -1.
                grantResult += ContextCompat.checkSelfPermission(this, permission);
                if (showRationale || ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    showRationale = true;
                } else {
                    showRationale = false;
                }
            }
            // A nonzero sum means at least one permission is missing. The answer arrives later in
            // onRequestPermissionsResult with the same code.
            if (grantResult != 0) {
                ActivityCompat.requestPermissions(this, permissions, code);
                return;
            } else {
                onPermissionResult(code);
                return;
            }
        }
        // Reached when the filter left nothing, meaning every permission was already granted.
        onPermissionResult(code);
    }

    public void requestCameraPermissions() {
        // Asks for camera together with both storage permissions under code 100.
        checkAndRequestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, requestCodeCameraStorage);
    }

    public void requestGalleryPermissions() {
        checkAndRequestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, requestCodeStorage);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Uses the same summing rule as checkAndRequestPermissions: grants of [0, -1] sum to -1
        // and count as a denial.
        int verifyResult = 0;
        for (int gr : grantResults) {
            verifyResult += gr;
        }
        // An empty grantResults array, which the platform delivers when the request is
        // interrupted, is handled as a denial.
        if (grantResults.length <= 0 || verifyResult != 0) {
            try {
                // The snackbar is attached to the content root, and its SETTING action goes to
                // PermissionSettingsListener. If anything in this block throws, the exception is
                // printed and the method returns without calling either hook.
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), getString(R.string.runtime_permission_msg), Snackbar.LENGTH_LONG).setAction("SETTING", new PermissionSettingsListener(this));
                snackbar.setActionTextColor(Color.RED);
                ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.CYAN);
                snackbar.show();
                onPermissionDenied(requestCode);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        onPermissionResult(requestCode);
    }

    public String[] filterDeniedPermissions(String[] permissions) {
        List<String> filteredPermissions = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // Checks against the application context and keeps the input order in the returned
            // array.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                filteredPermissions.add(permissions[i]);
            }
        }
        return filteredPermissions.toArray(new String[filteredPermissions.size()]);
    }
}
