package com.solnelio.common;

/**
 * Where requests go. Every request names its full URL (each file with its own host). When the
 * system property {@code solnelio.backend} is set (e.g. {@code http://127.0.0.1:8080}), the HTTP
 * clients send each request's path and query to that address instead; unset (normal use), URLs
 * are left as written.
 */
public final class ApiHost {

    public static final String PROPERTY = "solnelio.backend";

    private ApiHost() {
    }

    /** "https://api.x.example/main?a=1" becomes "http://127.0.0.1:8080/main?a=1" when set. */
    public static String route(String url) {
        // Read on every call, so setting or clearing the property applies from the next request.
        String base = System.getProperty(PROPERTY);
        if (base == null || base.isEmpty() || url == null) {
            return url;
        }
        int scheme = url.indexOf("://");
        // URLs without "://" or not starting with "http" are returned unchanged.
        if (scheme < 0 || !url.startsWith("http")) {
            return url;
        }
        int path = url.indexOf('/', scheme + 3);
        int query = url.indexOf('?', scheme + 3);
        int start = path < 0 ? query : (query < 0 ? path : Math.min(path, query));
        String rest = start < 0 ? "/" : url.substring(start);
        if (rest.startsWith("?")) {
            rest = "/" + rest;
        }
        // A trailing slash on the base is dropped so that it is not doubled with the path's own
        // slash.
        return (base.endsWith("/") ? base.substring(0, base.length() - 1) : base) + rest;
    }
}
