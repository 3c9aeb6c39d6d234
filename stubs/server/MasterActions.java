// Part of the server stand-in for the app backend: the platform actions of api/MasterApi.aspx
// (feedback, share reports).
package server;

import com.google.gson.JsonObject;

import static server.Store.stringOf;

/** Feedback goes to the list `feedback`, share reports to `shares`, for the operators to read. */
class MasterActions {
    private static final String MASTER_API = "api/MasterApi.aspx";

    private final Store mStore;

    MasterActions(XKServer server) {
        mStore = server.store();
        server.on(MASTER_API, "Suggestion", this::suggestion);
        server.on(MASTER_API, "PlatformShare", this::platformShare);
    }

    /** content, tel, userUid, type, from (1: the app). */
    private JsonObject suggestion(Call call) throws XKServer.Failure {
        String content = call.text("content");
        if (content.isEmpty()) throw XKServer.Failure.of("反馈内容不能为空");
        String tel = call.text("tel");
        if (tel.isEmpty()) throw XKServer.Failure.of("联系方式不能为空");
        JsonObject user = call.user();
        JsonObject feedback = new JsonObject();
        feedback.addProperty("id", mStore.nextId());
        feedback.addProperty("uid", user != null ? stringOf(user, "id") : call.text("userUid"));
        feedback.addProperty("content", content);
        feedback.addProperty("tel", tel);
        feedback.addProperty("type", call.intParam("type", 0));
        feedback.addProperty("from", call.intParam("from", 0));
        feedback.addProperty("recdate", XKServer.now());
        mStore.list("feedback").add(feedback);
        return XKServer.ok();
    }

    /** uid (what was shared), type (its kind), target (the share platform). */
    private JsonObject platformShare(Call call) throws XKServer.Failure {
        JsonObject user = call.user();
        JsonObject share = new JsonObject();
        share.addProperty("id", mStore.nextId());
        share.addProperty("uid", call.text("uid"));
        share.addProperty("type", call.intParam("type", 0));
        share.addProperty("target", call.intParam("target", 0));
        share.addProperty("userid", user != null ? stringOf(user, "id") : "");
        share.addProperty("recdate", XKServer.now());
        mStore.list("shares").add(share);
        return XKServer.ok();
    }
}
