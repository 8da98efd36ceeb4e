/*
 * Stand-in for the appQc server, which can't be had here. It answers the app's requests from the
 * users and notices in appqc.json beside this file and serves the images in img/, listening on
 * 127.0.0.1 only. Run from the project root: java -cp <gson jar> stubs/server/StubServer.java [port]
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer implements HttpHandler {

    private static final String dir = "stubs/server/";
    private final JsonObject data;

    private StubServer() throws IOException {
        data = JsonParser.parseString(Files.readString(Paths.get(dir + "appqc.json"))).getAsJsonObject();
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new StubServer());
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8083);
        System.out.println("appQc stub server: http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
        for (String pair : (query + "&" + body).split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                params.put(URLDecoder.decode(keyValue[0], UTF_8), URLDecoder.decode(keyValue[1], UTF_8));
            }
        }
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        JsonObject user = find("users", "user_id", params.get("usid"));
        int status = 200;
        String type = "application/json; charset=UTF-8";
        byte[] answer;
        if (path.startsWith("/img/")) {
            type = "image/png";
            answer = Files.readAllBytes(Paths.get(dir + "img", Paths.get(path).getFileName().toString()));
        } else if (path.equals("/appQc/notice/selectByNid")) {
            JsonObject notice = find("notices", "nid", params.get("nid"));
            type = "text/html; charset=UTF-8";
            String page = "<h3>通知不存在</h3>";
            if (null == user || null == notice) {
                status = 404;
            } else {
                page = "<h3>" + text(notice, "ntitle") + "</h3><p>" + text(notice, "ntime") + "</p>" + text(notice, "ncontext");
            }
            answer = ("<html><head><meta charset=\"UTF-8\"></head><body>" + page + "</body></html>").getBytes(UTF_8);
        } else {
            answer = answer(path, params, user, base).toString().getBytes(UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private JsonObject answer(String path, Map<String, String> params, JsonObject user, String base) {
        switch (path) {
            case "/appQc/login":
                user = find("users", "account", params.get("username"));
                if (null == user || !text(user, "password").equals(params.get("password"))) {
                    return reply("503", "用户名或密码错误", null);
                }
                JsonObject login = new JsonObject();
                login.add("user_id", user.get("user_id"));
                login.add("istea", user.get("istea"));
                login.addProperty("token", UUID.randomUUID().toString());
                return reply("502", "登录成功", login);
            case "/appQc/findUserInfo":
                if (null == user) {
                    return reply("504", "用户不存在", null);
                }
                JsonObject info = new JsonObject();
                for (String key : new String[] {"name", "njbj", "csname"}) {
                    info.add(key, user.get(key));
                }
                info.addProperty("uspurl", base + text(user, "uspurl"));
                return reply("502", "获取成功", info);
            case "/appQc/notice/selectByPaging":
                if (null == user) {
                    return reply("504", "用户不存在", null);
                }
                int page = Integer.parseInt(params.get("page"));
                int rows = Integer.parseInt(params.get("rows"));
                JsonArray notices = data.getAsJsonArray("notices");
                JsonArray list = new JsonArray();
                for (int i = (page - 1) * rows; i < Math.min(notices.size(), page * rows); i++) {
                    JsonObject notice = notices.get(i).getAsJsonObject().deepCopy();
                    if (text(notice, "nurl").startsWith("img/")) {
                        notice.addProperty("nurl", base + text(notice, "nurl"));
                    }
                    list.add(notice);
                }
                return reply("502", "获取成功", list);
            default:
                return reply("404", "没有这个接口：" + path, null);
        }
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonElement row : data.getAsJsonArray(table)) {
            if (text(row.getAsJsonObject(), key).equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonObject row, String key) {
        return row.get(key).getAsString();
    }

    private static JsonObject reply(String code, String msg, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        reply.add("data", data);
        return reply;
    }
}
