// Stand-in for the RxHttp plugin settings (rxhttp.RxHttpPlugins): the response cache the app sets up
// (folder, size limit, mode) and the query names left out of the cache key.
package rxhttp;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import rxhttp.wrapper.cahce.CacheMode;
import okhttp3.HttpUrl;
import okio.ByteString;

public final class RxHttpPlugins {
    private static File cacheDir;
    private static long maxSize;
    private static CacheMode cacheMode;
    private static final Set<String> excludedKeys = new HashSet<>();

    private RxHttpPlugins() {
    }

    /** Sets the cache folder, its size limit in bytes and the cache mode. */
    public static void setCache(File dir, long size, CacheMode mode) {
        cacheDir = dir;
        maxSize = size;
        cacheMode = mode;
    }

    /** Query parameters with these names are not part of the cache key. */
    public static void setExcludeCacheKeys(String... keys) {
        excludedKeys.addAll(Arrays.asList(keys));
    }

    /** Body cached for this URL, or null (used by RxHttp when the network fails). */
    public static synchronized String readCache(String url) {
        if (cacheMode != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE || cacheDir == null) {
            return null;
        }
        File file = cacheFile(url);
        try {
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** Keeps this body for this URL, dropping the oldest entries beyond the size limit. */
    public static synchronized void writeCache(String url, String body) {
        if (cacheMode != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE || cacheDir == null) {
            return;
        }
        try {
            cacheDir.mkdirs();
            Files.write(cacheFile(url).toPath(), body.getBytes(StandardCharsets.UTF_8));
            File[] files = cacheDir.listFiles();
            if (files == null) {
                return;
            }
            Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
            long total = 0;
            for (File f : files) {
                total += f.length();
                if (total > maxSize) {
                    f.delete();
                }
            }
        } catch (IOException e) {
            // the cache is only a fallback
        }
    }

    private static File cacheFile(String url) {
        String key = url;
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed != null) {
            HttpUrl.Builder builder = parsed.newBuilder();
            for (String name : excludedKeys) {
                builder.removeAllQueryParameters(name);
            }
            key = builder.build().toString();
        }
        return new File(cacheDir, ByteString.encodeUtf8(key).md5().hex());
    }
}
