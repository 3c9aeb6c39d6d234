// Part of the server stand-in for the app backend: call and message records, rating a resource
// after a call (Api/ResourceApi.aspx), the invite card and SMS invites (api/UserApi.aspx), and
// reports of content or users (api/MasterApi.aspx and uploads of filetype ReportContent).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static server.Store.intOf;
import static server.Store.stringOf;

/**
 * Records live in the list `calllogs`: {id, userid (the caller), resourceid, type (0 call,
 * 1 message), content, recdate}, optionally with the outcome of a call (success 0/1, duration,
 * berry, status: 1 to be rated, 2 being settled, 3 rated). The app asks by `callType` (1 calls,
 * 0 messages) and reads `RecordBean`s, built here for the user asking: `send` is 1 for the caller,
 * `name` is the other party's. A record removed by one party stays in the other's list
 * (`removedby`). Ratings go to `rescomments` (as GetResourceCommentList reads them), invites to `invites`, reports to `reports`.
 */
class RecordActions {
    private static final String RESOURCE_API = "Api/ResourceApi.aspx";
    private static final String USER_API = "api/UserApi.aspx";
    private static final String MASTER_API = "api/MasterApi.aspx";
    private static final String CALLLOGS = "calllogs";
    private static final int PAGE_SIZE = 20;
    private static final int TYPE_CALL = 0;
    private static final int TYPE_MESSAGE = 1;
    private static final int STATUS_TO_RATE = 1;
    private static final int STATUS_RATED = 3;
    private static final int MIN_COMMENT_LENGTH = 10;
    private static final String[] STARS = {"service", "quality", "speed", "truth"};

    private final Store mStore;

    RecordActions(XKServer server) {
        mStore = server.store();
        server.on(RESOURCE_API, "getCallLogs", this::getCallLogs);
        server.on(RESOURCE_API, "RemoveCallLog", this::removeCallLog);
        server.on(RESOURCE_API, "GetCallLogInformation", this::getCallLogInformation);
        server.on(RESOURCE_API, "CommentResource", this::commentResource);
        server.on(USER_API, "GetUserInfo", this::getUserInfo);
        server.on(USER_API, "InviteContact", this::inviteContact);
        server.on(MASTER_API, "ReportContent", this::reportContent);
        server.onUpload("ReportContent", (call, paths) -> report(call, paths));
    }

    /** Signed in; callType (1 calls, 0 messages), rownum (the last row of the page before). */
    private JsonObject getCallLogs(Call call) throws XKServer.Failure {
        JsonObject user = call.requireUser();
        int type = call.intParam("callType", 1) == 1 ? TYPE_CALL : TYPE_MESSAGE;
        long after = call.intParam("rownum", 0);
        List<JsonObject> logs = new ArrayList<>();
        for (JsonElement e : mStore.list(CALLLOGS)) {
            JsonObject log = e.getAsJsonObject();
            if (intOf(log, "type") == type && visibleTo(log, user)) logs.add(log);
        }
        logs.sort((a, b) -> stringOf(b, "recdate").compareTo(stringOf(a, "recdate")));
        JsonArray rows = new JsonArray();
        for (int i = (int) after; i < logs.size() && rows.size() < PAGE_SIZE; i++) {
            JsonObject bean = bean(logs.get(i), user);
            bean.addProperty("rownum", i + 1);
            rows.add(bean);
        }
        return XKServer.ok("rows", rows);
    }

    /** Signed in; logUid: the record leaves the user's own list. */
    private JsonObject removeCallLog(Call call) throws XKServer.Failure {
        JsonObject user = call.requireUser();
        JsonObject log = ownLog(call, user);
        if (!log.has("removedby")) log.add("removedby", new JsonArray());
        log.getAsJsonArray("removedby").add(stringOf(user, "id"));
        return XKServer.ok();
    }

    /** Signed in; logUid -> `rows`: the one record. */
    private JsonObject getCallLogInformation(Call call) throws XKServer.Failure {
        JsonObject user = call.requireUser();
        JsonArray rows = new JsonArray();
        rows.add(bean(ownLog(call, user), user));
        return XKServer.ok("rows", rows);
    }

    /**
     * Signed in; commentData (EvaluateResource: resourceUid, recordId, comment, service, quality,
     * speed, truth). Only the caller rates a call that got through, once.
     */
    private JsonObject commentResource(Call call) throws XKServer.Failure {
        JsonObject user = call.requireUser();
        JsonObject data = call.jsonParam("commentData");
        if (data == null) throw XKServer.Failure.of("评价内容不能为空");
        JsonObject log = mStore.find(CALLLOGS, "id", stringOf(data, "recordId"));
        if (log == null || !stringOf(log, "userid").equals(stringOf(user, "id"))
                || intOf(log, "type") != TYPE_CALL || !succeeded(log)) {
            throw XKServer.Failure.of("没有可评价的通话");
        }
        if (status(log) != STATUS_TO_RATE) throw XKServer.Failure.of("该通话已评价");
        String resourceId = stringOf(data, "resourceUid");
        if (!resourceId.equals(stringOf(log, "resourceid"))) throw XKServer.Failure.of("评价的资源与通话不符");
        String comment = stringOf(data, "comment").trim();
        if (!comment.isEmpty() && comment.length() < MIN_COMMENT_LENGTH) {
            throw XKServer.Failure.of("评论字数不能少于" + MIN_COMMENT_LENGTH + "个字");
        }
        int sum = 0;
        for (String key : STARS) {
            int star = intOf(data, key);
            if (star < 1 || star > 5) throw XKServer.Failure.of("请为每一项打分");
            sum += star;
        }
        JsonObject comm = new JsonObject();
        comm.addProperty("id", mStore.nextId());
        comm.addProperty("rid", resourceId);
        comm.addProperty("uid", stringOf(user, "id"));
        comm.addProperty("comment", comment);
        for (String key : STARS) comm.addProperty(key, intOf(data, key));
        comm.addProperty("average", sum / 4.0);
        comm.addProperty("recdate", XKServer.now());
        mStore.list("rescomments").add(comm);
        rate(mStore.userById(resourceId));
        log.addProperty("status", STATUS_RATED);
        JsonObject reply = XKServer.ok();
        reply.addProperty("message", "评价成功");
        return reply;
    }

    /** Signed in; userUid -> `rows`: the card (UserInformation); the invite code only for oneself. */
    private JsonObject getUserInfo(Call call) throws XKServer.Failure {
        JsonObject caller = call.requireUser();
        String uid = call.text("userUid");
        JsonObject user = uid.isEmpty() ? caller : mStore.userById(uid);
        if (user == null) throw XKServer.Failure.of("用户不存在");
        JsonObject view = mStore.userView(user);
        if (user != caller) view.remove("invitecode");
        JsonArray rows = new JsonArray();
        rows.add(view);
        return XKServer.ok("rows", rows);
    }

    /**
     * Signed in; mobiles (comma separated, as the phone's contacts hold them), invitecode (the
     * user's own). Each number not yet registered gets an invite SMS (printed, none can be sent).
     */
    private JsonObject inviteContact(Call call) throws XKServer.Failure {
        JsonObject user = call.requireUser();
        if (!call.text("invitecode").equals(stringOf(user, "invitecode"))) throw XKServer.Failure.of("邀请码无效");
        Set<String> phones = new LinkedHashSet<>();
        for (String mobile : call.text("mobiles").split(",")) {
            String phone = mobile.replaceAll("\\D", "").replaceFirst("^86(1\\d{10})$", "$1");
            if (phone.matches("1\\d{10}")) phones.add(phone);
        }
        if (phones.isEmpty()) throw XKServer.Failure.of("没有可邀请的手机号码");
        for (String phone : phones) {
            if (mStore.userByPhone(phone) != null) continue;
            JsonObject invite = new JsonObject();
            invite.addProperty("id", mStore.nextId());
            invite.addProperty("userid", stringOf(user, "id"));
            invite.addProperty("mobile", phone);
            invite.addProperty("invitecode", stringOf(user, "invitecode"));
            invite.addProperty("recdate", XKServer.now());
            mStore.list("invites").add(invite);
            System.out.println("[XKServer] invite SMS to " + phone + ", code " + stringOf(user, "invitecode"));
        }
        return XKServer.ok();
    }

    /** Signed in; reportData (ReportData: datauid, errtype, bustype, memo). */
    private JsonObject reportContent(Call call) throws XKServer.Failure {
        call.requireUser();
        return report(call, new ArrayList<>());
    }

    /** A report, from the plain request or with the photos of an upload (uid names the user). */
    private JsonObject report(Call call, List<String> images) throws XKServer.Failure {
        JsonObject data = call.jsonParam("reportData");
        if (data == null) throw XKServer.Failure.of("举报内容不能为空");
        JsonObject user = call.user();
        if (user == null) user = mStore.userById(stringOf(data, "uid"));
        if (user == null) throw XKServer.Failure.of(XKServer.ERROR_NOT_LOGGED_IN, "请先登录");
        if (stringOf(data, "datauid").isEmpty()) throw XKServer.Failure.of("举报对象不存在");
        int errType = intOf(data, "errtype");
        int busType = intOf(data, "bustype");
        if (errType < 0 || errType > 4 || busType < 0 || busType > 4) throw XKServer.Failure.of("举报类型错误");
        JsonObject report = new JsonObject();
        report.addProperty("id", mStore.nextId());
        report.addProperty("userid", stringOf(user, "id"));
        report.addProperty("datauid", stringOf(data, "datauid"));
        report.addProperty("errtype", errType);
        report.addProperty("bustype", busType);
        report.addProperty("memo", stringOf(data, "memo"));
        JsonArray paths = new JsonArray();
        for (String path : images) paths.add(path);
        report.add("images", paths);
        report.addProperty("recdate", XKServer.now());
        mStore.list("reports").add(report);
        return XKServer.ok();
    }

    // ------------------------------------------------------------------ helpers

    /** The record named by `logUid`, if the user is one of its parties and has not removed it. */
    private JsonObject ownLog(Call call, JsonObject user) throws XKServer.Failure {
        JsonObject log = mStore.find(CALLLOGS, "id", call.text("logUid"));
        if (log == null || !visibleTo(log, user)) throw XKServer.Failure.of("记录不存在");
        return log;
    }

    /** A resource is a user (usertype 2), so the parties are `userid` and `resourceid`. */
    private static boolean visibleTo(JsonObject log, JsonObject user) {
        String id = stringOf(user, "id");
        if (log.has("removedby") && log.getAsJsonArray("removedby").contains(user.get("id"))) return false;
        return id.equals(stringOf(log, "userid")) || id.equals(stringOf(log, "resourceid"));
    }

    /** The resource's card ratings become the averages of its comments. */
    private void rate(JsonObject resource) {
        if (resource == null) return;
        for (String key : new String[]{"service", "speed", "truth"}) {
            double sum = 0;
            int count = 0;
            for (JsonElement e : mStore.list("rescomments")) {
                JsonObject c = e.getAsJsonObject();
                if (stringOf(c, "rid").equals(stringOf(resource, "id"))) {
                    sum += intOf(c, key);
                    count++;
                }
            }
            resource.addProperty(key, Math.round(sum / count * 10) / 10.0);
        }
    }

    /** The record as RecordBean reads it, for that user. */
    private JsonObject bean(JsonObject log, JsonObject user) {
        boolean send = stringOf(log, "userid").equals(stringOf(user, "id"));
        JsonObject other = mStore.userById(stringOf(log, send ? "resourceid" : "userid"));
        JsonObject bean = new JsonObject();
        bean.addProperty("id", stringOf(log, "id"));
        bean.addProperty("name", other == null ? "" : stringOf(other, "name"));
        bean.addProperty("logo", other == null ? "" : stringOf(other, "logo"));
        bean.addProperty("date", stringOf(log, "recdate"));
        bean.addProperty("content", stringOf(log, "content"));
        bean.addProperty("duration", log.has("duration") ? stringOf(log, "duration") : "00:00");
        bean.addProperty("berry", log.has("berry") ? intOf(log, "berry") : callCost());
        bean.addProperty("status", status(log));
        bean.addProperty("send", send ? 1 : 0);
        bean.addProperty("success", succeeded(log) ? 1 : 0);
        bean.addProperty("resuid", stringOf(log, "resourceid"));
        return bean;
    }

    /** What a call costs (global.json `callberrys`), for records written without their cost. */
    private static int callCost() {
        try {
            Path file = XKServer.HOME.resolve("files/json/app/global.json");
            return intOf(new JsonParser().parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject(), "callberrys");
        } catch (IOException e) {
            return 0;
        }
    }

    /** Records written without an outcome got through. */
    private static boolean succeeded(JsonObject log) {
        return !log.has("success") || intOf(log, "success") == 1;
    }

    private static int status(JsonObject log) {
        return log.has("status") ? intOf(log, "status") : STATUS_TO_RATE;
    }
}
