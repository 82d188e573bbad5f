// Stand-in for the app's backend server (com.jh.smdk.common.Urls), which can't be had here: a small
// HTTP server on 127.0.0.1 that keeps what the app sends in memory and answers from it, in the
// shapes that the app's models read (result 0 is success, message, data, pageInfo).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {

    /** One action of the backend: the first path segment after the base (appitf, appsitf, apsitf). */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A request: the action's further path segments, and the query, form and multipart fields. */
    public static class Req {
        public final List<String> path = new ArrayList<>();
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();

        public String p(String name) {
            return params.get(name);
        }

        public String p(String name, String def) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? def : v;
        }

        public long num(String name) {
            String v = params.get(name);
            return v == null || v.isEmpty() || v.equals("null") ? 0 : (long) Double.parseDouble(v);
        }

        /** Path segment i, as a number (0 when absent). */
        public long seg(int i) {
            return i < path.size() && !path.get(i).isEmpty() && !path.get(i).equals("null")
                    ? (long) Double.parseDouble(path.get(i)) : 0;
        }

        public String segText(int i) {
            return i < path.size() ? path.get(i) : null;
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Map<String, Handler> routes = new HashMap<>();
    public final Store store = new Store();
    private final HttpServer http;

    /** Binds first, so that the seeded pictures and pages can name this server's own address. */
    private BackendServer(HttpServer http) {
        this.http = http;
        AccountRoutes.register(this);
        MasterRoutes.register(this);
        OrderRoutes.register(this);
        QuestionRoutes.register(this);
        CommunityRoutes.register(this);
        ArticleRoutes.register(this);
        FileRoutes.register(this);
        WeChatRoutes.register(this);
    }

    public void route(String action, Handler handler) {
        routes.put(action, handler);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in at " + server.url());
    }

    // ---- replies ----

    public static Map<String, Object> ok() {
        return fail(0, "操作成功");
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> reply = ok();
        reply.put("data", data);
        return reply;
    }

    public static Map<String, Object> fail(int result, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("result", result);
        reply.put("message", message);
        return reply;
    }

    /** Page (from 1) of rows, with the pageInfo the list screens read. */
    public static Map<String, Object> page(List<?> rows, long page, long size) {
        int from = (int) Math.max(0, (page - 1) * size);
        int to = (int) Math.min(rows.size(), from + size);
        Map<String, Object> reply = ok(from < to ? new ArrayList<>(rows.subList(from, to)) : new ArrayList<>());
        int totalPages = (int) ((rows.size() + size - 1) / size);
        Map<String, Object> pageInfo = new LinkedHashMap<>();
        pageInfo.put("hasNext", page < totalPages);
        pageInfo.put("nextPage", page + 1);
        pageInfo.put("totalPages", totalPages);
        reply.put("pageInfo", pageInfo);
        return reply;
    }

    /** Page of rows by the "page" and "limit" params. */
    public static Map<String, Object> page(List<?> rows, Req req) {
        return page(rows, req.num("page"), req.num("limit"));
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        byte[] out;
        int status = 200;
        try {
            Req req = new Req();
            String[] parts = ex.getRequestURI().getRawPath().split("/");
            // parts: "", base, action, path...; a page or a file (/info/<id>.html, /img/...) has no base
            int at = parts.length > 1 && routes.containsKey(parts[1]) ? 1 : 2;
            String action = parts.length > at ? parts[at] : "";
            for (int i = at + 1; i < parts.length; i++) {
                req.path.add(decode(parts[i]));
            }
            parseForm(ex.getRequestURI().getRawQuery(), req.params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), req);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), req.params);
            }
            Handler handler = routes.get(action);
            if (handler == null) {
                status = 404;
                out = ("no such action: " + action).getBytes(StandardCharsets.UTF_8);
            } else {
                Object reply;
                synchronized (store) {
                    reply = handler.handle(req);
                }
                out = reply instanceof byte[] ? (byte[]) reply
                        : (reply instanceof String ? (String) reply : GSON.toJson(reply)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", FileRoutes.type(out));
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req req) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = attribute(headers, "name");
            if (headers.contains("filename=")) {
                req.files.put(name, content);
            } else {
                req.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attribute(String headers, String name) {
        int i = headers.indexOf(" " + name + "=\"");
        int from = i + name.length() + 3;
        return i < 0 ? "" : headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
