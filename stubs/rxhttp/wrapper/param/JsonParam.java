// Stand-in for rxhttp's JsonParam: parameters collected in a map and sent as a JSON body.
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class JsonParam extends Param<JsonParam> {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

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
    public RequestBody getRequestBody() {
        Map<String, Object> map = bodyParam != null ? bodyParam : new LinkedHashMap<>();
        return RequestBody.create(new Gson().toJson(map), JSON);
    }

    @Override
    protected String buildCacheKey() {
        return bodyParam == null ? getUrl() : getUrl() + "?" + new Gson().toJson(bodyParam);
    }
}
