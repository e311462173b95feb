// Stand-in for rxhttp's CacheMode (package spelt "cahce" as the project imports it): the cache
// modes the project names. A request without a mode goes to the network only.
package rxhttp.wrapper.cahce;

public enum CacheMode {
    /** Request the network; a successful answer is written to the cache. */
    NETWORK_SUCCESS_WRITE_CACHE,
    /** Answer from the cache; only when that fails request the network (and write its answer). */
    READ_CACHE_FAILED_REQUEST_NETWORK
}
