// Stand-in for the app's network library request (net.http.request.HttpRequest): a GET request to a
// path under model/ApiConfig.baseUrl with query parameters, sent through the RxHttp stand-in.
package net.http.request;

import io.reactivex.rxjava3.core.Observable;

import live.twodimens.wallpaper.model.ApiConfig;

import okhttp3.HttpUrl;

import rxhttp.wrapper.param.RxHttp;

public class HttpRequest {
    private final HttpUrl.Builder url;

    private HttpRequest(String path) {
        url = HttpUrl.get(ApiConfig.baseUrl + path).newBuilder();
    }

    public static HttpRequest create(String path) {
        return new HttpRequest(path);
    }

    /** Adds a query parameter; a null value adds the name alone. */
    public HttpRequest add(String key, Object value) {
        url.addQueryParameter(key, value == null ? null : String.valueOf(value));
        return this;
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return RxHttp.get(url.build().toString()).asClass(type);
    }
}
