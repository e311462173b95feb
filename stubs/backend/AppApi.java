// Stand-in backend: the app's own releases: the latest release per client type (common/checkForUpdates,
// seeded from seed.json "appReleases", newer ones published with release()) and the download of a
// release's APK (GET /download/good_<versionName>.apk, the dowUrl it answers).
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class AppApi {

    /** the latest release by clientType (1 = Android): clientType, versionCode, versionName, publishStatus, title, updateContent */
    private static final Map<Integer, JSONObject> releases = new HashMap<>();
    /** the APK of each release, by its file name */
    private static final Map<String, byte[]> apks = new HashMap<>();

    /** Publishes a release (publishStatus 1 or 2: offer the update, 3: offer it to a caller that asks for type 3); it becomes the latest. */
    public static synchronized void release(int clientType, long versionCode, String versionName, int publishStatus,
                                            String title, String updateContent, byte[] apk) {
        releases.put(clientType, new JSONObject().fluentPut("clientType", clientType).fluentPut("versionCode", versionCode)
                .fluentPut("versionName", versionName).fluentPut("publishStatus", publishStatus)
                .fluentPut("title", title).fluentPut("updateContent", updateContent));
        apks.put(fileName(versionName), apk);
    }

    private static String fileName(String versionName) {
        return "good_" + versionName + ".apk";
    }

    static void register() {
        for (Object o : Store.seed("appReleases")) releases.put(((JSONObject) o).getIntValue("clientType"), (JSONObject) o);
        // request {clientType}; the latest release of that client, null when it has none
        Backend.route("common/checkForUpdates", call -> {
            JSONObject release;
            synchronized (AppApi.class) {
                release = releases.get((int) call.num("clientType"));
            }
            if (release == null) return null;
            return new JSONObject(new HashMap<>(release)).fluentPut("dowUrl",
                    System.getProperty("sq.backend") + "/download/" + fileName(release.getString("versionName")));
        });
        Backend.serve("/download/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/download/".length());
            byte[] apk;
            synchronized (AppApi.class) {
                apk = apks.get(name);
            }
            if (apk == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            Backend.send(exchange, 200, "application/vnd.android.package-archive", apk);
        });
    }
}
