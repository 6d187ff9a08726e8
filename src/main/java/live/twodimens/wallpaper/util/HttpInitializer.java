/*
 * Configures the RxHttp client for the application with persistent cookies, 10-second timeouts,
 * debug logging and a disk cache.
 */
package live.twodimens.wallpaper.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

public class HttpInitializer {
    static {
        new OkHttpClient.Builder().build();
    }

    public static void initNetwork(Application application) {
        File cookieFile = new File(application.getExternalCacheDir(), "RxHttpCookie");
        RxHttp.init(new OkHttpClient.Builder()
                .cookieJar(new CookieStore(cookieFile))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build());


        RxHttp.setDebug(true, true);

        //缓存目录
        File cacheDir = new File(application.getExternalCacheDir(), "RxHttpCache");
        /*--------以下配置缓存并设置缓存策略---------*/
        RxHttpPlugins.setCache(cacheDir, 100 * 1000L, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);


        // Leaves the time parameter out of cache keys, so requests that differ only in it share
        // one entry.
        RxHttpPlugins.setExcludeCacheKeys("time");
    }
}
