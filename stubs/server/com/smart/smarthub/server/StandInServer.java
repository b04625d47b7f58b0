/* Stand-in for the app's backend (RetrofitManager.BASE_URL, path /intelligentcommunity/): a small
   HTTP server on the loopback address, state in memory, seeded from stubs/server/seed.json. */
package com.smart.smarthub.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class StandInServer {
    private static final String ROOT = "/intelligentcommunity/";
    private final Api api;
    private HttpServer http;

    public StandInServer() throws IOException {
        this(Paths.get("stubs/server/seed.json"));
    }

    public StandInServer(Path seed) throws IOException {
        api = new Api(seed, Files.createTempDirectory("stand-in-media"));
    }

    public StandInServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext(ROOT, this::handle);
        http.start();
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + ROOT;
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code "sent" to this phone (as the app sends it, without prefix), or null. */
    public String lastSmsCode(String phone) {
        return api.sms.get(Api.phone(phone));
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().substring(ROOT.length()).replaceAll("/+", "/");
        try {
            if (path.startsWith("upload/media/")) {
                Path f = api.media.resolve(path.substring(13)).normalize();
                if (!f.getParent().equals(api.media) || !Files.isRegularFile(f)) {
                    send(ex, 404, "text/plain", new byte[0]);
                } else {
                    send(ex, 200, URLConnection.guessContentTypeFromName(f.toString()), Files.readAllBytes(f));
                }
                return;
            }
            Api.Req r = new Api.Req();
            form(ex.getRequestURI().getRawQuery(), r);
            byte[] body = read(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
            } else if (body.length > 0) {
                form(new String(body, StandardCharsets.UTF_8), r);
            }
            List<String> sids = new ArrayList<>();
            List<String> cookies = ex.getRequestHeaders().get("Cookie");
            if (cookies != null) {
                for (String c : cookies) {
                    for (String kv : c.split(";")) {
                        if (kv.trim().startsWith("JSESSIONID=")) sids.add(kv.trim().substring(11));
                    }
                }
            }
            JsonObject out = api.call(ex.getRequestMethod(), path, r, sids);
            if (out == null) {
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            if (r.newSid != null) {
                ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + r.newSid + "; Path=" + ROOT);
            }
            send(ex, 200, "application/json;charset=UTF-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void form(String s, Api.Req r) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) r.p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** Text parts become params; the part with a filename becomes the uploaded file. */
    private static void multipart(byte[] body, String boundary, Api.Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            byte[] data = part.substring(h + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            String name = attr(head, "name"), file = attr(head, "filename");
            if (file != null) {
                r.file = data;
                r.fileName = file;
            } else if (name != null) {
                r.p.put(name, new String(data, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        return i < 0 ? null : head.substring(i + key.length() + 3, head.indexOf('"', i + key.length() + 3));
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the stand-in on its own: args[0] is the port (default 8080). */
    public static void main(String[] args) throws IOException {
        StandInServer s = new StandInServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + s.baseUrl());
    }
}
