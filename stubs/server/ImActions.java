// Part of the server stand-in for the app backend and for RongCloud's IM service: the IM token
// (api/IMAPI.aspx GetToken), the private-message contacts (SetIMHistoryUser, GetIMHistoryUsers of
// api/UserApi.aspx) and the message relay the IM client stand-in talks to (im/*).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import static server.Store.stringOf;

/**
 * The relay: `im/connect` (token -> `{"userId","session"}`), `im/send` (token, targetId, objectName,
 * content as Base64, extra -> `{"messageId","sentTime"}`; the message is queued for the target)
 * and `im/poll` (token, session -> the queued messages addressed to that user, which are then
 * removed). A token that names no user is answered with HTTP 401. One connection per user, as
 * with RongCloud: a later connect with the same token (another device) ends the earlier session,
 * whose next poll is answered with HTTP 409.
 */
class ImActions {
    private static final String IM_API = "api/IMAPI.aspx";
    private static final String USER_API = "api/UserApi.aspx";
    /** Private-message contacts: `{"uid": owner, "id": contact, "time": ms}`, newest last. */
    private static final String HISTORY = "imhistory";
    private static final int HISTORY_PAGE_SIZE = 20;
    /** Messages not yet fetched by their target. */
    private static final String QUEUE = "immessages";

    private final Store mStore;
    /** User id -> the session of its current connection. */
    private final Map<String, String> mSessions = new HashMap<>();
    private long mNextMessageId = 1;

    ImActions(XKServer server) {
        mStore = server.store();
        server.on(IM_API, "GetToken", this::getToken);
        server.on(USER_API, "SetIMHistoryUser", this::setHistoryUser);
        server.on(USER_API, "GetIMHistoryUsers", this::getHistoryUsers);
        server.on("im/connect", this::connect);
        server.on("im/send", this::send);
        server.on("im/poll", this::poll);
    }

    /** Signed in -> `message`: the JSON text `{"token","userId"}` (IMConnectService reads `token`). */
    private JsonObject getToken(Call call) throws XKServer.Failure {
        JsonObject user = call.requireUser();
        JsonObject token = new JsonObject();
        token.addProperty("token", mStore.imToken(user));
        token.addProperty("userId", stringOf(user, "id"));
        JsonObject reply = XKServer.ok();
        reply.addProperty("message", token.toString());
        return reply;
    }

    /**
     * userUid, remove: adds the user to the signed-in user's contacts (as the newest) or removes
     * them.
     */
    private JsonObject setHistoryUser(Call call) throws XKServer.Failure {
        String owner = stringOf(call.requireUser(), "id");
        String contact = call.text("userUid");
        if (mStore.userById(contact) == null) throw XKServer.Failure.of("用户不存在");
        removeHistory(owner, contact);
        if (!Boolean.parseBoolean(call.text("remove"))) {
            JsonObject entry = new JsonObject();
            entry.addProperty("uid", owner);
            entry.addProperty("id", contact);
            entry.addProperty("time", System.currentTimeMillis());
            mStore.list(HISTORY).add(entry);
        }
        return XKServer.ok();
    }

    /**
     * The signed-in user's contacts, newest first, as `rows` of ImHistory: each user with its
     * `rownum` (1, 2, ...); a page holds those after the `rownum` sent (none: from the start).
     */
    private JsonObject getHistoryUsers(Call call) throws XKServer.Failure {
        String owner = stringOf(call.requireUser(), "id");
        int after = call.intParam("rownum", 0);
        JsonArray rows = new JsonArray();
        int rownum = 0;
        JsonArray history = mStore.list(HISTORY);
        for (int i = history.size() - 1; i >= 0 && rows.size() < HISTORY_PAGE_SIZE; i--) {
            JsonObject entry = history.get(i).getAsJsonObject();
            if (!owner.equals(stringOf(entry, "uid"))) continue;
            JsonObject user = mStore.userById(stringOf(entry, "id"));
            if (user == null || ++rownum <= after) continue;
            JsonObject row = mStore.userView(user);
            row.addProperty("rownum", rownum);
            rows.add(row);
        }
        return XKServer.ok("rows", rows);
    }

    private void removeHistory(String owner, String contact) {
        for (Iterator<JsonElement> it = mStore.list(HISTORY).iterator(); it.hasNext(); ) {
            JsonObject entry = it.next().getAsJsonObject();
            if (owner.equals(stringOf(entry, "uid")) && contact.equals(stringOf(entry, "id"))) {
                it.remove();
            }
        }
    }

    private JsonObject connect(Call call) throws XKServer.Failure {
        String userId = stringOf(imUser(call), "id");
        String session = mStore.newToken();
        mSessions.put(userId, session);
        JsonObject reply = new JsonObject();
        reply.addProperty("userId", userId);
        reply.addProperty("session", session);
        return reply;
    }

    private JsonObject send(Call call) throws XKServer.Failure {
        JsonObject sender = imUser(call);
        String targetId = call.text("targetId");
        if (targetId.isEmpty()) throw XKServer.Failure.http(400, "targetId missing");
        JsonObject message = new JsonObject();
        message.addProperty("messageId", mNextMessageId++);
        message.addProperty("senderUserId", stringOf(sender, "id"));
        message.addProperty("targetId", targetId);
        message.addProperty("objectName", call.text("objectName"));
        message.addProperty("content", call.text("content"));
        message.addProperty("extra", call.param("extra") == null ? "" : call.param("extra"));
        message.addProperty("sentTime", System.currentTimeMillis());
        mStore.list(QUEUE).add(message);

        JsonObject reply = new JsonObject();
        reply.add("messageId", message.get("messageId"));
        reply.add("sentTime", message.get("sentTime"));
        return reply;
    }

    private JsonArray poll(Call call) throws XKServer.Failure {
        String userId = stringOf(imUser(call), "id");
        String session = call.text("session");
        if (!session.isEmpty() && !session.equals(mSessions.get(userId))) {
            throw XKServer.Failure.http(409, "connected elsewhere");
        }
        JsonArray delivered = new JsonArray();
        for (Iterator<JsonElement> it = mStore.list(QUEUE).iterator(); it.hasNext(); ) {
            JsonObject message = it.next().getAsJsonObject();
            if (userId.equals(stringOf(message, "targetId"))) {
                delivered.add(message);
                it.remove();
            }
        }
        return delivered;
    }

    private JsonObject imUser(Call call) throws XKServer.Failure {
        JsonObject user = mStore.userByImToken(call.text("token"));
        if (user == null) throw XKServer.Failure.http(401, "token incorrect");
        return user;
    }
}
