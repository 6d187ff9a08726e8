// Stand-in for the RxHttp cache mode (scrambled name h.f.b.b): the one mode the app sets.
package h.f.b;

public enum b {
    /** Ask the network; when that fails, answer from the cached copy of the same request. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
