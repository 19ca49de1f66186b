/*
 * Holds app-wide state in a singleton that is set in onCreate: the eye-shield switch read from
 * default preferences, a lazily built Volley request queue, and an image loader that sends its
 * requests through that same queue and keeps a small bitmap cache. Other classes reach it through
 * getInstance. getPreferences also relies on that instance, so it works only once this
 * Application's onCreate has run.
 */
package kaixin.diantai;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

/**
 * 应用入口：全局的请求队列、图片加载器和设置
 */
public class EApplicationController extends Application {
    private static EApplicationController sInstance;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;
    private ArrayList myList = new ArrayList();
    private int insertADNum;
    public boolean isOpenEyeShield;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // Read once at start-up, so the field reflects the stored switch as of launch unless code
        // elsewhere assigns it.
        isOpenEyeShield = getPreferences().getBoolean("sp_key_eye_shield_switch", false);
    }

    public static EApplicationController getInstance() {
        return sInstance;
    }

    public static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(sInstance);
    }

    public RequestQueue getRequestQueue() {
        // Built on first request and then reused, so every caller shares one queue.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(this);
        }
        return mRequestQueue;
    }

    public ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            // The loader asks the cache before going to the network and stores each decoded bitmap
            // with putBitmap.
            mImageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                // No sizeOf override, so the limit of 20 counts bitmaps, not bytes; adding a 21st
                // evicts the least recently used one.
                private final LruCache<String, Bitmap> mCache = new LruCache<String, Bitmap>(20);

                @Override
                public Bitmap getBitmap(String url) {
                    return mCache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    mCache.put(url, bitmap);
                }
            });
        }
        return mImageLoader;
    }

    public ArrayList getMyList() {
        return myList;
    }

    public int getInsertADNum() {
        return insertADNum;
    }
}
