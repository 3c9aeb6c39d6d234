// Part of the server stand-in for the app backend: one parsed request (query, form, JSON or
// multipart body) and the user it was sent by.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A request as the actions see it. Parameters come from the query string and the body: a form
 * body, a JSON object body (a string body set by the app), or the text parts of a multipart body,
 * whose file parts are in {@link #files()}. Body values win over query values of the same name.
 */
public class Call {
    /** One file part of a multipart body. */
    public static class Upload {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] data;

        Upload(String name, String fileName, String contentType, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern DISPOSITION_NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern DISPOSITION_FILE = Pattern.compile("\\bfilename=\"([^\"]*)\"");

    private final Store mStore;
    private final String mMethod;
    private final String mHost;
    private final String mPath;
    private final Map<String, String> mParams = new LinkedHashMap<>();
    private final List<Upload> mFiles = new ArrayList<>();

    Call(Store store, String method, String host, String path, String rawQuery, String contentType, byte[] body) {
        mStore = store;
        mMethod = method;
        mHost = host;
        mPath = path;
        if (rawQuery != null) parseForm(rawQuery);
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (body.length == 0) return;
        if (type.startsWith("multipart/")) {
            Matcher m = BOUNDARY.matcher(contentType);
            if (m.find()) parseMultipart(body, m.group(1));
        } else {
            String text = new String(body, StandardCharsets.UTF_8);
            if (!(text.trim().startsWith("{") && parseJsonBody(text))) {
                parseForm(text);
            }
        }
    }

    public String method() {
        return mMethod;
    }

    public String host() {
        return mHost;
    }

    /** The path without its leading slash, e.g. `api/UserApi.aspx`. */
    public String path() {
        return mPath;
    }

    /** The `action` from the query or the body, trimmed; null when there is none. */
    public String action() {
        String action = mParams.get("action");
        return action == null || action.trim().isEmpty() ? null : action.trim();
    }

    /** The parameter, or null when absent. */
    public String param(String name) {
        return mParams.get(name);
    }

    /** The parameter trimmed, or "" when absent. */
    public String text(String name) {
        String value = mParams.get(name);
        return value == null ? "" : value.trim();
    }

    public int intParam(String name, int defaultValue) {
        try {
            return Integer.parseInt(text(name));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** A parameter holding a JSON object (a bean the app sent through `addBody`), or null. */
    public JsonObject jsonParam(String name) throws XKServer.Failure {
        String value = mParams.get(name);
        if (value == null || value.trim().isEmpty()) return null;
        try {
            JsonElement e = new JsonParser().parse(value);
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (JsonParseException ignored) {
            // reported below
        }
        throw XKServer.Failure.of("参数格式错误: " + name);
    }

    public Map<String, String> params() {
        return Collections.unmodifiableMap(mParams);
    }

    public List<Upload> files() {
        return Collections.unmodifiableList(mFiles);
    }

    /**
     * The signed-in user who sent the request, from the `userinfo` object the app attaches
     * (`UserData`): its token (`key` or `token`) must be the user's current login token. A token
     * replaced by a later login (the account signed in elsewhere) fails with the force-quit code.
     * When the object carries an id but no token, the id alone names the user. Null when no user
     * is named.
     */
    public JsonObject user() throws XKServer.Failure {
        JsonObject info = jsonParam("userinfo");
        if (info == null) return null;
        String token = firstOf(info, "key", "token");
        String uid = firstOf(info, "uid", "userid", "userUid", "id");
        if (!token.isEmpty()) {
            JsonObject user = mStore.userByToken(token);
            if (user != null && (uid.isEmpty() || uid.equals(Store.stringOf(user, "id")))) {
                return user;
            }
            if (!uid.isEmpty() && mStore.userById(uid) != null) {
                throw XKServer.Failure.of(XKServer.ERROR_FORCE_QUIT, "您的账号已在其他设备登录");
            }
            return null;
        }
        return uid.isEmpty() ? null : mStore.userById(uid);
    }

    /** Like {@link #user()}, but a request without a signed-in user fails. */
    public JsonObject requireUser() throws XKServer.Failure {
        JsonObject user = user();
        if (user == null) throw XKServer.Failure.of(XKServer.ERROR_NOT_LOGGED_IN, "请先登录");
        return user;
    }

    private static String firstOf(JsonObject o, String... keys) {
        for (String key : keys) {
            String value = Store.stringOf(o, key);
            if (!value.isEmpty()) return value;
        }
        return "";
    }

    private void parseForm(String text) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            mParams.put(decode(key), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** Members of a JSON object body become parameters; false if the body is not such JSON. */
    private boolean parseJsonBody(String text) {
        try {
            JsonElement e = new JsonParser().parse(text);
            if (!e.isJsonObject()) return false;
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                JsonElement v = m.getValue();
                mParams.put(m.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
            return true;
        } catch (JsonParseException ex) {
            return false;
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] nextDelimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            // "--" after the boundary closes the body
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int headersEnd = indexOf(body, headerEnd, start);
            if (headersEnd < 0) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int dataStart = headersEnd + headerEnd.length;
            int dataEnd = indexOf(body, nextDelimiter, dataStart);
            if (dataEnd < 0) break;
            addPart(headers, Arrays.copyOfRange(body, dataStart, dataEnd));
            pos = dataEnd + 2;
        }
    }

    private void addPart(String headers, byte[] data) {
        String name = null;
        String fileName = null;
        String contentType = null;
        for (String line : headers.split("\r\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                Matcher n = DISPOSITION_NAME.matcher(line);
                if (n.find()) name = n.group(1);
                Matcher f = DISPOSITION_FILE.matcher(line);
                if (f.find()) fileName = f.group(1);
            } else if (lower.startsWith("content-type:")) {
                contentType = line.substring("content-type:".length()).trim();
            }
        }
        if (name == null) return;
        if (fileName != null) {
            mFiles.add(new Upload(name, fileName, contentType, data));
        } else {
            mParams.put(name, new String(data, StandardCharsets.UTF_8));
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
