/*
 * Replacement for the app's PHP backend, which cannot be had here: answers on this machine's loopback
 * the calls that the app makes, keeping users, tokens, coins and withdrawal requests in memory for
 * its run. Daily limits and notifications come from stubs/host/settings.json.
 * Start: java ... host.ApiServer PORT; the app reaches it through -Dapi.url=http://127.0.0.1:PORT/
 */
package host;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ApiServer {

    private static final int PAGE = 10;
    private static final Gson GSON = new Gson();

    static class User {
        String user_id, name, email, social_id, device_id, login_type;
        int coins;
        final List<Map<String, Object>> requests = new ArrayList<>();
    }

    private final JsonObject settings;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final List<String> adBlockReports = new ArrayList<>();
    private final HttpServer server;

    public ApiServer(int port) throws IOException {
        settings = GSON.fromJson(Files.readString(Paths.get("stubs/host/settings.json")), JsonObject.class);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("backend replacement at " + new ApiServer(Integer.parseInt(args[0])).url());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        form.putAll(parse(exchange.getRequestURI().getRawQuery()));
        User user = tokens.get(exchange.getRequestHeaders().getFirst("token"));
        Map<String, Object> answer = new LinkedHashMap<>();
        switch (exchange.getRequestURI().getPath().substring(1)) {
            case "skip_login.php":
                User guest = users.values().stream().filter(u -> "guest".equals(u.login_type)
                        && u.device_id.equals(form.getOrDefault("device_id", ""))).findFirst().orElse(null);
                if (guest == null) {
                    guest = register(form.getOrDefault("device_id", ""), "Guest", "", "", "guest");
                }
                answer.put("status", "1");
                answer.put("data", Map.of("user_id", guest.user_id, "login_type", guest.login_type));
                break;
            case "social_login.php":
                String socialId = form.getOrDefault("social_id", "");
                if (socialId.isEmpty()) {
                    answer.put("status", "0");
                    answer.put("msg", "social_id is required");
                    break;
                }
                User member = users.values().stream().filter(u -> socialId.equals(u.social_id)).findFirst()
                        .orElseGet(() -> register(form.getOrDefault("device_id", ""), form.getOrDefault("name", ""),
                                form.getOrDefault("email", ""), socialId, form.getOrDefault("login_type", "")));
                String token = UUID.randomUUID().toString();
                tokens.put(token, member);
                answer.put("status", "1");
                answer.put("data", Map.of("user_id", member.user_id, "name", member.name, "email", member.email,
                        "token", token, "device_id", member.device_id, "login_type", member.login_type));
                break;
            case "get_balance.php":
                answer.put("status", user == null ? "0" : "1");
                answer.put("data", user == null ? 0 : user.coins);
                break;
            case "add_coins.php":
                if (user == null) {
                    answer.put("status", "0");
                    answer.put("msg", "Unknown user, please log in again");
                    break;
                }
                int amount = Integer.parseInt(form.get("amount"));
                user.coins += amount;
                answer.put("status", "1");
                answer.put("msg", amount + " coins added for " + form.get("title"));
                break;
            case "get_daily_limit.php":
                answer.put("status", "1");
                answer.put("data", List.of(settings.get("daily_limit")));
                break;
            case "get_leaderboard.php":
                List<Map<String, Object>> board = new ArrayList<>();
                users.values().stream().sorted(Comparator.comparingInt((User u) -> u.coins).reversed())
                        .forEach(u -> board.add(Map.of("name", u.name, "coin", String.valueOf(u.coins))));
                answer.put("data", page(board, form.get("page")));
                break;
            case "redeem_request.php":
                String wanted = form.getOrDefault("amount", "");
                int coins = wanted.matches("[0-9]{1,9}") ? Integer.parseInt(wanted) : 0;
                answer.put("status", "0");
                if (user == null) {
                    answer.put("msg", "Unknown user, please log in again");
                } else if (coins <= 0) {
                    answer.put("msg", "Enter the number of coins to withdraw");
                } else if (coins > user.coins) {
                    answer.put("msg", "You have only " + user.coins + " coins");
                } else {
                    user.coins -= coins;
                    user.requests.add(0, Map.of("created_date", LocalDate.now().toString(), "amount", wanted,
                            "status", "0", "detail", form.getOrDefault("detail", ""), "method", form.getOrDefault("method", "")));
                    answer.put("status", "1");
                    answer.put("msg", "Your request for " + wanted + " coins is sent");
                }
                break;
            case "get_redeem_history.php":
                answer.put("data", user == null ? List.of() : page(user.requests, form.get("page")));
                break;
            case "get_notification.php":
                answer.put("data", settings.get("notifications"));
                break;
            case "spin-win/user_ad_block":
                adBlockReports.add(form.get("key"));
                answer.put("status", "1");
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public synchronized List<String> adBlockReports() {
        return new ArrayList<>(adBlockReports);
    }

    private User register(String deviceId, String name, String email, String socialId, String loginType) {
        User user = new User();
        user.user_id = String.valueOf(users.size() + 1);
        user.device_id = deviceId;
        user.name = name;
        user.email = email;
        user.social_id = socialId;
        user.login_type = loginType;
        users.put(user.user_id, user);
        return user;
    }

    private static <T> List<T> page(List<T> rows, String page) {
        int from = (Math.max(1, Integer.parseInt(page)) - 1) * PAGE;
        return rows.subList(Math.min(from, rows.size()), Math.min(from + PAGE, rows.size()));
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] kv = pair.split("=", 2);
                values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }
}
