/*
 * Watches Glide's load of an image page in the creation viewer. When the drawable is ready it
 * clears the fragment's ImageView bitmap. Both callbacks return false, so Glide goes on to update
 * the target itself.
 */
package dice.lab.photoeditor.rathyatra.activity;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Clears the old bitmap when the image resource is ready
 */

class ImageRequestListener implements RequestListener<String, GlideDrawable> {

    private final CreationViewActivity.ImagePageFragment fragment;

    ImageRequestListener(final CreationViewActivity.ImagePageFragment _fragment) {
        fragment = _fragment;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache,
            boolean isFirstResource) {
        // Clearing the old bitmap first means the ImageView is not still showing it once Glide
        // sets the new drawable.
        fragment.imageView.setImageBitmap(null);
        return false;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        // Returning false leaves failure handling to Glide's normal target behaviour.
        return false;
    }
}
