// Stand-in for rxhttp's JsonParam: parameters collected in a map; the subclass (the project's
// PostEncryptJson) turns them into the request body.
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class JsonParam extends Param<JsonParam> {
    /** Null until the first parameter is added. */
    private Map<String, Object> bodyParam;

    public JsonParam(String url, Method method) {
        super(url, method);
    }

    public JsonParam add(String key, Object value) {
        if (bodyParam == null) bodyParam = new LinkedHashMap<>();
        bodyParam.put(key, value);
        return this;
    }

    public JsonParam addAll(Map<String, ?> map) {
        for (Map.Entry<String, ?> e : map.entrySet()) {
            add(e.getKey(), e.getValue());
        }
        return this;
    }

    public Map<String, Object> getBodyParam() {
        return bodyParam;
    }

    @Override
    protected String buildCacheKey() {
        return bodyParam == null ? getUrl() : getUrl() + "?" + new Gson().toJson(bodyParam);
    }
}
