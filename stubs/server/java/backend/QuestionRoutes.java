// Part of the stand-in for the app's backend (see BackendServer): discussion topics and their voice
// replies, quick questions to masters (bounty, answers, one-yuan eavesdropping, evaluation), question
// coupons and free questions. Amounts are in fen (1 yuan = 100), as the app sends them; the users'
// balances are kept in yuan (AccountRoutes).
package backend;

import backend.BackendServer.Req;
import backend.Store.Row;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static backend.AccountRoutes.couponStatus;
import static backend.AccountRoutes.nick;
import static backend.AccountRoutes.now;
import static backend.AccountRoutes.spend;
import static backend.AccountRoutes.upload;
import static backend.AccountRoutes.user;
import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;

class QuestionRoutes {

    /** A question stays open this long (the app counts down 48 hours from createTime). */
    private static final long OPEN_MS = 48L * 60 * 60 * 1000;
    /** Price of eavesdropping on an answer. */
    private static final long EAVESDROP = 100;

    private final BackendServer server;
    private final Store store;

    private QuestionRoutes(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(BackendServer server) {
        QuestionRoutes r = new QuestionRoutes(server);
        server.route("getQuestionsList", r::getQuestionsList);
        server.route("getQuestion", r::getQuestion);
        server.route("getQuestionReplyList", r::getQuestionReplyList);
        server.route("saveAddReply", r::saveAddReply);
        server.route("saveNewCount", r::saveNewCount);
        server.route("saveUploadVoice", req -> ok(new Row().with("amrUrl", upload(server, req))));
        server.route("saveUploadFreeQuestionImg", r::saveUploadFreeQuestionImg);
        server.route("recordQuestionShare", r::recordQuestionShare);
        server.route("addMemberShareRecord", r::addMemberShareRecord);
        server.route("hasShared", req -> ok(!r.store.where("shareRecords", s -> s.num("memberid") == req.num("memberid")).isEmpty()));
        server.route("quickQuestionlist", r::quickQuestionlist);
        server.route("saveAddRobAnswerService", r::saveAddRobAnswerService);
        server.route("getQuestionCouponList", r::getQuestionCouponList);
        server.route("useQuestionCoupon", r::useQuestionCoupon);
        server.route("newanswerlist", r::newanswerlist);
        server.route("wentilist", r::wentilist);
        server.route("newproblemQuestion", r::newproblemQuestion);
        server.route("problemQuestion", r::problemQuestion);
        server.route("RobAnswerQuestion", req -> r.answer(req.num("id"), req.num("answerId"), req.p("answerContent"), req.p("answerVoiceContent"), 0));
        server.route("answerRelpyQuestion", req -> r.answer(req.num("robId"), req.num("createId"), req.p("content"), req.p("answerVoiceContent"), req.num("timeNum")));
        server.route("shoutingAnswerReply", r::shoutingAnswerReply);
        server.route("pingjia", r::pingjia);
        server.route("shifouketing", req -> r.canListenReply(r.store.find("answers", "id", req.num("id")), req.num("userId")));
        server.route("testingUser", req -> r.canListenReply(r.firstAnswer(req.num("id")), req.num("userId")));
        server.route("touting", r::touting);
        server.route("buyeavesdropQuestion", r::buyeavesdropQuestion);
        server.route("bountyPool", r::bountyPool);
        server.route("sclist", r::sclist);
        server.route("getFreeQuestionList", r::getFreeQuestionList);
        server.route("saveAddFreeQuestion", r::saveAddFreeQuestion);
        server.route("getTheServiceReplyList", r::getTheServiceReplyList);
        r.seed();
    }

    // ---- helpers (the first ones serve the other route classes too) ----

    static String photo(Row user) {
        return user == null ? null : user.text("headPhotoUrl");
    }

    static boolean isMaster(Row user) {
        return user != null && user.num("roleType") != 0;
    }

    /** Adds to a number kept on a row (points, counts, balances). */
    static void add(Row row, String key, long amount) {
        row.put(key, row.num(key) + amount);
    }

    /** The newest rows first. */
    static List<Row> newest(List<Row> rows) {
        Collections.reverse(rows);
        return rows;
    }

    // ---- discussion topics ----

    private Row topicJson(Row t) {
        List<Row> replies = store.where("topicReplies", r -> r.num("titleid") == t.num("id"));
        long listens = 0;
        for (Row r : replies) {
            listens += r.num("replyvoicecount");
        }
        return new Row().with("id", t.get("id")).with("title", t.get("title")).with("titles", t.get("titles"))
                .with("outline", t.get("outline")).with("imgurl", t.get("imgurl")).with("urls", t.get("urls"))
                .with("replytotalcount", replies.size()).with("voicetotalcount", listens);
    }

    private Object getQuestionsList(Req req) {
        List<Row> rows = new ArrayList<>();
        for (Row t : newest(store.where("topics", t -> true))) {
            rows.add(topicJson(t));
        }
        return page(rows, req);
    }

    private Object getQuestion(Req req) {
        Row t = store.find("topics", "id", req.num("titleid"));
        return t == null ? fail(1, "话题不存在") : ok(topicJson(t));
    }

    private Object getQuestionReplyList(Req req) {
        Row t = store.find("topics", "id", req.num("titleid"));
        List<Row> rows = new ArrayList<>();
        for (Row r : newest(store.where("topicReplies", r -> r.num("titleid") == req.num("titleid")))) {
            Row u = user(store, r.num("memberid"));
            rows.add(new Row().with("id", r.get("id")).with("memberid", r.get("memberid")).with("membername", nick(u))
                    .with("memberphoto", photo(u)).with("replytext", r.get("replytext")).with("replyvoice", r.get("replyvoice"))
                    .with("replyvoicecount", r.num("replyvoicecount")).with("titlename", t == null ? "" : t.get("title")));
        }
        return page(rows, req);
    }

    private Object saveAddReply(Req req) {
        if (store.find("topics", "id", req.num("titleid")) == null) {
            return fail(2, "话题不存在");
        }
        store.insert("topicReplies", new Row().with("titleid", req.num("titleid")).with("memberid", req.num("memberid"))
                .with("replytext", req.p("replytext", "")).with("replyvoice", req.p("replyvoice", "")).with("replyvoicecount", 0L)
                .with("createTime", now()));
        return ok();
    }

    private Object saveNewCount(Req req) {
        Row r = store.find("topicReplies", "id", req.num("replyid"));
        if (r == null) {
            return fail(1, "回复不存在");
        }
        add(r, "replyvoicecount", 1);
        return ok();
    }

    private Object saveUploadFreeQuestionImg(Req req) {
        String url = upload(server, req);
        return ok(new Row().with("imgUrl", url).with("imgUrlThum", url));
    }

    private Object recordQuestionShare(Req req) {
        Row t = store.find("topics", "id", req.num("titleid"));
        if (t != null) {
            add(t, "shares", 1);
        }
        return ok();
    }

    /** A member's share earns a question coupon, good for seven days. */
    private Object addMemberShareRecord(Req req) {
        if (user(store, req.num("memberid")) == null) {
            return fail(1, "用户不存在");
        }
        store.insert("shareRecords", new Row().with("memberid", req.num("memberid")).with("createTime", now()));
        store.insert("questionCoupons", new Row().with("memberid", req.num("memberid")).with("status", 0L)
                .with("invalidtime", LocalDateTime.now().plusDays(7).format(AccountRoutes.TIME)));
        return ok();
    }

    // ---- quick questions ----

    private Object quickQuestionlist(Req req) {
        List<Row> groups = new ArrayList<>();
        for (Row g : store.table("questionGenres")) {
            List<Row> quiz = new ArrayList<>();
            for (Object content : (List<?>) g.get("quiz")) {
                quiz.add(new Row().with("content", content).with("genreId", g.get("id")));
            }
            groups.add(new Row().with("bean", new Row().with("id", g.get("id")).with("price", g.text("price")).with("state", g.get("state")))
                    .with("quiz", quiz));
        }
        return ok(groups);
    }

    private Object saveAddRobAnswerService(Req req) {
        Row u = user(store, req.num("createId"));
        if (u == null) {
            return fail(2, "用户不存在");
        }
        long price = req.p("free", "1").equals("0") ? 0 : req.num("price");
        if (!spend(u, price)) {
            return fail(3, "余额不足");
        }
        Row q = store.insert("questions", new Row().with("genre", req.num("genre")).with("price", price).with("remainder", price)
                .with("state", 0L).with("createTime", System.currentTimeMillis()).with("img", req.p("img", ""))
                .with("context", req.p("context", "")).with("free", req.num("free")).with("createId", u.num("userId")));
        return ok(new Row().with("id", q.get("id")));
    }

    private Object getQuestionCouponList(Req req) {
        long status = req.num("status");
        List<Row> rows = new ArrayList<>();
        for (Row c : newest(store.where("questionCoupons", c -> c.num("memberid") == req.num("memberid")))) {
            if (couponStatus(c) == status) {
                rows.add(new Row().with("id", c.text("id")).with("invalidtime", c.get("invalidtime")));
            }
        }
        return page(rows, req);
    }

    private Object useQuestionCoupon(Req req) {
        Row c = store.find("questionCoupons", "id", req.num("couponid"));
        if (c == null || couponStatus(c) != 0) {
            return fail(1, "优惠券不可用");
        }
        c.put("status", 1L);
        return ok();
    }

    private Row firstAnswer(long questionId) {
        return store.find("answers", "robId", questionId);
    }

    private List<Row> answersOf(long questionId) {
        return store.where("answers", a -> a.num("robId") == questionId);
    }

    private String genreName(Row q) {
        Row g = store.find("questionGenres", "id", q.get("genre"));
        return g == null ? "" : g.text("name");
    }

    /** The asker, the answering master and those who paid may hear an answer. */
    private boolean canListen(Row a, long userId) {
        if (a == null || userId == 0) {
            return false;
        }
        Row q = store.find("questions", "id", a.get("robId"));
        return q.num("createId") == userId || a.num("createId") == userId
                || !store.where("eavesdrops", e -> e.num("userId") == userId
                && (e.num("answerId") == a.num("id") || e.num("robId") == q.num("id"))).isEmpty();
    }

    private Object canListenReply(Row a, long userId) {
        return ok(new Row().with("canlisten", canListen(a, userId) ? 0 : 1));
    }

    /** A row of the answer lists: the question ("answer" in the app's model) with one of its answers. */
    private Row listRow(Row q, Row a, long userId) {
        Row m = a == null ? null : user(store, a.num("createId"));
        return new Row().with("hfid", a == null ? 0 : a.get("id")).with("dsId", a == null ? 0 : a.get("createId"))
                .with("dsNickname", nick(m)).with("dsPhotothum", photo(m)).with("dsProfile", m == null ? null : m.get("profile"))
                .with("genreName", genreName(q)).with("state", a == null ? 0 : a.get("state")).with("timeNum", a == null ? 0 : a.get("timeNum"))
                .with("answerDsNum", String.valueOf(answersOf(q.num("id")).size())).with("isListen", canListen(a, userId))
                .with("answer", new Row().with("id", q.get("id")).with("price", q.get("price")).with("remainder", q.get("remainder"))
                        .with("context", q.get("context")).with("answerVoiceContent", a == null ? null : a.get("answerVoiceContent")));
    }

    private Object newanswerlist(Req req) {
        List<Row> rows = new ArrayList<>();
        for (Row q : newest(store.where("questions", q -> true))) {
            rows.add(listRow(q, firstAnswer(q.num("id")), req.num("userId")));
        }
        return page(rows, req);
    }

    /** state 0: the user's questions; 1: the questions the user answered, with the user's answer. */
    private Object wentilist(Req req) {
        long userId = req.num("userId");
        List<Row> rows = new ArrayList<>();
        for (Row q : newest(store.where("questions", q -> true))) {
            Row mine = store.where("answers", a -> a.num("robId") == q.num("id") && a.num("createId") == userId)
                    .stream().findFirst().orElse(null);
            if (req.num("state") == 0 && q.num("createId") == userId) {
                rows.add(listRow(q, firstAnswer(q.num("id")), userId));
            } else if (req.num("state") == 1 && mine != null) {
                rows.add(listRow(q, mine, userId));
            }
        }
        return page(rows, req);
    }

    /** The question as the app's AnswerBean, with its first answer. */
    private Row questionBean(Row q) {
        Row a = firstAnswer(q.num("id"));
        Row m = a == null ? null : user(store, a.num("createId"));
        return new Row().with("id", q.get("id")).with("genre", q.get("genre")).with("price", q.get("price"))
                .with("remainder", q.get("remainder")).with("evaluate", a == null ? 3 : a.get("evaluate")).with("state", q.get("state"))
                .with("createTime", q.get("createTime")).with("img", q.get("img")).with("context", q.get("context"))
                .with("free", q.get("free")).with("createId", q.get("createId")).with("answerId", a == null ? 0 : a.get("createId"))
                .with("answerName", nick(m)).with("answerContent", a == null ? null : a.get("content"))
                .with("answerVoiceContent", a == null ? null : a.get("answerVoiceContent")).with("profile", m == null ? null : m.get("profile"));
    }

    /** The asker's birth date and hour, as the chart screens read it ("1990-05-12 08"). */
    private static Object birth(Row asker) {
        if (asker == null || asker.get("birthTime") == null) {
            return asker == null ? null : asker.get("birthDate");
        }
        return asker.text("birthDate") + " " + asker.text("birthTime");
    }

    /** 1 while the user may still answer the question (a master who has not answered it). */
    private int answersLeft(Row q, long userId) {
        return isMaster(user(store, userId)) && store.where("answers", a -> a.num("robId") == q.num("id") && a.num("createId") == userId).isEmpty() ? 1 : 0;
    }

    private Object newproblemQuestion(Req req) {
        Row q = store.find("questions", "id", req.num("robId"));
        if (q == null) {
            return fail(1, "问题不存在");
        }
        long userId = req.num("userId");
        Row asker = user(store, q.num("createId"));
        List<Row> list = new ArrayList<>();
        for (Row a : answersOf(q.num("id"))) {
            Row m = user(store, a.num("createId"));
            List<Row> mastersAnswers = store.where("answers", x -> x.num("createId") == a.num("createId"));
            long good = mastersAnswers.stream().filter(x -> x.num("evaluate") == 0).count();
            list.add(new Row().with("id", a.get("id")).with("robId", a.text("robId")).with("createId", a.text("createId"))
                    .with("dsId", a.text("createId")).with("dsNickname", nick(m)).with("dsPhotothum", photo(m))
                    .with("state", a.get("state")).with("evaluate", a.get("evaluate")).with("evaluateNum", String.valueOf(good))
                    .with("answerNum", String.valueOf(mastersAnswers.size())).with("num", a.text("num")).with("price", a.get("price"))
                    .with("timeNum", a.get("timeNum")).with("answerVoiceContent", a.get("answerVoiceContent"))
                    .with("bl", canListen(a, userId)).with("storeup", MasterRoutes.has(store, "masterFavorites", userId, a.num("createId"))));
        }
        return ok(new Row().with("MId", q.get("createId")).with("MName", nick(asker)).with("MImg", photo(asker))
                .with("msex", asker == null ? null : asker.get("sex")).with("userBrithDate", birth(asker))
                .with("annumber", answersLeft(q, userId)).with("answer", questionBean(q))
                .with("list", page(list, req).get("data")));
    }

    private Object problemQuestion(Req req) {
        Row q = store.find("questions", "id", req.num("id"));
        if (q == null) {
            return fail(1, "问题不存在");
        }
        long userId = req.num("userId");
        Row asker = user(store, q.num("createId"));
        Row a = firstAnswer(q.num("id"));
        Row m = a == null ? null : user(store, a.num("createId"));
        Object sex = asker == null ? null : asker.get("sex");
        return ok(new Row().with("annumber", answersLeft(q, userId)).with("answer", questionBean(q))
                .with("dsId", a == null ? "0" : a.text("createId")).with("dsNickname", nick(m)).with("dsPhotothum", photo(m))
                .with("dsProfile", m == null ? null : m.get("profile")).with("eavesdrop", canListen(a, userId))
                .with("genreName", genreName(q)).with("userBrithDate", birth(asker))
                .with("mId", q.get("createId")).with("mImg", photo(asker)).with("mName", nick(asker))
                .with("msex", sex == null ? "男" : sex).with("num", a == null ? 0 : a.num("num"))
                .with("storeup", a != null && MasterRoutes.has(store, "masterFavorites", userId, a.num("createId"))));
    }

    private Object answer(long questionId, long masterId, String content, String voice, long timeNum) {
        Row q = store.find("questions", "id", questionId);
        if (q == null || user(store, masterId) == null) {
            return fail(2, "问题不存在");
        }
        if (answersLeft(q, masterId) == 0) {
            return fail(2, "你已经没有回答次数了");
        }
        store.insert("answers", new Row().with("robId", questionId).with("createId", masterId).with("content", content == null ? "" : content)
                .with("answerVoiceContent", voice == null ? "" : voice).with("timeNum", timeNum).with("state", 0L)
                .with("evaluate", 3L).with("price", 0L).with("num", 0L).with("createTime", now()));
        if (q.num("state") == 0) {
            q.put("state", 1L);
        }
        return ok();
    }

    private Object shoutingAnswerReply(Req req) {
        Row a = store.find("answers", "id", req.num("id"));
        if (a == null) {
            return fail(1, "回答不存在");
        }
        add(a, "num", 1);
        return ok();
    }

    /** The asker rates an answer (0 good, 1 medium, 2 bad); a good rating pays the rest of the bounty to the master. */
    private Object pingjia(Req req) {
        Row a = store.find("answers", "id", req.num("id"));
        Row q = a == null ? null : store.find("questions", "id", a.get("robId"));
        if (q == null || q.num("createId") != req.num("userId") || a.num("evaluate") != 3) {
            return fail(1, "你不能评价");
        }
        a.put("evaluate", req.num("evaluate"));
        Row m = user(store, a.num("createId"));
        if (req.num("evaluate") == 0 && m != null) {
            add(m, "balance", q.num("remainder") / 100);
            add(a, "price", q.num("remainder"));
            q.put("remainder", 0L);
        }
        return ok();
    }

    /** Pays one yuan for an answer (answerId) or for all answers of a question (robId). */
    private Object eavesdrop(long userId, Row a, String key, long id) {
        Row u = user(store, userId);
        if (u == null || a == null) {
            return fail(1, "无法偷听");
        }
        if (canListen(a, userId)) {
            return ok();
        }
        if (!spend(u, EAVESDROP)) {
            return fail(3, "余额不足");
        }
        store.insert("eavesdrops", new Row().with("userId", userId).with(key, id).with("createTime", now()));
        return ok();
    }

    private Object touting(Req req) {
        return eavesdrop(req.num("userId"), store.find("answers", "id", req.num("id")), "answerId", req.num("id"));
    }

    private Object buyeavesdropQuestion(Req req) {
        return eavesdrop(req.num("userId"), firstAnswer(req.num("id")), "robId", req.num("id"));
    }

    /** Open questions a master may still answer, and the bounty they still hold. */
    private Object bountyPool(Req req) {
        long userId = req.num("userId");
        long count = 0;
        long remainder = 0;
        for (Row q : store.where("questions", q -> q.num("createTime") + OPEN_MS > System.currentTimeMillis() && q.num("state") != 2)) {
            remainder += q.num("remainder");
            if (q.num("createId") != userId && req.num("type") != 0) {
                count += answersLeft(q, userId);
            }
        }
        return ok(new Row().with("annumber", count).with("remainder", remainder));
    }

    /** The home page ticker: for the latest answers, the asker's line and the master's line side by side. */
    private Object sclist(Req req) {
        List<Row> askers = new ArrayList<>();
        List<Row> masters = new ArrayList<>();
        for (Row a : newest(store.where("answers", a -> true))) {
            if (askers.size() == 10) {
                break;
            }
            Row q = store.find("questions", "id", a.get("robId"));
            Row asker = user(store, q.num("createId"));
            Row m = user(store, a.num("createId"));
            askers.add(new Row().with("photo", photo(asker)).with("context", nick(asker) + "悬赏" + q.num("price") / 100 + "元提问：" + q.get("context")));
            masters.add(new Row().with("photo", photo(m)).with("context", nick(m) + "回答了" + nick(asker) + "的问题"));
        }
        Map<String, Object> reply = ok();
        reply.put("list", askers);
        reply.put("L", masters);
        return reply;
    }

    // ---- free questions to a master ----

    private Object saveAddFreeQuestion(Req req) {
        store.insert("freeQuestions", new Row().with("memberid", req.num("memberid")).with("masterid", req.num("masterid"))
                .with("introduction", req.p("introduction", "").trim()).with("imgurl", req.p("imgurl")).with("type", req.num("type"))
                .with("createTime", now()));
        return ok();
    }

    private Object getFreeQuestionList(Req req) {
        List<Row> rows = new ArrayList<>();
        for (Row f : newest(store.where("freeQuestions", f -> f.num("memberid") == req.num("memberid") && f.num("masterid") == req.num("masterid")))) {
            rows.add(new Row().with("id", f.get("id")).with("type", f.get("type")).with("introduction", f.get("introduction")).with("imgurl", f.get("imgurl")));
        }
        return page(rows, req);
    }

    /** Members' comments on a benefit service item: the evaluations of its orders (kept by the order routes). */
    private Object getTheServiceReplyList(Req req) {
        List<Row> rows = new ArrayList<>();
        for (Row o : newest(store.where("orders", o -> o.num("benefitserviceitem") == req.num("benefitServiceItemid")))) {
            Row e = store.find("evaluations", "orderNo", o.get("orderNo"));
            if (e != null) {
                rows.add(new Row().with("nickname", nick(user(store, e.num("memberId")))).with("commentTime", e.get("commentTime")).with("comment", e.get("comment")));
            }
        }
        return page(rows, req);
    }

    // ---- seed ----

    private void seed() {
        String[][] topics = {
                {"今年的财运该如何把握？", "#财运#", "说说你对今年财运的看法，大师们用语音为你解答"},
                {"婚姻不顺，是命中注定吗？", "#婚姻#", "感情路上的坎坷，听听易学大师怎么说"},
                {"家居风水有哪些禁忌？", "#风水#", "卧室、厨房、大门，常见的风水讲究"},
                {"孩子起名要注意什么？", "#起名#", "五行、笔画与寓意，起名的门道"},
        };
        for (int i = 0; i < topics.length; i++) {
            String img = server.url() + "/img/topic" + (i + 1) + ".jpg";
            store.insert("topics", new Row().with("title", topics[i][0]).with("titles", topics[i][1]).with("outline", topics[i][2])
                    .with("imgurl", img).with("urls", new ArrayList<>(List.of(img))).with("shares", 0L));
        }
        String[] names = {"综合", "八字", "奇门"};
        String[][] quiz = {
                {"我今年的运势如何？", "我适合做什么工作？", "我什么时候能结婚？", "我的财运怎么样？", "我的身体健康吗？", "我该不该换工作？", "我和他有缘分吗？", "我家的风水好吗？"},
                {"从八字看我的事业", "从八字看我的婚姻", "从八字看我的财运", "从八字看我的健康", "从八字看我的子女", "从八字看我的性格", "从八字看我的贵人", "从八字看我的大运"},
                {"这次投资能成功吗？", "这次考试能通过吗？", "丢失的东西能找回吗？", "这次出行顺利吗？", "这次面试能成功吗？", "这段感情能挽回吗？", "这场官司能赢吗？", "这次合作可靠吗？"},
        };
        for (int i = 0; i < names.length; i++) {
            store.insert("questionGenres", new Row().with("name", names[i]).with("price", i == 0 ? 300L : 500L).with("state", i < 2 ? 1L : 0L)
                    .with("quiz", new ArrayList<>(List.of(quiz[i]))));
        }
        List<Row> members = store.where("users", u -> !isMaster(u));
        List<Row> masters = MasterRoutes.masters(store);
        if (members.isEmpty() || masters.isEmpty()) {
            return;
        }
        long member = members.get(0).num("userId");
        for (Row t : store.table("topics")) {
            Row m = masters.get((int) (t.num("id") % masters.size()));
            store.insert("topicReplies", new Row().with("titleid", t.get("id")).with("memberid", m.get("userId"))
                    .with("replytext", "顺势而为，心正则运正。").with("replyvoice", "").with("replyvoicecount", 3L).with("createTime", now()));
        }
        String[] asked = {"我今年的财运怎么样？明年适合创业吗？", "和男朋友总是吵架，我们适合结婚吗？", "孩子今年高考，能考上理想的学校吗？"};
        for (int i = 0; i < asked.length; i++) {
            Row q = store.insert("questions", new Row().with("genre", (long) (i % 3 + 1)).with("price", 500L).with("remainder", 500L)
                    .with("state", 1L).with("createTime", System.currentTimeMillis() - (i + 1) * 3600_000L).with("img", "")
                    .with("context", asked[i]).with("free", 1L).with("createId", member));
            store.insert("answers", new Row().with("robId", q.get("id")).with("createId", masters.get(i % masters.size()).get("userId"))
                    .with("content", "").with("answerVoiceContent", server.url() + "/voice/answer" + (i + 1) + ".amr").with("timeNum", 30L + i)
                    .with("state", 0L).with("evaluate", 3L).with("price", 0L).with("num", 2L).with("createTime", now()));
        }
    }
}
