// Stand-in for RxHttp (scrambled name h.f.i.r): the OkHttp client the app hands over, GET requests by
// URL, the JSON answer parsed by Gson into the caller's class, as an RxJava Observable run on the io
// scheduler. The host of every URL goes through net.http.request.HostSetting.
package h.f.i;

import android.util.Log;

import com.google.gson.Gson;

import h.e_2;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;

import net.http.request.HostSetting;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class r {
    private static OkHttpClient client;
    private static boolean debug;

    private final String url;

    private r(String url) {
        this.url = url;
    }

    /** Sets the client every request uses. */
    public static void p(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** Turns request/response logging on or off (the second flag, split printing, is not needed). */
    public static void s(boolean debugLog, boolean segmentPrint) {
        debug = debugLog;
    }

    /** A GET request to this URL. */
    public static r q(String url) {
        return new r(url);
    }

    /** Sends the request when subscribed and emits the answer parsed into the given class. */
    public <T> Observable<T> b(Class<T> type) {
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
            e_2.writeCache(url, body);
            return body;
        } catch (IOException e) {
            String cached = e_2.readCache(url);
            if (cached == null) {
                throw e;
            }
            return cached;
        }
    }
}
