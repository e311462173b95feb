// Stand-in for the RxHttp class that rxhttp's annotation processor generates for this project:
// RxHttp.postEncryptJson(url) sends its parameters through the project's PostEncryptJson body and
// parses answers with the project's ResultParser (asResultResponse...); RxHttp.get(url) serves the
// file download. Requests run on the io scheduler through the OkHttpClient given to
// RxHttpPlugins.init.
package rxhttp;

import com.alteria.sq.network.rxHttp.encrypt.PostEncryptJson;
import com.alteria.sq.network.rxHttp.parser.ResultParser;
import com.alteria.sq.network.rxHttp.response.HiResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.param.Method;
import rxhttp.wrapper.param.NoBodyParam;
import rxhttp.wrapper.param.Param;
import rxhttp.wrapper.parse.AbstractParser;

@SuppressWarnings("unchecked")
public class RxHttp<P extends Param<?>, R extends RxHttp<P, R>> {
    protected final P param;

    protected RxHttp(P param) {
        this.param = param;
    }

    public static RxHttpPostEncryptJson postEncryptJson(String url) {
        return new RxHttpPostEncryptJson(new PostEncryptJson(url));
    }

    public static RxHttpNoBodyParam get(String url) {
        return new RxHttpNoBodyParam(new NoBodyParam(url, Method.GET));
    }

    public R tag(Object tag) {
        param.tag(tag);
        return (R) this;
    }

    public R setCacheMode(CacheMode cacheMode) {
        param.setCacheMode(cacheMode);
        return (R) this;
    }

    public R setCacheKey(String cacheKey) {
        param.setCacheKey(cacheKey);
        return (R) this;
    }

    public <T> Observable<T> asParser(AbstractParser<T> parser) {
        return new CallObservable<>(param, parser).subscribeOn(Schedulers.io());
    }

    public <T> Observable<HiResponse<T>> asResultResponse(Class<T> type) {
        // ResultParser's Kotlin signature reads as AbstractParser<HiResponse<? extends T>> from Java
        return asParser((AbstractParser<HiResponse<T>>) (AbstractParser<?>) new ResultParser<T>(type));
    }

    public <T> Observable<HiResponse<List<T>>> asResultResponseList(Class<T> type) {
        return asParser((AbstractParser<HiResponse<List<T>>>) (AbstractParser<?>)
                new ResultParser<List<T>>(ParameterizedTypeImpl.get(List.class, type)));
    }

    /**
     * Downloads the answer's body to destPath and emits destPath when done. Progress (whole
     * percents, each once) goes to progressConsumer on progressScheduler.
     */
    public Observable<String> asDownload(String destPath, Scheduler progressScheduler, Consumer<Progress> progressConsumer) {
        return asParser(new AbstractParser<String>(String.class) {
            @Override
            public String onParse(Response response) throws IOException {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        // A failed status or a missing body ends the download with a plain
                        // IOException carrying the code, message and url, where rxhttp throws its
                        // own HttpStatusCodeException.
                        throw new IOException("HTTP " + response.code() + " " + response.message() + " " + response.request().url());
                    }
                    File file = new File(destPath);
                    File parent = file.getParentFile();
                    if (parent != null) parent.mkdirs();
                    long total = body.contentLength();
                    long done = 0;
                    int lastPercent = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            if (percent != lastPercent && progressConsumer != null) {
                                lastPercent = percent;
                                Progress progress = new Progress(percent);
                                progressScheduler.scheduleDirect(() -> {
                                    try {
                                        progressConsumer.accept(progress);
                                    } catch (Throwable t) {
                                        RxJavaPlugins.onError(t);
                                    }
                                });
                            }
                        }
                    }
                }
                return destPath;
            }
        });
    }
}
