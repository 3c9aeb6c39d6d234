// Part of the server stand-in for the app backend: the resource actions of Api/ResourceApi.aspx
// (resource home, category and company lists, a resource's card, advantages and comments, search,
// and contacting a resource by call or message).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import static server.Store.doubleOf;
import static server.Store.intOf;
import static server.Store.stringOf;

/**
 * The data model (seed/resource.json):
 * <ul>
 * <li>A resource is a user with `usertype` 2. Its card fields sit on the user record: `ability`
 * ("a,b"), `popularity`, the ratings `service`/`speed`/`truth`, `acceptcall`/`acceptim` (0/1), the
 * time windows `callstart`/`callend` and `msgstart`/`msgend` (HHMM; equal: any time), `orguid`.</li>
 * <li>`rescatelogs`: a resource's catalog entries {rid, id (the catalog node of resourceCatalog.json),
 * parentid (its root), text, fullname, work (bit flags), media}.</li>
 * <li>`resstrongs`: advantages {id, rid, memo, images ("a.png,b.png"), recdate};
 * `rescomments`: comments {id, rid, uid (who commented), comment, service, quality, speed, truth,
 * average, recdate}, written by the rating of a call (RecordActions, which also keeps the card's
 * ratings on the user).</li>
 * <li>`organizations`: {id, name, logo, cityid, city, memo, licence, verified}; users belong to one
 * through `orguid`.</li>
 * <li>`resourcemodules` (home category grid: id of a catalog root, text, type 0 person list /
 * 1 company list, image) and `resourcebanners` (the home banner).</li>
 * <li>`calllogs`: {id, userid (caller), resourceid, type (0 call, 1 message), content, recdate}.</li>
 * </ul>
 * Contact costs come from files/json/app/global.json (`callberrys`, `msgberrys`) and are taken
 * from the caller's `berry`.
 */
class ResourceActions {
    private static final String RESOURCE_API = "Api/ResourceApi.aspx";
    private static final int PAGE_SIZE = 20;
    private static final int HOME_RECOMMEND_COUNT = 10;

    /** XKErrorCode.ContactResourceErrorEnum */
    private static final int TIME_INVALID = 10000;
    private static final int BERRY_UNENOUGH = 10001;
    private static final int NON_CERTIFIED = 10002;
    private static final int USER_INFO_NO_COMPLETE = 10003;
    private static final int NOT_DISTURB = 10004;
    private static final int CERTIFYING = 10007;
    private static final int RESOURCE_NOT_EXIST = 10008;

    /** callType of VerifyCall (ResourceBusinessCardPresenter) */
    private static final int CALL_TYPE_MESSAGE = 0;

    private final Store mStore;

    ResourceActions(XKServer server) {
        mStore = server.store();
        server.on(RESOURCE_API, "gethomedata", this::homeData);
        server.on(RESOURCE_API, "GetResourcesByCatelog", this::byCatalog);
        server.on(RESOURCE_API, "GetResourcesByOrganizationId", this::byOrganization);
        server.on(RESOURCE_API, "GetResourceInformation", this::information);
        server.on(RESOURCE_API, "GetResourceStrongList", this::advantages);
        server.on(RESOURCE_API, "GetResourceCommentList", this::comments);
        server.on(RESOURCE_API, "SearchResources", this::search);
        server.on(RESOURCE_API, "VerifyCall", this::verifyCall);
        server.on(RESOURCE_API, "DialToResource", this::dial);
        server.on(RESOURCE_API, "SendMsgToResource", this::sendMessage);
        new FollowActions(server);
    }

    /** -> the whole reply: `silder` (banner), `modules` (category grid), `recommend` (resources). */
    private JsonObject homeData(Call call) {
        List<JsonObject> resources = resources(r -> true);
        resources.sort((a, b) -> Integer.compare(intOf(b, "popularity"), intOf(a, "popularity")));
        JsonArray recommend = new JsonArray();
        for (JsonObject r : resources.subList(0, Math.min(HOME_RECOMMEND_COUNT, resources.size()))) {
            recommend.add(resourceView(r));
        }
        JsonObject data = new JsonObject();
        data.add("silder", mStore.list("resourcebanners").deepCopy());
        data.add("modules", mStore.list("resourcemodules").deepCopy());
        data.add("recommend", recommend);
        return XKServer.okWith(data);
    }

    /**
     * page, row, cateUid (a catalog root or node), resType (0 people, 1 companies), cityUid, media,
     * work (bit flags), sort (1: the most popular first, a company by its most popular resource)
     * -> `rows`: Resource or ResourceCompany rows.
     */
    private JsonObject byCatalog(Call call) {
        List<JsonObject> found = resources(filter(call));
        boolean popular = "1".equals(call.text("sort"));
        if (popular) found.sort((a, b) -> Integer.compare(intOf(b, "popularity"), intOf(a, "popularity")));
        if (call.intParam("resType", 0) == 1) {
            List<JsonObject> orgs = new ArrayList<>();
            for (JsonElement e : mStore.list("organizations")) {
                String orgId = stringOf(e.getAsJsonObject(), "id");
                if (found.stream().anyMatch(r -> orgId.equals(stringOf(r, "orguid")))) orgs.add(e.getAsJsonObject());
            }
            if (popular) orgs.sort(Comparator.comparingInt(org -> firstOf(found, stringOf(org, "id"))));
            JsonArray rows = new JsonArray();
            for (JsonObject org : orgs) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "name", "logo", "city"}) row.addProperty(key, stringOf(org, key));
                rows.add(row);
            }
            return XKServer.ok("rows", page(call, rows));
        }
        return XKServer.ok("rows", page(call, views(found)));
    }

    /** The place of the company's first resource in the list. */
    private static int firstOf(List<JsonObject> resources, String orgId) {
        for (int i = 0; i < resources.size(); i++) {
            if (orgId.equals(stringOf(resources.get(i), "orguid"))) return i;
        }
        return resources.size();
    }

    /** orgUid, page, row, and the category filters when given -> `rows`: the company's resources. */
    private JsonObject byOrganization(Call call) throws XKServer.Failure {
        String orgUid = call.text("orgUid");
        if (mStore.find("organizations", "id", orgUid) == null) throw XKServer.Failure.of("企业不存在");
        return XKServer.ok("rows", page(call, views(resources(filter(call).and(r -> orgUid.equals(stringOf(r, "orguid")))))));
    }

    /** resUid -> `rows`: one ResourceInformation, with the first page of advantages and comments. */
    private JsonObject information(Call call) throws XKServer.Failure {
        JsonObject caller = call.user();
        JsonObject resource = resource(call.text("resUid"));
        if (resource == null) throw XKServer.Failure.of(RESOURCE_NOT_EXIST, "该资源不存在");
        JsonObject info = resourceView(resource);
        info.addProperty("orguid", stringOf(resource, "orguid"));
        info.addProperty("type", 0);
        info.addProperty("popularity", stringOf(resource, "popularity"));
        for (String key : new String[]{"service", "speed", "truth"}) info.addProperty(key, doubleOf(resource, key));
        info.addProperty("open", 1);
        info.addProperty("acceptcall", intOf(resource, "acceptcall"));
        info.addProperty("acceptim", intOf(resource, "acceptim"));
        info.addProperty("follow", caller != null && FollowActions.follows(mStore, caller, stringOf(resource, "id")) ? 1 : 0);
        info.add("strong", after(advantageRows(resource), 0));
        info.add("comment", after(commentRows(resource), 0));
        JsonArray rows = new JsonArray();
        rows.add(info);
        return XKServer.ok("rows", rows);
    }

    /** resUid, rownum (of the last row the app has) -> `rows`: the next advantages. */
    private JsonObject advantages(Call call) throws XKServer.Failure {
        JsonObject resource = resource(call.text("resUid"));
        if (resource == null) throw XKServer.Failure.of(RESOURCE_NOT_EXIST, "该资源不存在");
        return XKServer.ok("rows", after(advantageRows(resource), call.intParam("rownum", 0)));
    }

    /** resUid, rownum -> `rows`: the next comments. */
    private JsonObject comments(Call call) throws XKServer.Failure {
        JsonObject resource = resource(call.text("resUid"));
        if (resource == null) throw XKServer.Failure.of(RESOURCE_NOT_EXIST, "该资源不存在");
        return XKServer.ok("rows", after(commentRows(resource), call.intParam("rownum", 0)));
    }

    /** filter (words in name, company, position, abilities or catalog), cityUid, page, row -> `rows`. */
    private JsonObject search(Call call) {
        String text = call.text("filter").toLowerCase(Locale.ROOT);
        String city = call.text("cityUid");
        return XKServer.ok("rows", page(call, views(resources(r -> {
            if (!city.isEmpty() && !city.equals(stringOf(r, "cityid"))) return false;
            String all = String.join(" ", stringOf(r, "name"), stringOf(r, "orgname"), stringOf(r, "position"),
                    stringOf(r, "ability"), catalogTexts(r)).toLowerCase(Locale.ROOT);
            return !text.isEmpty() && all.contains(text);
        }))));
    }

    /**
     * Signed in; resUid, callType (0 message, 1 call) -> error 0 when the caller may go ahead, else
     * the error code that picks the app's dialog (XKErrorCode.ContactResourceErrorEnum).
     */
    private JsonObject verifyCall(Call call) throws XKServer.Failure {
        JsonObject caller = call.requireUser();
        boolean message = call.intParam("callType", CALL_TYPE_MESSAGE) == CALL_TYPE_MESSAGE;
        int cost = checkContact(caller, resource(call.text("resUid")), message);
        JsonObject reply = XKServer.ok();
        reply.addProperty("message", (message ? "发送留言" : "拨打电话") + "将花费" + cost + "莓果");
        return reply;
    }

    /** Signed in; resUid -> the call is placed (no real call here): a call log, the cost paid. */
    private JsonObject dial(Call call) throws XKServer.Failure {
        JsonObject caller = call.requireUser();
        JsonObject resource = resource(call.text("resUid"));
        pay(caller, checkContact(caller, resource, false));
        logContact(caller, resource, 0, "");
        return XKServer.ok();
    }

    /** Signed in; resUid, content, resName -> the message is recorded and paid for. */
    private JsonObject sendMessage(Call call) throws XKServer.Failure {
        JsonObject caller = call.requireUser();
        JsonObject resource = resource(call.text("resUid"));
        String content = call.text("content");
        if (content.isEmpty()) throw XKServer.Failure.of("留言内容不能为空");
        pay(caller, checkContact(caller, resource, true));
        logContact(caller, resource, 1, content);
        return XKServer.ok();
    }

    // ------------------------------------------------------------------ contact rules

    /** The cost of the contact, or the failure whose code names what is missing. */
    private int checkContact(JsonObject caller, JsonObject resource, boolean message) throws XKServer.Failure {
        if (resource == null) throw XKServer.Failure.of(RESOURCE_NOT_EXIST, "该资源不存在");
        if (stringOf(resource, "id").equals(stringOf(caller, "id"))) throw XKServer.Failure.of("不能联系自己");
        int verify = intOf(caller, "user_verify_status");
        if (verify == 1) throw XKServer.Failure.of(CERTIFYING, "您的实名认证正在审核中，请耐心等待");
        if (verify != 2) throw XKServer.Failure.of(NON_CERTIFIED, "联系资源前需要先完成实名认证");
        for (String key : new String[]{"name", "orgname", "position"}) {
            if (stringOf(caller, key).trim().isEmpty()) {
                throw XKServer.Failure.of(USER_INFO_NO_COMPLETE, "请先完善您的个人资料(公司、职位)");
            }
        }
        String kind = message ? "msg" : "call";
        if (intOf(resource, message ? "acceptim" : "acceptcall") != 1) {
            throw XKServer.Failure.of(NOT_DISTURB, "该资源暂不接受" + (message ? "留言" : "电话"));
        }
        int start = intOf(resource, kind + "start");
        int end = intOf(resource, kind + "end");
        Calendar now = Calendar.getInstance();
        int time = now.get(Calendar.HOUR_OF_DAY) * 100 + now.get(Calendar.MINUTE);
        if (start != end && !(start < end ? time >= start && time < end : time >= start || time < end)) {
            throw XKServer.Failure.of(TIME_INVALID, String.format(Locale.ROOT, "该资源只在%d:%02d-%d:%02d之间接受%s",
                    start / 100, start % 100, end / 100, end % 100, message ? "留言" : "电话"));
        }
        int cost = config(message ? "msgberrys" : "callberrys");
        if (intOf(caller, "berry") < cost) {
            throw XKServer.Failure.of(BERRY_UNENOUGH, "您的莓果不足" + cost + "个，请先充值");
        }
        return cost;
    }

    private static void pay(JsonObject caller, int cost) {
        caller.addProperty("berry", intOf(caller, "berry") - cost);
    }

    private void logContact(JsonObject caller, JsonObject resource, int type, String content) {
        JsonObject log = new JsonObject();
        log.addProperty("id", mStore.nextId());
        log.addProperty("userid", stringOf(caller, "id"));
        log.addProperty("resourceid", stringOf(resource, "id"));
        log.addProperty("type", type);
        log.addProperty("content", content);
        log.addProperty("recdate", XKServer.now());
        mStore.list("calllogs").add(log);
    }

    /** A number of the app's global config file (global.json). */
    private static int config(String key) throws XKServer.Failure {
        try {
            Path file = XKServer.HOME.resolve("files/json/app/global.json");
            String text = new String(Files.readAllBytes(file), "UTF-8");
            return intOf(new com.google.gson.JsonParser().parse(text).getAsJsonObject(), key);
        } catch (java.io.IOException e) {
            throw XKServer.Failure.of("配置读取失败");
        }
    }

    // ------------------------------------------------------------------ reading

    private JsonObject resource(String id) {
        JsonObject user = mStore.userById(id);
        return user != null && intOf(user, "usertype") == 2 ? user : null;
    }

    private List<JsonObject> resources(Predicate<JsonObject> filter) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : mStore.list("users")) {
            JsonObject user = e.getAsJsonObject();
            if (intOf(user, "usertype") == 2 && filter.test(user)) result.add(user);
        }
        return result;
    }

    /** The category filters of a list request: cateUid, cityUid, media, work; absent ones pass. */
    private Predicate<JsonObject> filter(Call call) {
        String cate = call.text("cateUid");
        String city = call.text("cityUid");
        String media = call.text("media");
        int work = call.intParam("work", 0);
        return r -> {
            if (!city.isEmpty() && !city.equals(stringOf(r, "cityid"))) return false;
            if (cate.isEmpty() && media.isEmpty() && work == 0) return true;
            for (JsonObject c : catalogs(r)) {
                if (!cate.isEmpty() && !cate.equals(stringOf(c, "id")) && !cate.equals(stringOf(c, "parentid"))) continue;
                if (!media.isEmpty() && !media.equals(stringOf(c, "media"))) continue;
                if (work != 0 && (intOf(c, "work") & work) == 0) continue;
                return true;
            }
            return false;
        };
    }

    private List<JsonObject> catalogs(JsonObject resource) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : mStore.list("rescatelogs")) {
            if (stringOf(e.getAsJsonObject(), "rid").equals(stringOf(resource, "id"))) result.add(e.getAsJsonObject());
        }
        return result;
    }

    private String catalogTexts(JsonObject resource) {
        List<String> texts = new ArrayList<>();
        for (JsonObject c : catalogs(resource)) texts.add(stringOf(c, "text"));
        return String.join(",", texts);
    }

    /** A resource as the app's `Resource` reads it. */
    private JsonObject resourceView(JsonObject user) {
        JsonObject view = new JsonObject();
        view.addProperty("id", stringOf(user, "id"));
        view.addProperty("name", stringOf(user, "name"));
        view.addProperty("sex", intOf(user, "sex"));
        view.addProperty("position", stringOf(user, "position"));
        view.addProperty("organization", stringOf(user, "orgname"));
        view.addProperty("image", stringOf(user, "logo"));
        view.addProperty("ability", stringOf(user, "ability"));
        view.addProperty("city", stringOf(user, "city"));
        view.addProperty("catelog", catalogTexts(user));
        view.addProperty("organ_v", intOf(user, "org_is_v"));
        return view;
    }

    private JsonArray views(List<JsonObject> resources) {
        JsonArray rows = new JsonArray();
        for (JsonObject r : resources) rows.add(resourceView(r));
        return rows;
    }

    /** The resource's advantages, newest first, numbered by `rownum` from 1. */
    private JsonArray advantageRows(JsonObject resource) {
        JsonArray rows = new JsonArray();
        for (JsonObject s : newestFirst("resstrongs", resource)) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "memo", "images", "recdate"}) row.addProperty(key, stringOf(s, key));
            rows.add(row);
        }
        return numbered(rows);
    }

    /** The resource's comments, newest first, with the commenter's name and avatar. */
    private JsonArray commentRows(JsonObject resource) {
        JsonArray rows = new JsonArray();
        for (JsonObject c : newestFirst("rescomments", resource)) {
            JsonObject author = mStore.userById(stringOf(c, "uid"));
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "uid", "comment", "recdate"}) row.addProperty(key, stringOf(c, key));
            row.addProperty("average", doubleOf(c, "average"));
            row.addProperty("name", author == null ? "" : stringOf(author, "name"));
            row.addProperty("logo", author == null ? "" : stringOf(author, "logo"));
            rows.add(row);
        }
        return numbered(rows);
    }

    /** The resource's records of the list (by `rid`), newest first. */
    private List<JsonObject> newestFirst(String list, JsonObject resource) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : mStore.list(list)) {
            if (stringOf(e.getAsJsonObject(), "rid").equals(stringOf(resource, "id"))) result.add(e.getAsJsonObject());
        }
        result.sort((a, b) -> stringOf(b, "recdate").compareTo(stringOf(a, "recdate")));
        return result;
    }

    private static JsonArray numbered(JsonArray rows) {
        for (int i = 0; i < rows.size(); i++) rows.get(i).getAsJsonObject().addProperty("rownum", i + 1);
        return rows;
    }

    /** Up to a page of the numbered rows after that rownum. */
    private static JsonArray after(JsonArray rows, int rownum) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(rownum, 0); i < rows.size() && page.size() < PAGE_SIZE; i++) page.add(rows.get(i));
        return page;
    }

    /** The page the request names by `page` (from 1) and `row` (its size, 20 by default). */
    static JsonArray page(Call call, JsonArray rows) {
        int size = Math.max(1, call.intParam("row", PAGE_SIZE));
        int first = (Math.max(1, call.intParam("page", 1)) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = first; i < rows.size() && i < first + size; i++) page.add(rows.get(i));
        return page;
    }
}
