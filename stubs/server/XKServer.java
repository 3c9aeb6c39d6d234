// Stands in for the app's backend (all hosts named in XKUrl): a small HTTP server that the app
// reaches as its HTTP and HTTPS proxy. Core: HTTP, TLS tunnel, routing, replies and static files.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

/**
 * The server stand-in. The app's JVM uses it as HTTP proxy (`http.proxyHost`/`http.proxyPort`),
 * so each request arrives with its absolute URI; it is dispatched by path and `action` whatever
 * the host. HTTPS (the API host) comes through the proxy's tunnel (`https.proxyHost`/
 * `https.proxyPort`): the stand-in answers the TLS itself with the certificate of
 * `xk-server.p12` beside it, which the JVM is made to trust, and hands the requests inside on to
 * the same HTTP server, where the `Host` header names the host. Actions live in one class per
 * area, each registering its handlers with {@link #on(String, String, Action)}; adding an area
 * is one class and one line in the constructor. A GET that no action takes is a static file:
 * uploaded files first, then `stubs/server/files/` (config files of the resources host, guide
 * images, protocol pages), then a small generated PNG for any other image path.
 *
 * Actions run one at a time, so they may use the {@link Store} freely.
 *
 * Seed users (seed.json; passwords are stored as the app sends them, lowercase hex MD5):
 * 13800000001 / 123456 (张伟, id 10001, ordinary user), 13800000002 / 123456 (李娜, id 10002,
 * resource user), 13800000003 / 111111 (王强, id 10003, company user).
 */
public class XKServer {
    /** One action: returns the JSON reply, or throws {@link Failure}. */
    public interface Action {
        JsonElement handle(Call call) throws Exception;
    }

    /** A failed action: a JSON reply with `successed` false, or a bare HTTP status. */
    public static class Failure extends Exception {
        final int status;
        final int error;

        private Failure(int status, int error, String message) {
            super(message);
            this.status = status;
            this.error = error;
        }

        public static Failure of(String message) {
            return new Failure(200, ERROR_GENERAL, message);
        }

        public static Failure of(int error, String message) {
            return new Failure(200, error, message);
        }

        /** Answered with that HTTP status instead of a JSON reply (used by the IM relay). */
        public static Failure http(int status, String message) {
            return new Failure(status, 0, message);
        }
    }

    /** `error` of a plain failure. */
    public static final int ERROR_GENERAL = 1;
    /** `error` when a request needs a signed-in user and names none. */
    public static final int ERROR_NOT_LOGGED_IN = 2;
    /** `error` that makes the app open ForceQuitActivity (XKErrorCode.ERROR_CODE_FORCE_QUIT). */
    public static final int ERROR_FORCE_QUIT = 65535;

    /** Files beside this class, relative to the working directory (the project root). */
    static final Path HOME = Paths.get("stubs", "server");
    /** The stand-in's key and self-signed certificate for the API host; the password is its name. */
    private static final Path KEY_STORE = HOME.resolve("xk-server.p12");
    private static final char[] KEY_STORE_PASSWORD = "xk-server".toCharArray();
    private static final Path FILES = HOME.resolve("files");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");
    private static final Gson GSON = new Gson();

    private final Store mStore;
    private final Map<String, Action> mRoutes = new HashMap<>();
    private final FileActions mFileActions;
    private final Object mLock = new Object();
    private final byte[] mPlaceholderPng = solidPng(64, 64, 0xdddddd);
    private HttpServer mHttpServer;
    private ServerSocket mTunnel;
    private ExecutorService mExecutor;

    public XKServer() throws IOException {
        mStore = new Store(HOME.resolve("seed.json"));
        mFileActions = new FileActions(this);
        new AccountActions(this);
        new MasterActions(this);
        new ImActions(this);
        new RequirementActions(this);
        new WalletActions(this);
        new ResourceActions(this);
        new NewsActions(this);
        new ProfileActions(this);
        new VerifyActions(this);
        new RecordActions(this);
    }

    /**
     * Starts a server with a fresh store on ephemeral ports of 127.0.0.1 and makes it this JVM's
     * HTTP and HTTPS proxy; HTTPS connections trust its certificate.
     */
    public static XKServer start() throws IOException {
        XKServer server = new XKServer();
        server.listen();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.mTunnel.getLocalPort()));
        return server;
    }

    /** For manual runs: starts the server and prints its port. */
    public static void main(String[] args) throws IOException {
        XKServer server = start();
        System.out.println("XKServer listening on 127.0.0.1:" + server.port());
    }

    public int port() {
        return mHttpServer.getAddress().getPort();
    }

    /** Stops the server; the proxy properties are cleared if they still point to it. */
    public void stop() {
        String port = String.valueOf(port());
        String tunnelPort = String.valueOf(mTunnel.getLocalPort());
        close(mTunnel);
        mHttpServer.stop(0);
        mExecutor.shutdownNow();
        if (port.equals(System.getProperty("http.proxyPort"))) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        if (tunnelPort.equals(System.getProperty("https.proxyPort"))) {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }

    /** The store, for the action areas (they run under the lock). */
    Store store() {
        return mStore;
    }

    /** Runs the function on the store while no action runs, e.g. to inspect or prepare data. */
    public <T> T withStore(Function<Store, T> function) {
        synchronized (mLock) {
            return function.apply(mStore);
        }
    }

    /** The verify code last issued for the phone and not yet used (the "SMS"), or null. */
    public String lastVerifyCode(String phone) {
        return withStore(store -> store.verifyCode(phone));
    }

    /** The IM token of the user with that id (issued if it has none), e.g. to relay as that user. */
    public String imToken(String userId) {
        return withStore(store -> store.imToken(store.userById(userId)));
    }

    /** Registers an action by path (e.g. `api/UserApi.aspx`) and action name; case is ignored. */
    public void on(String path, String action, Action handler) {
        mRoutes.put(routeKey(path, action), handler);
    }

    /** Registers a handler for every request to a path that has no action of its own. */
    public void on(String path, Action handler) {
        mRoutes.put(routeKey(path, null), handler);
    }

    /**
     * Registers what an area does with the files uploaded under that `filetype` (they are stored
     * already; the handler gets their paths on the image host).
     */
    void onUpload(String fileType, FileActions.Upload upload) {
        mFileActions.on(fileType, upload);
    }

    // ------------------------------------------------------------------ replies

    /** `{"successed":true,"error":0,"message":""}` */
    public static JsonObject ok() {
        JsonObject reply = new JsonObject();
        reply.addProperty("successed", true);
        reply.addProperty("error", 0);
        reply.addProperty("message", "");
        return reply;
    }

    /** A successful reply with the data under the key the app's request expects (e.g. `rows`). */
    public static JsonObject ok(String expectKey, Object data) {
        JsonObject reply = ok();
        reply.add(expectKey, data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return reply;
    }

    /** A successful reply whose whole object is the data (requests without an expect key). */
    public static JsonObject okWith(JsonObject data) {
        JsonObject reply = data.deepCopy();
        for (Map.Entry<String, JsonElement> e : ok().entrySet()) reply.add(e.getKey(), e.getValue());
        return reply;
    }

    /** The current time as the server writes dates (`recdate`): `yyyy-MM-dd HH:mm:ss`. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public static JsonObject fail(int error, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("successed", false);
        reply.addProperty("error", error);
        reply.addProperty("message", message);
        return reply;
    }

    // ------------------------------------------------------------------ HTTP

    private void listen() throws IOException {
        mHttpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mExecutor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "xk-server");
            t.setDaemon(true);
            return t;
        });
        mHttpServer.setExecutor(mExecutor);
        mHttpServer.createContext("/", this::handle);
        mHttpServer.start();

        SSLContext tls = tls();
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        mTunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        mExecutor.execute(() -> {
            while (!mTunnel.isClosed()) {
                try {
                    Socket client = mTunnel.accept();
                    mExecutor.execute(() -> tunnel(client, tls));
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        });
    }

    /** A TLS context with the stand-in's key, trusting its certificate alone. */
    private static SSLContext tls() throws IOException {
        try (InputStream in = Files.newInputStream(KEY_STORE)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, KEY_STORE_PASSWORD);
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, KEY_STORE_PASSWORD);
            KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
            trusted.load(null, null);
            trusted.setCertificateEntry("xk-server", keys.getCertificate("xk-server"));
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagers.init(trusted);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
            return tls;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /**
     * One proxy tunnel (`CONNECT host:443`): answers the TLS as that host and relays the requests
     * inside to the HTTP server, and its replies back, until either side closes.
     */
    private void tunnel(Socket client, SSLContext tls) {
        try {
            InputStream in = client.getInputStream();
            // the CONNECT request's head, up to its empty line, read byte by byte so that no byte
            // of the handshake after it is taken
            for (int ends = 0, c; ends < 4; ) {
                if ((c = in.read()) == -1) throw new IOException("tunnel closed");
                ends = c == (ends % 2 == 0 ? '\r' : '\n') ? ends + 1 : c == '\r' ? 1 : 0;
            }
            client.getOutputStream().write(utf8("HTTP/1.1 200 Connection established\r\n\r\n"));
            client.getOutputStream().flush();
            SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(client, null, client.getPort(), true);
            secure.setUseClientMode(false);
            Socket plain = new Socket(InetAddress.getLoopbackAddress(), port());
            mExecutor.execute(() -> pipe(plain, secure));
            pipe(secure, plain);
        } catch (IOException e) {
            close(client);
        }
    }

    /** Copies what one socket reads to the other until it ends, then closes both. */
    private static void pipe(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // one side closed
        } finally {
            close(from);
            close(to);
        }
    }

    private static void close(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private static String routeKey(String path, String action) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        return (p + "#" + (action == null ? "" : action.trim())).toLowerCase(Locale.ROOT);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String path = decodePath(uri.getRawPath());
            String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
            byte[] body = readAll(exchange.getRequestBody());
            Call call = new Call(mStore, exchange.getRequestMethod(), host, path, uri.getRawQuery(),
                    exchange.getRequestHeaders().getFirst("Content-Type"), body);
            Action action = mRoutes.get(routeKey(path, call.action()));
            if (action == null) action = mRoutes.get(routeKey(path, null));
            if (action != null) {
                runAction(exchange, call, action);
            } else if (call.action() == null && isRead(exchange)) {
                serveFile(exchange, path);
            } else {
                System.err.println("[XKServer] unknown action: " + exchange.getRequestMethod() + " "
                        + path + "?action=" + call.action() + " (host " + host + ")");
                JsonObject reply = new JsonObject();
                reply.addProperty("successed", false);
                reply.addProperty("message", "unknown action");
                send(exchange, 200, "application/json; charset=UTF-8", utf8(reply.toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "application/json; charset=UTF-8", utf8(fail(500, String.valueOf(e)).toString()));
        } finally {
            exchange.close();
        }
    }

    private void runAction(HttpExchange exchange, Call call, Action action) throws Exception {
        JsonElement reply;
        try {
            synchronized (mLock) {
                reply = action.handle(call);
            }
        } catch (Failure f) {
            if (f.status != 200) {
                JsonObject message = new JsonObject();
                message.addProperty("message", f.getMessage());
                send(exchange, f.status, "application/json; charset=UTF-8", utf8(message.toString()));
                return;
            }
            reply = fail(f.error, f.getMessage());
        }
        send(exchange, 200, "application/json; charset=UTF-8", utf8(reply.toString()));
    }

    private static boolean isRead(HttpExchange exchange) {
        String method = exchange.getRequestMethod();
        return "GET".equals(method) || "HEAD".equals(method);
    }

    // ------------------------------------------------------------------ static files

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        // Image styles are appended to URLs as "@!name" (XKUrl.IMAGE_SUFFIX_*): same file.
        int style = path.indexOf("@!");
        String file = style >= 0 ? path.substring(0, style) : path;
        byte[] data = mStore.file(file);
        if (data == null) {
            Path local = FILES.resolve(file).normalize();
            if (local.startsWith(FILES) && Files.isRegularFile(local)) data = Files.readAllBytes(local);
        }
        if (data == null && isImage(file)) data = mPlaceholderPng;
        if (data == null) {
            System.err.println("[XKServer] no file: " + path);
            send(exchange, 404, "text/plain; charset=UTF-8", utf8("not found: " + path));
            return;
        }
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range);
        if (m != null && m.matches() && data.length > 0) {
            // Partial content, for downloaders that fetch a file in several pieces.
            long first = m.group(1).isEmpty() ? Math.max(0, data.length - Long.parseLong(m.group(2))) : Long.parseLong(m.group(1));
            long last = m.group(1).isEmpty() || m.group(2).isEmpty() ? data.length - 1 : Math.min(Long.parseLong(m.group(2)), data.length - 1);
            if (first <= last && first < data.length) {
                exchange.getResponseHeaders().set("Content-Range", "bytes " + first + "-" + last + "/" + data.length);
                send(exchange, 206, contentType(file), Arrays.copyOfRange(data, (int) first, (int) last + 1));
                return;
            }
        }
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        send(exchange, 200, contentType(file), data);
    }

    private static boolean isImage(String path) {
        String type = contentType(path);
        return type.startsWith("image/") || path.toLowerCase(Locale.ROOT).startsWith("images/");
    }

    private static String contentType(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        String ext = p.substring(p.lastIndexOf('.') + 1);
        switch (ext) {
            case "json": return "application/json; charset=UTF-8";
            case "html": case "htm": return "text/html; charset=UTF-8";
            case "txt": return "text/plain; charset=UTF-8";
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "amr": return "audio/amr";
            default: return "application/octet-stream";
        }
    }

    /** A PNG of one colour, encoded by hand (no AWT needed in the app's JVM). */
    static byte[] solidPng(int width, int height, int rgb) {
        try {
            byte[] raw = new byte[height * (1 + width * 3)];
            for (int y = 0, i = 0; y < height; y++) {
                raw[i++] = 0; // filter: none
                for (int x = 0; x < width; x++) {
                    raw[i++] = (byte) (rgb >> 16);
                    raw[i++] = (byte) (rgb >> 8);
                    raw[i++] = (byte) rgb;
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw);
            deflater.finish();
            ByteArrayOutputStream idat = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (!deflater.finished()) idat.write(buf, 0, deflater.deflate(buf));
            deflater.end();

            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            byte[] ihdr = {0, 0, 0, 0, 0, 0, 0, 0, 8, 2, 0, 0, 0}; // 8-bit RGB
            putInt(ihdr, 0, width);
            putInt(ihdr, 4, height);
            chunk(png, "IHDR", ihdr);
            chunk(png, "IDAT", idat.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] header = new byte[8];
        putInt(header, 0, data.length);
        System.arraycopy(type.getBytes(StandardCharsets.US_ASCII), 0, header, 4, 4);
        CRC32 crc = new CRC32();
        crc.update(header, 4, 4);
        crc.update(data);
        byte[] crcBytes = new byte[4];
        putInt(crcBytes, 0, (int) crc.getValue());
        out.write(header);
        out.write(data);
        out.write(crcBytes);
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) (v >>> 24);
        b[at + 1] = (byte) (v >>> 16);
        b[at + 2] = (byte) (v >>> 8);
        b[at + 3] = (byte) v;
    }

    // ------------------------------------------------------------------ plumbing

    private static void send(HttpExchange exchange, int status, String contentType, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(data.length));
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    private static String decodePath(String rawPath) {
        String path = rawPath == null ? "" : rawPath;
        try {
            path = URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");
        } catch (IOException | IllegalArgumentException ignored) {
            // keep it raw
        }
        return path.startsWith("/") ? path.substring(1) : path;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}
