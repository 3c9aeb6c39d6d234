// Part of the server stand-in for the app backend: the news actions of api/PortalApi.aspx
// (lists, articles, praise, comments, shares, the authors' own articles) and the collection of
// api/UserApi.aspx (SetCollectData, GetCollectData).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static server.Store.intOf;
import static server.Store.stringOf;

/**
 * Articles live in the list `news` (keys as the app's `News` reads them, plus `content`, the
 * body the article page shows). `audit` is 0 under review, 1 passed, 2 or 100 rejected; `status`
 * 0 published, 1 taken down. Readers see only passed and published articles; an author also sees
 * his own others. Lists run newest first by `rownum` and page by the `rownum` the app sends (the
 * last one it holds), 20 a page. Praises are in `news_praises`, comments in `news_comments`,
 * shares in `news_shares`, collections in `collects`; the counts an article shows are worked out
 * from them. The banner of the news list is `news_ads`.
 */
class NewsActions {
    private static final String PORTAL_API = "api/PortalApi.aspx";
    private static final String USER_API = "api/UserApi.aspx";
    private static final int PAGE_SIZE = 20;

    private final Store mStore;

    NewsActions(XKServer server) {
        mStore = server.store();
        server.on(PORTAL_API, "GetNewsList", this::getNewsList);
        server.on(PORTAL_API, "GetNewsInfo", this::getNewsInfo);
        server.on(PORTAL_API, "PraiseInformation", this::praise);
        server.on(PORTAL_API, "GetNewsComments", this::getComments);
        server.on(PORTAL_API, "SetNewsComment", this::setComment);
        server.on(PORTAL_API, "DeleteComments", this::deleteComment);
        server.on(PORTAL_API, "ShareInformation", this::share);
        server.on(PORTAL_API, "GetUserArticles", this::getUserArticles);
        server.on(PORTAL_API, "Send2Audit", this::sendToAudit);
        server.on(PORTAL_API, "SetArticleStatus", this::setArticleStatus);
        server.on(USER_API, "SetCollectData", this::setCollect);
        server.on(USER_API, "GetCollectData", this::getCollects);
    }

    /** cateuid or searchValue (in titles), rownum; advLocation adds the banner as `silder`. */
    private JsonObject getNewsList(Call call) throws XKServer.Failure {
        String category = call.text("cateuid");
        String search = call.text("searchValue");
        JsonObject user = call.user();
        JsonArray rows = page(mStore.list("news"), call, news -> isPublic(news)
                && (category.isEmpty() || category.equals(stringOf(news, "cid")))
                && (search.isEmpty() || stringOf(news, "title").contains(search)));
        JsonObject reply = XKServer.ok("rows", views(rows, user));
        if (!call.text("advLocation").isEmpty() && call.param("rownum") == null) {
            reply.add("silder", mStore.list("news_ads"));
        }
        return reply;
    }

    /**
     * newsUid -> rows: the article, counted as read once more, with `bonus`, the users who
     * rewarded it (paid payments of business 2, article reward, in WalletActions' `payments`).
     */
    private JsonObject getNewsInfo(Call call) throws XKServer.Failure {
        JsonObject user = call.user();
        JsonObject news = readable(call.text("newsUid"), user);
        news.addProperty("read", intOf(news, "read") + 1);
        JsonObject view = view(news, user);
        JsonArray bonus = new JsonArray();
        for (JsonElement e : mStore.list("payments")) {
            JsonObject payment = e.getAsJsonObject();
            JsonObject payer = mStore.userById(stringOf(payment, "uid"));
            if (intOf(payment, "business") == 2 && intOf(payment, "paid") == 1 && payer != null
                    && stringOf(payment, "dataid").equals(stringOf(news, "uid"))) {
                JsonObject rewarder = new JsonObject();
                rewarder.addProperty("uid", stringOf(payer, "id"));
                rewarder.addProperty("logo", stringOf(payer, "logo"));
                bonus.add(rewarder);
            }
        }
        view.add("bonus", bonus);
        JsonArray rows = new JsonArray();
        rows.add(view);
        return XKServer.ok("rows", rows);
    }

    /** newsUid: praises the article, or takes the praise back. */
    private JsonObject praise(Call call) throws XKServer.Failure {
        JsonObject user = call.requireUser();
        JsonObject news = readable(call.text("newsUid"), user);
        if (!removeWhere("news_praises", p -> isOf(p, news, user))) {
            JsonObject praise = new JsonObject();
            praise.addProperty("newsUid", stringOf(news, "uid"));
            praise.addProperty("userid", stringOf(user, "id"));
            mStore.list("news_praises").add(praise);
        }
        return XKServer.ok();
    }

    /** newsUid, rownum -> rows: the comments, newest first. */
    private JsonObject getComments(Call call) throws XKServer.Failure {
        String newsUid = call.text("newsUid");
        readable(newsUid, call.user());
        return XKServer.ok("rows", page(mStore.list("news_comments"), call,
                c -> newsUid.equals(stringOf(c, "newsUid"))));
    }

    /** commentData (NewsComment) -> id: the new comment's uid. */
    private JsonObject setComment(Call call) throws XKServer.Failure {
        JsonObject user = call.requireUser();
        JsonObject data = call.jsonParam("commentData");
        if (data == null || stringOf(data, "desc").trim().isEmpty()) {
            throw XKServer.Failure.of("评论内容不能为空");
        }
        JsonObject news = readable(stringOf(data, "newsUid"), user);
        JsonObject comment = new JsonObject();
        comment.addProperty("uid", mStore.nextId());
        comment.addProperty("newsUid", stringOf(news, "uid"));
        comment.addProperty("desc", stringOf(data, "desc"));
        comment.addProperty("userUid", stringOf(user, "id"));
        comment.addProperty("userName", stringOf(user, "name"));
        comment.addProperty("logo", stringOf(user, "logo"));
        comment.addProperty("position", stringOf(user, "position"));
        comment.addProperty("utype", intOf(user, "usertype"));
        comment.addProperty("recdate", XKServer.now());
        comment.addProperty("rownum", nextRownum("news_comments"));
        mStore.list("news_comments").add(comment);
        return XKServer.ok("id", stringOf(comment, "uid"));
    }

    /** commentUid: only its writer may delete a comment. */
    private JsonObject deleteComment(Call call) throws XKServer.Failure {
        JsonObject user = call.requireUser();
        JsonObject comment = mStore.find("news_comments", "uid", call.text("commentUid"));
        if (comment == null) throw XKServer.Failure.of("评论不存在");
        if (!stringOf(comment, "userUid").equals(stringOf(user, "id"))) {
            throw XKServer.Failure.of("只能删除自己的评论");
        }
        mStore.list("news_comments").remove(comment);
        return XKServer.ok();
    }

    /** newsUid, target (0 WeChat, 1 Weibo, 2 QQ): records a share of the article. */
    private JsonObject share(Call call) throws XKServer.Failure {
        JsonObject user = call.requireUser();
        JsonObject news = readable(call.text("newsUid"), user);
        JsonObject share = new JsonObject();
        share.addProperty("newsUid", stringOf(news, "uid"));
        share.addProperty("userid", stringOf(user, "id"));
        share.addProperty("target", call.intParam("target", 0));
        share.addProperty("recdate", XKServer.now());
        mStore.list("news_shares").add(share);
        JsonObject reply = XKServer.ok();
        reply.addProperty("toast", "分享成功");
        return reply;
    }

    /**
     * userUid, published, rownum -> rows: the user's published articles, or (his own only) the
     * others: under review, rejected, or taken down.
     */
    private JsonObject getUserArticles(Call call) throws XKServer.Failure {
        JsonObject user = call.user();
        String author = call.text("userUid");
        boolean published = Boolean.parseBoolean(call.text("published"));
        if (!published && (user == null || !author.equals(stringOf(user, "id")))) {
            throw XKServer.Failure.of("只能查看自己未发表的文章");
        }
        JsonArray rows = page(mStore.list("news"), call,
                news -> author.equals(stringOf(news, "author")) && isPublic(news) == published);
        return XKServer.ok("rows", views(rows, user));
    }

    /** newsUid: the author sends a rejected article to review again. */
    private JsonObject sendToAudit(Call call) throws XKServer.Failure {
        JsonObject news = ownArticle(call);
        int audit = intOf(news, "audit");
        if (audit != 2 && audit != 100) throw XKServer.Failure.of("该文章无需重新提审");
        news.addProperty("audit", 0);
        return XKServer.ok();
    }

    /** newsUid, open: the author publishes a passed article or takes it down. */
    private JsonObject setArticleStatus(Call call) throws XKServer.Failure {
        JsonObject news = ownArticle(call);
        boolean open = Boolean.parseBoolean(call.text("open"));
        if (open && intOf(news, "audit") != 1) throw XKServer.Failure.of("文章审核通过后才能发表");
        news.addProperty("status", open ? 0 : 1);
        return XKServer.ok();
    }

    /** dataUid, remove: adds the article to the user's collection or removes it. */
    private JsonObject setCollect(Call call) throws XKServer.Failure {
        JsonObject user = call.requireUser();
        String dataUid = call.text("dataUid");
        boolean remove = Boolean.parseBoolean(call.text("remove"));
        removeWhere("collects", c -> dataUid.equals(stringOf(c, "dataUid"))
                && stringOf(user, "id").equals(stringOf(c, "userid")));
        if (!remove) {
            readable(dataUid, user);
            JsonObject collect = new JsonObject();
            collect.addProperty("userid", stringOf(user, "id"));
            collect.addProperty("dataUid", dataUid);
            collect.addProperty("recdate", XKServer.now());
            collect.addProperty("rownum", nextRownum("collects"));
            mStore.list("collects").add(collect);
        }
        return XKServer.ok();
    }

    /** userUid, rownum -> rows: the collected articles, last collected first, by collect rownum. */
    private JsonObject getCollects(Call call) throws XKServer.Failure {
        JsonObject user = call.requireUser();
        if (!call.text("userUid").equals(stringOf(user, "id"))) {
            throw XKServer.Failure.of("只能查看自己的收藏");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : page(mStore.list("collects"), call,
                c -> stringOf(user, "id").equals(stringOf(c, "userid")))) {
            JsonObject collect = e.getAsJsonObject();
            JsonObject news = mStore.find("news", "uid", stringOf(collect, "dataUid"));
            if (news == null) continue;
            JsonObject row = listed(view(news, user));
            row.add("rownum", collect.get("rownum"));
            rows.add(row);
        }
        return XKServer.ok("rows", rows);
    }

    // ------------------------------------------------------------------ helpers

    private static boolean isPublic(JsonObject news) {
        return intOf(news, "audit") == 1 && intOf(news, "status") == 0;
    }

    /** The article, if it is public or the user wrote it. */
    private JsonObject readable(String uid, JsonObject user) throws XKServer.Failure {
        JsonObject news = mStore.find("news", "uid", uid);
        if (news == null || !(isPublic(news) || isAuthor(news, user))) {
            throw XKServer.Failure.of("文章不存在或已下架");
        }
        return news;
    }

    private JsonObject ownArticle(Call call) throws XKServer.Failure {
        JsonObject user = call.requireUser();
        JsonObject news = mStore.find("news", "uid", call.text("newsUid"));
        if (news == null || !isAuthor(news, user)) throw XKServer.Failure.of("只能操作自己的文章");
        return news;
    }

    private static boolean isAuthor(JsonObject news, JsonObject user) {
        return user != null && stringOf(news, "author").equals(stringOf(user, "id"));
    }

    private static boolean isOf(JsonObject record, JsonObject news, JsonObject user) {
        return stringOf(record, "newsUid").equals(stringOf(news, "uid"))
                && stringOf(record, "userid").equals(stringOf(user, "id"));
    }

    /**
     * The article as the app and the article page read it: counts, and the user's praise and
     * collect flags.
     */
    private JsonObject view(JsonObject news, JsonObject user) {
        JsonObject view = news.deepCopy();
        String uid = stringOf(news, "uid");
        view.addProperty("comment", count("news_comments", c -> uid.equals(stringOf(c, "newsUid"))));
        view.addProperty("praise", count("news_praises", p -> uid.equals(stringOf(p, "newsUid"))));
        view.addProperty("share", count("news_shares", s -> uid.equals(stringOf(s, "newsUid"))));
        view.addProperty("ipraise", user != null && count("news_praises", p -> isOf(p, news, user)) > 0 ? 1 : 0);
        view.addProperty("collected", user != null && count("collects", c -> uid.equals(stringOf(c, "dataUid"))
                && stringOf(user, "id").equals(stringOf(c, "userid"))) > 0 ? 1 : 0);
        return view;
    }

    /** A list row carries no article body. */
    private static JsonObject listed(JsonObject view) {
        view.remove("content");
        return view;
    }

    private JsonArray views(JsonArray rows, JsonObject user) {
        JsonArray views = new JsonArray();
        for (JsonElement e : rows) views.add(listed(view(e.getAsJsonObject(), user)));
        return views;
    }

    /** Matching records, highest rownum first, below the `rownum` sent (if any), one page. */
    private static JsonArray page(JsonArray list, Call call, Predicate<JsonObject> filter) {
        long before = call.param("rownum") == null ? Long.MAX_VALUE : Long.parseLong(call.text("rownum"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (filter.test(o) && o.get("rownum").getAsLong() < before) found.add(o);
        }
        found.sort(Comparator.comparingLong((JsonObject o) -> o.get("rownum").getAsLong()).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject o : found.subList(0, Math.min(PAGE_SIZE, found.size()))) rows.add(o);
        return rows;
    }

    private long nextRownum(String list) {
        long max = 0;
        for (JsonElement e : mStore.list(list)) max = Math.max(max, e.getAsJsonObject().get("rownum").getAsLong());
        return max + 1;
    }

    private int count(String list, Predicate<JsonObject> filter) {
        int n = 0;
        for (JsonElement e : mStore.list(list)) if (filter.test(e.getAsJsonObject())) n++;
        return n;
    }

    private boolean removeWhere(String list, Predicate<JsonObject> filter) {
        JsonArray records = mStore.list(list);
        boolean removed = false;
        for (int i = records.size() - 1; i >= 0; i--) {
            if (filter.test(records.get(i).getAsJsonObject())) {
                records.remove(i);
                removed = true;
            }
        }
        return removed;
    }
}
