// Part of the server stand-in for the app backend: questions and answers (Api/RequirementApi.aspx)
// and the uploads of filetype "Requirement" (a question posted or edited with photos).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static server.Store.doubleOf;
import static server.Store.intOf;
import static server.Store.stringOf;

/**
 * A question is one record of `requirements`: id, uid, title, content, images (names on the image
 * host, joined by ","), anony, recdate, closed, b (rewarded) and money, giveberry, published (0
 * until CompleteCreateRequirement: only published questions are listed), deleted. An answer is one
 * record of `answers`: id, reqid, uid, content, anony, public, accept, recdate, deleted. The
 * feed's banner is the list `requirementads` (AdItem records).
 *
 * A reward is paid through PaymentApi's Pay (business 3, dataid the question); completing the
 * question takes the paid amount as its reward, and adopting an answer pays it to the answerer's
 * balance.
 */
class RequirementActions {
    private static final String REQUIREMENT_API = "Api/RequirementApi.aspx";
    private static final int PAGE_SIZE = 20;
    /** XKResponse.DELETE_CODE: the question is gone. */
    private static final int ERROR_DELETED = 0xfffe;
    /** Unverified ordinary users (usertype 0) may publish this many questions a day. */
    private static final int DAILY_LIMIT_UNVERIFIED = 1;
    /** PaymentData.PayBusiness.BonusRequirement */
    private static final int BUSINESS_REQUIREMENT_REWARD = 3;

    private final Store mStore;

    RequirementActions(XKServer server) {
        mStore = server.store();
        server.on(REQUIREMENT_API, "GetRequirements", this::getRequirements);
        server.on(REQUIREMENT_API, "CheckUserCanPublishQuestionToday", this::checkCanPublish);
        server.on(REQUIREMENT_API, "CreateRequirement", this::createRequirement);
        server.on(REQUIREMENT_API, "CompleteCreateRequirement", this::completeCreate);
        server.on(REQUIREMENT_API, "UpdateRequirement", this::updateRequirement);
        server.on(REQUIREMENT_API, "SetRequirementstatus", this::setStatus);
        server.on(REQUIREMENT_API, "DeleteRequirement", this::deleteRequirement);
        server.on(REQUIREMENT_API, "RefreshRequirement", this::refreshRequirement);
        server.on(REQUIREMENT_API, "GetRequirementDetail", this::getDetail);
        server.on(REQUIREMENT_API, "GetAnswers", this::getAnswers);
        server.on(REQUIREMENT_API, "CreateAnswer", this::createAnswer);
        server.on(REQUIREMENT_API, "UpdateAnswer", this::updateAnswer);
        server.on(REQUIREMENT_API, "DeleteAnswer", this::deleteAnswer);
        server.on(REQUIREMENT_API, "BonusAnswer", this::bonusAnswer);
        server.on(REQUIREMENT_API, "GetUserRequirements", this::getUserRequirements);
        server.on(REQUIREMENT_API, "GetUserAnsweredRequirements", this::getUserAnswered);
        server.on(REQUIREMENT_API, "SearchRequirements", this::search);
        server.onUpload("Requirement", this::upload);
    }

    // ------------------------------------------------------------------ lists

    /** userUid, page, advLocation (first page: the banner as `silder`) -> `rows`. */
    private JsonObject getRequirements(Call call) {
        String viewer = call.text("userUid");
        List<JsonObject> all = published(r -> true);
        JsonObject reply = XKServer.ok("rows", page(all, call.intParam("page", 1), viewer));
        if (call.param("advLocation") != null) reply.add("silder", mStore.list("requirementads"));
        return reply;
    }

    /** Signed in; userUid, page -> `rows`: the questions that user published (others see no anonymous ones). */
    private JsonObject getUserRequirements(Call call) throws XKServer.Failure {
        JsonObject viewer = call.requireUser();
        String uid = call.text("userUid");
        boolean self = uid.equals(stringOf(viewer, "id"));
        List<JsonObject> list = published(r -> uid.equals(stringOf(r, "uid")) && (self || intOf(r, "anony") == 0));
        return XKServer.ok("rows", page(list, call.intParam("page", 1), stringOf(viewer, "id")));
    }

    /**
     * Signed in; userUid, page -> `rows`: the questions that user answered (`best`: adopted); others
     * see no anonymous answers.
     */
    private JsonObject getUserAnswered(Call call) throws XKServer.Failure {
        JsonObject viewer = call.requireUser();
        String uid = call.text("userUid");
        boolean self = uid.equals(stringOf(viewer, "id"));
        List<JsonObject> list = published(r -> {
            JsonObject answer = answerOf(stringOf(r, "id"), uid);
            return answer != null && (self || intOf(answer, "anony") == 0);
        });
        JsonArray rows = page(list, call.intParam("page", 1), stringOf(viewer, "id"));
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            row.addProperty("best", intOf(answerOf(stringOf(row, "id"), uid), "accept"));
        }
        return XKServer.ok("rows", rows);
    }

    /** Signed in; searchKey, rownum (the last row held) -> `rows` after it. */
    private JsonObject search(Call call) throws XKServer.Failure {
        JsonObject viewer = call.requireUser();
        String key = call.text("searchKey");
        if (key.isEmpty()) throw XKServer.Failure.of("请输入搜索内容");
        List<JsonObject> list = published(r -> stringOf(r, "title").contains(key) || stringOf(r, "content").contains(key));
        int after = call.intParam("rownum", 0);
        JsonArray rows = new JsonArray();
        for (int i = after; i < list.size() && rows.size() < PAGE_SIZE; i++) {
            rows.add(view(list.get(i), stringOf(viewer, "id"), i + 1));
        }
        return XKServer.ok("rows", rows);
    }

    // ------------------------------------------------------------------ questions

    /** Signed in -> `error` 0; error 1 with a `toast` when an unverified user reached today's limit. */
    private JsonObject checkCanPublish(Call call) throws XKServer.Failure {
        String limit = dailyLimitReached(call.requireUser());
        if (limit == null) return XKServer.ok();
        JsonObject reply = XKServer.fail(1, limit);
        reply.addProperty("toast", limit);
        return reply;
    }

    /** Signed in; reqiureData (RequirementData) -> `id` of the new, not yet published question. */
    private JsonObject createRequirement(Call call) throws XKServer.Failure {
        JsonObject user = call.requireUser();
        JsonObject requirement = newRequirement(user, call.jsonParam("reqiureData"), "");
        return XKServer.ok("id", stringOf(requirement, "id"));
    }

    /**
     * The upload of filetype Requirement: mode 0 creates the question of reqData with the photos
     * (-> `id`, and the images as `message`), mode 1 adds them to the question reqData.id keeping
     * its oldimages.
     */
    private JsonObject upload(Call call, List<String> paths) throws XKServer.Failure {
        JsonObject user = call.requireUser();
        JsonObject data = call.jsonParam("reqData");
        String images = String.join(",", paths);
        JsonObject requirement;
        if (call.intParam("mode", 0) == 0) {
            requirement = newRequirement(user, data, images);
        } else {
            if (data == null) throw XKServer.Failure.of("提问内容不能为空");
            requirement = own(user, stringOf(data, "id"));
            checkTexts(stringOf(data, "title"), stringOf(data, "content"));
            String old = stringOf(data, "oldimages").trim();
            requirement.addProperty("title", stringOf(data, "title").trim());
            requirement.addProperty("content", stringOf(data, "content").trim());
            requirement.addProperty("anony", flag(stringOf(data, "anony")));
            requirement.addProperty("images", old.isEmpty() ? images : old + "," + images);
        }
        JsonObject reply = XKServer.ok("id", stringOf(requirement, "id"));
        reply.addProperty("message", stringOf(requirement, "images"));
        return reply;
    }

    /**
     * Signed in; reqUid, giveBerry (1: published without a reward) -> the question is published;
     * a paid reward (Pay, business 3) becomes its reward.
     */
    private JsonObject completeCreate(Call call) throws XKServer.Failure {
        JsonObject user = call.requireUser();
        JsonObject requirement = own(user, call.text("reqUid"));
        if (call.intParam("giveBerry", 0) == 0) {
            double paid = 0;
            for (JsonElement e : mStore.list("payments")) {
                JsonObject payment = e.getAsJsonObject();
                if (intOf(payment, "business") == BUSINESS_REQUIREMENT_REWARD && intOf(payment, "paid") == 1
                        && stringOf(payment, "dataid").equals(stringOf(requirement, "id"))) {
                    paid += doubleOf(payment, "price");
                }
            }
            if (paid <= 0) throw XKServer.Failure.of("赏金尚未支付");
            requirement.addProperty("b", 1);
            requirement.addProperty("money", paid);
        } else {
            requirement.addProperty("giveberry", 1);
        }
        requirement.addProperty("published", 1);
        requirement.addProperty("recdate", XKServer.now());
        JsonObject reply = XKServer.ok();
        reply.addProperty("toast", "发布成功");
        return reply;
    }

    /** Signed in, the asker; reqUid, title, content, anony, oldimages (when sent: the images kept). */
    private JsonObject updateRequirement(Call call) throws XKServer.Failure {
        JsonObject requirement = own(call.requireUser(), call.text("reqUid"));
        checkTexts(call.text("title"), call.text("content"));
        requirement.addProperty("title", call.text("title"));
        requirement.addProperty("content", call.text("content"));
        requirement.addProperty("anony", flag(call.text("anony")));
        if (call.param("oldimages") != null) requirement.addProperty("images", call.text("oldimages"));
        return XKServer.ok();
    }

    /** Signed in, the asker; reqUid, closed (true/false). */
    private JsonObject setStatus(Call call) throws XKServer.Failure {
        JsonObject requirement = own(call.requireUser(), call.text("reqUid"));
        requirement.addProperty("closed", flag(call.text("closed")));
        return XKServer.ok();
    }

    /** Signed in, the asker; reqUid. */
    private JsonObject deleteRequirement(Call call) throws XKServer.Failure {
        JsonObject requirement = own(call.requireUser(), call.text("reqUid"));
        requirement.addProperty("deleted", 1);
        return XKServer.ok();
    }

    /** Signed in, the asker; reqUid -> the question moves to the top of the feed. */
    private JsonObject refreshRequirement(Call call) throws XKServer.Failure {
        JsonObject requirement = own(call.requireUser(), call.text("reqUid"));
        requirement.addProperty("recdate", XKServer.now());
        return XKServer.ok();
    }

    /** topicUid, userUid (the viewer) -> `rows` [the question], `footer` its first answers, `total`. */
    private JsonObject getDetail(Call call) throws XKServer.Failure {
        JsonObject requirement = existing(call.text("topicUid"));
        String viewer = call.text("userUid");
        JsonArray rows = new JsonArray();
        rows.add(view(requirement, viewer, 1));
        List<JsonObject> answers = answersOf(stringOf(requirement, "id"));
        JsonObject data = new JsonObject();
        data.add("rows", rows);
        data.add("footer", answerViews(requirement, answers, 0, viewer));
        data.addProperty("total", answers.size());
        return XKServer.okWith(data);
    }

    /** Signed in; topicUid, rownum (the last floor held) -> `rows`: the answers after it. */
    private JsonObject getAnswers(Call call) throws XKServer.Failure {
        JsonObject viewer = call.requireUser();
        JsonObject requirement = existing(call.text("topicUid"));
        List<JsonObject> answers = answersOf(stringOf(requirement, "id"));
        return XKServer.ok("rows", answerViews(requirement, answers, call.intParam("rownum", 0), stringOf(viewer, "id")));
    }

    // ------------------------------------------------------------------ answers

    /** Signed in; answerData (ReplyData) -> a new answer; one answer per user, none on a closed question. */
    private JsonObject createAnswer(Call call) throws XKServer.Failure {
        JsonObject user = call.requireUser();
        JsonObject data = call.jsonParam("answerData");
        if (data == null) throw XKServer.Failure.of("回答内容不能为空");
        JsonObject requirement = existing(stringOf(data, "requirementId"));
        String uid = stringOf(user, "id");
        String content = stringOf(data, "content").trim();
        if (content.isEmpty()) throw XKServer.Failure.of("回复内容不能为空");
        if (uid.equals(stringOf(requirement, "uid"))) throw XKServer.Failure.of("不能回答自己的问题");
        if (intOf(requirement, "closed") == 1) throw XKServer.Failure.of("该问题已关闭");
        if (answerOf(stringOf(requirement, "id"), uid) != null) throw XKServer.Failure.of("您已回答过该问题");
        JsonObject answer = new JsonObject();
        answer.addProperty("id", mStore.nextId());
        answer.addProperty("reqid", stringOf(requirement, "id"));
        answer.addProperty("uid", uid);
        answer.addProperty("content", content);
        answer.addProperty("anony", intOf(data, "anony"));
        answer.addProperty("public", flag(stringOf(data, "ispublic")));
        answer.addProperty("accept", 0);
        answer.addProperty("recdate", XKServer.now());
        mStore.list("answers").add(answer);
        JsonObject reply = XKServer.ok();
        reply.addProperty("toast", "回答成功");
        return reply;
    }

    /** Signed in, the answerer; answerUid, content, ispublic. */
    private JsonObject updateAnswer(Call call) throws XKServer.Failure {
        JsonObject answer = ownAnswer(call.requireUser(), call.text("answerUid"));
        if (call.text("content").isEmpty()) throw XKServer.Failure.of("回复内容不能为空");
        answer.addProperty("content", call.text("content"));
        answer.addProperty("public", flag(call.text("ispublic")));
        return XKServer.ok();
    }

    /** Signed in, the answerer; answerUid; an adopted answer stays. */
    private JsonObject deleteAnswer(Call call) throws XKServer.Failure {
        JsonObject answer = ownAnswer(call.requireUser(), call.text("answerUid"));
        if (intOf(answer, "accept") == 1) throw XKServer.Failure.of("已采纳的回答不能删除");
        answer.addProperty("deleted", 1);
        return XKServer.ok();
    }

    /**
     * Signed in, the asker; reqUid, answerUid -> the answer is adopted and the question closed; a
     * reward goes to the answerer's balance.
     */
    private JsonObject bonusAnswer(Call call) throws XKServer.Failure {
        JsonObject requirement = own(call.requireUser(), call.text("reqUid"));
        JsonObject answer = mStore.find("answers", "id", call.text("answerUid"));
        if (answer == null || intOf(answer, "deleted") == 1
                || !stringOf(answer, "reqid").equals(stringOf(requirement, "id"))) {
            throw XKServer.Failure.of("回答不存在");
        }
        if (intOf(requirement, "closed") == 1) throw XKServer.Failure.of("该问题已采纳过回答");
        answer.addProperty("accept", 1);
        requirement.addProperty("closed", 1);
        if (intOf(requirement, "b") == 1) {
            JsonObject answerer = mStore.userById(stringOf(answer, "uid"));
            if (answerer != null) {
                answerer.addProperty("balance", doubleOf(answerer, "balance") + doubleOf(requirement, "money"));
                // as the wallet logs its movements (WalletActions)
                JsonObject log = new JsonObject();
                log.addProperty("id", mStore.nextId());
                log.addProperty("uid", stringOf(answerer, "id"));
                log.addProperty("type", 1);
                log.addProperty("total", String.format(java.util.Locale.ROOT, "%.2f", doubleOf(requirement, "money")));
                log.addProperty("memo", "回答被采纳");
                log.addProperty("date", XKServer.now());
                mStore.list("balancelogs").add(log);
            }
        }
        return XKServer.ok();
    }

    // ------------------------------------------------------------------ helpers

    private JsonObject newRequirement(JsonObject user, JsonObject data, String images) throws XKServer.Failure {
        if (data == null) throw XKServer.Failure.of("提问内容不能为空");
        String title = stringOf(data, "title").trim();
        String content = stringOf(data, "content").trim();
        checkTexts(title, content);
        String limit = dailyLimitReached(user);
        if (limit != null) throw XKServer.Failure.of(1, limit);
        JsonObject requirement = new JsonObject();
        requirement.addProperty("id", mStore.nextId());
        requirement.addProperty("uid", stringOf(user, "id"));
        requirement.addProperty("title", title);
        requirement.addProperty("content", content);
        requirement.addProperty("images", images);
        requirement.addProperty("anony", flag(stringOf(data, "anony")));
        requirement.addProperty("recdate", XKServer.now());
        requirement.addProperty("closed", 0);
        requirement.addProperty("b", 0);
        requirement.addProperty("money", 0);
        requirement.addProperty("published", 0);
        mStore.list("requirements").add(requirement);
        return requirement;
    }

    private static void checkTexts(String title, String content) throws XKServer.Failure {
        if (title.trim().isEmpty()) throw XKServer.Failure.of("标题不能为空");
        if (content.trim().isEmpty()) throw XKServer.Failure.of("内容不能为空");
    }

    /** Why the user may not publish today, or null. */
    private String dailyLimitReached(JsonObject user) {
        if (intOf(user, "usertype") != 0 || intOf(user, "user_verify_status") == 2) return null;
        String today = XKServer.now().substring(0, 10);
        String uid = stringOf(user, "id");
        int count = 0;
        for (JsonElement e : mStore.list("requirements")) {
            JsonObject r = e.getAsJsonObject();
            if (uid.equals(stringOf(r, "uid")) && intOf(r, "deleted") == 0 && stringOf(r, "recdate").startsWith(today)) count++;
        }
        return count < DAILY_LIMIT_UNVERIFIED ? null : "未认证用户每天只能发布" + DAILY_LIMIT_UNVERIFIED + "个问题，认证后可发布更多";
    }

    /** The published, not deleted questions that pass the filter, newest first. */
    private List<JsonObject> published(Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : mStore.list("requirements")) {
            JsonObject r = e.getAsJsonObject();
            if (intOf(r, "published") == 1 && intOf(r, "deleted") == 0 && filter.test(r)) list.add(r);
        }
        list.sort((a, b) -> stringOf(b, "recdate").compareTo(stringOf(a, "recdate")));
        return list;
    }

    private JsonArray page(List<JsonObject> list, int page, String viewer) {
        JsonArray rows = new JsonArray();
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        for (int i = from; i < list.size() && i < from + PAGE_SIZE; i++) {
            rows.add(view(list.get(i), viewer, i + 1));
        }
        return rows;
    }

    /** The question as the app's Requirement reads it, for that viewer. */
    private JsonObject view(JsonObject requirement, String viewer, int rownum) {
        JsonObject row = requirement.deepCopy();
        String id = stringOf(requirement, "id");
        author(row, mStore.userById(stringOf(requirement, "uid")), intOf(requirement, "anony") == 1);
        row.addProperty("rownum", rownum);
        row.addProperty("acnt", answersOf(id).size());
        JsonObject mine = viewer.isEmpty() ? null : answerOf(id, viewer);
        if (mine != null) row.addProperty("myansw", stringOf(mine, "id"));
        return row;
    }

    /** The answers from floor `after` on, as Response reads them; content only where the viewer may read it. */
    private JsonArray answerViews(JsonObject requirement, List<JsonObject> answers, int after, String viewer) {
        JsonArray rows = new JsonArray();
        for (int i = Math.max(0, after); i < answers.size() && rows.size() < PAGE_SIZE; i++) {
            JsonObject answer = answers.get(i);
            JsonObject row = answer.deepCopy();
            author(row, mStore.userById(stringOf(answer, "uid")), intOf(answer, "anony") == 1);
            boolean readable = intOf(answer, "public") == 1 || viewer.equals(stringOf(answer, "uid"))
                    || viewer.equals(stringOf(requirement, "uid"));
            row.addProperty("realpublic", intOf(answer, "public"));
            row.addProperty("public", readable ? 1 : 0);
            if (!readable) row.addProperty("content", "");
            row.addProperty("rownum", i + 1);
            rows.add(row);
        }
        return rows;
    }

    /** Adds the author's name, logo, company, position, v and utype (hidden when anonymous). */
    private static void author(JsonObject row, JsonObject user, boolean anony) {
        if (user == null) return;
        row.addProperty("utype", intOf(user, "usertype"));
        if (anony) {
            row.addProperty("name", "匿名用户");
            return;
        }
        row.addProperty("name", stringOf(user, "name"));
        if (!stringOf(user, "logo").isEmpty()) row.addProperty("logo", stringOf(user, "logo"));
        row.addProperty("company", stringOf(user, "orgname"));
        row.addProperty("position", stringOf(user, "position"));
        row.addProperty("v", intOf(user, "user_verify_status") == 2 ? 1 : 0);
    }

    private List<JsonObject> answersOf(String reqId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : mStore.list("answers")) {
            JsonObject a = e.getAsJsonObject();
            if (reqId.equals(stringOf(a, "reqid")) && intOf(a, "deleted") == 0) list.add(a);
        }
        list.sort((a, b) -> stringOf(a, "recdate").compareTo(stringOf(b, "recdate")));
        return list;
    }

    private JsonObject answerOf(String reqId, String uid) {
        for (JsonObject a : answersOf(reqId)) {
            if (uid.equals(stringOf(a, "uid"))) return a;
        }
        return null;
    }

    private JsonObject existing(String id) throws XKServer.Failure {
        JsonObject requirement = mStore.find("requirements", "id", id);
        if (requirement == null || intOf(requirement, "deleted") == 1) {
            throw XKServer.Failure.of(ERROR_DELETED, "该问题已被删除");
        }
        return requirement;
    }

    private JsonObject own(JsonObject user, String id) throws XKServer.Failure {
        JsonObject requirement = existing(id);
        if (!stringOf(user, "id").equals(stringOf(requirement, "uid"))) throw XKServer.Failure.of("无权操作该问题");
        return requirement;
    }

    private JsonObject ownAnswer(JsonObject user, String id) throws XKServer.Failure {
        JsonObject answer = mStore.find("answers", "id", id);
        if (answer == null || intOf(answer, "deleted") == 1) throw XKServer.Failure.of("回答不存在");
        if (!stringOf(user, "id").equals(stringOf(answer, "uid"))) throw XKServer.Failure.of("无权操作该回答");
        return answer;
    }

    /** "true"/"1" -> 1, anything else 0. */
    private static int flag(String value) {
        return "true".equalsIgnoreCase(value.trim()) || "1".equals(value.trim()) ? 1 : 0;
    }
}
