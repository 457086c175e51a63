/*
 * Decodes the picture once in onCreate and hands it, with the crop options from the intent extras,
 * to CropImageView; the done button then compresses the view's cropped bitmap into a cache file.
 * Both a load failure and the done click set a result before finish.
 */
package dice.lab.photoeditor.rathyatra.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import dice.lab.photoeditor.rathyatra.R;

/**
 * The crop screen: shows the picture of the intent's data with the crop window, and on "Crop" writes
 * the window's part as a JPEG into the cache and returns its uri. A picture that cannot be read or
 * written returns {@link CropImage#CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE}.
 */
public class CropImageActivity extends Activity implements View.OnClickListener {
    private CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image_activity);
        cropImageView = (CropImageView) findViewById(R.id.crop_image_view);
        findViewById(R.id.crop_done).setOnClickListener(this);
        Intent intent = getIntent();
        Bitmap bitmap = null;
        try {
            // openInputStream handles content: and file: uris; any exception, or a stream the
            // decoder cannot read, leaves bitmap null.
            InputStream in = getContentResolver().openInputStream(intent.getData());
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The caller receives the error code and shows an error toast.
        if (bitmap == null) {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE);
            finish();
            return;
        }
        String guidelines = intent.getStringExtra(CropImage.EXTRA_GUIDELINES);
        // Missing extras give ON_TOUCH guidelines, a free ratio and 1:1, so with no options the
        // window covers the whole picture. A guidelines string that names no Guidelines constant
        // makes valueOf throw.
        cropImageView.setImage(bitmap,
                guidelines == null ? CropImageView.Guidelines.ON_TOUCH : CropImageView.Guidelines.valueOf(guidelines),
                intent.getBooleanExtra(CropImage.EXTRA_FIX_ASPECT_RATIO, false),
                intent.getIntExtra(CropImage.EXTRA_ASPECT_X, 1), intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, 1));
    }

    @Override
    public void onClick(View v) {
        try {
            // The time in the name gives each crop its own cache file.
            File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            cropImageView.getCroppedImage().compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            // Uri.fromFile yields a file: uri, whose getPath is the file path that BitmapLoader
            // and UriPathResolver use directly.
            setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT_URI, Uri.fromFile(file)));
        } catch (Exception e) {
            e.printStackTrace();
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE);
        }
        finish();
    }
}
