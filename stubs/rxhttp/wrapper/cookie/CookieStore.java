// Stand-in for rxhttp's CookieStore: an OkHttp CookieJar that keeps cookies in memory and in one
// file per host under the given directory, so they survive a restart.
package rxhttp.wrapper.cookie;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieStore implements CookieJar {
    private final File directory;
    private final Map<String, List<Cookie>> cookies = new HashMap<>();

    public CookieStore(File directory) {
        this.directory = directory;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> newCookies) {
        List<Cookie> list = load(url.host());
        for (Cookie cookie : newCookies) {
            Iterator<Cookie> it = list.iterator();
            while (it.hasNext()) {
                Cookie old = it.next();
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path())) {
                    it.remove();
                }
            }
            if (cookie.expiresAt() > System.currentTimeMillis()) list.add(cookie);
        }
        write(url.host(), list);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Cookie cookie : load(url.host())) {
            if (cookie.expiresAt() > now && cookie.matches(url)) result.add(cookie);
        }
        return result;
    }

    private List<Cookie> load(String host) {
        List<Cookie> list = cookies.get(host);
        if (list != null) return list;
        list = new ArrayList<>();
        // Cookies live in a plain text file named after the host, one Cookie.toString line per
        // persistent cookie and with no size limit, rather than in rxhttp's size-limited disk LRU
        // cache.
        File file = new File(directory, host);
        if (file.isFile()) {
            HttpUrl url = new HttpUrl.Builder().scheme("https").host(host).build();
            try {
                for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                    Cookie cookie = Cookie.parse(url, line);
                    if (cookie != null) list.add(cookie);
                }
            } catch (IOException ignored) {
                // an unreadable file is treated as no cookies
            }
        }
        cookies.put(host, list);
        return list;
    }

    private void write(String host, List<Cookie> list) {
        StringBuilder text = new StringBuilder();
        for (Cookie cookie : list) {
            if (cookie.persistent()) text.append(cookie).append('\n');
        }
        try {
            directory.mkdirs();
            Files.write(new File(directory, host).toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
            // cookies stay in memory for this run
        }
    }
}
