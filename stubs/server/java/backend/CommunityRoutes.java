// Part of the stand-in for the app's backend (see BackendServer): the community, posts (consults)
// with a points reward, and their replies in threads. Posts of members have consultType 0, of
// masters 1 (the community's two tabs).
package backend;

import backend.BackendServer.Req;
import backend.Store.Row;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static backend.AccountRoutes.addPoints;
import static backend.AccountRoutes.nick;
import static backend.AccountRoutes.now;
import static backend.AccountRoutes.user;
import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.QuestionRoutes.add;
import static backend.QuestionRoutes.isMaster;
import static backend.QuestionRoutes.newest;
import static backend.QuestionRoutes.photo;

class CommunityRoutes {

    /** Points a reply earns its writer. */
    private static final long REPLY_POINTS = 10;

    private final Store store;

    private CommunityRoutes(Store store) {
        this.store = store;
    }

    static void register(BackendServer server) {
        CommunityRoutes r = new CommunityRoutes(server.store);
        server.route("getConsultTypes", req -> ok(r.types(true)));
        server.route("getNewConsultTypes", req -> ok(r.types(false)));
        server.route("getConsultList", req -> page(r.rows(c -> c.num("consultType") == req.seg(0)), req.seg(1), req.seg(2)));
        server.route("getMyConsults", req -> page(r.rows(c -> c.num("userId") == req.seg(0)), req.seg(1), req.seg(2)));
        server.route("getConsultDetail", r::getConsultDetail);
        server.route("saveConsult", r::saveConsult);
        server.route("saveCommentReply", r::saveCommentReply);
        server.route("getAllSubReplyList", r::getAllSubReplyList);
        server.route("deleteConsults", r::deleteConsults);
        r.seed();
    }

    /** The consult types; the full list starts with "全部", which the masters' list of specialties leaves out. */
    private List<Row> types(boolean all) {
        List<Row> rows = new ArrayList<>();
        for (Row t : store.table("consultTypes")) {
            if (all || t.num("typeId") != 0) {
                rows.add(new Row().with("typeId", t.get("typeId")).with("typeName", t.get("typeName")).with("isChoice", false));
            }
        }
        return rows;
    }

    private List<Row> rows(Predicate<Row> test) {
        List<Row> rows = new ArrayList<>();
        for (Row c : newest(store.where("consults", test))) {
            Row u = user(store, c.num("userId"));
            String content = c.text("content");
            rows.add(new Row().with("consultId", c.get("consultId")).with("title", content.length() > 40 ? content.substring(0, 40) : content)
                    .with("nickName", nick(u)).with("createTime", c.get("createTime")).with("rewardPoints", c.text("rewardPoints"))
                    .with("readAmount", c.text("readAmount")).with("replyAmount", String.valueOf(replies(c).size()))
                    .with("imgUrls", c.get("imgUrls")).with("imgUrlsThum", c.get("imgUrlsThum")).with("headPhotoUrl", photo(u))
                    .with("userId", c.text("userId")).with("isIdentify", isMaster(u)));
        }
        return rows;
    }

    private List<Row> replies(Row c) {
        return store.where("consultReplies", r -> r.num("consultId") == c.num("consultId"));
    }

    private Object getConsultDetail(Req req) {
        Row c = store.find("consults", "consultId", req.seg(0));
        if (c == null) {
            return fail(1, "帖子不存在");
        }
        add(c, "readAmount", 1);
        Row u = user(store, c.num("userId"));
        return ok(new Row().with("consultId", c.text("consultId")).with("userId", c.get("userId")).with("nickName", nick(u))
                .with("headPhotoUrl", photo(u)).with("name", c.get("name")).with("sex", c.get("sex")).with("birthday", c.get("birthday"))
                .with("createTime", c.get("createTime")).with("rewardPoints", c.get("rewardPoints")).with("surplus", c.get("surplus"))
                .with("content", c.get("content")).with("callMasterIDs", c.get("callMasterIDs")).with("callMasters", c.get("callMasters"))
                .with("imgurls", c.get("imgUrls")).with("readAmount", c.get("readAmount")).with("replyAmount", replies(c).size())
                .with("isFinished", c.num("surplus") == 0).with("isIdentify", isMaster(u)));
    }

    /** A post; its reward comes out of the poster's points. */
    private Object saveConsult(Req req) {
        Row u = user(store, req.num("userId"));
        long reward = req.num("rewardPoints");
        if (u == null) {
            return fail(1, "用户不存在");
        }
        if (u.num("points") < reward) {
            return fail(1, "您的积分不足，请调整悬赏分数！");
        }
        addPoints(u, -reward, 0);
        store.insert("consults", "consultId", new Row().with("userId", u.num("userId")).with("name", req.p("name")).with("sex", req.p("sex"))
                .with("birthday", req.p("birthday")).with("consultType", req.num("consultType")).with("content", req.p("content", ""))
                .with("rewardPoints", reward).with("surplus", reward).with("callMasters", req.p("callMasters", ""))
                .with("callMasterIDs", req.p("callMasterIDs", "")).with("imgUrls", req.p("imgUrls", "")).with("imgUrlsThum", req.p("imgUrlsThum", ""))
                .with("createTime", now()).with("readAmount", 0L));
        return ok();
    }

    /** A reply to a post (beReplyId 0) or to another reply; it earns the writer points. */
    private Object saveCommentReply(Req req) {
        Row c = store.find("consults", "consultId", req.num("consultId"));
        Row u = user(store, req.num("userId"));
        Row to = store.find("consultReplies", "replyId", req.num("beReplyId"));
        if (c == null || u == null || req.num("beReplyId") != 0 && (to == null || to.num("consultId") != c.num("consultId"))) {
            return fail(1, "帖子不存在");
        }
        store.insert("consultReplies", "replyId", new Row().with("consultId", c.num("consultId")).with("userId", u.num("userId"))
                .with("replyContent", req.p("replyContent", "")).with("beReplyId", req.num("beReplyId")).with("createTime", now())
                .with("getPoints", 0L));
        addPoints(u, REPLY_POINTS, 0);
        return ok();
    }

    /** Replies to the given reply (or to the post, for 0), each with its own replies. */
    private List<Row> thread(Row c, long beReplyId, boolean top) {
        List<Row> rows = new ArrayList<>();
        Row to = beReplyId == 0 ? null : store.find("consultReplies", "replyId", beReplyId);
        for (Row r : store.where("consultReplies", r -> r.num("consultId") == c.num("consultId") && r.num("beReplyId") == beReplyId)) {
            Row u = user(store, r.num("userId"));
            List<Row> children = thread(c, r.num("replyId"), false);
            Row row = new Row().with("replyId", r.get("replyId")).with("replyUser", nick(u)).with("replyContent", r.get("replyContent"))
                    .with("children", children.isEmpty() ? null : children);
            if (top) {
                row.with("replyUserId", r.get("userId")).with("replyUserPhotoUrl", photo(u)).with("beReplyUserId", c.get("userId"))
                        .with("replyTime", r.get("createTime")).with("getPoints", r.get("getPoints")).with("isIdentify", isMaster(u));
            } else {
                row.with("beReplyId", beReplyId).with("beReplyUser", nick(user(store, to.num("userId"))));
            }
            rows.add(row);
        }
        return rows;
    }

    private Object getAllSubReplyList(Req req) {
        Row c = store.find("consults", "consultId", req.seg(0));
        return page(c == null ? new ArrayList<>() : thread(c, 0, true), req.seg(1), req.seg(2));
    }

    private Object deleteConsults(Req req) {
        Row c = store.find("consults", "consultId", req.num("consultId"));
        if (c == null) {
            return fail(1, "帖子不存在");
        }
        store.table("consults").remove(c);
        store.table("consultReplies").removeAll(replies(c));
        return ok();
    }

    private void seed() {
        String[] types = {"全部", "合婚", "财运", "感情", "事业", "健康", "风水", "起名", "其他"};
        for (int i = 0; i < types.length; i++) {
            store.table("consultTypes").add(new Row().with("typeId", (long) i).with("typeName", types[i]));
        }
        List<Row> members = store.where("users", u -> !isMaster(u));
        List<Row> masters = MasterRoutes.masters(store);
        String[][] posts = {
                {"0", "最近工作很不顺心，想请大师看看今年下半年的事业运势，是否适合跳槽？"},
                {"0", "女儿明年出生，想请大师帮忙看看起什么名字好，姓王。"},
                {"0", "新房子大门正对电梯，风水上有什么讲究吗？需要怎么化解？"},
                {"1", "浅谈八字中的财星：正财与偏财的区别，以及如何看一个人的财运。"},
                {"1", "风水小知识：卧室床头朝向的几个要点，欢迎大家交流。"},
        };
        for (String[] p : posts) {
            List<Row> by = p[0].equals("0") ? members : masters;
            if (by.isEmpty()) {
                continue;
            }
            Row u = by.get(store.table("consults").size() % by.size());
            Row c = store.insert("consults", "consultId", new Row().with("userId", u.num("userId")).with("name", nick(u)).with("sex", "男")
                    .with("birthday", "1990-01-01 08").with("consultType", Long.parseLong(p[0])).with("content", p[1])
                    .with("rewardPoints", 50L).with("surplus", 50L).with("callMasters", "").with("callMasterIDs", "")
                    .with("imgUrls", "").with("imgUrlsThum", "").with("createTime", now()).with("readAmount", 5L));
            if (!masters.isEmpty()) {
                store.insert("consultReplies", "replyId", new Row().with("consultId", c.num("consultId")).with("userId", masters.get(0).num("userId"))
                        .with("replyContent", "谢谢分享，顺其自然，心诚则灵。").with("beReplyId", 0L).with("createTime", now()).with("getPoints", 0L));
            }
        }
    }
}
