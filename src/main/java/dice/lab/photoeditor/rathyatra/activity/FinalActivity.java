/*
 * Shows the shared bitmap and saves it at once in onCreate, recording the written file in
 * savedFile. Each share button maps to a target package, or to none for the chooser, and share
 * wraps that file's FileProvider URI in an ACTION_SEND intent. The save runs on every onCreate, so
 * a recreated activity writes another file.
 */
package dice.lab.photoeditor.rathyatra.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import dice.lab.photoeditor.rathyatra.R;
import dice.lab.photoeditor.rathyatra.utils.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shows the picture EditActivity captured into BitmapUtils.cachedBitmap, saves it as a new PNG in
 * the creations folder and shares that file.
 */
public class FinalActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set only after compress returns; if saving throws, it stays null.
     */
    File savedFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);
        ((ImageView) findViewById(R.id.final_image)).setImageBitmap(BitmapUtils.cachedBitmap);
        findViewById(R.id.final_whatsapp).setOnClickListener(this);
        findViewById(R.id.final_facebook).setOnClickListener(this);
        findViewById(R.id.final_twitter).setOnClickListener(this);
        findViewById(R.id.final_hike).setOnClickListener(this);
        findViewById(R.id.final_more).setOnClickListener(this);
        saveImage(BitmapUtils.cachedBitmap);
    }

    private void saveImage(Bitmap bitmap) {
        File folder = new File(CreationActivity.creationsFolder(this));
        // The result is ignored. If the folder cannot be created, opening the stream below throws
        // and the error toast shows.
        folder.mkdirs();
        // Millisecond timestamp names keep every save unique and let loadCreations sort newest
        // first by name.
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".png");
        // try-with-resources closes the stream whether compress succeeds or throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 is ignored for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            savedFile = file;
            Toast.makeText(this, R.string.final_saved, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.error_went_wrong, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.final_whatsapp:
                share(BitmapUtils.WHATSAPP_PACKAGE);
                break;
            case R.id.final_facebook:
                share(BitmapUtils.FACEBOOK_PACKAGE);
                break;
            case R.id.final_twitter:
                share(BitmapUtils.TWITTER_PACKAGE);
                break;
            case R.id.final_hike:
                share(BitmapUtils.HIKE_PACKAGE);
                break;
            case R.id.final_more:
                share(null);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the saved file to the app packageName, or offers every app when it is null. A target
     * that is not installed only gets a message.
     */
    private void share(String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // Content URI from the FileProvider authority, so the receiving app can read a file in
        // this app's own storage without a storage permission.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, MainActivity.FILE_PROVIDER, savedFile));
        // Grants the app that handles the intent read access to this URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (packageName == null) {
            // The chooser lets the user pick any app that accepts images.
            startActivity(Intent.createChooser(intent, getString(R.string.final_share_via)));
            return;
        }
        try {
            // Checked first because startActivity with a package that is not installed would throw
            // ActivityNotFoundException.
            getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(this, R.string.final_not_installed, Toast.LENGTH_SHORT).show();
            return;
        }
        intent.setPackage(packageName);
        startActivity(intent);
    }
}
