/*
 * Stand-in for the app's REST backend (data/api/Api.kt), which can't be had: an in-memory HTTP server on 127.0.0.1
 * serving every endpoint the app calls under /backend/. Its Java API lets runs and tests play the base stations' and
 * the web service's part (readings, alerts, web sessions) and read the state back. Standalone: BackendStandIn [port].
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public final class BackendStandIn {

    /** An account (the app's "pc"): its link id (open key), link_* fields, access tokens, links and FCM tokens. */
    public static final class Account {
        public final int id;
        public final String linkId;
        public final long created = System.currentTimeMillis();
        public long updated = created;
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final Set<String> accessTokens = new LinkedHashSet<>();
        public final Set<Integer> sensors = new LinkedHashSet<>();
        public final Set<Integer> baseStations = new LinkedHashSet<>();
        public final Set<String> fcmTokens = new LinkedHashSet<>();

        Account(int id, String linkId) {
            this.id = id;
            this.linkId = linkId;
        }
    }

    /** A sensor or base station: settings as last sent, name, base station (sensors), last values, readings. */
    public static final class Device {
        public final int outerId;
        public final int innerId;
        public final long created = System.currentTimeMillis();
        public long updated = created;
        public final Map<String, String> settings = new LinkedHashMap<>();
        public String name;
        public String description;
        public Integer baseStation;
        public Long lastConnected;
        public Double temperature;
        public Double humidity;
        public Double battery;
        public String colorT;
        public String colorH;
        /** {time ms, temperature, humidity or NaN}. */
        public final List<double[]> readings = new ArrayList<>();
        public byte[] image;

        Device(int outerId, int innerId) {
            this.outerId = outerId;
            this.innerId = innerId;
        }
    }

    private static final class Alert {
        int id;
        int sensorId;
        long time;
        String type;
        String text;
        String color;
    }

    private static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final String BASE = "/backend/";
    /** What the app shows for a value the backend doesn't know (AccountRecyclerAdapter). */
    private static final String NO_INFO = "Нет информации";
    /** The one item alerts_history lists when there are none (AccountNotificationsFragment). */
    private static final String NO_ALERTS = "Оповещения отсутствуют";
    /** PUT si sends the alert bounds and working hours in camelCase, POST si in snake_case: kept under one name. */
    private static final Map<String, String> ALIASES = Map.of(
            "tempMinAlertValue", "temp_min_alert_value", "tempMaxAlertValue", "temp_max_alert_value",
            "humidMinAlertValue", "humid_min_alert_value", "humidMaxAlertValue", "humid_max_alert_value",
            "workingTimeEnd", "working_time_end", "workingTimeStart", "working_time_start");
    private static final Set<String> NOT_SETTINGS = Set.of("open_key", "outer_sid", "outer_bsid", "ip_addr");

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<Integer, Device> sensors = new LinkedHashMap<>();
    private final Map<Integer, Device> baseStations = new LinkedHashMap<>();
    private final List<Alert> alerts = new ArrayList<>();
    private final Map<String, String> webSessions = new HashMap<>();
    private int nextId = 1;
    private HttpServer server;
    /** Runs before each request is answered: a host holds replies there as a network's delay would. */
    public volatile Runnable beforeReply = () -> { };

    // ---- Java API: lifecycle ----

    /** Starts serving on 127.0.0.1:port (0 = any free port). */
    public synchronized BackendStandIn start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(BASE, this::handle);
        server.start();
        return this;
    }

    public void stop() {
        HttpServer stopping;
        synchronized (this) {
            stopping = server;
            server = null;
        }
        // Outside the lock: stopping waits for a request being answered, and answering takes the lock.
        if (stopping != null) stopping.stop(0);
    }

    public synchronized boolean running() {
        return server != null;
    }

    /** The base URL the app's Retrofit is pointed at, e.g. http://127.0.0.1:8080/backend/. */
    public synchronized String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE;
    }

    // ---- Java API: the base stations' and the web service's part ----

    /**
     * A sensor's reading as its base station reports it: updates its last-connected time and values (and its base
     * station's last-connected time) and raises an alert when a value leaves or comes back within its alert bounds.
     */
    public synchronized void feedReading(int sensorId, long timeMillis, double temperature, Double humidity, Double battery) {
        Device d = sensors.get(sensorId);
        if (d == null) throw new IllegalArgumentException("unknown sensor " + sensorId);
        d.readings.add(new double[]{timeMillis, temperature, humidity == null ? Double.NaN : humidity});
        d.lastConnected = timeMillis;
        d.temperature = temperature;
        d.humidity = humidity;
        if (battery != null) d.battery = battery;
        Device bs = d.baseStation == null ? null : baseStations.get(d.baseStation);
        if (bs != null) bs.lastConnected = timeMillis;
        d.colorT = check(d, timeMillis, "temperature", "температура", "°C", temperature, d.colorT, "temp");
        if (humidity != null) d.colorH = check(d, timeMillis, "humidity", "влажность", "%", humidity, d.colorH, "humid");
    }

    /** A base station's own report: last-connected time and battery voltage (null = unknown). */
    public synchronized void feedBaseStation(int baseStationId, long timeMillis, Double voltage) {
        Device d = baseStations.get(baseStationId);
        if (d == null) throw new IllegalArgumentException("unknown base station " + baseStationId);
        d.lastConnected = timeMillis;
        if (voltage != null) d.battery = voltage;
    }

    /** Adds an alert of a sensor ("green"/"yellow"/"red") and returns its id. */
    public synchronized int addAlert(int sensorId, long timeMillis, String type, String text, String color) {
        Alert a = new Alert();
        a.id = nextId++;
        a.sensorId = sensorId;
        a.time = timeMillis;
        a.type = type;
        a.text = text;
        a.color = color;
        alerts.add(a);
        return a.id;
    }

    /** A new account, as POST pc (or the web service) makes one; returns its link id (open key). */
    public synchronized String createAccount() {
        Account a = new Account(nextId++, randomHex(20));
        accounts.put(a.linkId, a);
        return a.linkId;
    }

    /** A sensor or base station registered by another account (GET si / GET bs then find it); returns it. */
    public synchronized Device addDevice(boolean sensor, int outerId) {
        Device d = new Device(outerId, nextId++);
        (sensor ? sensors : baseStations).put(outerId, d);
        return d;
    }

    /** A sensor linked to the account, as POST si makes one (without settings); returns it. */
    public synchronized Device createSensor(String linkId, int outerSid) {
        Device d = addDevice(true, outerSid);
        accounts.get(linkId).sensors.add(outerSid);
        return d;
    }

    /** A web session waiting for a phone (what the web service shows as a QR code); returns its auth_id. */
    public synchronized String createWebSession() {
        String authId = randomHex(16);
        webSessions.put(authId, null);
        return authId;
    }

    // ---- Java API: read-back ----

    public synchronized Account account(String linkId) {
        return accounts.get(linkId);
    }

    public synchronized List<Account> accounts() {
        return new ArrayList<>(accounts.values());
    }

    public synchronized Device sensor(int outerSid) {
        return sensors.get(outerSid);
    }

    public synchronized Device baseStation(int outerBsid) {
        return baseStations.get(outerBsid);
    }

    /** The link id a web session was linked to with set_mobile, or null. */
    public synchronized String webSessionLink(String authId) {
        return webSessions.get(authId);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        beforeReply.run();
        int status = 200;
        String type = "application/json; charset=utf-8";
        String out;
        try {
            String path = ex.getRequestURI().getPath().substring(BASE.length());
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            Object answer;
            synchronized (this) {
                answer = route(ex.getRequestMethod() + " " + path, q, body,
                        ex.getRequestHeaders().getFirst("Authorization"), ex.getRequestHeaders().getFirst("Content-Type"));
            }
            if (answer instanceof String) type = "text/plain; charset=utf-8";
            out = answer instanceof String ? (String) answer : gson.toJson(answer);
        } catch (HttpError e) {
            status = e.status;
            out = gson.toJson(error(e.getMessage()));
        } catch (RuntimeException e) {
            status = 400;
            out = gson.toJson(error(String.valueOf(e)));
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private Object route(String call, Map<String, String> q, byte[] body, String authorization, String contentType) {
        Account caller = null;
        if (!Set.of("GET healthcheck", "POST pc", "POST auth", "GET get_auth_mobile").contains(call)) {
            String linkId = authorization != null && authorization.startsWith("Bearer ")
                    ? tokens.get(authorization.substring(7)) : null;
            if (linkId == null) throw new HttpError(401, "unauthorized");
            caller = accounts.get(linkId);
        }
        Account a = q.containsKey("open_key") ? accounts.get(q.get("open_key")) : caller;
        if (caller != null && a == null) return error("unknown open_key");
        switch (call) {
            case "GET healthcheck":
                return ok("message", "OK");
            case "POST pc":
                return ok("link_id", createAccount());
            case "POST auth": {
                JsonElement key = json(body).get("open_key");
                Account known = key == null || key.isJsonNull() ? null : accounts.get(key.getAsString());
                if (known == null) return error("unknown open_key");
                String token = randomHex(24);
                known.accessTokens.add(token);
                tokens.put(token, known.linkId);
                return ok("access_token", token);
            }
            case "GET pc": {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("id", a.id);
                r.put("link_created", date(a.created));
                r.put("link_updated", date(a.updated));
                r.putAll(a.fields);
                return ok("result", r);
            }
            case "PUT pc":
                for (String k : List.of("link_master_passwd", "link_name", "link_access_level", "link_photo", "link_description")) {
                    if (q.containsKey(k)) a.fields.put(k, q.get(k));
                }
                a.updated = System.currentTimeMillis();
                return ok();
            case "GET si":
            case "GET bs": {
                Device d = device(call, q);
                if (d == null) return error("unknown device");
                Map<String, String> s = d.settings;
                return ok("id", d.innerId, "com_period", s.get("com_period"), "dt_create", date(d.created),
                        "dt_update", date(d.updated), "sensor_conf", gson.toJson(s), "sensor_time", s.get("sensor_time"),
                        "temp_state", s.get("selectedStatePeriodTemp"), "sensor_name", d.name, "sensor_descr", d.description);
            }
            case "POST si":
            case "POST bs": {
                boolean si = call.endsWith("si");
                int id = intParam(q, si ? "outer_sid" : "outer_bsid");
                Map<Integer, Device> all = si ? sensors : baseStations;
                if (all.containsKey(id)) return error("already exists");
                Device d = new Device(id, nextId++);
                all.put(id, d);
                putSettings(d, q);
                (si ? a.sensors : a.baseStations).add(id);
                return ok(si ? "si_inner_id" : "bs_inner_id", String.valueOf(d.innerId));
            }
            case "PUT si":
            case "PUT bs": {
                Device d = device(call, q);
                if (d == null) return error("unknown device");
                if (q.containsKey("sensor_name") || q.containsKey("sensor_descr")) {
                    d.name = q.getOrDefault("sensor_name", d.name);
                    d.description = q.getOrDefault("sensor_descr", d.description);
                } else {
                    putSettings(d, q);
                }
                d.updated = System.currentTimeMillis();
                return ok();
            }
            case "POST linkpcsi":
            case "POST linkpcbs": {
                boolean si = call.endsWith("si");
                int id = intParam(q, si ? "outer_sid" : "outer_bsid");
                if (!(si ? sensors : baseStations).containsKey(id)) return error("unknown device");
                return (si ? a.sensors : a.baseStations).add(id) ? ok() : error("already linked");
            }
            case "POST linkbssi": {
                Device s = sensors.get(intParam(q, "outer_sid"));
                int bsId = intParam(q, "outer_bsid");
                if (s == null || !baseStations.containsKey(bsId)) return error("unknown device");
                s.baseStation = bsId;
                return ok();
            }
            case "DELETE si":
                return a.sensors.remove(intParam(q, "outer_sid")) ? ok() : error("not linked");
            case "DELETE bs":
                return a.baseStations.remove(intParam(q, "outer_bsid")) ? ok() : error("not linked");
            case "GET si_agregated": {
                List<Object> list = new ArrayList<>();
                for (int id : a.sensors) list.add(sensorListItem(sensors.get(id)));
                return ok("result", list, "search_key", "");
            }
            case "GET bs_agregated": {
                List<Object> list = new ArrayList<>();
                for (int id : a.baseStations) list.add(baseStationListItem(baseStations.get(id)));
                return ok("result", list, "search_key", "");
            }
            case "POST fcm": {
                String token = q.get("token_id");
                if (token == null || token.isEmpty()) return error("no token_id");
                a.fcmTokens.add(token);
                return ok();
            }
            case "DELETE fcm":
                a.fcmTokens.remove(q.get("token_id"));
                return ok();
            case "GET alerts_history":
                return ok("result", alertsOf(a, intParam(q, "limit"), intParam(q, "offset")));
            case "GET sd_graphs2":
                return graphs(accounts.get(q.get("link_id")), intParam(q, "outer_sid"));
            case "GET get_auth_mobile": {
                String authId = q.get("auth_id");
                if (!webSessions.containsKey(authId)) return error("unknown auth_id");
                return ok("auth_id", authId, "link_id", webSessions.get(authId));
            }
            case "GET set_mobile": {
                String authId = q.get("auth_id");
                if (!webSessions.containsKey(authId) || !accounts.containsKey(q.get("link_id"))) return error("unknown auth_id or link_id");
                webSessions.put(authId, q.get("link_id"));
                return ok("auth_id", authId, "link_id", q.get("link_id"));
            }
            case "POST upload_si":
                return uploadImage(body, contentType);
            default:
                throw new HttpError(404, "no such endpoint: " + call);
        }
    }

    private Device device(String call, Map<String, String> q) {
        return call.endsWith("si") ? sensors.get(intParam(q, "outer_sid")) : baseStations.get(intParam(q, "outer_bsid"));
    }

    private static void putSettings(Device d, Map<String, String> q) {
        q.forEach((k, v) -> {
            if (!NOT_SETTINGS.contains(k)) d.settings.put(ALIASES.getOrDefault(k, k), v);
        });
    }

    /** One ResultSILA of si_agregated. */
    private Map<String, Object> sensorListItem(Device d) {
        Map<String, String> s = d.settings;
        Map<String, Object> item = map("sensor_id", d.outerId, "name", d.name,
                "dt_last_connected", date(d.lastConnected == null ? d.created : d.lastConnected),
                "temperature", d.temperature == null ? NO_INFO : num(d.temperature),
                "humidity", d.humidity == null ? NO_INFO : num(d.humidity),
                "battery", d.battery == null ? null : num(d.battery),
                "color_t", d.colorT, "color_h", d.colorH,
                "min_tem", dbl(s.get("temp_min_alert_value")), "max_tem", dbl(s.get("temp_max_alert_value")),
                "min_hum", dbl(s.get("humid_min_alert_value")), "max_hum", dbl(s.get("humid_max_alert_value")),
                "working_type_tem", s.get("selectedStatePeriodTemp"), "working_type_hum", s.get("selectedStateHumid"));
        // Every text field is sent, as the app's model holds them all non-null.
        for (String k : List.of("battery", "check_alerted", "color_b", "color_h", "color_t", "color_u", "umount",
                "working_type_tem", "working_type_hum")) item.putIfAbsent(k, "");
        return item;
    }

    /** One ResultBSLA of bs_agregated. */
    private Map<String, Object> baseStationListItem(Device d) {
        int count = 0;
        for (Device s : sensors.values()) if (Integer.valueOf(d.outerId).equals(s.baseStation)) count++;
        return map("bs_id", d.outerId, "dt_last_connected", d.lastConnected == null ? null : date(d.lastConnected),
                "bat_voltage", d.battery == null ? NO_INFO : num(d.battery), "sensor_count", count);
    }

    /** The alerts of the account's sensors, newest first, one page of them. */
    private Map<String, Object> alertsOf(Account a, int limit, int offset) {
        List<Alert> mine = new ArrayList<>();
        for (Alert al : alerts) if (a.sensors.contains(al.sensorId)) mine.add(al);
        mine.sort(Comparator.comparingLong((Alert al) -> al.time).thenComparingInt(al -> al.id).reversed());
        List<Object> page = new ArrayList<>();
        for (Alert al : mine.subList(Math.min(offset, mine.size()), Math.min(offset + limit, mine.size()))) {
            page.add(map("alert_id", al.id, "alert_created", date(al.time), "alert_text", al.text,
                    "alert_color", al.color, "alert_type", al.type, "sensor_id", al.sensorId));
        }
        if (mine.isEmpty()) page.add(map("alert_text", NO_ALERTS));
        return map("alert_count", mine.size(), "alert_list", page, "error_text", "");
    }

    /** sd_graphs2: [[[t,temperature],…],[[t,humidity],…]] of the sensor's readings, oldest first. */
    private String graphs(Account a, int sid) {
        Device d = sensors.get(sid);
        if (a == null || d == null || !a.sensors.contains(sid)) throw new HttpError(404, "unknown sensor or link_id");
        List<double[]> rs = new ArrayList<>(d.readings);
        rs.sort(Comparator.comparingDouble(r -> r[0]));
        StringBuilder t = new StringBuilder();
        StringBuilder h = new StringBuilder();
        for (double[] r : rs) {
            t.append(t.length() == 0 ? "" : ",").append('[').append((long) r[0]).append(',').append(num(r[1])).append(']');
            if (!Double.isNaN(r[2])) {
                h.append(h.length() == 0 ? "" : ",").append('[').append((long) r[0]).append(',').append(num(r[2])).append(']');
            }
        }
        return "[[" + t + "],[" + h + "]]";
    }

    /** upload_si: one multipart part named "<sid>.jpg"; its bytes become the sensor's image. */
    private Object uploadImage(byte[] body, String contentType) {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) throw new HttpError(400, "not multipart");
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int name = text.indexOf("filename=\"");
        int dataStart = text.indexOf("\r\n\r\n", name);
        int dataEnd = text.indexOf("\r\n" + boundary, dataStart);
        if (name < 0 || dataStart < 0 || dataEnd < 0) throw new HttpError(400, "no file part");
        String file = text.substring(name + 10, text.indexOf('"', name + 10));
        Device d = sensors.get(Integer.parseInt(file.replaceFirst("\\.jpg$", "")));
        if (d == null) return error("unknown sensor");
        d.image = text.substring(dataStart + 4, dataEnd).getBytes(StandardCharsets.ISO_8859_1);
        return ok();
    }

    /**
     * Colour of a value against the sensor's alert bounds ("green" inside; "yellow" up to a tenth of the bounds'
     * span outside; "red" further); an alert is raised when the colour changes, except for a first "green".
     */
    private String check(Device d, long time, String type, String what, String unit, double v, String before, String prefix) {
        Double min = dbl(d.settings.get(prefix + "_min_alert_value"));
        Double max = dbl(d.settings.get(prefix + "_max_alert_value"));
        double outside = min == null || max == null ? 0 : Math.max(min - v, v - max);
        String color = outside <= 0 ? "green" : outside <= (max - min) / 10 ? "yellow" : "red";
        if (!color.equals(before) && !(before == null && color.equals("green"))) {
            addAlert(d.outerId, time, type, "Датчик " + d.outerId + ": " + what + " " + num(v) + unit
                    + (min == null || max == null ? "" : ", границы " + num(min) + "…" + num(max) + unit), color);
        }
        return color;
    }

    // ---- helpers ----

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = map("response", "Success");
        m.putAll(map(kv));
        return m;
    }

    /** Fits every response model: error_text is a String at the top and an object under msg (CheckResponse). */
    private static Map<String, Object> error(String text) {
        return map("response", "Error", "error_text", text, "msg", map("error_text", text));
    }

    private static JsonObject json(byte[] body) {
        JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        if (!e.isJsonObject()) throw new HttpError(400, "JSON object expected");
        return e.getAsJsonObject();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static int intParam(Map<String, String> q, String name) {
        try {
            return Integer.parseInt(q.get(name));
        } catch (NumberFormatException e) {
            throw new HttpError(400, "integer " + name + " expected");
        }
    }

    private static Double dbl(String s) {
        try {
            return s == null ? null : Double.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String num(double v) {
        return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
    }

    /** The backend's date form, which the app parses with "EEE, dd MMM yyyy HH:mm:ss z" (Locale.US). */
    private static String date(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date(millis));
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    public static void main(String[] args) throws IOException {
        BackendStandIn backend = new BackendStandIn().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(backend.baseUrl());
    }
}
