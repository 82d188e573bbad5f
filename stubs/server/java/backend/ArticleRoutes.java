// Part of the stand-in for the app's backend (see BackendServer): articles (infos) by type, their
// comments, favourites and shares, articles that masters publish, and videos.
package backend;

import backend.BackendServer.Req;
import backend.Store.Row;

import java.util.ArrayList;
import java.util.List;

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

class ArticleRoutes {

    private final BackendServer server;
    private final Store store;

    private ArticleRoutes(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(BackendServer server) {
        ArticleRoutes r = new ArticleRoutes(server);
        server.route("getInfoTypes", req -> ok(r.store.table("infoTypes")));
        server.route("getInfoList", req -> page(r.infos(r.store.where("infos", i -> i.num("typeId") == req.seg(0))), req.seg(1), req.seg(2)));
        server.route("getCommentList", r::getCommentList);
        server.route("saveComment", r::saveComment);
        server.route("checkInfoFavorite", req -> ok(new Row().with("haveCollected", r.favorite(req.seg(0), req.seg(1)))));
        server.route("saveInfoFavorite", r::saveInfoFavorite);
        server.route("getMyFavoriteInfos", r::getMyFavoriteInfos);
        server.route("saveShareHistory", r::saveShareHistory);
        server.route("masterPublishInfo", r::masterPublishInfo);
        server.route("getVideoList", req -> page(r.videos(r.store.where("videos", v -> true)), req.seg(0), req.seg(1)));
        server.route("getVerTwoVideoList", req -> page(r.videos(r.store.where("videos", v -> v.num("videoType") == req.seg(0))), req.seg(1), req.seg(2)));
        server.route("updatePlayTimes", r::updatePlayTimes);
        server.route("info", r::infoPage);
        r.seed();
    }

    private List<Row> infos(List<Row> infos) {
        List<Row> rows = new ArrayList<>();
        for (Row i : newest(infos)) {
            String url = server.url() + "/info/" + i.num("infoId") + ".html";
            rows.add(new Row().with("infoId", i.get("infoId")).with("title", i.get("title")).with("content", i.get("content"))
                    .with("createTime", i.get("createTime")).with("readAmount", i.text("readAmount"))
                    .with("replyAmount", store.where("infoComments", c -> c.num("infoId") == i.num("infoId")).size())
                    .with("thumImgUrl", i.get("thumImgUrl")).with("url", url).with("shareUrl", url));
        }
        return rows;
    }

    private Object getCommentList(Req req) {
        List<Row> rows = new ArrayList<>();
        for (Row c : newest(store.where("infoComments", c -> c.num("infoId") == req.seg(0)))) {
            Row u = user(store, c.num("userId"));
            rows.add(new Row().with("fromUser", nick(u)).with("comment", c.get("comment")).with("createTime", c.get("createTime"))
                    .with("clientModel", c.get("clientModel")).with("userId", c.text("userId")).with("headPhotoUrl", photo(u)));
        }
        return page(rows, req.seg(1), req.seg(2));
    }

    /** The page of an article (its url), which the article screen shows. */
    private Object infoPage(Req req) {
        Row i = store.find("infos", "infoId", req.segText(0).replace(".html", ""));
        return i == null ? fail(1, "文章不存在") : "<html><head><meta charset=\"utf-8\"><title>" + i.get("title")
                + "</title></head><body><h1>" + i.get("title") + "</h1>" + i.get("content") + "</body></html>";
    }

    /** A comment earns the writer 10 points and 5 liveness, as the app tells the user. */
    private Object saveComment(Req req) {
        Row u = user(store, req.num("userId"));
        if (u == null || store.find("infos", "infoId", req.num("infoId")) == null) {
            return fail(1, "评论失败");
        }
        store.insert("infoComments", new Row().with("infoId", req.num("infoId")).with("userId", req.num("userId"))
                .with("comment", req.p("comment", "")).with("clientModel", req.p("clientModel")).with("createTime", now()));
        addPoints(u, 10, 5);
        return ok();
    }

    private boolean favorite(long userId, long infoId) {
        return !store.where("infoFavorites", f -> f.num("userId") == userId && f.num("infoId") == infoId).isEmpty();
    }

    private Object saveInfoFavorite(Req req) {
        if (store.find("infos", "infoId", req.num("infoId")) == null) {
            return fail(1, "文章不存在");
        }
        if (!favorite(req.num("userId"), req.num("infoId"))) {
            store.insert("infoFavorites", new Row().with("userId", req.num("userId")).with("infoId", req.num("infoId")));
        }
        return ok();
    }

    private Object getMyFavoriteInfos(Req req) {
        List<Row> infos = new ArrayList<>();
        for (Row f : store.where("infoFavorites", f -> f.num("userId") == req.seg(0))) {
            infos.add(store.find("infos", "infoId", f.get("infoId")));
        }
        return page(infos(infos), req.seg(1), req.seg(2));
    }

    private Object saveShareHistory(Req req) {
        store.insert("shareHistory", new Row().with("infoId", req.num("infoId")).with("userId", req.num("userId"))
                .with("shareType", req.num("shareType")).with("createTime", now()));
        return ok();
    }

    /** An article by a master; it has no type, and the master's page lists it by userId. */
    private Object masterPublishInfo(Req req) {
        Row u = user(store, req.num("userId"));
        if (!isMaster(u)) {
            return fail(1, "只有大师可以发布文章");
        }
        String imgs = req.p("imgUrls", "");
        store.insert("infos", "infoId", new Row().with("typeId", 0L).with("userId", u.num("userId")).with("title", req.p("title", ""))
                .with("content", req.p("content", "")).with("imgUrls", imgs).with("thumImgUrl", imgs.split("\\|")[0])
                .with("createTime", now()).with("readAmount", 0L));
        return ok();
    }

    private List<Row> videos(List<Row> videos) {
        List<Row> rows = new ArrayList<>();
        for (Row v : newest(videos)) {
            Row m = user(store, v.num("masterid"));
            rows.add(new Row().with("videoId", v.get("videoId")).with("title", v.get("title")).with("imgurl", v.get("imgurl"))
                    .with("imglogourl", v.get("imgurl")).with("staticpageurl", FileRoutes.videoPage(server, v))
                    .with("masterid", v.text("masterid")).with("mastername", nick(m)).with("headPhotoUrl", photo(m))
                    .with("playtimes", v.text("playtimes")));
        }
        return rows;
    }

    private Object updatePlayTimes(Req req) {
        Row v = store.find("videos", "videoId", req.num("videoId"));
        if (v == null) {
            return fail(1, "视频不存在");
        }
        add(v, "playtimes", 1);
        return ok();
    }

    private void seed() {
        String[][] types = {
                {"易学", "周易入门：八卦的由来", "阴阳五行与日常生活", "如何读懂六十四卦", "易经中的处世智慧"},
                {"风水", "客厅风水的五个要点", "办公桌怎样摆放才旺运", "大门朝向与家运", "植物摆放的风水讲究"},
                {"命理", "八字中的十神是什么", "大运与流年怎么看", "五行缺什么怎么补", "命宫与身宫的区别"},
                {"星座", "十二星座的性格特点", "水逆期间要注意什么", "上升星座怎么算", "星座与生肖的配对"},
        };
        for (String[] t : types) {
            Row type = store.insert("infoTypes", "typeId", new Row().with("typeName", t[0]).with("isChoice", false));
            for (int i = 1; i < t.length; i++) {
                store.insert("infos", "infoId", new Row().with("typeId", type.get("typeId")).with("userId", 0L).with("title", t[i])
                        .with("content", "<p>" + t[i] + "。本文介绍" + t[0] + "方面的基础知识，供大家参考。</p>")
                        .with("thumImgUrl", server.url() + "/img/info" + type.num("typeId") + i + ".jpg").with("imgUrls", "")
                        .with("createTime", now()).with("readAmount", 10L * i));
            }
        }
        List<Row> masters = MasterRoutes.masters(store);
        String[] videos = {"大师讲八字：如何看财运", "风水入门：家居布局", "生肖运势解读", "起名的学问"};
        for (int i = 0; i < videos.length && !masters.isEmpty(); i++) {
            store.insert("videos", "videoId", new Row().with("title", videos[i]).with("imgurl", server.url() + "/img/video" + (i + 1) + ".jpg")
                    .with("videoType", (long) (i % 2 + 1)).with("masterid", masters.get(i % masters.size()).get("userId")).with("playtimes", 0L));
        }
    }
}
