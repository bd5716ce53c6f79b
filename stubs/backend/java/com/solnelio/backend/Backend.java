/* Stand-in for the app's backend API (the real one can't be reached here): a small HTTP server on
 * 127.0.0.1 (JDK com.sun.net.httpserver) that answers the paths the app calls, whatever host the
 * app's literal URL names (the app sends them here when the system property solnelio.backend is
 * set, see com.solnelio.common.ApiHost). Replies come from an in-memory Store seeded from
 * stubs/backend/data.json. It also stands in for the image host that the data names: the JDK opens
 * that host's https URLs (the app's image loaders call URL.openConnection) on this server, which
 * answers a photo posted to the feed or an uploaded avatar, else a plain picture of one colour.
 * Test-side only: never compiled into the app. */
package com.solnelio.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solnelio.common.ApiHost;
import com.solnelio.util.Encryption;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class Backend {

    /** The host of the data's image URLs, which the JDK sends here while the host setting is set. */
    static final String IMAGE_HOST = "img.solnelio.example";

    /** One request: its path, its query and form fields, and its cookie. */
    public static final class Request {
        public final String path;
        public final Map<String, String> params;
        public final String cookie;
        /** Set by a handler to hand out a session: sent back as the reply's Set-Cookie header. */
        public String setCookie;

        Request(String path, Map<String, String> params, String cookie) {
            this.path = path;
            this.params = params;
            this.cookie = cookie;
        }

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** A handler answers a request with the whole JSON reply ({"code":..,"msg":..,"data":..}). */
    public interface Handler {
        JsonObject answer(Request request, Store store);
    }

    private final HttpServer server;
    private final Store store;
    private final Map<String, Handler> routes;
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());

    private Backend(HttpServer server, Store store, Map<String, Handler> routes) {
        this.server = server;
        this.store = store;
        this.routes = routes;
    }

    /** Starts on a free port of 127.0.0.1 with a fresh store seeded from data.json. */
    public static Backend start() throws IOException {
        serveImageHost();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        Map<String, Handler> routes = Endpoints.routes();
        AccountEndpoints.addTo(routes);
        BrowseEndpoints.addTo(routes);
        OrdersEndpoints.addTo(routes);
        ShareEndpoints.addTo(routes);
        HotelEndpoints.addTo(routes);
        GroupEndpoints.addTo(routes);
        LoginEndpoints.addTo(routes);
        SplitEndpoints.addTo(routes);
        PayEndpoints.addTo(routes);
        DynamicsEndpoints.addTo(routes);
        VillaEndpoints.addTo(routes);
        HomeEndpoints.addTo(routes);
        MeEndpoints.addTo(routes);
        AppUpdateEndpoints.addTo(routes);
        Backend backend = new Backend(server, Store.seeded(), routes);
        server.createContext("/", backend::handle);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return backend;
    }

    /** The value for the solnelio.backend property, e.g. http://127.0.0.1:41234 */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    /** The requests served so far, as "METHOD /path". */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Once per JVM: an https URL of the image host opens on the server that the host setting names;
     * any other URL opens as the JDK opens it. (A later sandbox's copy of this class finds it set.)
     */
    private static void serveImageHost() throws IOException {
        URL jdk = new URL("https://" + IMAGE_HOST + "/"); // made first: it keeps the JDK's own https handler
        try {
            URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    String backend = System.getProperty(ApiHost.PROPERTY);
                    return backend != null && url.getHost().equals(IMAGE_HOST)
                            ? new URL(backend + url.getFile()).openConnection()
                            : new URL(jdk, url.toExternalForm()).openConnection();
                }
            });
        } catch (Error alreadySet) {
            // set by the first start in this JVM
        }
    }

    /** A picture posted in Base64, read with this decoder; null if it is none. */
    static BufferedImage picture(Base64.Decoder decoder, String data) {
        try {
            return ImageIO.read(new ByteArrayInputStream(decoder.decode(data)));
        } catch (IllegalArgumentException | IOException e) {
            return null;
        }
    }

    /** Keeps a posted picture (Base64) for the image host under path; its address there. */
    static String keepImage(Store s, String path, String data) {
        JsonObject photo = new JsonObject();
        photo.addProperty("path", path);
        photo.addProperty("data", data);
        s.list("photos").add(photo);
        return "https://" + IMAGE_HOST + path;
    }

    /** An image path: the picture posted under it (a feed photo, an avatar), else a plain picture of one colour that its path picks. */
    private byte[] image(String path) throws IOException {
        JsonObject posted;
        synchronized (store) {
            posted = store.find("photos", "path", path);
        }
        if (posted != null) {
            return Base64.getMimeDecoder().decode(Store.str(posted, "data"));
        }
        BufferedImage picture = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
        Graphics g = picture.getGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() * 0x9E3779B9 >>> 24) / 256f, 0.35f, 0.8f));
        g.fillRect(0, 0, 600, 400);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", out);
        return out.toByteArray();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        log.add(exchange.getRequestMethod() + " " + path);
        Handler handler = routes.get(path);
        int status;
        String reply;
        Request request = new Request(path, params, exchange.getRequestHeaders().getFirst("Cookie"));
        // a file: the published release's package, or an image of the image host
        byte[] file = AppUpdateEndpoints.apk(path, store);
        String fileType = file == null ? null : "application/vnd.android.package-archive";
        if (file == null && handler == null && path.matches(".*\\.(jpg|jpeg|png|gif)")) {
            file = image(path);
            fileType = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(file));
        }
        if (file != null) {
            status = 200;
            reply = null;
        } else if (handler == null) {
            status = 404;
            reply = "{\"code\":0,\"msg\":\"no such path: " + path + "\"}";
        } else {
            JsonObject json;
            synchronized (store) {
                json = handler.answer(request, store);
            }
            status = 200;
            reply = new Gson().toJson(json);
            if (Endpoints.ENCRYPTED.contains(path)) {
                try {
                    reply = Encryption.encrypt(reply);
                } catch (Exception e) {
                    throw new IOException(e);
                }
            }
        }
        if (Boolean.getBoolean("solnelio.backend.log")) {
            System.out.println("backend: " + exchange.getRequestMethod() + " " + path + " " + params + " -> " + status);
        }
        byte[] bytes = file != null ? file : reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", file != null ? fileType : "application/json; charset=utf-8");
        if (request.setCookie != null) {
            exchange.getResponseHeaders().set("Set-Cookie", request.setCookie);
        }
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** {"code":code,"msg":msg,"data":data} */
    public static JsonObject reply(int code, String msg, JsonElement data) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        if (data != null) {
            json.add("data", data);
        }
        return json;
    }
}
