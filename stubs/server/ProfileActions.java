// Part of the server stand-in for the app backend: the profile actions of api/UserApi.aspx (a
// user's profile with experiences, editing it, experiences, the avatar upload) and the company
// name search of the resource API.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

import static server.Store.stringOf;

/**
 * Experiences are the store list `experiences`: {id, uid, exptype (0 work, 1 education), location,
 * position, starttime, endtime ("yyyy.MM", empty: up to now)}. Companies are the list
 * `organizations` (CompanyInfo's keys); a user's company is `orgname` with `orguid`.
 */
class ProfileActions {
    private static final String USER_API = "api/UserApi.aspx";
    private static final String RESOURCE_API = "api/ResourceApi.aspx";

    /** Fields that a verified user's verification rests on. */
    private static final String[] VERIFIED_KEYS = {"name", "orgname", "position"};

    private final Store mStore;

    ProfileActions(XKServer server) {
        mStore = server.store();
        server.on(USER_API, "GetProfile", this::getProfile);
        server.on(USER_API, "UpdateProfile", this::updateProfile);
        server.on(USER_API, "SetUserExperience", this::setExperience);
        server.on(USER_API, "RemoveExperience", this::removeExperience);
        server.on(RESOURCE_API, "SearchOrganization", this::searchOrganization);
        server.onUpload("UserHead", this::uploadHead);
    }

    /**
     * userUid or userid (the caller by default) -> the whole reply is that user's profile
     * (UserDetail), with `work` and `edu`. Phone and email only for the user themselves; `follow`
     * tells whether the caller follows them.
     */
    private JsonObject getProfile(Call call) throws XKServer.Failure {
        JsonObject caller = call.user();
        String uid = call.text("userUid").isEmpty() ? call.text("userid") : call.text("userUid");
        if (uid.isEmpty() && caller == null) throw XKServer.Failure.of(XKServer.ERROR_NOT_LOGGED_IN, "请先登录");
        JsonObject user = uid.isEmpty() ? caller : mStore.userById(uid);
        if (user == null) throw XKServer.Failure.of("用户不存在");
        String id = stringOf(user, "id");
        JsonObject profile = new JsonObject();
        for (String key : new String[]{"name", "sex", "birthday", "city", "cityid", "orgname", "orguid",
                "position", "intro", "logo", "org_is_v"}) {
            if (user.has(key)) profile.add(key, user.get(key));
        }
        if (user == caller) {
            String phone = stringOf(user, "phone");
            profile.addProperty("phone", phone.isEmpty() ? stringOf(user, "loginid") : phone);
            profile.addProperty("email", stringOf(user, "email"));
        }
        profile.addProperty("v", Store.intOf(user, "usertype") > 0 ? 1 : 0);
        boolean follows = false;
        if (caller != null) {
            for (JsonElement e : mStore.list("follows")) {
                JsonObject f = e.getAsJsonObject();
                follows |= stringOf(f, "uid").equals(stringOf(caller, "id")) && stringOf(f, "fid").equals(id);
            }
        }
        profile.addProperty("follow", follows ? 1 : 0);
        JsonArray work = new JsonArray();
        JsonArray edu = new JsonArray();
        for (JsonElement e : mStore.list("experiences")) {
            JsonObject exp = e.getAsJsonObject();
            if (stringOf(exp, "uid").equals(id)) {
                (Store.intOf(exp, "exptype") == 0 ? work : edu).add(exp);
            }
        }
        profile.add("work", work);
        profile.add("edu", edu);
        return XKServer.okWith(profile);
    }

    /**
     * Signed in; profile (EditUserPostBean). A verified user who changes name, company or
     * position has to verify again (`need_v`), which the reply's toast says. `message`: the
     * profile's completeness, in percent.
     */
    private JsonObject updateProfile(Call call) throws XKServer.Failure {
        JsonObject user = call.requireUser();
        JsonObject profile = call.jsonParam("profile");
        if (profile == null) throw XKServer.Failure.of("资料不能为空");
        if (stringOf(profile, "name").trim().isEmpty()) throw XKServer.Failure.of("姓名不能为空");
        String phone = stringOf(profile, "phone").trim();
        if (!phone.isEmpty() && !phone.matches("1\\d{10}")) throw XKServer.Failure.of("手机号码格式不正确");
        String email = stringOf(profile, "email").trim();
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw XKServer.Failure.of("邮箱格式不正确");
        }
        boolean verifiedChanged = false;
        for (String key : VERIFIED_KEYS) {
            verifiedChanged |= !stringOf(profile, key).equals(stringOf(user, key));
        }
        for (String key : new String[]{"name", "birthday", "city", "cityid", "orgname", "orguid", "position",
                "phone", "email", "intro"}) {
            if (profile.has(key) && !profile.get(key).isJsonNull()) user.addProperty(key, stringOf(profile, key));
        }
        if (profile.has("sex")) user.addProperty("sex", Store.intOf(profile, "sex"));
        JsonObject reply = XKServer.ok();
        reply.addProperty("message", String.valueOf(mStore.profileComplete(user)));
        if (verifiedChanged && Store.intOf(user, "usertype") > 0) {
            user.addProperty("need_v", 1);
            reply.addProperty("toast", "认证信息已修改，请重新进行个人认证");
        }
        return reply;
    }

    /**
     * Signed in; exptype (0 work, 1 education), mode (0 add -> `id` of the new one, 1 modify),
     * expdata (Experience, with its id when modified).
     */
    private JsonObject setExperience(Call call) throws XKServer.Failure {
        JsonObject user = call.requireUser();
        int type = call.intParam("exptype", -1);
        if (type != 0 && type != 1) throw XKServer.Failure.of("经历类型错误");
        JsonObject data = call.jsonParam("expdata");
        if (data == null) throw XKServer.Failure.of("经历不能为空");
        String location = stringOf(data, "location").trim();
        String position = stringOf(data, "position").trim();
        String start = stringOf(data, "starttime").trim();
        String end = stringOf(data, "endtime").trim();
        if (location.isEmpty()) throw XKServer.Failure.of(type == 0 ? "公司名称不能为空" : "学校名称不能为空");
        if (position.isEmpty()) throw XKServer.Failure.of(type == 0 ? "职位不能为空" : "专业不能为空");
        if (!start.matches("\\d{4}\\.\\d{2}")) throw XKServer.Failure.of("请选择开始时间");
        if (!end.isEmpty() && (!end.matches("\\d{4}\\.\\d{2}") || start.compareTo(end) > 0)) {
            throw XKServer.Failure.of("开始时间不能大于结束时间");
        }
        JsonObject exp;
        if (call.intParam("mode", 0) == 0) {
            exp = new JsonObject();
            exp.addProperty("id", mStore.nextId());
            exp.addProperty("uid", stringOf(user, "id"));
            exp.addProperty("exptype", type);
            mStore.list("experiences").add(exp);
        } else {
            exp = mStore.find("experiences", "id", stringOf(data, "id"));
            if (exp == null || !stringOf(exp, "uid").equals(stringOf(user, "id"))) {
                throw XKServer.Failure.of("经历不存在");
            }
        }
        exp.addProperty("location", location);
        exp.addProperty("position", position);
        exp.addProperty("starttime", start);
        exp.addProperty("endtime", end);
        return XKServer.ok("id", stringOf(exp, "id"));
    }

    /** Signed in; exptype, expUid: the user's experience is removed. */
    private JsonObject removeExperience(Call call) throws XKServer.Failure {
        JsonObject user = call.requireUser();
        JsonObject exp = mStore.find("experiences", "id", call.text("expUid"));
        if (exp == null || Store.intOf(exp, "exptype") != call.intParam("exptype", -1)
                || !stringOf(exp, "uid").equals(stringOf(user, "id"))) {
            throw XKServer.Failure.of("经历不存在");
        }
        mStore.list("experiences").remove(exp);
        return XKServer.ok();
    }

    /** orgName, row, page -> `rows`: the companies whose name holds it, with `ucount` (their users). */
    private JsonObject searchOrganization(Call call) throws XKServer.Failure {
        String name = call.text("orgName").toLowerCase(Locale.ROOT);
        if (name.isEmpty()) throw XKServer.Failure.of("机构名称不能为空");
        int row = Math.max(1, call.intParam("row", 20));
        int skip = (Math.max(1, call.intParam("page", 1)) - 1) * row;
        JsonArray rows = new JsonArray();
        for (JsonElement e : mStore.list("organizations")) {
            JsonObject org = e.getAsJsonObject();
            if (!stringOf(org, "name").toLowerCase(Locale.ROOT).contains(name) || skip-- > 0) continue;
            if (rows.size() == row) break;
            JsonObject view = org.deepCopy();
            int users = 0;
            for (JsonElement u : mStore.list("users")) {
                if (stringOf(u.getAsJsonObject(), "orguid").equals(stringOf(org, "id"))) users++;
            }
            view.addProperty("ucount", users);
            rows.add(view);
        }
        return XKServer.ok("rows", rows);
    }

    /** Signed in; one image -> `message`: its path, now the user's `logo`. */
    private JsonObject uploadHead(Call call, java.util.List<String> paths) throws XKServer.Failure {
        JsonObject user = call.requireUser();
        user.addProperty("logo", paths.get(0));
        return XKServer.ok("message", paths.get(0));
    }
}
