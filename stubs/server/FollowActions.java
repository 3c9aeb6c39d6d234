// Part of the server stand-in for the app backend: the follow actions of api/UserApi.aspx
// (follow and unfollow a user, the fans and following lists).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;

import static server.Store.intOf;
import static server.Store.stringOf;

/**
 * Follows are the store list `follows`: {id, uid (who follows), fid (who is followed), recdate}.
 * The users' counters `follow` (how many they follow) and `followme` (their fans) move with it.
 */
class FollowActions {
    private static final String USER_API = "api/UserApi.aspx";
    private static final int PAGE_SIZE = 20;

    private final Store mStore;

    FollowActions(XKServer server) {
        mStore = server.store();
        server.on(USER_API, "SetUserFollowData", call -> follow(call, call.text("userUid"), call.text("dataUid")));
        server.on(USER_API, "FollowUser", call -> follow(call, call.text("userid"), call.text("followuserid")));
        server.on(USER_API, "RemoveFollowData", this::unfollow);
        server.on(USER_API, "GetPeopleWhoFollowMe", call -> list(call, "fid", "uid"));
        server.on(USER_API, "GetUserFollowUser", call -> list(call, "uid", "fid"));
    }

    /** Whether the user follows the user with that id. */
    static boolean follows(Store store, JsonObject user, String id) {
        return find(store, stringOf(user, "id"), id) != null;
    }

    /** Signed in as userId; the ids to follow (comma-separated for the recommended ones). */
    private JsonObject follow(Call call, String userId, String ids) throws XKServer.Failure {
        JsonObject caller = signedInAs(call, userId);
        if (ids.isEmpty()) throw XKServer.Failure.of("请选择要关注的人");
        for (String id : ids.split(",")) {
            JsonObject target = mStore.userById(id.trim());
            if (target == null) throw XKServer.Failure.of("用户不存在");
            if (target == caller) throw XKServer.Failure.of("不能关注自己");
            if (find(mStore, stringOf(caller, "id"), id.trim()) != null) continue;
            JsonObject follow = new JsonObject();
            follow.addProperty("id", mStore.nextId());
            follow.addProperty("uid", stringOf(caller, "id"));
            follow.addProperty("fid", id.trim());
            follow.addProperty("recdate", XKServer.now());
            mStore.list("follows").add(follow);
            count(caller, "follow", 1);
            count(target, "followme", 1);
        }
        return XKServer.ok();
    }

    /** Signed in as userUid; dataUid is no longer followed. */
    private JsonObject unfollow(Call call) throws XKServer.Failure {
        JsonObject caller = signedInAs(call, call.text("userUid"));
        String id = call.text("dataUid");
        JsonObject follow = find(mStore, stringOf(caller, "id"), id);
        if (follow == null) throw XKServer.Failure.of("您没有关注该用户");
        mStore.list("follows").remove(follow);
        count(caller, "follow", -1);
        JsonObject target = mStore.userById(id);
        if (target != null) count(target, "followme", -1);
        return XKServer.ok();
    }

    /**
     * Signed in; userUid (whose list), page (20 a page) -> `rows`: FollowPerson rows of the users on
     * the other side of that user's follows, newest first; `fl` tells whether the caller follows each.
     */
    private JsonObject list(Call call, String ownKey, String otherKey) throws XKServer.Failure {
        JsonObject caller = call.requireUser();
        String userId = call.text("userUid").isEmpty() ? stringOf(caller, "id") : call.text("userUid");
        JsonArray rows = new JsonArray();
        JsonArray follows = mStore.list("follows");
        for (int i = follows.size() - 1; i >= 0; i--) {
            JsonObject f = follows.get(i).getAsJsonObject();
            if (!userId.equals(stringOf(f, ownKey))) continue;
            JsonObject user = mStore.userById(stringOf(f, otherKey));
            if (user != null) rows.add(person(caller, user));
        }
        int first = (Math.max(1, call.intParam("page", 1)) - 1) * PAGE_SIZE;
        JsonArray page = new JsonArray();
        for (int i = first; i < rows.size() && i < first + PAGE_SIZE; i++) page.add(rows.get(i));
        return XKServer.ok("rows", page);
    }

    private JsonObject person(JsonObject caller, JsonObject user) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "name", "logo", "position", "orgname"}) row.addProperty(key, stringOf(user, key));
        for (String key : new String[]{"sex", "org_is_v", "usertype"}) row.addProperty(key, intOf(user, key));
        row.addProperty("v", intOf(user, "user_verify_status") == 2 ? 1 : 0);
        row.addProperty("fl", follows(mStore, caller, stringOf(user, "id")) ? 1 : 0);
        return row;
    }

    private static JsonObject signedInAs(Call call, String userId) throws XKServer.Failure {
        JsonObject caller = call.requireUser();
        if (!userId.isEmpty() && !userId.equals(stringOf(caller, "id"))) throw XKServer.Failure.of("无权操作");
        return caller;
    }

    private static JsonObject find(Store store, String uid, String fid) {
        for (Iterator<JsonElement> it = store.list("follows").iterator(); it.hasNext(); ) {
            JsonObject f = it.next().getAsJsonObject();
            if (uid.equals(stringOf(f, "uid")) && fid.equals(stringOf(f, "fid"))) return f;
        }
        return null;
    }

    private static void count(JsonObject user, String key, int delta) {
        user.addProperty(key, Math.max(0, intOf(user, key) + delta));
    }
}
