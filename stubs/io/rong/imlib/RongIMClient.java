// Stand-in for the RongCloud IM client (io.rong.imlib.RongIMClient): instead of RongCloud's servers
// it relays messages through the project's server stand-in over HTTP (connect, send, poll).
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relay protocol (form posts to {@link #RELAY_URL}): {@code connect} with {@code token} answers
 * {@code {"userId":..}} (401 for an unknown token); {@code send} with {@code token, targetId,
 * objectName, content} (Base64 of encode()) and {@code extra} answers {@code {"messageId":..,
 * "sentTime":..}}; {@code poll} with {@code token} answers the array of messages queued for that
 * user, which the relay drops once returned; {@code poll} also sends the {@code session} that
 * connect answered, and 409 means the same user connected elsewhere since: the client reports
 * KICKED_OFFLINE_BY_OTHER_CLIENT and stops. Once connected, a background thread polls every
 * {@link #POLL_INTERVAL_MS} ms. Every callback and listener runs on the main looper.
 */
public class RongIMClient {
    private static final String TAG = "RongIMClient";
    private static final String RELAY_URL = "http://im.rong.stub/im/";
    private static final long POLL_INTERVAL_MS = 300;
    private static final int TIMEOUT_MS = 15000;
    private static final int HTTP_OK = 200;
    private static final int HTTP_UNAUTHORIZED = 401;
    private static final int HTTP_CONFLICT = 409;

    private static volatile RongIMClient sInstance;
    /**
     * Object name (the @MessageTag value) to the (byte[]) constructor of its content class.
     */
    private static final Map<String, Constructor<? extends MessageContent>> sMessageTypes =
            new ConcurrentHashMap<>();

    private Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService mExecutor;
    /**
     * Bumped by every connect (and by a lost session), so stale poll loops and status reports of an
     * earlier connection stop on their own.
     */
    private final AtomicInteger mSession = new AtomicInteger();
    private volatile String mToken;
    private volatile String mUserId;
    private volatile ConnectionStatusListener.ConnectionStatus mStatus =
            ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private volatile OnReceiveMessageListener mReceiveListener;
    private volatile ConnectionStatusListener mStatusListener;

    private RongIMClient(Context context) {
        mContext = context;
        mExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "RongIMClient-io");
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    /**
     * Creates the client for this application. Under a new application context (a new run of the
     * app in the same JVM) the client and its listeners stay, but the earlier connection ends.
     */
    public static synchronized void init(Context context) {
        Context appContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        if (sInstance == null) {
            sInstance = new RongIMClient(appContext);
        } else if (sInstance.mContext != appContext) {
            sInstance.mContext = appContext;
            sInstance.endSession();
        }
    }

    /**
     * Null until init has been called.
     */
    public static RongIMClient getInstance() {
        return sInstance;
    }

    /**
     * Reads the class's @MessageTag so incoming messages with that object name are decoded into it
     * through its public (byte[]) constructor.
     */
    public static void registerMessageType(Class<? extends MessageContent> type)
            throws AnnotationNotFoundException {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new AnnotationNotFoundException(type.getName() + " has no @MessageTag");
        }
        Constructor<? extends MessageContent> constructor;
        try {
            constructor = type.getConstructor(byte[].class);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(type.getName()
                    + " needs a public (byte[]) constructor", e);
        }
        sMessageTypes.put(tag.value(), constructor);
    }

    /**
     * Connects with the IM token. The status listener hears CONNECTING, then CONNECTED on success
     * (before the callback's onSuccess), DISCONNECTED for a rejected token and NETWORK_UNAVAILABLE
     * when the relay cannot be reached. Polling starts after onSuccess has returned, so content
     * types registered there are known to the first poll.
     */
    public static void connect(final String token, final ConnectCallback callback) {
        RongIMClient client = sInstance;
        if (client == null) {
            throw new IllegalStateException("RongIMClient.init must be called before connect");
        }
        client.startConnect(token == null ? "" : token, callback);
    }

    public void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        mReceiveListener = listener;
    }

    public void setConnectionStatusListener(ConnectionStatusListener listener) {
        mStatusListener = listener;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return mStatus;
    }

    /**
     * Sends content to targetId through the relay. pushContent and pushData are for offline push
     * notifications, which the relay does not send. resultCallback, when given, gets the outgoing
     * message before it is sent; callback gets the relay's message id or the error.
     */
    public void sendMessage(Conversation.ConversationType type, final String targetId,
                            MessageContent content, String pushContent, String pushData,
                            final SendMessageCallback callback,
                            final ResultCallback<Message> resultCallback) {
        final MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        byte[] data = tag == null ? null : content.encode();
        if (data == null || targetId == null) {
            postSendError(callback, ErrorCode.PARAMETER_ERROR);
            return;
        }
        final String token = mToken;
        if (token == null) {
            postSendError(callback, ErrorCode.RC_NET_CHANNEL_INVALID);
            return;
        }

        final Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(mUserId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentStatus(Message.SentStatus.SENDING);
        message.setSentTime(System.currentTimeMillis());
        if (resultCallback != null) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    resultCallback.onSuccess(message);
                }
            });
        }

        final String encoded = Base64.encodeToString(data, Base64.NO_WRAP);
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ErrorCode error;
                try {
                    HttpResult result = post("send", "token", token, "targetId", targetId,
                            "objectName", tag.value(), "content", encoded, "extra", "");
                    if (result.code == HTTP_OK) {
                        JSONObject reply = new JSONObject(result.body);
                        final int messageId = reply.getInt("messageId");
                        final long sentTime = reply.optLong("sentTime", message.getSentTime());
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                message.setSentStatus(Message.SentStatus.SENT);
                                message.setSentTime(sentTime);
                                if (callback != null) {
                                    callback.onSuccess(messageId);
                                }
                            }
                        });
                        return;
                    }
                    Log.w(TAG, "send failed: HTTP " + result.code + " " + result.body);
                    error = result.code == HTTP_UNAUTHORIZED
                            ? ErrorCode.RC_NET_CHANNEL_INVALID : ErrorCode.UNKNOWN;
                } catch (IOException e) {
                    Log.w(TAG, "send failed: " + e);
                    error = ErrorCode.RC_NET_UNAVAILABLE;
                } catch (JSONException e) {
                    Log.w(TAG, "send: bad reply " + e);
                    error = ErrorCode.UNKNOWN;
                }
                postSendError(callback, error);
            }
        });
    }

    //---------------------------------------------------------------------------------------------

    private void startConnect(final String token, final ConnectCallback callback) {
        final int session = mSession.incrementAndGet();
        mToken = null;
        postStatus(session, ConnectionStatusListener.ConnectionStatus.CONNECTING);
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HttpResult result;
                try {
                    result = post("connect", "token", token);
                } catch (IOException e) {
                    Log.w(TAG, "connect failed: " + e);
                    postConnectError(session, callback, ErrorCode.RC_NET_UNAVAILABLE);
                    return;
                }
                if (result.code == HTTP_UNAUTHORIZED) {
                    postStatus(session, ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onTokenIncorrect();
                            }
                        }
                    });
                    return;
                }
                String userId = null;
                String relaySession = "";
                if (result.code == HTTP_OK) {
                    try {
                        JSONObject reply = new JSONObject(result.body);
                        userId = reply.getString("userId");
                        relaySession = reply.optString("session");
                    } catch (JSONException e) {
                        Log.w(TAG, "connect: bad reply " + e);
                    }
                } else {
                    Log.w(TAG, "connect failed: HTTP " + result.code + " " + result.body);
                }
                if (userId == null) {
                    postConnectError(session, callback, ErrorCode.UNKNOWN);
                    return;
                }
                final String connectedUserId = userId;
                final String connectedSession = relaySession;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        boolean current = session == mSession.get();
                        if (current) {
                            mToken = token;
                            mUserId = connectedUserId;
                            setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                        }
                        if (callback != null) {
                            callback.onSuccess(connectedUserId);
                        }
                        if (current && session == mSession.get()) {
                            startPolling(session, token, connectedSession);
                        }
                    }
                });
            }
        });
    }

    private void startPolling(final int session, final String token, final String relaySession) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                pollLoop(session, token, relaySession);
            }
        }, "RongIMClient-poll-" + session);
        thread.setDaemon(true);
        thread.start();
    }

    private void pollLoop(int session, String token, String relaySession) {
        boolean reachable = true;
        while (session == mSession.get()) {
            try {
                HttpResult result = post("poll", "token", token, "session", relaySession);
                if (result.code == HTTP_CONFLICT) {
                    // The same user connected on another device: this connection is over.
                    if (mSession.compareAndSet(session, session + 1)) {
                        mToken = null;
                        postStatus(session + 1, ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
                    }
                    return;
                }
                if (result.code == HTTP_UNAUTHORIZED) {
                    // The relay no longer knows this token: the session is over.
                    if (mSession.compareAndSet(session, session + 1)) {
                        mToken = null;
                        postStatus(session + 1, ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
                    }
                    return;
                }
                if (result.code != HTTP_OK) {
                    throw new IOException("HTTP " + result.code);
                }
                JSONArray messages = new JSONArray(result.body);
                if (!reachable) {
                    reachable = true;
                    postStatus(session, ConnectionStatusListener.ConnectionStatus.CONNECTED);
                }
                deliver(messages);
            } catch (IOException | JSONException e) {
                if (reachable) {
                    Log.w(TAG, "poll failed: " + e);
                    reachable = false;
                    postStatus(session, ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
                }
            }
            try {
                Thread.sleep(POLL_INTERVAL_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void deliver(JSONArray items) {
        final List<Message> messages = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            Message message = item == null ? null : toMessage(item);
            if (message != null) {
                messages.add(message);
            }
        }
        if (messages.isEmpty()) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnReceiveMessageListener listener = mReceiveListener;
                if (listener == null) {
                    Log.w(TAG, "no receive listener: " + messages.size() + " messages dropped");
                    return;
                }
                for (int i = 0; i < messages.size(); i++) {
                    listener.onReceived(messages.get(i), messages.size() - 1 - i);
                }
            }
        });
    }

    /**
     * Decodes one relayed message; null (logged) when its type is not registered or its content
     * does not decode.
     */
    private Message toMessage(JSONObject item) {
        String objectName = item.optString("objectName");
        Constructor<? extends MessageContent> constructor = sMessageTypes.get(objectName);
        if (constructor == null) {
            Log.w(TAG, "dropping message of unregistered type " + objectName);
            return null;
        }
        MessageContent content;
        try {
            byte[] data = Base64.decode(item.optString("content"), Base64.DEFAULT);
            content = constructor.newInstance((Object) data);
        } catch (Exception e) {
            Log.w(TAG, "dropping undecodable " + objectName + " message: " + e);
            return null;
        }
        String senderUserId = item.isNull("senderUserId") ? null : item.optString("senderUserId");
        String extra = item.isNull("extra") ? null : item.optString("extra");
        // In a one-to-one chat the conversation's target is the other party, i.e. the sender.
        Message message = Message.obtain(senderUserId, Conversation.ConversationType.PRIVATE, content);
        message.setSenderUserId(senderUserId);
        message.setExtra(extra == null || extra.length() == 0 ? null : extra);
        message.setSentTime(item.optLong("sentTime", System.currentTimeMillis()));
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setReceivedStatus(new Message.ReceivedStatus(0));
        message.setSentStatus(Message.SentStatus.SENT);
        return message;
    }

    private void postConnectError(int session, final ConnectCallback callback, final ErrorCode error) {
        postStatus(session, ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
    }

    /**
     * No id was assigned to a message the relay did not accept, so errors carry 0.
     */
    private void postSendError(final SendMessageCallback callback, final ErrorCode error) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(0, error);
                }
            }
        });
    }

    private void postStatus(final int session, final ConnectionStatusListener.ConnectionStatus status) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (session == mSession.get()) {
                    setStatus(status);
                }
            }
        });
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus status) {
        mStatus = status;
        ConnectionStatusListener listener = mStatusListener;
        if (listener != null) {
            listener.onChanged(status);
        }
    }

    /**
     * Stops the poll loop and forgets the connection, without telling the listeners.
     */
    private void endSession() {
        mSession.incrementAndGet();
        mToken = null;
        mUserId = null;
        mStatus = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    }

    private static HttpResult post(String action, String... keyValues) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(keyValues[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(keyValues[i + 1] == null ? "" : keyValues[i + 1], "UTF-8"));
        }
        byte[] body = form.toString().getBytes("UTF-8");

        HttpURLConnection connection = (HttpURLConnection) new URL(RELAY_URL + action).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded; charset=UTF-8");
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new HttpResult(code, readAll(in));
        } finally {
            connection.disconnect();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    private static class HttpResult {
        final int code;
        final String body;

        HttpResult(int code, String body) {
            this.code = code;
            this.body = body;
        }
    }

    //---------------------------------------------------------------------------------------------

    public enum ErrorCode {
        /**
         * Only four codes are defined here, and every relay or network failure is mapped onto one
         * of them, whereas the RongCloud SDK's ErrorCode has many more specific codes that callers
         * could otherwise tell apart.
         */
        UNKNOWN(-1, "unknown error"),
        RC_NET_CHANNEL_INVALID(30001, "not connected"),
        RC_NET_UNAVAILABLE(30002, "network unavailable"),
        PARAMETER_ERROR(33003, "invalid message");

        private final int mValue;
        private final String mMessage;

        ErrorCode(int value, String message) {
            mValue = value;
            mMessage = message;
        }

        public int getValue() {
            return mValue;
        }

        public String getMessage() {
            return mMessage;
        }
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {
        /**
         * The relay rejected the token; a new one has to be fetched before connecting again.
         */
        public abstract void onTokenIncorrect();
    }

    public static abstract class SendMessageCallback {
        public abstract void onError(Integer messageId, ErrorCode errorCode);

        public abstract void onSuccess(Integer messageId);
    }

    public interface OnReceiveMessageListener {
        /**
         * @param left how many messages of the same batch are still to come
         */
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        /**
         * Only these five states are defined here; the RongCloud SDK's ConnectionStatus has
         * further ones, such as TOKEN_INCORRECT, that this client never reports.
         */
        enum ConnectionStatus {
            CONNECTED,
            CONNECTING,
            DISCONNECTED,
            NETWORK_UNAVAILABLE,
            KICKED_OFFLINE_BY_OTHER_CLIENT
        }
    }
}
