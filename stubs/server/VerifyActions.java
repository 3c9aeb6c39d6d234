// Part of the server stand-in for the app backend: verification and applying to become a resource
// (personal and organisation verification, a resource's catalog entries, advantages, contact
// times and ability tags).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static server.Store.intOf;
import static server.Store.stringOf;

/**
 * The data model (shared with the resource actions):
 * <ul>
 * <li>On the user: `verifyimage` (the uploaded certificate), `user_verify_status` and
 * `res_verify_status` (1: under review), `need_v` (1: the user may apply for verification),
 * `orguid`, `org_is_v` (1: the organisation is verified), `orgstatus` (0: an organisation
 * verification is under review), and the resource card fields `ability` ("a,b"),
 * `acceptcall`/`acceptim` (0/1), `callstart`/`callend`/`msgstart`/`msgend` (HHMM).</li>
 * <li>`organizations`: {id, name, logo, cityid, city, memo, licence, verified}; while a change is
 * under review also newname, newlogo, newcityid, newcity, newmemo, newlicence, edituid,
 * editusername, edituserlogo, position, editdate.</li>
 * <li>`rescatelogs`: {rid, id (a node of the catalog), parentid (its root), text, fullname,
 * work (bit flags), media}; `resstrongs`: {id, rid, memo, images ("a.jpg,b.jpg"), recdate}.</li>
 * </ul>
 * Images are paths on the image host, as the upload stores them.
 */
class VerifyActions {
    private static final String USER_API = "api/UserApi.aspx";
    private static final String RESOURCE_API = "Api/ResourceApi.aspx";
    /** The catalog the server publishes (RESOURCE_CATALOG_CONFIG_URL). */
    private static final Path CATALOG = XKServer.HOME.resolve("files/json/app/resourcecatelog.json");
    private static final int COMPANY_RESOURCE_PAGE = 20;
    private static final int MAX_STRONG_IMAGES = 6;
    private static final int MAX_TAGS = 5;
    private static final int MAX_TAG_LENGTH = 6;
    private static final int PENDING = 1;
    /** `orgstatus` while an organisation verification is under review. */
    private static final int ORG_PENDING = 0;

    private final Store mStore;

    VerifyActions(XKServer server) {
        mStore = server.store();
        server.on(USER_API, "Request4VerifyCertificate", this::request4Verify);
        server.on(RESOURCE_API, "GetOrganizationInformation", this::organization);
        server.on(RESOURCE_API, "SetOrganization", this::setOrganization);
        server.on(RESOURCE_API, "GetRegisterResourceInformation", this::resourceInformation);
        server.on(RESOURCE_API, "SetResourceCatelog", this::setCatalog);
        server.on(RESOURCE_API, "DeleteResourceCatelog", this::deleteCatalog);
        server.on(RESOURCE_API, "SetResourceStrong", call -> setStrong(call, new ArrayList<>()));
        server.on(RESOURCE_API, "DeleteResourceStrong", this::deleteStrong);
        server.on(RESOURCE_API, "SetResourceDisturbStatus", this::setDisturbStatus);
        server.on(RESOURCE_API, "SetResourceAttribute", this::setAttribute);
        server.on(RESOURCE_API, "deleteResourceAttribute", this::deleteAttribute);
        server.onUpload("UserVerify", this::uploadVerifyImage);
        server.onUpload("OrgnizationLicence", (call, paths) -> uploadOrgImage(call, paths, "orgdraftlicence"));
        server.onUpload("OrgnizationLogo", (call, paths) -> uploadOrgImage(call, paths, "orgdraftlogo"));
        server.onUpload("ResStrong", this::setStrong);
    }

    // ------------------------------------------------------------------ personal verification

    /** Signed in; userUid, verifyImageType, one image -> `message`: its path; kept as the certificate. */
    private JsonObject uploadVerifyImage(Call call, List<String> paths) throws XKServer.Failure {
        JsonObject user = call.requireUser();
        if (intOf(user, "user_verify_status") == PENDING) throw XKServer.Failure.of("您的身份认证还在审核中，等审核结束后再修改。");
        user.addProperty("verifyimage", paths.get(0));
        user.addProperty("verifyimagetype", call.intParam("verifyImageType", 0));
        // a new certificate is to be verified again
        user.addProperty("need_v", 1);
        return XKServer.ok("message", paths.get(0));
    }

    /**
     * Signed in; certified (1: the resource application, else personal verification) -> the
     * application is under review.
     */
    private JsonObject request4Verify(Call call) throws XKServer.Failure {
        JsonObject user = call.requireUser();
        if (call.intParam("certified", 0) == 1) {
            if (intOf(user, "usertype") == 0) throw XKServer.Failure.of("成为资源前请先认证个人身份。");
            if (intOf(user, "res_verify_status") == PENDING) throw XKServer.Failure.of("认证资料还在审核中,请等审核结束后再修改。");
            if (catalogs(stringOf(user, "id")).isEmpty()) throw XKServer.Failure.of("请添加您的资源属性");
            user.addProperty("res_verify_status", PENDING);
        } else {
            if (intOf(user, "user_verify_status") == PENDING) throw XKServer.Failure.of("您的身份认证还在审核中，等审核结束后再修改。");
            if (mStore.profileComplete(user) < 100) throw XKServer.Failure.of("认证前请先完善个人基本资料。");
            if (stringOf(user, "verifyimage").isEmpty()) throw XKServer.Failure.of("请上传认证图片");
            if (intOf(user, "need_v") != 1) throw XKServer.Failure.of("您已通过认证");
            user.addProperty("user_verify_status", PENDING);
            user.addProperty("need_v", 0);
        }
        return XKServer.ok();
    }

    // ------------------------------------------------------------------ organisations

    /**
     * orgUid, resource (false: without the people) -> `rows`: the organisation as OrgInfo and
     * CompanyDetail read it, with the change under review and the first page of its resources.
     */
    private JsonObject organization(Call call) throws XKServer.Failure {
        JsonObject org = mStore.find("organizations", "id", call.text("orgUid"));
        if (org == null) throw XKServer.Failure.of("企业不存在");
        JsonObject view = org.deepCopy();
        view.remove("edituid");
        view.addProperty("verified", intOf(org, "verified"));
        if (!"false".equalsIgnoreCase(call.text("resource"))) {
            JsonArray people = new JsonArray();
            for (JsonElement e : mStore.list("users")) {
                JsonObject u = e.getAsJsonObject();
                if (intOf(u, "usertype") == 2 && stringOf(org, "id").equals(stringOf(u, "orguid"))
                        && people.size() < COMPANY_RESOURCE_PAGE) {
                    people.add(resourceRow(u, org));
                }
            }
            view.add("resource", people);
        }
        JsonArray rows = new JsonArray();
        rows.add(view);
        return XKServer.ok("rows", rows);
    }

    /** Signed in; orgUid, img, one image -> `message`: its path, kept for the user's next application. */
    private JsonObject uploadOrgImage(Call call, List<String> paths, String draftKey) throws XKServer.Failure {
        JsonObject user = call.requireUser();
        user.addProperty(draftKey, paths.get(0));
        return XKServer.ok("message", paths.get(0));
    }

    /**
     * Signed in; mode, orgData (OrgData: id, uid, oname, cid, cname, logo, memo, licence, from) ->
     * the change is under review, and the user belongs to the organisation. Logo and licence are
     * the user's uploads (the app sends its local file paths), or the organisation's own.
     */
    private JsonObject setOrganization(Call call) throws XKServer.Failure {
        JsonObject user = call.requireUser();
        JsonObject data = call.jsonParam("orgData");
        if (data == null) throw XKServer.Failure.of("企业信息不能为空");
        JsonObject org = mStore.find("organizations", "id", stringOf(data, "id"));
        if (org != null && !stringOf(org, "edituid").isEmpty() && !stringOf(org, "edituid").equals(stringOf(user, "id"))) {
            throw XKServer.Failure.of("已有用户提交的认证申请审核中，无法修改企业信息。");
        }
        String name = stringOf(data, "oname").trim();
        if (name.isEmpty()) name = org != null ? stringOf(org, "name") : stringOf(user, "orgname").trim();
        if (name.isEmpty()) throw XKServer.Failure.of("请先填写公司名称");
        String logo = image(user, "orgdraftlogo", stringOf(data, "logo"), org == null ? "" : stringOf(org, "logo"));
        if (logo.isEmpty()) throw XKServer.Failure.of("未上传企业LOGO");
        if (stringOf(data, "cid").isEmpty()) throw XKServer.Failure.of("未选择企业所在城市");
        if (stringOf(data, "memo").trim().isEmpty()) throw XKServer.Failure.of("未填写企业介绍");
        String licence = image(user, "orgdraftlicence", stringOf(data, "licence"), org == null ? "" : stringOf(org, "licence"));
        if (licence.isEmpty()) throw XKServer.Failure.of("未提交营业执照");

        if (org == null) {
            org = new JsonObject();
            org.addProperty("id", mStore.nextId());
            org.addProperty("name", name);
            org.addProperty("logo", "");
            org.addProperty("cityid", stringOf(data, "cid"));
            org.addProperty("city", stringOf(data, "cname"));
            org.addProperty("memo", "");
            org.addProperty("licence", "");
            org.addProperty("verified", 0);
            mStore.list("organizations").add(org);
        }
        org.addProperty("newname", name);
        org.addProperty("newlogo", logo);
        org.addProperty("newcityid", stringOf(data, "cid"));
        org.addProperty("newcity", stringOf(data, "cname"));
        org.addProperty("newmemo", stringOf(data, "memo"));
        org.addProperty("newlicence", licence);
        org.addProperty("edituid", stringOf(user, "id"));
        org.addProperty("editusername", stringOf(user, "name"));
        org.addProperty("edituserlogo", stringOf(user, "logo"));
        org.addProperty("position", stringOf(user, "position"));
        org.addProperty("editdate", XKServer.now().replace(' ', 'T'));
        user.remove("orgdraftlogo");
        user.remove("orgdraftlicence");
        user.addProperty("orguid", stringOf(org, "id"));
        user.addProperty("orgname", name);
        user.addProperty("org_is_v", intOf(org, "verified"));
        user.addProperty("orgstatus", ORG_PENDING);
        return XKServer.ok();
    }

    /** The user's upload, else the sent value when it is a file on the image host, else the fallback. */
    private String image(JsonObject user, String draftKey, String sent, String fallback) {
        if (!stringOf(user, draftKey).isEmpty()) return stringOf(user, draftKey);
        if (!sent.isEmpty() && (sent.equals(fallback) || mStore.file(sent) != null)) return sent;
        return fallback;
    }

    // ------------------------------------------------------------------ the resource application

    /** Signed in; resUid -> `rows`: one ResourceInfo (card settings, catalog entries, advantages). */
    private JsonObject resourceInformation(Call call) throws XKServer.Failure {
        JsonObject caller = call.requireUser();
        String uid = call.text("resUid");
        JsonObject user = uid.isEmpty() ? caller : mStore.userById(uid);
        if (user == null) throw XKServer.Failure.of("用户不存在");
        JsonObject info = new JsonObject();
        info.addProperty("ability", stringOf(user, "ability"));
        for (String key : new String[]{"acceptcall", "acceptim", "callstart", "callend", "msgstart", "msgend"}) {
            info.addProperty(key, intOf(user, key));
        }
        JsonArray catalogs = new JsonArray();
        for (JsonObject c : catalogs(stringOf(user, "id"))) {
            JsonObject row = c.deepCopy();
            row.remove("rid");
            catalogs.add(row);
        }
        info.add("catelog", catalogs);
        JsonArray strongs = new JsonArray();
        for (JsonObject s : strongs(stringOf(user, "id"))) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "memo", "images"}) row.addProperty(key, stringOf(s, key));
            strongs.add(row);
        }
        info.add("strong", strongs);
        JsonArray rows = new JsonArray();
        rows.add(info);
        return XKServer.ok("rows", rows);
    }

    /**
     * Signed in; cateUid (a node of the catalog), fullName, cateName, prop1 (work bit flags), prop2
     * (media id), oldcateUid (the entry it replaces) -> the entry is stored.
     */
    private JsonObject setCatalog(Call call) throws XKServer.Failure {
        JsonObject user = call.requireUser();
        String rid = stringOf(user, "id");
        String cateUid = call.text("cateUid");
        String parent = catalogParent(cateUid);
        if (parent == null) throw XKServer.Failure.of("请选择内容属性");
        String old = call.text("oldcateUid");
        JsonObject entry = old.isEmpty() ? null : catalog(rid, old);
        if (!old.isEmpty() && entry == null) throw XKServer.Failure.of("该资源属性不存在");
        JsonObject same = catalog(rid, cateUid);
        if (same != null && same != entry) throw XKServer.Failure.of("该资源属性已存在");
        if (entry == null) {
            entry = new JsonObject();
            entry.addProperty("rid", rid);
            mStore.list("rescatelogs").add(entry);
        }
        entry.addProperty("id", cateUid);
        entry.addProperty("parentid", parent);
        entry.addProperty("text", call.text("cateName"));
        entry.addProperty("fullname", call.text("fullName"));
        entry.addProperty("work", call.intParam("prop1", 0));
        String media = call.text("prop2");
        if (media.isEmpty()) entry.remove("media"); else entry.addProperty("media", media);
        return XKServer.ok();
    }

    /** Signed in; cateUid -> the entry is removed; the last one stays. */
    private JsonObject deleteCatalog(Call call) throws XKServer.Failure {
        JsonObject user = call.requireUser();
        String rid = stringOf(user, "id");
        JsonObject entry = catalog(rid, call.text("cateUid"));
        if (entry == null) throw XKServer.Failure.of("该资源属性不存在");
        if (catalogs(rid).size() == 1) throw XKServer.Failure.of("删除失败！至少保留一条资源属性");
        mStore.list("rescatelogs").remove(entry);
        return XKServer.ok();
    }

    /**
     * Signed in; mode (0 add, 1 edit), strData (ResExpData: id, rid, memo, oldimages: the images
     * kept) and the uploaded images (ResStrong upload) -> the advantage is stored.
     */
    private JsonObject setStrong(Call call, List<String> paths) throws XKServer.Failure {
        JsonObject user = call.requireUser();
        String rid = stringOf(user, "id");
        JsonObject data = call.jsonParam("strData");
        if (data == null) throw XKServer.Failure.of("优势内容不能为空");
        List<String> images = new ArrayList<>();
        for (String image : stringOf(data, "oldimages").split(",")) {
            if (!image.trim().isEmpty()) images.add(image.trim());
        }
        images.addAll(paths);
        if (images.size() > MAX_STRONG_IMAGES) throw XKServer.Failure.of("最多上传" + MAX_STRONG_IMAGES + "张图片");
        String memo = stringOf(data, "memo").trim();
        if (memo.isEmpty() && images.isEmpty()) throw XKServer.Failure.of("优势内容不能为空");
        JsonObject strong;
        if (call.intParam("mode", 0) == 1) {
            strong = strong(rid, stringOf(data, "id"));
            if (strong == null) throw XKServer.Failure.of("该优势经历不存在");
        } else {
            strong = new JsonObject();
            strong.addProperty("id", mStore.nextId());
            strong.addProperty("rid", rid);
            strong.addProperty("recdate", XKServer.now());
            mStore.list("resstrongs").add(strong);
        }
        strong.addProperty("memo", memo);
        strong.addProperty("images", String.join(",", images));
        return XKServer.ok();
    }

    /** Signed in; strongUid -> the advantage is removed. */
    private JsonObject deleteStrong(Call call) throws XKServer.Failure {
        JsonObject user = call.requireUser();
        JsonObject strong = strong(stringOf(user, "id"), call.text("strongUid"));
        if (strong == null) throw XKServer.Failure.of("该优势经历不存在");
        mStore.list("resstrongs").remove(strong);
        return XKServer.ok();
    }

    /** Signed in; settingsType (0 call, 1 message), accept (0/1), start, end (HHMM) -> stored. */
    private JsonObject setDisturbStatus(Call call) throws XKServer.Failure {
        JsonObject user = call.requireUser();
        int start = call.intParam("start", -1);
        int end = call.intParam("end", -1);
        if (!isTime(start) || !isTime(end)) throw XKServer.Failure.of("时间格式不正确");
        String kind = call.intParam("settingsType", 0) == 0 ? "call" : "msg";
        user.addProperty(kind.equals("call") ? "acceptcall" : "acceptim", call.intParam("accept", 0) == 1 ? 1 : 0);
        user.addProperty(kind + "start", start);
        user.addProperty(kind + "end", end);
        return XKServer.ok();
    }

    /** Signed in; ability ("a,b": 1 to 5 tags of up to 6 characters) -> the tags are stored. */
    private JsonObject setAttribute(Call call) throws XKServer.Failure {
        JsonObject user = call.requireUser();
        List<String> tags = new ArrayList<>();
        for (String tag : call.text("ability").split(",")) {
            if (tag.trim().isEmpty()) continue;
            if (tag.length() > MAX_TAG_LENGTH) throw XKServer.Failure.of("标签不能超过" + MAX_TAG_LENGTH + "个字");
            tags.add(tag);
        }
        if (tags.isEmpty()) throw XKServer.Failure.of("至少保留一个标签");
        if (tags.size() > MAX_TAGS) throw XKServer.Failure.of("最多" + MAX_TAGS + "个标签");
        user.addProperty("ability", String.join(",", tags));
        return XKServer.ok();
    }

    /** Signed in; ability (one tag) -> that tag is removed; the last one stays. */
    private JsonObject deleteAttribute(Call call) throws XKServer.Failure {
        JsonObject user = call.requireUser();
        List<String> tags = new ArrayList<>(Arrays.asList(stringOf(user, "ability").split(",")));
        if (!tags.remove(call.text("ability"))) throw XKServer.Failure.of("该标签不存在");
        if (tags.isEmpty()) throw XKServer.Failure.of("至少保留一个标签");
        user.addProperty("ability", String.join(",", tags));
        return XKServer.ok();
    }

    // ------------------------------------------------------------------ helpers

    private static boolean isTime(int hhmm) {
        return hhmm >= 0 && hhmm / 100 < 24 && hhmm % 100 < 60;
    }

    private List<JsonObject> catalogs(String rid) {
        return byRid("rescatelogs", rid);
    }

    private JsonObject catalog(String rid, String id) {
        for (JsonObject c : catalogs(rid)) if (id.equals(stringOf(c, "id"))) return c;
        return null;
    }

    private List<JsonObject> strongs(String rid) {
        return byRid("resstrongs", rid);
    }

    private JsonObject strong(String rid, String id) {
        for (JsonObject s : strongs(rid)) if (id.equals(stringOf(s, "id"))) return s;
        return null;
    }

    private List<JsonObject> byRid(String list, String rid) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : mStore.list(list)) {
            if (rid.equals(stringOf(e.getAsJsonObject(), "rid"))) result.add(e.getAsJsonObject());
        }
        return result;
    }

    /** The root id of that catalog node, or null when the catalog has no such node. */
    private static String catalogParent(String id) throws XKServer.Failure {
        if (id.isEmpty()) return null;
        try {
            String text = new String(Files.readAllBytes(CATALOG), StandardCharsets.UTF_8);
            for (JsonElement root : new JsonParser().parse(text).getAsJsonArray()) {
                JsonElement children = root.getAsJsonObject().get("children");
                if (children == null || !children.isJsonArray()) continue;
                for (JsonElement child : children.getAsJsonArray()) {
                    if (id.equals(stringOf(child.getAsJsonObject(), "id"))) {
                        return stringOf(root.getAsJsonObject(), "id");
                    }
                }
            }
            return null;
        } catch (java.io.IOException e) {
            throw XKServer.Failure.of("资源目录不可用");
        }
    }

    /** A resource as the lists' Resource bean reads it. */
    private JsonObject resourceRow(JsonObject user, JsonObject org) {
        JsonObject row = new JsonObject();
        row.addProperty("id", stringOf(user, "id"));
        row.addProperty("name", stringOf(user, "name"));
        row.addProperty("sex", intOf(user, "sex"));
        row.addProperty("position", stringOf(user, "position"));
        row.addProperty("organization", stringOf(org, "name"));
        row.addProperty("image", stringOf(user, "logo"));
        row.addProperty("ability", stringOf(user, "ability"));
        row.addProperty("city", stringOf(user, "city"));
        List<String> texts = new ArrayList<>();
        for (JsonObject c : catalogs(stringOf(user, "id"))) texts.add(stringOf(c, "text"));
        row.addProperty("catelog", String.join(",", texts));
        row.addProperty("organ_v", intOf(org, "verified"));
        return row;
    }
}
