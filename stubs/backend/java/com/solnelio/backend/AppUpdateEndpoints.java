/* Stand-in for the app backend's release information (see Backend, Endpoints): the version the app
 * checks on start (/android_version_info, UpAppBean: new, max and min version, change log) and the
 * settings screen's manual check (/version, VersionBean: the latest version name first). Both answer
 * the release kept in the store (data.json's app_version); the system property
 * solnelio.backend.release (e.g. 1.1), when set, names a newer published version, so that a run of
 * the start command can see the update prompt. The release's package is served at the path its
 * apk_file_url names (/uploads/download/app.apk), for the system's download service. */
package com.solnelio.backend;

import static com.solnelio.backend.Backend.reply;
import static com.solnelio.backend.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class AppUpdateEndpoints {

    static final String RELEASE_PROPERTY = "solnelio.backend.release";

    private AppUpdateEndpoints() {
    }

    static void addTo(Map<String, Backend.Handler> r) {
        r.put("/android_version_info", (q, s) -> reply(Endpoints.SUCCEED, "ok", release(s)));
        r.put("/version", AppUpdateEndpoints::version);
    }

    /** The published release: the stored one, or the version the release property names. */
    private static JsonObject release(Store s) {
        JsonObject release = s.object("app_version").deepCopy();
        String published = System.getProperty(RELEASE_PROPERTY, "").trim();
        if (!published.isEmpty()) {
            release.addProperty("new_version", published);
            release.addProperty("max_version", published);
        }
        return release;
    }

    /**
     * The published release's package when the path is the one its apk_file_url names (on any
     * host), else null: a zip that stands in for the apk and names its version.
     */
    static byte[] apk(String path, Store s) throws IOException {
        JsonObject release = release(s);
        if (!path.equals(URI.create(str(release, "apk_file_url")).getPath())) {
            return null;
        }
        ByteArrayOutputStream apk = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(apk)) {
            zip.putNextEntry(new ZipEntry("assets/version.txt"));
            zip.write(str(release, "new_version").getBytes(StandardCharsets.UTF_8));
        }
        return apk.toByteArray();
    }

    /** The latest version name first, as the settings screen reads it. */
    private static JsonObject version(Backend.Request q, Store s) {
        JsonArray names = new JsonArray();
        names.add(str(release(s), "new_version"));
        return reply(Endpoints.SUCCEED, "ok", names);
    }
}
