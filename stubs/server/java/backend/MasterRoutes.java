// Part of the stand-in for the app's backend (see BackendServer): masters and their services
// (master lists and pages, introduction, status, likes and favourites, applying to be a master,
// service types and a master's services, free and discounted (闪测) service items, ranking and
// evaluations). Masters are the rows of "users" with roleType 1.
package backend;

import backend.Store.Row;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.AccountRoutes.now;
import static backend.AccountRoutes.pick;
import static backend.AccountRoutes.row;
import static backend.AccountRoutes.user;
import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;

class MasterRoutes {

    static List<Row> masters(Store s) {
        return s.where("users", u -> u.num("roleType") == 1);
    }

    private static List<Row> services(Store s, long masterId) {
        return s.where("services", v -> v.num("userId") == masterId);
    }

    private static List<Row> evaluations(Store s, long masterId) {
        return s.where("evaluations", e -> e.num("masterId") == masterId);
    }

    private static int orderAmount(Store s, long masterId) {
        return s.where("orders", o -> o.num("masterId") == masterId).size();
    }

    /** The number of good evaluations (好评): those with 4 or 5 stars. */
    private static long good(Store s, long masterId) {
        return evaluations(s, masterId).stream().filter(e -> e.num("score") >= 4).count();
    }

    /** Percentage of good evaluations. */
    private static String haoPingDu(Store s, long masterId) {
        List<Row> all = evaluations(s, masterId);
        return String.valueOf(all.isEmpty() ? 0 : good(s, masterId) * 100 / all.size());
    }

    /** MasterModel, a row of the master lists. */
    static Row masterJson(Store s, Row u) {
        long id = u.num("userId");
        List<Row> mms = new ArrayList<>();
        for (Row v : services(s, id)) {
            mms.add(pick(v, "serviceName", "price"));
        }
        return pick(u, "userId", "userName", "nickname", "profile", "headPhotoUrl", "type", "mastertype", "status", "dsdj")
                .with("detail", u.get("introduction"))
                .with("liveness", String.valueOf(u.num("liveness")))
                .with("haoPingDu", haoPingDu(s, id))
                .with("orderAmount", String.valueOf(orderAmount(s, id)))
                .with("mmsService", mms);
    }

    /** MasterChartModel, a row of the home master list. */
    private static Row chartJson(Store s, Row u) {
        long id = u.num("userId");
        List<Row> mine = services(s, id);
        Row row = row("masterid", String.valueOf(id), "masterName", u.get("nickname"), "introduction", u.get("profile"),
                "specialty", u.get("specialty"), "orderAmount", String.valueOf(orderAmount(s, id)),
                "imgurl", u.get("headPhotoUrl"), "type", u.get("type"), "haopingdu", haoPingDu(s, id),
                "liveness", String.valueOf(u.num("liveness")),
                "lowprice", mine.stream().mapToLong(v -> v.num("price")).min().orElse(0),
                "isonline", u.get("status"), "dsdj", u.get("dsdj"));
        for (int i = 0; i < 5; i++) {
            row.put("tab" + (i + 1), i < mine.size() ? mine.get(i).get("serviceName") : null);
        }
        return row;
    }

    private static List<Row> masterRows(Store s, List<Row> masters) {
        List<Row> rows = new ArrayList<>();
        for (Row u : masters) {
            rows.add(masterJson(s, u));
        }
        return rows;
    }

    /**
     * Masters by areaType: 0 those of the city (cityCode), 1 all, 2 the most active first,
     * 3 online ones first; keywords match the nickname or login name.
     */
    private static List<Row> search(Store s, BackendServer.Req req) {
        String keywords = req.p("keywords", "");
        String city = req.p("cityCode", "");
        long areaType = req.num("areaType");
        List<Row> found = s.where("users", u -> u.num("roleType") == 1
                && (keywords.isEmpty() || String.valueOf(u.get("nickname")).contains(keywords) || u.text("userName").contains(keywords))
                && (areaType != 0 || city.isEmpty() || city.equals(u.text("cityCode"))));
        if (areaType == 2) {
            found.sort(Comparator.comparingLong((Row u) -> u.num("liveness")).reversed());
        } else if (areaType == 3) {
            found.sort(Comparator.comparingLong((Row u) -> u.num("status") == 1 ? 0 : 1));
        }
        return found;
    }

    static void register(BackendServer server) {
        Store s = server.store;
        seed(s, server.url());

        // 大师列表
        server.route("getMasterVerTwoList", req -> page(masterRows(s, search(s, req)), req));
        server.route("getAllMasterBySearchTypeVerTwoList", req -> page(masterRows(s, search(s, req)), req));
        server.route("getMasterByServiceTypeVerTwoListNew", req -> page(masterRows(s, s.where("users", u -> u.num("roleType") == 1
                && !s.where("services", v -> v.num("userId") == u.num("userId") && v.num("type") == req.num("serviceType")).isEmpty())),
                req));
        server.route("getHomeMasterVerThreeList", req -> {
            List<Row> found = masters(s);
            found.sort(Comparator.comparingLong((Row u) -> u.num("status") == 1 ? 0 : 1)
                    .thenComparing(Comparator.comparingLong((Row u) -> u.num("liveness")).reversed()));
            List<Row> rows = new ArrayList<>();
            for (Row u : found) {
                rows.add(chartJson(s, u));
            }
            return page(rows, req);
        });
        server.route("getMasterFreeServiceList", req -> page(masterRows(s, s.where("users", u -> u.num("roleType") == 1
                && u.num("freeserviceison") == 1)), req));
        server.route("getMasterBenefitServiceList", req -> page(masterRows(s, s.where("users", u -> u.num("roleType") == 1
                && u.num("benefitserviceison") == 1)), req));

        // 大师主页
        server.route("getMasterPage", req -> {
            Row u = user(s, req.seg(0));
            if (u == null || u.num("roleType") != 1) {
                return fail(1, "大师不存在");
            }
            long id = u.num("userId");
            List<Row> items = new ArrayList<>();
            for (Row v : services(s, id)) {
                items.add(pick(v, "serviceId", "serviceName", "introduction", "price"));
            }
            List<Row> all = evaluations(s, id);
            return ok(pick(u, "userId", "userName", "nickname", "profile", "headPhotoUrl", "status")
                    .with("likes", String.valueOf(s.where("masterLikes", l -> l.num("masterId") == id).size()))
                    .with("liveness", String.valueOf(u.num("liveness")))
                    .with("points", String.valueOf(u.num("points")))
                    .with("accountBalance", u.num("balance") * 100)
                    .with("stars", all.isEmpty() ? 0 : Math.round(all.stream().mapToLong(e -> e.num("score")).average().orElse(0)))
                    .with("orderamount", String.valueOf(orderAmount(s, id)))
                    .with("serviceItems", items));
        });
        server.route("getIntroduction", req -> ok(pick(user(s, req.seg(0)), "introduction", "imgUrls")));
        server.route("saveIntroduction", req -> {
            user(s, req.num("userId")).with("introduction", req.p("introduction")).with("imgUrls", req.p("imgUrls"));
            return ok();
        });
        // 大师发布的文章（文章表 infos 由 ArticleRoutes 保存）：路径 大师id/类别/页/条数
        server.route("getMasterInfos", req -> {
            List<Row> rows = new ArrayList<>();
            for (Row i : s.where("infos", i -> i.num("userId") == req.seg(0))) {
                String url = server.url() + "/info/" + i.num("infoId") + ".html";
                rows.add(0, pick(i, "title", "createTime", "thumImgUrl").with("readAmount", String.valueOf(i.num("readAmount")))
                        .with("replyAmount", String.valueOf(s.where("infoComments", c -> c.num("infoId") == i.num("infoId")).size()))
                        .with("url", url).with("shareUrl", url));
            }
            return page(rows, req.seg(2), req.seg(3));
        });
        server.route("getMyEvalue", req -> {
            List<Row> rows = new ArrayList<>();
            for (Row e : evaluations(s, req.seg(0))) {
                rows.add(0, pick(e, "score", "commentTime", "comment").with("nickname", AccountRoutes.nick(user(s, e.num("memberId")))));
            }
            return page(rows, req.seg(1), req.seg(2));
        });
        server.route("newmasterRanking", req -> {
            List<Row> found = masters(s);
            found.sort(Comparator.comparingLong((Row u) -> good(s, u.num("userId"))).reversed()
                    .thenComparing(Comparator.comparingLong((Row u) -> u.num("liveness")).reversed()));
            List<Row> rows = new ArrayList<>();
            for (Row u : found) {
                rows.add(row("createId", u.get("userId"), "nickName", u.get("nickname"), "photothum", u.get("imgUrlThum"),
                        "evaluate", String.valueOf(good(s, u.num("userId")))));
            }
            List<?> pageRows = (List<?>) page(rows, req).get("data");
            return ok(row("contentList", pageRows));
        });

        // 大师资料、状态、申请
        server.route("saveMasterDetail", req -> {
            Row u = user(s, req.num("userId"));
            for (String key : new String[]{"cityCode", "mobile", "email", "address", "profile", "birthDate", "birthTime",
                    "specialty", "aliaccount"}) {
                if (req.p(key) != null) {
                    u.put(key, req.p(key));
                }
            }
            return ok();
        });
        // 0 离线，1 在线，2 忙碌
        server.route("saveMasterStatus", req -> {
            Row u = user(s, req.num("userId"));
            if (u == null || u.num("roleType") != 1) {
                return fail(1, "不是大师");
            }
            u.put("status", (int) req.num("status"));
            return ok();
        });
        // 申请待平台审核，审核前仍是会员（用户 status 2：申请已提交，审批中）
        server.route("applyBeMaster", req -> {
            Row apply = new Row().with("status", 0).with("createTime", now());
            apply.putAll(req.params);
            s.insert("masterApplies", apply);
            user(s, req.num("userId")).put("status", 2);
            return ok();
        });

        // 点赞、关注
        server.route("saveMasterLike", req -> {
            if (!has(s, "masterLikes", req.num("userId"), req.num("masterId"))) {
                s.insert("masterLikes", row("userId", req.num("userId"), "masterId", req.num("masterId"), "createTime", now()));
            }
            return ok();
        });
        server.route("deleteMasterLike", req -> {
            s.table("masterLikes").removeIf(r -> r.num("userId") == req.num("userId") && r.num("masterId") == req.num("masterId"));
            return ok();
        });
        server.route("checkMasterLike", req -> ok(row("haveLiked", has(s, "masterLikes", req.seg(0), req.seg(1)))));
        server.route("saveMasterFavorite", req -> {
            if (!has(s, "masterFavorites", req.num("userId"), req.num("masterId"))) {
                s.insert("masterFavorites", row("userId", req.num("userId"), "masterId", req.num("masterId"), "createTime", now()));
            }
            return ok();
        });
        server.route("deleteMasterFavorite", req -> {
            s.table("masterFavorites").removeIf(r -> r.num("userId") == req.num("userId") && r.num("masterId") == req.num("masterId"));
            return ok();
        });
        server.route("checkMasterFavorite", req -> ok(row("haveFavorite", has(s, "masterFavorites", req.seg(0), req.seg(1)))));
        server.route("favoriteMastersList", req -> {
            List<Row> rows = new ArrayList<>();
            for (Row f : s.where("masterFavorites", f -> f.num("userId") == req.seg(0))) {
                rows.add(masterJson(s, user(s, f.num("masterId"))));
            }
            return page(rows, req.seg(1), req.seg(2));
        });
        // 领取护身符
        server.route("saveAddCharm", req -> {
            s.insert("charms", row("memberid", req.num("memberid"), "username", req.p("username"), "address", req.p("address"),
                    "mobile", req.p("mobile"), "type", (int) req.num("type"), "createTime", now()));
            return ok();
        });

        // 服务类型与大师的服务（价格以分计）
        server.route("getServiceTypeList", req -> {
            List<Row> rows = new ArrayList<>();
            for (Row t : s.table("serviceTypes")) {
                rows.add(pick(t, "servicetypeid", "servicetypename"));
            }
            return ok(rows);
        });
        server.route("getServiceList", req -> {
            List<Row> rows = new ArrayList<>();
            for (Row c : s.where("serviceCatalog", c -> c.num("type") == req.seg(0))) {
                rows.add(pick(c, "serviceid", "servicename"));
            }
            return ok(rows);
        });
        server.route("addVerTwoService", req -> {
            s.insert("services", "serviceId", row("userId", req.num("userId"), "serviceName", req.p("serviceName"),
                    "introduction", req.p("introduction"), "price", req.num("price"), "type", req.num("type"),
                    "catalogId", req.num("serviceid")));
            return ok();
        });
        // a master's own services (ServiceManagementActivity): path [userId]
        server.route("getServiceVerTwos", req -> {
            List<Row> rows = new ArrayList<>();
            for (Row v : s.where("services", v -> v.num("userId") == req.seg(0))) {
                rows.add(pick(v, "serviceId", "serviceName", "introduction", "price"));
            }
            return ok(rows);
        });
        server.route("updateService", req -> {
            Row v = s.find("services", "serviceId", req.num("serviceId"));
            if (v == null) {
                return fail(1, "服务不存在");
            }
            v.with("serviceName", req.p("serviceName")).with("introduction", req.p("introduction")).with("price", req.num("price"));
            return ok();
        });
        server.route("deleteService", req -> {
            s.table("services").removeIf(v -> v.num("serviceId") == req.num("serviceId"));
            return ok();
        });

        // 闪测（优惠）服务项目
        server.route("getBenefitServiceItemListNewa", req -> {
            List<Row> rows = new ArrayList<>();
            for (Row b : s.where("benefitItems", b -> b.num("type") == req.num("type"))) {
                long id = b.num("id");
                List<Row> orders = s.where("orders", o -> o.num("type") == 2 && o.num("benefitserviceitem") == id);
                rows.add(pick(b, "id", "title", "introduction", "imgurl", "price")
                        .with("countSpends", orders.size())
                        .with("commentsCount", orders.stream().filter(o -> s.find("evaluations", "orderNo", o.get("orderNo")) != null).count()));
            }
            return page(rows, req);
        });
        server.route("editBenefitServiceItem", req -> {
            Row b = s.find("benefitItems", "id", req.num("id"));
            return b == null ? fail(1, "项目不存在") : ok(pick(b, "type", "introduction", "price"));
        });
    }

    static boolean has(Store s, String table, long userId, long masterId) {
        return !s.where(table, r -> r.num("userId") == userId && r.num("masterId") == masterId).isEmpty();
    }

    private static void seed(Store s, String url) {
        // numbered as the home tab's tiles (NewFirstFragment) and MasterlistActivity's headers ask for them
        String[] types = {"合婚", "财运", "感情", "算命", "风水改运", "起名改名", "企业起名", "手面相", "择吉日", "占卜事件"};
        for (String name : types) {
            s.insert("serviceTypes", "servicetypeid", row("servicetypename", name));
        }
        Object[][] catalog = {{1, "八字合婚"}, {2, "财运分析"}, {3, "感情复合"}, {4, "八字详批"}, {4, "六爻占卜"},
                {5, "风水布局"}, {6, "宝宝起名"}, {6, "成人改名"}, {7, "公司起名"}, {8, "手相面相"}, {9, "择日"}, {10, "事件占卜"}};
        for (Object[] c : catalog) {
            s.insert("serviceCatalog", "serviceid", row("type", c[0], "servicename", c[1]));
        }
        // 大师的服务：登录名、类型、目录项、名称、介绍、价格（分）
        Object[][] services = {
                {"13900000001", 4, 4, "八字详批", "详批一生运势，含大运流年。", 9800},
                {"13900000001", 1, 1, "八字合婚", "双方八字合参，看婚姻吉凶。", 19800},
                {"13900000002", 2, 2, "财运分析", "分析近年财运走势与求财方向。", 12800},
                {"13900000002", 5, 6, "风水布局", "住宅办公风水布局建议。", 29800},
                {"13900000003", 6, 7, "宝宝起名", "结合八字五行，提供五个好名。", 16800},
                {"13900000003", 3, 3, "感情复合", "分析感情走向与复合时机。", 9800}};
        for (Object[] v : services) {
            s.insert("services", "serviceId", row("userId", AccountRoutes.userByName(s, (String) v[0]).num("userId"),
                    "type", v[1], "catalogId", v[2], "serviceName", v[3], "introduction", v[4], "price", v[5]));
        }
        // 闪测项目：类型 1 热门测试，2 情感婚恋，3 事业财运，4 生活百科
        Object[][] benefits = {
                {1, "流年运势速测", "快速看今年整体运势。", 900},
                {2, "桃花运测试", "看近期桃花与姻缘。", 900},
                {3, "事业财运速测", "看工作与财运起伏。", 1900},
                {4, "家居风水小测", "看家中摆设的宜忌。", 900}};
        for (Object[] b : benefits) {
            s.insert("benefitItems", row("type", b[0], "title", b[1], "introduction", b[2], "price", b[3],
                    "imgurl", url + "/img/shance/" + b[0] + ".jpg"));
        }
        s.insert("freeItems", row("type", 1, "name", "免费测算"));
    }
}
