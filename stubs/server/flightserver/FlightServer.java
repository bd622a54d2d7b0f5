/*
 * Stand-in for the flight app's backend API, which cannot be reached here. A small JDK HttpServer
 * on 127.0.0.1 that checks the signature of each request the way the app's MD5Util makes it
 * (keys sorted, "k=v&..." over every parameter but "sign", MD5 with the secret "YOUR_SIGN_SECRET";
 * the system property flightserver.secret sets another one) and answers from the flight table
 * in stubs/server/flights.json (daily schedule rows, so any date answers):
 *
 *   GET /api?f=flight&h=searchInfo&scty=XMN&ecty=PEK&date=yyyy-MM-dd&...&sign=..  route search
 *   GET /api?f=flight&h=searchFlightNumInfo&no=MF8101&date=..                     by flight number
 *   GET /api?f=flight&h=getDynamic&no=..&date=..[&sifCode=..&eifCode=..]          flight detail,
 *       with dynamicPid the plane (age, distance, flyTime seconds, cabinUrl)
 *   GET /api?f=flight&h=getTicketInfo&no=..&date=..                              age, tit, cabinurl
 *   GET /api?f=adsense&h=getAdInfo                                               plain code 200
 *   GET /cabin/<no>.html                                                         cabin map page
 *
 * Every reply is {code, message, data}: 200 ok, 403 wrong sign, 404 unknown flight or call,
 * 400 bad date. Run: FlightServer [port] (default 18080), from the project root.
 */
package flightserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class FlightServer {

    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final Table table;

    private FlightServer(HttpServer server, Table table) {
        this.server = server;
        this.table = table;
    }

    /** Listens on 127.0.0.1:port with the table of stubs/server/flights.json. */
    public static FlightServer start(int port) throws IOException {
        Table table;
        try (Reader in = new InputStreamReader(new FileInputStream("stubs/server/flights.json"), StandardCharsets.UTF_8)) {
            table = GSON.fromJson(in, Table.class);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        FlightServer flightServer = new FlightServer(server, table);
        server.createContext("/api", flightServer::api);
        server.createContext("/cabin/", flightServer::cabin);
        server.start();
        return flightServer;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        start(port);
        System.out.println("FlightServer (stand-in) listening on http://127.0.0.1:" + port + "/");
    }

    private void api(HttpExchange exchange) throws IOException {
        Map<String, String> params = new TreeMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        Map<String, Object> reply;
        if (!signature(params).equals(params.get("sign"))) {
            reply = reply(403, "签名错误", null);
        } else {
            reply = answer(params, "http://" + exchange.getRequestHeaders().getFirst("Host"));
        }
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(reply));
    }

    /** Own copy of the app's MD5Util: md5(sorted "k=v&..." without sign + secret), lower-case hex. */
    private static String signature(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!"sign".equals(entry.getKey())) {
                sb.append(sb.length() > 0 ? "&" : "").append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        sb.append(System.getProperty("flightserver.secret", "YOUR_SIGN_SECRET"));
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Map<String, Object> answer(Map<String, String> p, String base) {
        String call = p.get("f") + "/" + p.get("h");
        if ("adsense/getAdInfo".equals(call)) {
            return reply(200, "暂无广告", null);
        }
        LocalDate date;
        try {
            date = LocalDate.parse(String.valueOf(p.get("date")));
        } catch (RuntimeException e) {
            return reply(400, "日期格式错误", null);
        }
        if ("flight/searchInfo".equals(call)) {
            List<Object> rows = new ArrayList<>();
            for (Flight f : table.flights) {
                if (f.from.equalsIgnoreCase(p.get("scty")) && f.to.equalsIgnoreCase(p.get("ecty"))) {
                    rows.add(routeRow(f, date));
                }
            }
            return reply(200, "成功", rows);
        }
        if (!Arrays.asList("flight/searchFlightNumInfo", "flight/getDynamic", "flight/getTicketInfo").contains(call)) {
            return reply(404, "未知接口", null);
        }
        Flight f = find(p.get("no"));
        // getDynamic names the route too: a flight number on another route is not found
        if (f == null || p.get("sifCode") != null && !f.from.equalsIgnoreCase(p.get("sifCode"))
                || p.get("eifCode") != null && !f.to.equalsIgnoreCase(p.get("eifCode"))) {
            return reply(404, "未查询到该航班", null);
        }
        String cabinUrl = base + "/cabin/" + f.no + ".html";
        Times t = new Times(f, date);
        if ("flight/searchFlightNumInfo".equals(call)) {
            return reply(200, "成功", Arrays.asList(numberRow(f, date, t)));
        }
        if ("flight/getTicketInfo".equals(call)) {
            return reply(200, "成功", map("age", f.age + "年", "tit", t.duration, "cabinurl", cabinUrl));
        }
        if (p.get("dynamicPid") != null) {
            return reply(200, "成功", map("plane", map("age", f.age, "distance", f.distance,
                    "flyTime", String.valueOf(t.minutes * 60), "cabinUrl", cabinUrl)));
        }
        Airport dep = table.airports.get(f.from);
        Airport arr = table.airports.get(f.to);
        return reply(200, "成功", map("airlineName", table.airlines.get(f.airline()), "airlineCode", f.airline(),
                "flightNo", f.no, "flightDate", date.toString(), "distance", f.distance + "km", "duration", t.duration,
                "planeModel", f.model, "state", map("text", t.state()), "fiducialInfo", map("rate", f.rate),
                "depAirport", map("code", f.from, "name", dep.name, "terminal", f.ster, "items", Arrays.asList(
                        map("title", "值机柜台", "text", "值机", "subText", f.counter),
                        map("title", "登机口", "text", f.gate, "subText", ""),
                        map("title", dep.weather, "text", dep.degrees, "subText", ""))),
                "arrAirport", map("code", f.to, "name", arr.name, "terminal", f.eter, "items", Arrays.asList(
                        map("title", "行李转盘", "text", f.turntable, "subText", ""),
                        map("title", "到达口", "text", f.exit, "subText", ""),
                        map("title", arr.weather, "text", arr.degrees, "subText", "")))));
    }

    /** A row of FlightListBean (route search). */
    private Map<String, Object> routeRow(Flight f, LocalDate date) {
        Map<String, Object> row = map("no", f.no, "com", table.airlines.get(f.airline()), "airc", f.airline(),
                "sc", f.from, "sn", table.airports.get(f.from).name, "ster", f.ster,
                "ec", f.to, "en", table.airports.get(f.to).name, "eter", f.eter,
                "st", f.st, "et", f.et, "param", f.no + "|" + date + "|" + f.from + "-" + f.to);
        if (f.nextDay) {
            row.put("more", map("arrTimeTxt", "次日到达"));
        }
        return row;
    }

    /** A row of NoFlightListBean (flight-number search). */
    private Map<String, Object> numberRow(Flight f, LocalDate date, Times t) {
        Airport dep = table.airports.get(f.from);
        Airport arr = table.airports.get(f.to);
        Map<String, Object> row = map("no", f.no, "four", table.airlines.get(f.airline()), "airlineNo", f.airline(),
                "fdate", date.toString(), "st", f.st, "et", f.et, "scode", f.from, "ecode", f.to,
                "dcty", dep.city, "acty", arr.city, "dport", dep.name, "shz", f.ster, "ename", arr.name, "ehz", f.eter,
                "model", f.model, "duration", t.duration);
        if (f.nextDay) {
            row.put("arrfd", date.plusDays(1).toString());
        }
        return row;
    }

    private Flight find(String no) {
        for (Flight f : table.flights) {
            if (f.no.equalsIgnoreCase(no)) {
                return f;
            }
        }
        return null;
    }

    private void cabin(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Flight f = path.endsWith(".html") ? find(path.substring("/cabin/".length(), path.length() - 5)) : null;
        if (f == null) {
            send(exchange, 404, "text/html; charset=utf-8", "<html><body>没有这个航班的座位图</body></html>");
            return;
        }
        StringBuilder seats = new StringBuilder();
        for (int row = 1; row <= f.rows; row++) {
            seats.append(String.format("%2d  ABC  DEF%n", row));
        }
        send(exchange, 200, "text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\"><title>" + f.no
                + " 座位图</title></head><body><h3>" + f.no + " " + f.model + "</h3><p>"
                + table.airports.get(f.from).name + " → " + table.airports.get(f.to).name
                + "</p><pre>" + seats + "</pre></body></html>");
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, Object> reply(int code, String message, Object data) {
        return map("code", code, "message", message, "data", data);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Departure and arrival of a flight on a date, and its state against the clock. */
    private static final class Times {
        final LocalDateTime dep;
        final LocalDateTime arr;
        final long minutes;
        final String duration;

        Times(Flight f, LocalDate date) {
            dep = date.atTime(LocalTime.parse(f.st));
            arr = date.plusDays(f.nextDay ? 1 : 0).atTime(LocalTime.parse(f.et));
            minutes = Duration.between(dep, arr).toMinutes();
            duration = minutes / 60 + "小时" + minutes % 60 + "分";
        }

        String state() {
            LocalDateTime now = LocalDateTime.now();
            return now.isBefore(dep) ? "计划" : now.isBefore(arr) ? "已起飞" : "已到达";
        }
    }

    /** flights.json */
    private static final class Table {
        Map<String, String> airlines;
        Map<String, Airport> airports;
        List<Flight> flights;
    }

    private static final class Airport {
        String name;
        String city;
        String weather;
        String degrees;
    }

    private static final class Flight {
        String no;
        String from;
        String to;
        String st;
        String et;
        boolean nextDay;
        String ster;
        String eter;
        String model;
        String age;
        String distance;
        String rate;
        String counter;
        String gate;
        String turntable;
        String exit;
        int rows;

        String airline() {
            return no.substring(0, 2);
        }
    }
}
