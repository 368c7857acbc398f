/*
 * Stand-in for the course platform's server: the app's REST API (POST /api/<methodName>, see ApiService)
 * in memory with the platform's rules, plus the media it links to (HLS playlists and segments, video,
 * materials, pictures, the update APK). Loopback only; started by the tests and the launcher.
 */
package com.ixtetia.comfuture.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public final class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Picture colours: neighbouring names (cover-101, cover-102) get neighbouring entries. */
    private static final int[] COLOURS = {0x4A90D9, 0xE57373, 0x81C784, 0xFFB74D, 0x9575CD, 0x4DB6AC, 0xF06292, 0xA1887F};
    private static final int SEGMENTS = 3;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Platform platform;

    private StubServer(HttpServer http, ExecutorService pool, Platform platform) {
        this.http = http;
        this.pool = pool;
        this.platform = platform;
    }

    /** Starts the server on the loopback address; port 0 picks a free port. */
    public static StubServer start(int port) throws IOException {
        InetAddress lo = InetAddress.getLoopbackAddress();
        HttpServer http = HttpServer.create(new InetSocketAddress(lo, port), 0);
        String host = lo.getHostAddress().contains(":") ? "[" + lo.getHostAddress() + "]" : lo.getHostAddress();
        Platform platform;
        try (Reader seed = openSeed()) {
            platform = new Platform("http://" + host + ":" + http.getAddress().getPort() + "/", seed);
        }
        ExecutorService pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
        StubServer s = new StubServer(http, pool, platform);
        http.createContext("/", s::handle);
        http.setExecutor(pool);
        http.start();
        return s;
    }

    private static Reader openSeed() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/stub-catalogue.json");
        if (in == null) in = Files.newInputStream(Paths.get("stubs/server/data/stub-catalogue.json"));
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    public String baseUrl() { return platform.base; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS or email code sent to this mobile number or email address, or null. */
    public String lastCode(String mobileOrEmail) {
        synchronized (platform) { return platform.lastCodes.get(mobileOrEmail); }
    }

    /** Marks an unpaid order paid (the payment channel's notice) and grants its course; false if no such unpaid order. */
    public boolean markPaid(String orderSn) {
        synchronized (platform) { return platform.markPaid(orderSn); }
    }

    /** Sets the version that `upgrade` offers to older clients. */
    public void setLatestVersion(String version, boolean forced, String note) {
        synchronized (platform) {
            platform.latestVersion = version;
            platform.forcedUpgrade = forced;
            platform.versionNote = note;
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stub course server at " + s.baseUrl());
    }

    // ---------- HTTP ----------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/")) api(ex, path.substring(5));
            else if (path.startsWith("/media/")) media(ex, path.substring(7));
            else if (path.equals("/mapi_v2/User/loginWithToken")) webLogin(ex);
            else send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", GSON.toJson(Platform.fail(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String name) throws IOException {
        Platform.Req r = new Platform.Req();
        query(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.contains("boundary=")) multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0], r.p);
        else if (type.contains("x-www-form-urlencoded")) query(text, r.p);
        else if (text.startsWith("{")) {
            r.json = GSON.fromJson(text, JsonObject.class);
            for (Map.Entry<String, JsonElement> e : r.json.entrySet())
                if (e.getValue().isJsonPrimitive()) r.p.put(e.getKey(), e.getValue().getAsString());
        }
        String token = ex.getRequestHeaders().getFirst("X-Auth-Token");
        r.token = token == null ? "" : token.trim();
        Object answer = platform.call(name, r);
        if (answer == null) answer = Platform.fail(404, "no such method: " + name);
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    static void query(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** multipart/form-data: each part's name (from Content-Disposition) and its value as UTF-8 text. */
    static void multipart(byte[] body, String boundary, Map<String, String> into) {
        String all = new String(body, StandardCharsets.ISO_8859_1), sep = "--" + boundary;
        for (String part : all.split(java.util.regex.Pattern.quote(sep))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            java.util.regex.Matcher n = java.util.regex.Pattern.compile("(?i)content-disposition:[^\r\n]*\\bname=\"([^\"]*)\"").matcher(part.substring(0, head));
            if (!n.find()) continue;
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            into.put(new String(n.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8),
                    new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        ex.sendResponseHeaders(status, head ? -1 : body.length == 0 ? -1 : body.length);
        if (!head) try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    /** The web pages' sign-in link: checks the token, then goes to the page named by goto. */
    private void webLogin(HttpExchange ex) throws IOException {
        Map<String, String> q = new java.util.HashMap<>();
        query(ex.getRequestURI().getRawQuery(), q);
        boolean known;
        synchronized (platform) { known = platform.tokens.containsKey(String.valueOf(q.get("token"))); }
        if (!known) { send(ex, 401, "text/html; charset=utf-8", page("请先登录").getBytes(StandardCharsets.UTF_8)); return; }
        String go = q.getOrDefault("goto", "").replaceFirst("^/+", "");
        ex.getResponseHeaders().set("Location", go.startsWith(platform.base) ? go : platform.base + go);
        send(ex, 302, "text/html; charset=utf-8", new byte[0]);
    }

    // ---------- media ----------

    private void media(HttpExchange ex, String path) throws IOException {
        String[] p = path.split("/");
        String name = p[p.length - 1];
        byte[] avatar;
        synchronized (platform) { avatar = p[0].equals("avatar") ? platform.avatars.get(name.split("-")[0]) : null; }
        if (p[0].equals("hls") && p.length == 3 && name.endsWith(".m3u8")) {
            StringBuilder m = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n");
            for (int i = 0; i < SEGMENTS; i++) m.append("#EXTINF:2.0,\n").append(platform.base).append("media/hls/").append(p[1]).append("/seg").append(i).append(".ts\n");
            send(ex, 200, "application/vnd.apple.mpegurl", m.append("#EXT-X-ENDLIST\n").toString().getBytes(StandardCharsets.UTF_8));
        } else if (p[0].equals("hls") && p.length == 3 && name.matches("seg[0-" + (SEGMENTS - 1) + "]\\.ts")) {
            send(ex, 200, "video/mp2t", transportStream(p[1] + "/" + name));
        } else if (p[0].equals("video") && name.endsWith(".mp4")) {
            send(ex, 200, "video/mp4", mp4(name));
        } else if (avatar != null) {
            send(ex, 200, "image/png", avatar);
        } else if ((p[0].equals("img") || p[0].equals("files")) && name.endsWith(".png")) {
            send(ex, 200, "image/png", png(name));
        } else if (p[0].equals("files") && name.endsWith(".pdf")) {
            send(ex, 200, "application/pdf", pdf(name));
        } else if (p[0].equals("app") && name.endsWith(".apk")) {
            send(ex, 200, "application/vnd.android.package-archive", apk(name));
        } else if (p[0].equals("h5") && name.equals("upgrade.html")) {
            String notes;
            synchronized (platform) { notes = "v" + platform.latestVersion + " 更新说明：" + platform.versionNote; }
            send(ex, 200, "text/html; charset=utf-8", page(notes).getBytes(StandardCharsets.UTF_8));
        } else if (p[0].equals("h5") && name.endsWith(".html")) {
            send(ex, 200, "text/html; charset=utf-8", page(name.substring(0, name.length() - 5)).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String page(String title) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>";
    }

    /** A picture of the size its use needs (banner, cover, avatar, category icon), in one colour picked by its name. */
    private static byte[] png(String name) throws IOException {
        int w = 480, h = 320;
        if (name.startsWith("banner-")) { w = 720; h = 300; }
        else if (name.startsWith("cover-")) { w = 360; h = 204; }
        else if (name.startsWith("teacher-") || name.startsWith("avatar-")) { w = 120; h = 120; }
        else if (name.startsWith("category-")) { w = 96; h = 96; }
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Arrays.fill(((DataBufferInt) img.getRaster().getDataBuffer()).getData(), COLOURS[Math.floorMod(name.hashCode(), COLOURS.length)]);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Two MPEG-TS null packets (188 bytes each, sync byte 0x47, PID 0x1FFF) tagged with the segment's name. */
    private static byte[] transportStream(String tag) {
        byte[] b = new byte[376];
        java.util.Arrays.fill(b, (byte) 0xFF);
        for (int i = 0; i < 2; i++) {
            b[i * 188] = 0x47; b[i * 188 + 1] = 0x1F; b[i * 188 + 2] = (byte) 0xFF; b[i * 188 + 3] = 0x10;
        }
        byte[] t = tag.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(t, 0, b, 4, Math.min(t.length, 184));
        return b;
    }

    /** A small MP4 container (ftyp box and an mdat box naming the video); it holds no decodable frames. */
    private static byte[] mp4(String name) {
        byte[] data = ("video " + name).getBytes(StandardCharsets.US_ASCII);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'});
        int size = 8 + data.length;
        out.writeBytes(new byte[]{(byte) (size >>> 24), (byte) (size >>> 16), (byte) (size >>> 8), (byte) size, 'm', 'd', 'a', 't'});
        out.writeBytes(data);
        return out.toByteArray();
    }

    /** A one-page PDF showing the file's name. */
    private static byte[] pdf(String name) {
        String text = name.replaceAll("[^A-Za-z0-9 ._-]", "");
        String content = "BT /F1 18 Tf 20 70 Td (" + text + ") Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 144] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) sb.append(String.format("%010d 00000 n \n", o));
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** The update package: a zip archive in the APK's place (not installable; the update flow only downloads it). */
    private static byte[] apk(String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("META-INF/stub-update.txt"));
            zip.write(("update package " + name + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }
}
