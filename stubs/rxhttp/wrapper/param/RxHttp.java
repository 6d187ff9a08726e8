// Stand-in for RxHttp (rxhttp.wrapper.param.RxHttp): the OkHttp client the app hands over, GET requests by
// URL, the JSON answer parsed by Gson into the caller's class, as an RxJava Observable run on the io
// scheduler. The host of every URL goes through net.http.request.HostSetting.
package rxhttp.wrapper.param;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;

import net.http.request.HostSetting;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rxhttp.RxHttpPlugins;

public class RxHttp {
    private static OkHttpClient client;
    private static boolean debug;

    private final String url;

    private RxHttp(String url) {
        this.url = url;
    }

    /** Sets the client every request uses. */
    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** Turns request/response logging on or off (the second flag, split printing, is not needed). */
    public static void setDebug(boolean debugLog, boolean segmentPrint) {
        // segmentPrint is ignored; RxHttp uses it to print long logs in pieces.
        debug = debugLog;
    }

    /** A GET request to this URL. */
    public static RxHttp get(String url) {
        return new RxHttp(url);
    }

    /** Sends the request when subscribed and emits the answer parsed into the given class. */
    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> new Gson().fromJson(execute(), type)).subscribeOn(Schedulers.io());
    }

    private String execute() throws IOException {
        if (client == null) {
            client = new OkHttpClient();
        }
        String target = HostSetting.rewrite(url);
        if (debug) {
            Log.d("RxHttp", "GET " + target);
        }
        try (Response response = client.newCall(new Request.Builder().url(target).build()).execute()) {
            String body = response.body().string();
            if (debug) {
                Log.d("RxHttp", response.code() + " " + body);
            }
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + target);
            }
            RxHttpPlugins.writeCache(url, body);
            return body;
        } catch (IOException e) {
            String cached = RxHttpPlugins.readCache(url);
            if (cached == null) {
                throw e;
            }
            return cached;
        }
    }
}
