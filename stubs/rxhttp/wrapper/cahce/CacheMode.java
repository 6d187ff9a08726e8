// Stand-in for the RxHttp cache mode (rxhttp.wrapper.cahce.CacheMode): the one mode the app sets.
package rxhttp.wrapper.cahce;

/**
 * Only one mode here; RxHttp's CacheMode also has other modes.
 */
public enum CacheMode {
    /** Ask the network; when that fails, answer from the cached copy of the same request. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
