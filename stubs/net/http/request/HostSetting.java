// Stand-in helper for the RxHttp family (not part of any library): the one setting that points every
// request of the http stubs at a server on this machine.
package net.http.request;

/**
 * When the system property {@value #PROPERTY} is set (e.g. "http://localhost:PORT"), the scheme, host
 * and port of a URL are replaced by it, keeping path and query; otherwise the URL stays as given.
 */
public final class HostSetting {
    public static final String PROPERTY = "wallpaper.http.host";

    private HostSetting() {
    }

    public static String rewrite(String url) {
        String host = System.getProperty(PROPERTY);
        int scheme = url.indexOf("://");
        if (host == null || host.isEmpty() || scheme < 0) {
            return url;
        }
        int path = url.indexOf('/', scheme + 3);
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return path < 0 ? host + "/" : host + url.substring(path);
    }
}
