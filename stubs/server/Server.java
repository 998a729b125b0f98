// Local stand-in for the servers the app can't reach (news feed; weather and game catalogue drop their own files).
// Start from the project root:  java stubs/server/Server.java [port] [dataDir]   (defaults: 8765, stubs/server/data)
// Any method, /a/b  -> <dataDir>/a/b if that is a file, else <dataDir>/a/b.json.
// News: /prevention/list.php (form: category, lastid, pageSize) pages <dataDir>/prevention/news.json (one item a line);
//       /prevention/detail.php (id) and /prevention/page.php?id= (the article page) look the item up there.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Server {

    static Path data;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", Server::handle);
        server.start();
        System.out.println("Serving " + data.toAbsolutePath() + " at http://127.0.0.1:" + port + "/");
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = params(exchange);
        String type = "application/json; charset=utf-8";
        String text = null;
        byte[] body = null;
        if (path.equals("/prevention/list.php")) {
            text = newsPage(params);
        } else if (path.equals("/prevention/detail.php")) {
            String item = findNews(params.get("id"));
            text = item == null ? "{\"status\":404,\"data\":null}" : "{\"status\":200,\"data\":" + item + "}";
        } else if (path.equals("/prevention/page.php")) {
            String item = findNews(params.get("id"));
            type = "text/html; charset=utf-8";
            text = item == null ? "<html><body>404</body></html>" : "<html><head><meta charset=\"utf-8\"><title>"
                    + field(item, "title") + "</title></head><body><h1>" + field(item, "title") + "</h1><p>"
                    + field(item, "summary") + "</p></body></html>";
        } else {
            Path file = data.resolve(path.substring(1));
            if (!Files.isRegularFile(file)) {
                file = Paths.get(file + ".json");
            } else if (!path.endsWith(".json")) {
                type = URLConnection.guessContentTypeFromName(path);
            }
            body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
        }
        if (text != null) {
            body = text.getBytes(StandardCharsets.UTF_8);
        }
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + params + (body == null ? " 404" : ""));
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    // One page of a channel: the items after "lastid" (from the start when absent); status 404 when none are left.
    static String newsPage(Map<String, String> params) throws IOException {
        String category = params.get("category");
        String lastId = params.get("lastid");
        int pageSize = Integer.parseInt(params.getOrDefault("pageSize", "10"));
        List<String> page = new ArrayList<>();
        boolean started = lastId == null;
        for (String item : news()) {
            if (category != null && !category.equals(field(item, "categoryId"))) {
                continue;
            }
            if (started && page.size() < pageSize) {
                page.add(item);
            }
            started |= field(item, "newsId").equals(lastId);
        }
        return "{\"status\":" + (page.isEmpty() ? 404 : 200) + ",\"data\":[" + String.join(",", page) + "]}";
    }

    static String findNews(String id) throws IOException {
        for (String item : news()) {
            if (field(item, "newsId").equals(id)) {
                return item;
            }
        }
        return null;
    }

    static List<String> news() throws IOException {
        List<String> items = new ArrayList<>();
        for (String line : Files.readAllLines(data.resolve("prevention/news.json"), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.startsWith("{")) {
                items.add(line.endsWith(",") ? line.substring(0, line.length() - 1) : line);
            }
        }
        return items;
    }

    static String field(String item, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|([^,}\\s]*))").matcher(item);
        return !m.find() ? "" : m.group(1) != null ? m.group(1) : m.group(2);
    }

    // Query string and form body together.
    static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : ((query == null ? "" : query) + "&" + form).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }
}
