package app.util;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * One Volley ImageLoader for the whole app, with an in-memory bitmap cache; initialize(..) runs
 * once from the Application before any list asks for it.
 */
public final class ImageLoaderProvider {

    private static RequestQueue requestQueue;
    private static ImageLoader imageLoader;

    private ImageLoaderProvider() {
    }

    public static void initialize(Application application) {
        requestQueue = Volley.newRequestQueue(application.getApplicationContext());
        // A cache of up to an eighth of the heap, counted in kilobytes.
        final int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }
}
