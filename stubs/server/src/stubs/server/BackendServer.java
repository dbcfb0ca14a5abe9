/*
 * Stand-in for the app's backend, for tests and local runs only: one HTTPS server (plain JDK +
 * Gson) answering the token, OTP, customer, package, account, payment, opt-in/out, insurance and
 * usage calls on every host the app names. Its state comes from stubs/server/data/backend.json
 * (dates there are moved so that "asOf" is today) and changes with each payment.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.Security;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    static {
        // The app's clients keep idle connections for OkHttp's 5 minutes and never retry one the server has dropped
        // (retryOnConnectionFailure false): keep them longer than that, as the app's front end must.
        if (System.getProperty("sun.net.httpserver.idleInterval") == null) System.setProperty("sun.net.httpserver.idleInterval", "600");
    }

    private static final long HOUR = 3_600_000L;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject customers, wallets, usage;
    private final JsonArray packages;
    /** Access token → expiry time, and CI → time of its last plan change. */
    private final Map<String, Long> tokens = new HashMap<>(), planChanged = new HashMap<>();
    /** By 9-digit number: current device session token, the device holding it, last OTP, next handset answer. */
    private final Map<String, String> sessions = new HashMap<>(), devices = new HashMap<>(), otps = new HashMap<>(), answers = new HashMap<>();
    private final String host;
    private final int port;
    private HttpsServer server;
    private ExecutorService pool;
    private long lastAnswer;
    private final Set<String> sent = new HashSet<>();

    public BackendServer() throws IOException {
        this(Integer.getInteger("stubs.server.port", 443));
    }

    public BackendServer(int port) throws IOException {
        this.port = port;
        host = System.getProperty("stubs.server.host", "127.0.0.1");
        String file = System.getProperty("stubs.server.data", "stubs/server/data/backend.json");
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(file)), UTF_8)).getAsJsonObject();
        customers = data.getAsJsonObject("customers");
        wallets = data.getAsJsonObject("wallets");
        usage = data.getAsJsonObject("usage");
        packages = data.getAsJsonArray("packages");
        long shift = ChronoUnit.DAYS.between(LocalDate.parse(data.get("asOf").getAsString()), LocalDate.now());
        for (JsonObject a : accounts())
            for (Map.Entry<String, JsonElement> e : a.entrySet())
                if (e.getKey().endsWith("Date"))
                    e.setValue(new JsonPrimitive(LocalDate.parse(e.getValue().getAsString()).plusDays(shift).toString()));
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = args.length > 0 ? new BackendServer(Integer.parseInt(args[0])) : new BackendServer();
        s.start();
        System.out.println("Backend stand-in listening on " + s.host + ":" + s.port());
    }

    public synchronized void start() throws IOException, GeneralSecurityException {
        char[] password = System.getProperty("stubs.server.password", "changeit").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stubs.server.keystore", "target/tls/server.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        // Inside Robolectric, once Conscrypt is the first provider the JDK's own TLS server fails.
        String provider = System.getProperty("stubs.server.provider", Security.getProvider("Conscrypt") != null ? "Conscrypt" : "");
        SSLContext tls = provider.isEmpty() ? SSLContext.getInstance("TLS") : SSLContext.getInstance("TLS", provider);
        tls.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(host, port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::handle);
        server.setExecutor(pool = Executors.newCachedThreadPool());
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
            server = null;
        }
    }

    /** The bound port (useful when constructed with port 0). */
    public int port() {
        return server != null ? server.getAddress().getPort() : port;
    }

    /** Test hook: whether this code went out by SMS to the number (any form ending in its 9 digits). */
    public synchronized boolean sentOtp(String msisdn, String code) {
        return sent.contains(nine(msisdn) + ":" + code);
    }

    /** Test hook: every access token issued so far is now expired. */
    public synchronized void expireTokens() {
        tokens.replaceAll((token, expiry) -> 0L);
    }

    /** Test hook: how the handset of this number answers the next STK push, e.g. "604" wrong PIN. */
    public synchronized void answerNextPush(String msisdn, String code) {
        answers.put(nine(msisdn), code);
    }

    /** Test hook: no answer has gone out for the given time (the app has nothing left in hand from this server). */
    public synchronized boolean quietFor(long millis) {
        return System.currentTimeMillis() - lastAnswer >= millis;
    }

    public synchronized int wallet(String msisdn) {
        return num(str(wallets, nine(msisdn)));
    }

    /** The account as the customer details call shows it, or null. */
    public synchronized JsonObject account(String ci) {
        JsonObject a = find(ci);
        return a == null ? null : view(a);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String api = path.substring(path.indexOf("/v1/") + 4);
        Headers in = ex.getRequestHeaders();
        int status = 200;
        JsonObject out = new JsonObject(), r = new JsonObject();
        try {
            JsonElement body = new JsonParser().parse(new String(ex.getRequestBody().readAllBytes(), UTF_8));
            String auth = in.getFirst("Authorization");
            String token = in.getFirst("X-DeviceToken"), current = sessions.get(nine(in.getFirst("X-MSISDN")));
            boolean stale = token != null && !token.isEmpty() && current != null && !token.equals(current);
            if (api.equals("generate")) {
                if (clientCredentials(auth)) {
                    String t = UUID.randomUUID().toString().replace("-", "");
                    tokens.put(t, System.currentTimeMillis() + HOUR);
                    out.addProperty("access_token", t);
                    out.addProperty("expires_in", "3599");
                } else {
                    status = 401;
                    out.addProperty("error", "invalid_client");
                }
            } else if (auth == null || !auth.startsWith("Bearer ")
                    || tokens.getOrDefault(auth.substring(7), 0L) < System.currentTimeMillis()) {
                status = 401;
                out.addProperty("error", "invalid_token");
            } else if (api.equals("auth/otp/generate")) {
                String n = nine(arg(body, "msisdn"));
                if (customers.has(n)) {
                    String otp;
                    do otp = String.format("%04d", random.nextInt(10000)); while (otp.equals(otps.get(n))); // a fresh code each time
                    otps.put(n, otp);
                    // Unlike a real OTP service, this sends no SMS: the code is only recorded for
                    // sentOtp and handed back in GeneratedOTP.
                    sent.add(n + ":" + otp);
                    r.addProperty("ResponseCode", "200");
                    r.addProperty("ResponseRefID", UUID.randomUUID().toString());
                    r.addProperty("GeneratedOTP", otp);
                } else {
                    status = 422;
                    r.addProperty("errorCode", "422");
                }
                ex.getResponseHeaders().add("X-ResultStatus-ErrorCode", String.valueOf(status));
                JsonObject vbo = new JsonObject();
                vbo.add("OTPVBO", r);
                out.add("OTPResponse", vbo);
            } else if (api.equals("getCustomerDetails")) {
                String n = nine(arg(body, "msisdn"));
                current = sessions.get(n);
                if (!customers.has(n)) {
                    r.addProperty("responseCode", "404");
                } else if (token != null && !token.isEmpty() && current != null && !token.equals(current)) {
                    r.addProperty("responseCode", "210");
                } else {
                    // A login (no token yet) on another device opens a new session, which makes the other devices' tokens
                    // stale; the device that holds the session keeps it.
                    String device = String.valueOf(in.getFirst("X-DeviceId"));
                    if (current == null || (token == null || token.isEmpty()) && !device.equals(devices.get(n))) {
                        current = UUID.randomUUID().toString();
                        sessions.put(n, current);
                        devices.put(n, device);
                    }
                    ex.getResponseHeaders().add("X-DeviceToken", current);
                    JsonArray details = new JsonArray();
                    for (JsonElement a : customers.getAsJsonObject(n).getAsJsonArray("accounts"))
                        details.add(view(a.getAsJsonObject()));
                    r.addProperty("responseCode", "200");
                    r.addProperty("deviceToken", current);
                    r.add("details", details);
                }
                out.add("GetCustomerDetailsResponse", r);
            } else if (api.equals("getPackages")) {
                JsonObject c = customers.getAsJsonObject(nine(arg(body, "msisdn")));
                r.addProperty("responseCode", stale ? "210" : c == null ? "404" : "200");
                if (c != null && !stale) {
                    String type = str(c, "type");
                    JsonArray list = new JsonArray();
                    for (JsonElement p : packages)
                        if (type.equals("staff") || !str(p.getAsJsonObject(), "productType").equals("STAFF"))
                            list.add(p);
                    r.addProperty("customerType", type);
                    r.add("packages", list);
                }
                out.add("GetPackagesResponse", r);
            } else if (stale) {
                status = 401;
                out.addProperty("error", "invalid_session");
            } else if (api.equals("getCI")) {
                JsonObject a = find(arg(body, "ci")), d = new JsonObject();
                if (a != null) {
                    d.addProperty("productName", str(a, "productName"));
                    d.addProperty("productId", str(a, "productId"));
                }
                r.addProperty("responseCode", a == null ? "404" : "200");
                r.add("ciDetails", d);
                out.add("CIResponse", r);
            } else if (api.startsWith("payments/opt/")) {
                boolean optIn = api.endsWith("in");
                JsonObject a = find(arg(body, "ci"));
                String name = a == null ? null : str(a, "productName"), from = optIn ? "oneoff" : "auto";
                JsonObject p = name == null || !name.contains(from) ? null : pack(null, name.replace(from, optIn ? "auto" : "oneoff"));
                if (p != null)
                    plan(a, p);
                r.addProperty("requestRefID", UUID.randomUUID().toString());
                r.addProperty("responseCode", a == null ? "404" : p == null ? "400" : "200");
                r.addProperty("responseMsg", p == null ? "Not allowed for this account" : "Success");
                if (optIn)
                    r.addProperty("details", p == null ? "" : str(p, "serviceplanname"));
                out.add(optIn ? "OptINResponse" : "OptOUTResponse", r);
            } else if (api.startsWith("routerservice/router/get")) {
                boolean bar = api.endsWith("getBarGraphData");
                String ci = arg(body, "ci");
                JsonObject u = ci == null ? null : usage.getAsJsonObject(ci);
                JsonArray details = new JsonArray();
                LocalDateTime now = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS);
                if (u != null && bar) {
                    for (Map.Entry<String, JsonElement> e : u.getAsJsonObject("bar").entrySet()) {
                        JsonObject d = new JsonObject();
                        d.addProperty("startTime", TIME.format(now.minusDays(1)));
                        d.addProperty("endTime", TIME.format(now));
                        d.addProperty("serviceName", e.getKey());
                        d.addProperty("bandwidth", e.getValue().getAsJsonArray().get(0).getAsString());
                        d.addProperty("liveConnections", e.getValue().getAsJsonArray().get(1).getAsString());
                        d.addProperty("ci", ci);
                        details.add(d);
                    }
                } else if (u != null) {
                    JsonArray line = u.getAsJsonArray("line");
                    for (int i = 0; i < line.size(); i++) {
                        JsonObject d = new JsonObject();
                        d.addProperty("startTime", TIME.format(now.minusHours(line.size() - i)));
                        d.addProperty("endTime", TIME.format(now.minusHours(line.size() - i - 1)));
                        d.addProperty("uploadBandwidth", line.get(i).getAsJsonArray().get(0).getAsString());
                        d.addProperty("downloadBandwidth", line.get(i).getAsJsonArray().get(1).getAsString());
                        d.addProperty("ci", ci);
                        details.add(d);
                    }
                }
                r.addProperty("requestRefID", UUID.randomUUID().toString());
                r.addProperty("responseCode", u == null ? "404" : "200");
                r.addProperty("responseMsg", u == null ? "No usage data" : "Success");
                r.add("details", details);
                r.addProperty("ci", ci);
                out.add(bar ? "BarGraphResponse" : "LineGraphResponse", r);
            } else {
                String kind = api.equals("paymentFtth/regular") ? "regular" : api.equals("changePlanFtth/regular") ? "change"
                        : api.equals("paymentFtth/internetPlus") ? "plus" : api.equals("paymentFtth/staff") ? "staff"
                        : api.equals("onlinesubscriptions/jubilee/buyMpesa") ? "insurance" : null;
                JsonObject q = holder(body, "ci");
                if (kind == null || q == null) {
                    status = 404;
                    out.addProperty("error", "not_found");
                } else if (kind.equals("insurance")) {
                    r.addProperty("requestRefId", UUID.randomUUID().toString());
                    r.addProperty("responseCode", pay(kind, q));
                    r.addProperty("responseDesc", r.get("responseCode").getAsString().equals("200") ? "Success" : "Failed");
                    out.add("JubileeBuyMpesaResponse", r);
                    out.addProperty("Status", "OK");
                    out.addProperty("Version", "1.0");
                    out.addProperty("LastModified", LocalDate.now().toString());
                } else {
                    r.addProperty("responseCode", pay(kind, q));
                    out.add(kind.equals("regular") ? "PaymentFtthRegular" : kind.equals("change") ? "ChangePlanFtthRegular"
                            : kind.equals("plus") ? "PaymentFtthInternetPlus" : "PaymentFtthStaff", r);
                }
            }
        } catch (RuntimeException e) {
            status = 400;
            out = new JsonObject();
            out.addProperty("error", String.valueOf(e));
        }
        byte[] bytes = gson.toJson(out).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(bytes);
        }
        lastAnswer = System.currentTimeMillis();
    }

    /**
     * One STK push (or staff check-off) and what it buys; returns the inner response code. Regular
     * and staff payments extend the current period; a plan change or Internet Plus starts a new one
     * today, crediting the unused days (proration).
     */
    private String pay(String kind, JsonObject q) {
        JsonObject a = find(str(q, "ci"));
        if (a == null)
            return "609";
        String payer = nine(str(q, "msisdn")), ci = str(a, "ci");
        String name = str(a, "productName") == null ? "" : str(a, "productName");
        JsonObject p = pack(str(q, "productId"), null), cover = kind.equals("insurance") ? p : pack(str(q, "insuranceProductId"), null);
        JsonObject owner = customers.getAsJsonObject(payer);
        boolean staff = owner != null && str(owner, "type").equals("staff");
        String type = p == null ? "" : str(p, "productType");
        int months = Math.max(1, num(str(q, "months"))), amount = num(str(q, "amount"));
        boolean fresh = kind.equals("change") || kind.equals("plus"), checkOff = kind.equals("staff");
        if (kind.equals("insurance") ? !type.equals("INSURANCE") : kind.equals("plus") ? !type.equals("INTERNETPLUS")
                : type.equals("INSURANCE") || type.equals("STAFF") && !staff || checkOff && !type.equals("STAFF"))
            return "403";
        if (kind.equals("regular") && name.contains("auto"))
            return "610";
        if (name.contains("6+1") && (kind.equals("change") || kind.equals("regular") && months == 6))
            return "402";
        boolean switchPlan = !kind.equals("insurance") && p != null && !str(p, "productid").equals(str(a, "productId"))
                && (!kind.equals("regular") || str(a, "productId") == null);
        if (switchPlan && str(a, "productId") != null
                && System.currentTimeMillis() - planChanged.getOrDefault(ci, 0L) < 24 * HOUR)
            return "401";
        int price = kind.equals("insurance") ? 0 : p != null ? num(str(p, "amount")) : num(str(a, "productCost"));
        int cost = price * months + (cover == null ? 0 : num(str(cover, "amount")));
        int credit = num(str(a, "accountBalance")) + amount + (fresh ? proration(a) : 0);
        if (cost == 0 || fresh && p == null)
            return "609";
        // No push reaches a handset here. A code queued by answerNextPush stands for the
        // customer's reply; otherwise the payment succeeds or fails at once on the checks below. A
        // real STK push instead waits for the customer to enter a PIN on the phone.
        String answer = answers.remove(payer);
        if (answer != null)
            return answer;
        if (!checkOff && amount > 150000)
            return "602";
        if (!checkOff && amount > 0 && wallet(payer) < amount)
            return "601";
        if (credit < cost)
            return "609";
        // The payer's balance lives only in this process's JSON, read from the data file at start.
        // No real money moves, and every change is lost when the server stops.
        if (!checkOff)
            wallets.addProperty(payer, String.valueOf(wallet(payer) - amount));
        a.addProperty("accountBalance", String.valueOf(credit - cost));
        LocalDate today = LocalDate.now();
        if (cover != null) {
            LocalDate end = date(a, "insuranceEndDate");
            if (end == null || end.isBefore(today)) {
                a.addProperty("insuranceStartDate", today.toString());
                end = today;
            }
            if (str(a, "insurancePolicyNo") == null)
                a.addProperty("insurancePolicyNo", "JHI-" + ci);
            a.addProperty("insuranceProduct", str(cover, "serviceplanname"));
            a.addProperty("insuranceEndDate", end.plusMonths(1).toString());
            a.addProperty("insuranceLastPayAmount", str(cover, "amount"));
            a.addProperty("insuranceLastPayDate", today.toString());
        }
        if (!kind.equals("insurance")) {
            LocalDate expiry = date(a, "expiryDate");
            if (switchPlan) {
                plan(a, p);
                planChanged.put(ci, System.currentTimeMillis());
            }
            if (fresh || switchPlan || expiry == null) {
                a.addProperty("startDate", today.toString());
                expiry = today;
            }
            a.addProperty("expiryDate", (expiry.isBefore(today) ? today : expiry).plusMonths(months).toString());
        }
        return "200";
    }

    private static boolean clientCredentials(String auth) {
        try {
            String pair = new String(Base64.getDecoder().decode(auth.substring("Basic ".length())), ISO_8859_1);
            int colon = pair.indexOf(':');
            // Any Basic pair with a non-empty id and secret gets a token, whereas a real token
            // endpoint checks the pair against its registered clients and refuses unknown ones.
            return auth.startsWith("Basic ") && colon > 0 && colon < pair.length() - 1;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private void plan(JsonObject a, JsonObject p) {
        a.addProperty("productName", str(p, "serviceplanname"));
        a.addProperty("productId", str(p, "productid"));
        a.addProperty("productCost", str(p, "amount"));
        if (p.has("gsm"))
            a.add("gsmData", p.get("gsm"));
        else
            a.remove("gsmData");
    }

    /** Unused days of the current period, priced per day of a 30-day month. */
    private static int proration(JsonObject a) {
        LocalDate expiry = date(a, "expiryDate");
        long left = expiry == null ? 0 : ChronoUnit.DAYS.between(LocalDate.now(), expiry);
        return left > 0 ? (int) (left * num(str(a, "productCost")) / 30) : 0;
    }

    private static JsonObject view(JsonObject a) {
        JsonObject v = a.deepCopy();
        v.addProperty("prorationAmount", String.valueOf(proration(a)));
        return v;
    }

    private List<JsonObject> accounts() {
        List<JsonObject> all = new ArrayList<>();
        for (Map.Entry<String, JsonElement> c : customers.entrySet())
            for (JsonElement a : c.getValue().getAsJsonObject().getAsJsonArray("accounts"))
                all.add(a.getAsJsonObject());
        return all;
    }

    private JsonObject find(String ci) {
        for (JsonObject a : accounts())
            if (str(a, "ci").equals(ci))
                return a;
        return null;
    }

    /** The catalogue entry with this product id, or else with this plan name. */
    private JsonObject pack(String id, String name) {
        for (JsonElement e : packages) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "productid").equals(id) || str(p, "serviceplanname").equals(name))
                return p;
        }
        return null;
    }

    /** The first object at any depth of a request body that holds this key. */
    private static JsonObject holder(JsonElement e, String key) {
        if (e == null || !e.isJsonObject())
            return null;
        if (e.getAsJsonObject().has(key))
            return e.getAsJsonObject();
        for (Map.Entry<String, JsonElement> child : e.getAsJsonObject().entrySet()) {
            JsonObject found = holder(child.getValue(), key);
            if (found != null)
                return found;
        }
        return null;
    }

    private static String arg(JsonElement body, String key) {
        return str(holder(body, key), key);
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    private static LocalDate date(JsonObject o, String key) {
        String s = str(o, key);
        return s == null ? null : LocalDate.parse(s.substring(0, 10));
    }

    private static int num(String s) {
        try {
            return s == null ? 0 : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The last nine digits: 0712345678, 254712345678 and 712345678 are one number. */
    private static String nine(String msisdn) {
        String digits = msisdn == null ? "" : msisdn.replaceAll("\\D", "");
        return digits.length() > 9 ? digits.substring(digits.length() - 9) : digits;
    }
}
