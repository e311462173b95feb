// Part of the rxhttp stand-in: one request as an Observable. It applies the common parameters,
// answers from the cache or the network as the cache mode says, and parses the answer. Disposing
// it (or RxHttpPlugins.cancelAll with its tag) cancels the OkHttp call.
package rxhttp;

import java.io.IOException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.param.Param;
import rxhttp.wrapper.parse.AbstractParser;

final class CallObservable<T> extends Observable<T> {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final Param<?> param;
    private final AbstractParser<T> parser;

    CallObservable(Param<?> param, AbstractParser<T> parser) {
        this.param = param;
        this.parser = parser;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        CallDisposable d = new CallDisposable();
        observer.onSubscribe(d);
        if (d.isDisposed()) return;
        RxHttpPlugins.register(param.getTag(), d);
        try {
            T value = execute(d);
            if (!d.isDisposed()) {
                observer.onNext(value);
                observer.onComplete();
            }
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            if (!d.isDisposed()) observer.onError(e);
        } finally {
            RxHttpPlugins.unregister(d);
        }
    }

    private T execute(CallDisposable d) throws Throwable {
        RxHttpPlugins.assemble(param);
        Request request = param.buildRequest();
        CacheMode mode = param.getCacheMode();
        String cacheKey = mode == null ? null : param.getCacheKey();
        if (mode == CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK) {
            byte[] cached = RxHttpPlugins.readCache(cacheKey);
            if (cached != null) {
                try {
                    // A cached answer is replayed from its body bytes alone, as an HTTP 200 with a
                    // JSON content type, so status and headers of the original answer are lost;
                    // rxhttp's own cache is modelled on OkHttp's and stores the response headers
                    // along with the body.
                    T value = parser.onParse(new Response.Builder()
                            .request(request)
                            .protocol(Protocol.HTTP_1_1)
                            .code(200)
                            .message("OK")
                            .body(ResponseBody.create(cached, JSON))
                            .build());
                    RxHttpPlugins.log("<-- cache " + request.url());
                    return value;
                } catch (IOException | RuntimeException e) {
                    RxHttpPlugins.log("cache unreadable, requesting network: " + e);
                }
            }
        }
        if (RxHttpPlugins.isDebug()) RxHttpPlugins.log("--> " + request.method() + " " + request.url() + bodyText(request.body()));
        Call call = RxHttpPlugins.getOkHttpClient().newCall(request);
        d.setCall(call);
        Response response = call.execute();
        RxHttpPlugins.log("<-- " + response.code() + " " + request.url());
        if (mode == null || !response.isSuccessful() || response.body() == null) {
            return parser.onParse(response);
        }
        ResponseBody body = response.body();
        MediaType type = body.contentType();
        byte[] bytes = body.bytes();
        T value = parser.onParse(response.newBuilder().body(ResponseBody.create(bytes, type)).build());
        RxHttpPlugins.writeCache(cacheKey, bytes);
        return value;
    }

    private static String bodyText(RequestBody body) {
        if (body == null) return "";
        try {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            return " " + buffer.readUtf8();
        } catch (IOException e) {
            return "";
        }
    }

    /** Disposable of one request; disposing cancels its call. */
    static final class CallDisposable implements Disposable {
        private volatile boolean disposed;
        private volatile Call call;

        void setCall(Call call) {
            this.call = call;
            if (disposed) call.cancel();
        }

        @Override
        public void dispose() {
            disposed = true;
            Call c = call;
            if (c != null) c.cancel();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
