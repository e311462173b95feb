// Stand-in for rxhttp's Param: one request's url, method, headers, tag and cache settings, turned
// into an OkHttp Request. Subclasses supply the body.
package rxhttp.wrapper.param;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;
import rxhttp.wrapper.cahce.CacheMode;

@SuppressWarnings("unchecked")
public abstract class Param<P extends Param<P>> {
    private final String url;
    private final Method method;
    private final Headers.Builder headers = new Headers.Builder();
    private Object tag;
    private CacheMode cacheMode;
    private String cacheKey;
    private boolean assembled;

    public Param(String url, Method method) {
        this.url = url;
        this.method = method;
    }

    public P addAllHeader(Map<String, String> headerMap) {
        for (Map.Entry<String, String> e : headerMap.entrySet()) {
            headers.set(e.getKey(), e.getValue());
        }
        return (P) this;
    }

    public P tag(Object tag) {
        this.tag = tag;
        return (P) this;
    }

    public P setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (P) this;
    }

    public P setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (P) this;
    }

    /** The body sent with the request; null for a request without a body. */
    public abstract RequestBody getRequestBody();

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    /** The key set with setCacheKey, else one made from the url (and the body, see subclasses). */
    public String getCacheKey() {
        return cacheKey != null ? cacheKey : buildCacheKey();
    }

    protected String buildCacheKey() {
        return url;
    }

    /** True the first time only, so the common parameters are assembled once per request. */
    public boolean markAssembled() {
        if (assembled) return false;
        assembled = true;
        return true;
    }

    public Request buildRequest() {
        RequestBody body = getRequestBody();
        return new Request.Builder()
                .url(url)
                .headers(headers.build())
                .method(method.name(), body)
                .tag(Object.class, tag)
                .build();
    }
}
