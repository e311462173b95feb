// Stand-in for rxhttp's RxHttpPlugins: the OkHttpClient all requests use, debug logging, the
// response cache directory, the common-parameter hook and cancelling requests by tag.
package rxhttp;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import okhttp3.OkHttpClient;
import rxhttp.wrapper.param.Param;

public final class RxHttpPlugins {
    static final String TAG = "RxHttp";
    private static final RxHttpPlugins plugins = new RxHttpPlugins();

    private OkHttpClient okClient;
    private boolean debug;
    private File cacheDir;
    private long cacheMaxSize;
    private Consumer<Param<?>> onParamAssembly;
    /** Requests in flight, as {tag, disposable} pairs. */
    private final List<Object[]> running = new ArrayList<>();

    private RxHttpPlugins() {
    }

    public static RxHttpPlugins init(OkHttpClient client) {
        plugins.okClient = client;
        return plugins;
    }

    public RxHttpPlugins setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public RxHttpPlugins setCache(File directory, long maxSize) {
        this.cacheDir = directory;
        this.cacheMaxSize = maxSize;
        return this;
    }

    public RxHttpPlugins setOnParamAssembly(Consumer<Param<?>> onParamAssembly) {
        this.onParamAssembly = onParamAssembly;
        return this;
    }

    /** Disposes (and so cancels) every running request whose tag equals tag. */
    public static void cancelAll(Object tag) {
        List<Disposable> toCancel = new ArrayList<>();
        synchronized (plugins.running) {
            for (Object[] entry : plugins.running) {
                if (tag == null ? entry[0] == null : tag.equals(entry[0])) toCancel.add((Disposable) entry[1]);
            }
        }
        for (Disposable d : toCancel) d.dispose();
    }

    static synchronized OkHttpClient getOkHttpClient() {
        // Without init this falls back to a bare OkHttpClient with OkHttp's own defaults, whereas
        // rxhttp builds a default client of its own with ten-second timeouts.
        if (plugins.okClient == null) plugins.okClient = new OkHttpClient();
        return plugins.okClient;
    }

    static boolean isDebug() {
        return plugins.debug;
    }

    static void log(String message) {
        if (plugins.debug) Log.d(TAG, message);
    }

    /** Runs the common-parameter hook once on param. */
    static void assemble(Param<?> param) throws Throwable {
        Consumer<Param<?>> hook = plugins.onParamAssembly;
        if (hook != null && param.markAssembled()) hook.accept(param);
    }

    static void register(Object tag, Disposable d) {
        synchronized (plugins.running) {
            plugins.running.add(new Object[]{tag, d});
        }
    }

    static void unregister(Disposable d) {
        synchronized (plugins.running) {
            for (int i = plugins.running.size() - 1; i >= 0; i--) {
                if (plugins.running.get(i)[1] == d) plugins.running.remove(i);
            }
        }
    }

    /** The cached answer for key, or null (also when no cache directory is set). */
    static synchronized byte[] readCache(String key) {
        File file = cacheFile(key);
        if (file == null || !file.isFile()) return null;
        try {
            byte[] bytes = Files.readAllBytes(file.toPath());
            file.setLastModified(System.currentTimeMillis());
            return bytes;
        } catch (IOException e) {
            return null;
        }
    }

    /** Stores bytes under key, then drops the least recently used entries above the size limit. */
    static synchronized void writeCache(String key, byte[] bytes) {
        File file = cacheFile(key);
        if (file == null) return;
        try {
            plugins.cacheDir.mkdirs();
            Files.write(file.toPath(), bytes);
        } catch (IOException e) {
            log("cache write failed: " + e);
            return;
        }
        File[] files = plugins.cacheDir.listFiles(File::isFile);
        if (files == null) return;
        long total = 0;
        for (File f : files) total += f.length();
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (File f : files) {
            if (total <= plugins.cacheMaxSize) break;
            total -= f.length();
            f.delete();
        }
    }

    /**
     * Each cache entry is one plain file of the answer's bytes, named by the key's MD5 in hex and
     * trimmed by last-modified time, not an entry in rxhttp's DiskLruCache, so a cache directory
     * written by one is not read by the other.
     */
    private static File cacheFile(String key) {
        if (plugins.cacheDir == null) return null;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            return new File(plugins.cacheDir, String.format("%032x", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
