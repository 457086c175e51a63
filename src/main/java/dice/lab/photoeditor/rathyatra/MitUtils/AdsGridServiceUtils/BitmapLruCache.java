/*
 * An in-memory bitmap cache for Volley's ImageLoader, keyed by the loader's cache keys and bounded
 * by total size in kilobytes.
 */
package dice.lab.photoeditor.rathyatra.MitUtils.AdsGridServiceUtils;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapLruCache extends LruCache<String, Bitmap> implements
        ImageLoader.ImageCache {

    public BitmapLruCache() {
        this(getDefaultLruCacheSize());

    }

    // An eighth of the maximum heap, in kilobytes.
    public static int getDefaultLruCacheSize() {
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // For example, a 256 MB heap gives 262144 KB, and an eighth of that is a 32768 KB cache.
        return maxMemory / 8;
    }

    public BitmapLruCache(int sizeInKiloBytes) {
        super(sizeInKiloBytes);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Measures in the same unit as the cap. A 100x100 ARGB_8888 bitmap has 400 row bytes, so
        // 400 times 100 is 40000 bytes, and 40000 divided by 1024 gives 39 KB.
        return value.getRowBytes() * value.getHeight() / 1024;
    }

    @Override
    public Bitmap getBitmap(String key) {
        return get(key);
    }

    @Override
    public void putBitmap(String key, Bitmap bitmap) {
        put(key, bitmap);
    }
}
