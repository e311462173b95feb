// Stand-in for rxhttp's Converter: reads a response's JSON body into the given type (Gson).
package rxhttp.wrapper.utils;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class Converter {
    /**
     * This stub always parses with one fixed Gson, whereas rxhttp uses the converter configured
     * globally or for the request.
     */
    private static final Gson GSON = new Gson();

    private Converter() {
    }

    public static <T> T convert(Response response, Type type) throws IOException {
        ResponseBody body = response.body();
        if (!response.isSuccessful()) {
            if (body != null) body.close();
            throw new IOException("HTTP " + response.code() + " " + response.message() + " " + response.request().url());
        }
        if (body == null) throw new IOException("Empty response body " + response.request().url());
        T result = GSON.fromJson(body.string(), type);
        if (result == null) throw new IOException("Empty response body " + response.request().url());
        return result;
    }
}
