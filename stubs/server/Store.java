// Stands in for the app backend's database: the in-memory store of the server stand-in, seeded
// from stubs/server/seed.json and stubs/server/seed/*.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

/**
 * All data of the server. Records are JSON objects keyed the way the app reads them (`id`,
 * `loginid`, `usertype`, ...), so an area can add keys without touching this class. Every
 * collection of the seed file is a named list (`list("users")`, ...); areas create their own lists
 * on first use. Callers hold the server's lock (XKServer runs actions one at a time).
 * A user's `user_verify_status` and `res_verify_status` are 0 (none), 1 (under review, as the
 * app reads it) or 2 (passed); `orgstatus` is -1 (none), 0 (under review) or 1 (passed).
 */
public class Store {
    /**
     * Keys of a user record left out of {@link #userView}: secrets, and what only the user may
     * see (the phone, the Alipay account), which the sign-in reply adds back.
     */
    private static final String[] PRIVATE_KEYS = {"password", "paypassword", "key", "imtoken",
            "loginid", "alipayaccount", "alipayname", "inviter"};

    /**
     * Profile fields counted by {@link #profileComplete(JsonObject)}: those the app's profile editor
     * fills (EditMyInfo: the avatar and the basic information), not the intro, which no screen of
     * the app edits.
     */
    private static final String[] PROFILE_KEYS = {"name", "logo", "orgname", "position", "city"};

    private final JsonObject mData;
    private final SecureRandom mRandom = new SecureRandom();
    private final Map<String, String> mVerifyCodes = new HashMap<>();
    // Read by the static file path outside the lock, hence concurrent.
    private final Map<String, byte[]> mFiles = new ConcurrentHashMap<>();
    private long mNextId;

    public Store(Path seedFile) throws IOException {
        String text = new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8);
        mData = new JsonParser().parse(text).getAsJsonObject();
        // Each area may keep its own seed lists in seed/<area>.json; they add to the lists above.
        Path areas = seedFile.resolveSibling("seed");
        if (Files.isDirectory(areas)) {
            try (Stream<Path> files = Files.list(areas)) {
                for (Path file : (Iterable<Path>) files.sorted()::iterator) {
                    String areaText = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
                    JsonObject area = new JsonParser().parse(areaText).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> entry : area.entrySet()) {
                        list(entry.getKey()).addAll(entry.getValue().getAsJsonArray());
                    }
                }
            }
        }
        // New ids continue after the largest numeric id of the seed.
        long max = 10000;
        for (Map.Entry<String, JsonElement> entry : mData.entrySet()) {
            if (!entry.getValue().isJsonArray()) continue;
            for (JsonElement e : entry.getValue().getAsJsonArray()) {
                if (e.isJsonObject() && e.getAsJsonObject().has("id")) {
                    try {
                        max = Math.max(max, Long.parseLong(e.getAsJsonObject().get("id").getAsString()));
                    } catch (NumberFormatException ignored) {
                        // non-numeric ids do not take part in numbering
                    }
                }
            }
        }
        mNextId = max + 1;
    }

    /** The live list of that name, created empty on first use. */
    public JsonArray list(String name) {
        if (!mData.has(name) || !mData.get(name).isJsonArray()) {
            mData.add(name, new JsonArray());
        }
        return mData.getAsJsonArray(name);
    }

    /** The first record of the list whose key has that value, or null. */
    public JsonObject find(String list, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && value.equals(o.get(key).getAsString())) {
                return o;
            }
        }
        return null;
    }

    public String nextId() {
        return String.valueOf(mNextId++);
    }

    /** A fresh random token (32 hex digits). */
    public String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** A random number of that many digits, leading zeros allowed. */
    public String randomDigits(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) sb.append(mRandom.nextInt(10));
        return sb.toString();
    }

    // ------------------------------------------------------------------ users

    public JsonObject userById(String id) {
        return find("users", "id", id);
    }

    public JsonObject userByPhone(String phone) {
        return find("users", "loginid", phone);
    }

    /** The user whose current login token this is, or null. */
    public JsonObject userByToken(String token) {
        return find("users", "key", token);
    }

    public JsonObject userByImToken(String imToken) {
        return find("users", "imtoken", imToken);
    }

    /**
     * The user's IM token, issued on first request and kept afterwards (like an IM service's user
     * token, it survives logins).
     */
    public String imToken(JsonObject user) {
        if (!user.has("imtoken")) {
            user.addProperty("imtoken", "im" + newToken());
        }
        return user.get("imtoken").getAsString();
    }

    /**
     * A copy of the record as the app's `User` bean reads it, without the private keys; the
     * profile completeness and the article count (all the user's articles in `news`, both tabs of
     * My Articles) are worked out, and the counters are given again under `usage` as `UserUsage`
     * reads them. `follow` and `followme` are kept with the `follows` (FollowActions).
     */
    public JsonObject userView(JsonObject user) {
        JsonObject view = user.deepCopy();
        for (String key : PRIVATE_KEYS) view.remove(key);
        view.addProperty("complete", profileComplete(user));
        int articles = 0;
        for (JsonElement e : list("news")) {
            if (stringOf(user, "id").equals(stringOf(e.getAsJsonObject(), "author"))) articles++;
        }
        view.addProperty("article", articles);
        JsonObject usage = new JsonObject();
        usage.addProperty("follow", intOf(user, "follow"));
        usage.addProperty("followme", intOf(user, "followme"));
        usage.addProperty("show", intOf(user, "show"));
        usage.addProperty("article", articles);
        view.add("usage", usage);
        return view;
    }

    /** Percentage (0..100) of the profile fields that are filled in. */
    public int profileComplete(JsonObject user) {
        int filled = 0;
        for (String key : PROFILE_KEYS) {
            if (!stringOf(user, key).isEmpty()) filled++;
        }
        return filled * 100 / PROFILE_KEYS.length;
    }

    // ------------------------------------------------------------------ verify codes

    /** Issues a new 6-digit code for the phone, replacing an earlier one. */
    public String issueVerifyCode(String phone) {
        String code = randomDigits(6);
        mVerifyCodes.put(phone, code);
        return code;
    }

    /** The code last issued for the phone and not yet used, or null. */
    public String verifyCode(String phone) {
        return mVerifyCodes.get(phone);
    }

    /** Uses up the phone's code if it matches; false when it does not. */
    public boolean useVerifyCode(String phone, String code) {
        if (phone == null || code == null || !code.trim().equals(mVerifyCodes.get(phone))) {
            return false;
        }
        mVerifyCodes.remove(phone);
        return true;
    }

    // ------------------------------------------------------------------ files

    /** Stores an uploaded file under its path on the image host (no leading slash). */
    public void putFile(String path, byte[] data) {
        mFiles.put(path, data);
    }

    public byte[] file(String path) {
        return mFiles.get(path);
    }

    // ------------------------------------------------------------------ helpers

    public static String stringOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public static int intOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    public static double doubleOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }
}
