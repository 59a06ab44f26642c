// Stand-in of the app's server: the in-memory data store, seeded from data.json, that the endpoints read and change.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Store {
    static final long MIN = 60_000L, DAY = 1440 * MIN;
    private static final SecureRandom RND = new SecureRandom();

    /** The whole seed, changed in place by the endpoints (lists by name: "reports", "cars", "messages" ...). */
    public final JsonObject db;
    /** Time the seed's minutesAgo / at values are counted from. */
    public final long start = System.currentTimeMillis();
    final Map<String, String> sessions = new HashMap<>();      // token -> accountNo
    final Map<String, String> smsCodes = new HashMap<>();      // phone -> "code:sent millis"
    final Map<String, String> captchas = new HashMap<>();      // uuid -> text
    final Map<String, String> carrierTokens = new HashMap<>(); // one-key login token -> phone
    final Map<String, JsonObject> orders = new HashMap<>();    // orderNo -> order
    final Map<String, byte[]> objects = new HashMap<>();       // "bucket/key" -> bytes
    final Map<String, String> ossKeys = new HashMap<>();       // accessKeyId -> securityToken
    /** Push cid by userId, seat cid by "seat:"+account, video monitor session by "monitor:"+mediaId+":"+speakId. */
    final Map<String, String> bindings = new HashMap<>();
    final Map<String, String> mediaIds = new HashMap<>();      // accountNo -> media id
    private int seq = 100000; // above the seed's own numbers

    public Store(Path dataFile) throws Exception {
        db = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonObject a : list("accounts")) a.addProperty("pwdEnd", start + i(a, "pwdValidDays") * DAY);
    }

    // ---- tests and handlers: reading the data ----

    public List<JsonObject> list(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return list(db.getAsJsonArray(name));
    }

    static List<JsonObject> list(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        if (array != null) for (JsonElement e : array) out.add(e.getAsJsonObject());
        return out;
    }

    public JsonObject find(String name, String key, String value) {
        for (JsonObject o : list(name)) if (value != null && value.equals(s(o, key))) return o;
        return null;
    }

    public List<JsonObject> where(String name, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(name)) if (p.test(o)) out.add(o);
        return out;
    }

    public void add(String name, JsonObject o) {
        list(name);
        db.getAsJsonArray(name).add(o);
    }

    /** Every task (a dispatched bill), copied with its report's recordId and recordStatus. */
    public List<JsonObject> tasks() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : list("reports"))
            for (JsonObject b : list(r.getAsJsonArray("bills"))) {
                JsonObject t = b.deepCopy();
                t.addProperty("recordId", s(r, "recordId"));
                t.addProperty("recordStatus", s(r, "status"));
                out.add(t);
            }
        return out;
    }

    public JsonObject account(String accountNo) { return find("accounts", "accountNo", accountNo); }

    /** The account a login token belongs to, or null for an unknown or ended session. */
    public JsonObject session(String token) { return token == null ? null : account(sessions.get(token)); }

    /** Whether the account has a live login session. */
    public boolean loggedIn(String accountNo) { return sessions.containsValue(accountNo); }

    /** Ends every session of the account, as when the server expires it. */
    public void endSessions(String accountNo) { sessions.values().removeIf(accountNo::equals); }

    public String smsCode(String phone) { return smsCodes.containsKey(phone) ? smsCodes.get(phone).split(":")[0] : null; }

    public String captcha(String uuid) { return captchas.get(uuid); }

    /** Plays the carrier's part of one-key login: a token the app would get for this phone. */
    public String carrierToken(String phone) {
        String t = "JV" + id();
        carrierTokens.put(t, phone);
        return t;
    }

    public JsonObject order(String orderNo) { return orders.get(orderNo); }

    public byte[] object(String bucketAndKey) { return objects.get(bucketAndKey); }

    // ---- helpers ----

    String newSession(JsonObject account) {
        String t = token();
        sessions.put(t, s(account, "accountNo"));
        return t;
    }

    String newSmsCode(String phone) {
        String code = String.format("%06d", RND.nextInt(1_000_000));
        smsCodes.put(phone, code + ":" + System.currentTimeMillis());
        System.out.println("[stubserver] SMS to " + phone + ": " + code);
        return code;
    }

    /** A code sent to this phone in the last 5 minutes; it stays valid until the call it was for succeeds. */
    boolean checkSms(String phone, String code) {
        String sent = phone == null ? null : smsCodes.get(phone);
        return sent != null && code != null && sent.startsWith(code + ":")
                && System.currentTimeMillis() - Long.parseLong(sent.substring(code.length() + 1)) < 5 * MIN;
    }

    synchronized String id() { return String.valueOf(++seq); }

    /** The media (video-talk) id handed to an account, kept for the server's life. */
    String mediaId(String accountNo) { return mediaIds.computeIfAbsent(accountNo, k -> "MD" + id()); }

    static String token() {
        byte[] b = new byte[16];
        RND.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** The app's own password rule: 8-14 characters, no spaces, at least 3 of upper, lower, digit, symbol. */
    static boolean safe(String p) {
        if (p == null || p.length() < 8 || p.length() > 14 || p.contains(" ")) return false;
        int kinds = (p.matches(".*[A-Z].*") ? 1 : 0) + (p.matches(".*[a-z].*") ? 1 : 0)
                + (p.matches(".*[0-9].*") ? 1 : 0) + (p.matches(".*[^A-Za-z0-9].*") ? 1 : 0);
        return kinds >= 3;
    }

    /** Time of a record: "t"+p (millis), p+"MinutesAgo" or p+"At" ("D HH:mm", D days before today). */
    long t(JsonObject o, String p) {
        String tk = "t" + p, mk = p.isEmpty() ? "minutesAgo" : p + "MinutesAgo", ak = p.isEmpty() ? "at" : p + "At";
        if (o.has(tk)) return o.get(tk).getAsLong();
        long v;
        if (o.has(mk)) v = start - o.get(mk).getAsLong() * MIN;
        else if (o.has(ak)) {
            String[] at = s(o, ak).split(" ");
            v = LocalDate.now().minusDays(Long.parseLong(at[0])).atTime(LocalTime.parse(at[1]))
                    .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } else return 0;
        o.addProperty(tk, v);
        return v;
    }

    long t(JsonObject o) { return t(o, ""); }

    static long dayStart(long millis) {
        return new Date(millis).toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
                .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static String fmt(long millis) { return millis == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis)); }

    static String fmt(String pattern, long millis) { return new SimpleDateFormat(pattern).format(new Date(millis)); }

    /** Parses "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd"; dflt when empty or unreadable. */
    static long parse(String text, long dflt) {
        if (text == null || text.isEmpty()) return dflt;
        for (String p : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p);
                f.setLenient(false);
                if (text.length() == p.length()) return f.parse(text).getTime();
            } catch (Exception ignored) {
            }
        }
        return dflt;
    }

    static String s(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? null : o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : o.get(k).toString();
    }

    static long i(JsonObject o, String k) { return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsLong() : 0; }

    static double d(JsonObject o, String k) { return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : 0; }

    static boolean b(JsonObject o, String k) { return o != null && o.has(k) && !o.get(k).isJsonNull() && o.get(k).getAsBoolean(); }

    static List<String> strs(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        if (o != null && o.has(k) && o.get(k).isJsonArray()) for (JsonElement e : o.getAsJsonArray(k)) out.add(e.getAsString());
        return out;
    }
}
