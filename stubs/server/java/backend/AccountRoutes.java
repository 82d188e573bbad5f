// Part of the stand-in for the app's backend (see BackendServer): members and their accounts
// (register, log in, profile, password, uploads, points and balance, coupons, activities, ads,
// archives, complaints, cooperation units). Table "users" holds members and masters alike.
package backend;

import backend.Store.Row;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;

class AccountRoutes {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Random RANDOM = new Random();

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static Row row(Object... keyValues) {
        Row row = new Row();
        for (int i = 0; i < keyValues.length; i += 2) {
            row.put((String) keyValues[i], keyValues[i + 1]);
        }
        return row;
    }

    /** The row's values under these keys (a JSON object in the shape of a model). */
    static Row pick(Row from, String... keys) {
        Row row = new Row();
        for (String key : keys) {
            row.put(key, from.get(key));
        }
        return row;
    }

    static Row user(Store s, long userId) {
        return s.find("users", "userId", userId);
    }

    /** A user by login name or by mobile, or null. */
    static Row userByName(Store s, String name) {
        Row u = s.find("users", "userName", name);
        return u != null || name == null ? u : s.find("users", "mobile", name);
    }

    /** The user's nickname, or the login name when none is set. */
    static String nick(Row u) {
        return u == null ? "" : u.get("nickname") != null ? u.text("nickname") : u.text("userName");
    }

    /** Adds to a user's points and liveness (the points actions). */
    static void addPoints(Row u, long points, long liveness) {
        u.put("points", u.num("points") + points);
        u.put("liveness", u.num("liveness") + liveness);
    }

    /** Takes an amount in fen from the user's balance (kept in 卦币); false when the balance is short. */
    static boolean spend(Row u, long fen) {
        if (u.num("balance") * 100 < fen) {
            return false;
        }
        u.put("balance", u.num("balance") - (fen + 99) / 100);
        return true;
    }

    /** The password as the app reads it back (AES/ECB with the app's key, Base64; see EncryptUtil). */
    static String encrypt(String password) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("com.jh.smdk.pass".getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(password.getBytes(StandardCharsets.UTF_8)));
    }

    /** UserModel.User; balance is kept in 卦币 and answered in fen as accountBalance. */
    static Row userJson(Row u) throws Exception {
        return pick(u, "userId", "userName", "nickname", "mobile", "headPhotoUrl", "imgUrlThum", "profile", "roleType", "status")
                .with("password", encrypt(u.text("password")))
                .with("accountBalance", u.num("balance") * 100)
                .with("brith", u.get("birthDate"))
                .with("brithTime", u.get("birthTime"));
    }

    static Row newUser(Store s, String userName, String password, String mobile) {
        return s.insert("users", "userId", row("userName", userName, "password", password, "nickname", null,
                "mobile", mobile, "headPhotoUrl", null, "imgUrlThum", null, "profile", null, "roleType", 0,
                "status", 0, "balance", 0, "points", 0, "liveness", 0, "realname", null, "sex", null,
                "birthDate", null, "birthTime", null, "cityCode", null, "email", null, "address", null,
                "aliaccount", null, "specialty", "", "introduction", null, "imgUrls", null,
                "benefitserviceison", 0, "freeserviceison", 0, "type", 0, "mastertype", 0, "dsdj", 0,
                "openId", null, "cooperationunitsid", 0, "pointsDay", null, "createTime", now()));
    }

    private static boolean taken(Store s, String... names) {
        for (String name : names) {
            if (name != null && !name.isEmpty() && userByName(s, name) != null) {
                return true;
            }
        }
        return false;
    }

    private static long code(Store s, String mobile) {
        long vCode = 100000 + RANDOM.nextInt(900000);
        s.insert("smscodes", row("mobile", mobile, "vCode", vCode, "createTime", now()));
        return vCode;
    }

    /** The member's partner unit, opened at the first request. */
    private static Row unit(Store s, long memberId) {
        Row unit = s.find("units", "memberId", memberId);
        return unit != null ? unit : s.insert("units", "cooperationunitsid",
                row("memberId", memberId, "cooperationunitspercentage", 10, "createTime", now()));
    }

    /** The members that joined through a unit. */
    private static List<Row> invited(Store s, long unitId) {
        return s.where("users", u -> unitId != 0 && u.num("cooperationunitsid") == unitId);
    }

    /** Paid orders of the members that joined through a unit. */
    private static List<Row> unitOrders(Store s, long unitId) {
        List<Row> orders = new ArrayList<>();
        for (Row m : invited(s, unitId)) {
            orders.addAll(s.where("orders", o -> o.num("memberId") == m.num("userId") && o.num("servicePrice") > 0));
        }
        return orders;
    }

    /** A coupon's status: 0 unused, 1 used, 2 expired. */
    static long couponStatus(Row c) {
        return c.num("status") == 0 && c.text("invalidtime").compareTo(now()) < 0 ? 2 : c.num("status");
    }

    static void register(BackendServer server) {
        Store s = server.store;
        seed(s, server.url());

        // 注册、登录
        server.route("sendRegisterSMS", req -> ok(row("vCode", code(s, req.p("mobile")))));
        server.route("fastRegister", req -> {
            if (taken(s, req.p("mobile"))) {
                return fail(2, "该手机号已注册");
            }
            return ok(userJson(newUser(s, req.p("mobile"), req.p("password"), req.p("mobile"))));
        });
        server.route("memberRegister", req -> {
            if (taken(s, req.p("userName"), req.p("mobile"))) {
                return fail(2, "用户名或手机号已注册");
            }
            newUser(s, req.p("userName"), req.p("password"), req.p("mobile")).with("nickname", req.p("nickname"))
                    .with("birthDate", req.p("birthDate")).with("birthTime", req.p("birthTime"));
            return ok();
        });
        server.route("checkLogin", req -> {
            Row u = userByName(s, req.p("userName"));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            if (!u.text("password").equals(req.p("password"))) {
                return fail(1, "密码错误");
            }
            s.insert("logins", row("userId", u.num("userId"), "createTime", now()));
            return ok(userJson(u));
        });
        // saveMemberMobile（appsitf 与 appitf 两处同名）
        server.route("saveMemberMobile", req -> {
            Row other = userByName(s, req.p("mobile"));
            if (other != null && other.num("userId") != req.num("userId")) {
                return fail(2, "该手机号已绑定！");
            }
            Row u = user(s, req.num("userId"));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            u.put("mobile", req.p("mobile"));
            return ok();
        });

        // 微信登录：只认微信（其替身 WeChatRoutes）发出的 openId 与 accessToken
        server.route("registerWX", req -> {
            if (!WeChatRoutes.issued(req.p("openId"), req.p("accessToken"))) {
                return fail(1, "微信授权无效");
            }
            Row u = s.find("users", "openId", req.p("openId"));
            if (u == null) {
                u = newUser(s, req.p("openId"), "123456", null).with("openId", req.p("openId"));
            }
            s.insert("logins", row("userId", u.num("userId"), "createTime", now()));
            return ok(userJson(u));
        });
        // 已绑定该微信的会员登录；没有会员绑定它时 data 为空
        server.route("loginByWX", req -> {
            if (!WeChatRoutes.issued(req.p("openId"), req.p("accessToken"))) {
                return fail(1, "微信授权无效");
            }
            Row u = s.find("users", "openId", req.p("openId"));
            if (u != null) {
                s.insert("logins", row("userId", u.num("userId"), "createTime", now()));
            }
            return ok(u == null ? null : userJson(u));
        });
        server.route("bindWX", req -> {
            if (!WeChatRoutes.issued(req.p("openId"), req.p("accessToken"))) {
                return fail(1, "微信授权无效");
            }
            Row other = s.find("users", "openId", req.p("openId"));
            if (other != null && other.num("userId") != req.num("userId")) {
                return fail(2, "该微信已绑定其他账号");
            }
            user(s, req.num("userId")).put("openId", req.p("openId"));
            return ok();
        });
        server.route("memberRegisterByWX", req -> {
            if (!WeChatRoutes.issued(req.p("openId"), req.p("accessToken"))) {
                return fail(1, "微信授权无效");
            }
            if (taken(s, req.p("userName"), req.p("mobile"))) {
                return fail(2, "用户名或手机号已注册");
            }
            newUser(s, req.p("userName"), req.p("password"), req.p("mobile")).with("birthDate", req.p("birthDate"))
                    .with("openId", req.p("openId"));
            return ok();
        });
        server.route("checkLoginByWX", req -> {
            if (!WeChatRoutes.issued(req.p("openId"), req.p("accessToken"))) {
                return fail(1, "微信授权无效");
            }
            Row u = userByName(s, req.p("userName"));
            if (u == null || !u.text("password").equals(req.p("password"))) {
                return fail(1, "用户名或密码错误");
            }
            u.put("openId", req.p("openId"));
            s.insert("logins", row("userId", u.num("userId"), "createTime", now()));
            return ok(userJson(u));
        });
        // 没有参数：按最近登录的账号回答（1 已绑定微信，2 未绑定）
        server.route("isBindWX", req -> {
            List<Row> logins = s.table("logins");
            if (logins.isEmpty()) {
                return fail(1, "请先登录");
            }
            Row u = user(s, logins.get(logins.size() - 1).num("userId"));
            return ok(row("flag", u.get("openId") != null ? 1 : 2));
        });
        server.route("WxPush", req -> {
            s.insert("pushes", row("toUserId", req.num("userId"), "message", req.p("message"), "createTime", now()));
            return ok();
        });

        // 资料与密码
        server.route("getMemberDetail", req -> {
            Row u = user(s, req.seg(0));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            return ok(pick(u, "userName", "nickname", "realname", "sex", "birthDate", "birthTime", "mobile",
                    "headPhotoUrl", "cityCode", "email", "address", "aliaccount", "profile", "specialty")
                    .with("accountBalance", String.valueOf(u.num("balance") * 100)));
        });
        server.route("saveMemberDetail", req -> {
            Row u = user(s, req.num("userId"));
            for (String key : new String[]{"sex", "nickname", "qq", "mobile", "email", "birthDate", "birthTime",
                    "aliaccount", "realname", "address"}) {
                if (req.p(key) != null) {
                    u.put(key, req.p(key));
                }
            }
            return ok();
        });
        server.route("changePassword", req -> {
            Row u = user(s, req.num("userId"));
            if (!u.text("password").equals(req.p("oldPassword"))) {
                return fail(1, "原密码错误");
            }
            u.put("password", req.p("newPassword"));
            return ok();
        });
        server.route("forgetPass", req -> {
            Row u = userByName(s, req.p("username"));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            return ok(row("vCode", code(s, u.text("mobile")), "userId", u.num("userId")));
        });
        server.route("saveNewPassword", req -> {
            Row u = user(s, req.num("userId"));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            u.put("password", req.p("newPassword"));
            return ok();
        });
        server.route("setHeadPhoto", req -> {
            String url = upload(server, req);
            user(s, req.num("userId")).with("headPhotoUrl", url).with("imgUrlThum", url);
            return ok(row("imgUrl", url, "imgUrlThum", url));
        });
        server.route("saveUploadImg", req -> {
            String url = upload(server, req);
            return ok(row("imgUrl", url, "imgUrlThum", url));
        });
        server.route("saveMemberSwitch", req -> {
            user(s, req.num("userId")).with("freeserviceison", (int) req.num("freeserviceison"))
                    .with("benefitserviceison", (int) req.num("benefitserviceison"));
            return ok();
        });
        server.route("heartbeat", req -> {
            Row u = user(s, req.num("userId"));
            if (u != null) {
                u.put("heartbeatTime", now());
            }
            return ok();
        });

        // 积分、活跃度、余额（积分只由这些动作增减）
        server.route("firstRefreshToPoints", req -> {
            Row u = user(s, req.num("userId"));
            String today = LocalDate.now().toString();
            boolean first = u != null && !today.equals(u.text("pointsDay"));
            if (first) {
                u.put("pointsDay", today);
                addPoints(u, 10, 0);
            }
            return ok(row("isFristRefresh", first ? 1 : 0));
        });
        server.route("shareMasterDetailScore", req -> {
            addPoints(user(s, req.num("userId")), 10, 5);
            return ok();
        });
        server.route("inviteFriendScore", req -> {
            addPoints(user(s, req.num("userId")), 0, 5);
            return ok();
        });
        server.route("inviteFriendPoints", req -> {
            addPoints(user(s, req.num("userId")), 10, 0);
            return ok();
        });
        // 发帖人从悬赏分中给回复者派分
        server.route("savePayPoints", req -> {
            Row reply = s.find("consultReplies", "replyId", req.num("replyId"));
            Row consult = reply == null ? null : s.find("consults", "consultId", reply.num("consultId"));
            long points = req.num("points");
            if (consult == null || consult.num("userId") != req.num("userId")) {
                return fail(1, "非发帖人不可派分");
            }
            if (points <= 0 || consult.num("surplus") < points) {
                return fail(1, "剩余悬赏分不够");
            }
            consult.put("surplus", consult.num("surplus") - points);
            reply.put("getPoints", reply.num("getPoints") + points);
            addPoints(user(s, reply.num("userId")), points, 0);
            return ok();
        });
        server.route("getBalanceAndPoints", req -> {
            Row u = user(s, req.seg(0));
            // UserFragment shows balance / 100 and keeps it as accountBalance: in fen here
            return ok(pick(u, "points", "mobile", "liveness", "benefitserviceison", "freeserviceison", "roleType")
                    .with("balance", u.num("balance") * 100));
        });
        server.route("getBalance", req -> ok(pick(user(s, req.seg(0)), "balance")));

        // 优惠券
        server.route("getMemberCoupons", req -> {
            List<Row> rows = new ArrayList<>();
            for (Row c : s.where("coupons", c -> c.num("userId") == req.seg(0) && couponStatus(c) == req.seg(1))) {
                rows.add(pick(c, "price", "invalidtime", "greatprice").with("status", couponStatus(c)));
            }
            return page(rows, req.seg(2), req.seg(3));
        });
        server.route("getMemberExpendableCoupons", req -> {
            List<Row> rows = new ArrayList<>();
            for (Row c : s.where("coupons", c -> c.num("userId") == req.seg(0) && couponStatus(c) == 0
                    && c.num("greatprice") <= req.seg(1))) {
                rows.add(pick(c, "name", "invalidtime", "price", "couponid"));
            }
            return ok(rows);
        });

        // 活动与广告
        server.route("findAppactivity", req -> {
            Row a = s.find("activities", "genre", req.p("genre"));
            return ok(a == null ? new Row() : pick(a, "id", "title", "photo", "CPhoto", "LPhoto"));
        });
        server.route("saveactivityMember", req -> {
            s.insert("activityMembers", row("memberId", req.num("memberId"), "activityId", req.num("activityId"),
                    "createTime", now()));
            return ok();
        });
        // 活动的剩余提问次数；用完时 result 为 3
        server.route("checkNum", req -> {
            Row a = s.find("activities", "id", req.num("id"));
            if (a == null) {
                return fail(1, "活动不存在");
            }
            long left = a.num("num") - s.where("activityMembers", m -> m.num("memberId") == req.num("userId")
                    && m.num("activityId") == req.num("id")).size();
            Map<String, Object> reply = left > 0 ? ok() : fail(3, "次数已达到上限");
            reply.put("data", Math.max(left, 0));
            return reply;
        });
        server.route("getHomeAdList", req -> {
            List<Row> data = new ArrayList<>();
            List<Object> images = new ArrayList<>();
            List<Object> advurls = new ArrayList<>();
            for (Row ad : s.table("homeAds")) {
                data.add(pick(ad, "title"));
                images.add(ad.get("image"));
                advurls.add(ad.get("advurl"));
            }
            Map<String, Object> reply = ok(data);
            reply.put("images", images);
            reply.put("advurls", advurls);
            return reply;
        });

        // 投诉与建议
        server.route("saveComplain", req -> {
            s.insert("complaints", row("masterid", req.num("masterid"), "memberid", req.num("memberid"),
                    "orderno", req.p("orderno"), "content", req.p("content"), "telephone", req.p("telephone"),
                    "picture", req.p("picture"), "createTime", now()));
            Row order = s.find("orders", "orderNo", req.p("orderno"));
            if (order != null) {
                order.put("status", 2);
            }
            return ok();
        });
        server.route("saveAdvice", req -> {
            s.insert("advices", row("memberid", req.num("memberid"), "membername", req.p("membername"),
                    "content", req.p("content"), "telephone", req.p("telephone"), "picture", req.p("picture"),
                    "createTime", now()));
            return ok();
        });

        // 会员档案
        server.route("saveAddArchives", req -> {
            s.insert("archives", row("memberid", req.num("memberid"), "username", req.p("username"),
                    "sex", (int) req.num("sex"), "sbirthday", req.p("sbirthday")));
            return ok();
        });
        server.route("getArchivesList", req -> {
            List<Row> rows = new ArrayList<>();
            for (Row a : s.where("archives", a -> a.num("memberid") == req.num("memberid"))) {
                rows.add(pick(a, "id", "username", "sex", "sbirthday"));
            }
            return page(rows, req);
        });
        server.route("deleteArchives", req -> {
            s.table("archives").removeIf(a -> a.num("id") == req.num("id"));
            return ok();
        });

        // 合作单位（合伙人）
        server.route("getCooperationUnits", req -> ok(unit(s, req.num("memberId"))));
        server.route("getPartnerDetail", req -> {
            Row unit = s.find("units", "cooperationunitsid", req.num("cooperationunitsid"));
            if (unit == null) {
                return fail(1, "合作单位不存在");
            }
            List<Row> orders = unitOrders(s, unit.num("cooperationunitsid"));
            long money = 0;
            for (Row o : orders) {
                money += o.num("servicePrice");
            }
            return ok(row("inviteFriendNum", invited(s, unit.num("cooperationunitsid")).size(),
                    "totalRevenue", money * unit.num("cooperationunitspercentage") / 10000, "orderNum", orders.size()));
        });
        server.route("getMemberList", req -> {
            List<Row> rows = new ArrayList<>();
            for (Row m : invited(s, req.num("cooperationunitsid"))) {
                rows.add(pick(m, "nickname", "headPhotoUrl").with("screatetime", m.get("createTime")));
            }
            return page(rows, req);
        });
        server.route("getOrderList", req -> {
            List<Row> rows = new ArrayList<>();
            for (Row o : unitOrders(s, req.num("cooperationunitsid"))) {
                Row m = user(s, o.num("memberId"));
                rows.add(row("createTime", o.get("createTime"), "memberName", nick(m),
                        "money", o.num("servicePrice"), "memberHeadPhotoUrl", m.get("headPhotoUrl")));
            }
            return page(rows, req);
        });
    }

    /** Keeps the uploaded file ("file") and answers its URL on this server. */
    static String upload(BackendServer server, BackendServer.Req req) {
        Row file = server.store.insert("files", row("userId", req.num("userId"), "data", req.files.get("file"),
                "createTime", now()));
        return server.url() + "/files/" + file.num("id");
    }

    private static void seed(Store s, String url) {
        newUser(s, "13800000001", "123456", "13800000001").with("nickname", "测试会员").with("realname", "张三")
                .with("sex", "男").with("birthDate", "1990-05-12").with("birthTime", "08").with("cityCode", "1301")
                .with("balance", 500).with("points", 100);
        Object[][] masters = {
                {"13900000001", "玄机子", "八字命理二十年，擅长八字详批与合婚。", 1, 120, 2, 1, 3, 1, 1, "1968-03-15", "06"},
                {"13900000002", "清风道长", "精研六爻与风水，断事直接。", 1, 80, 1, 2, 4, 1, 0, "1972-09-08", "14"},
                {"13900000003", "明心居士", "擅长姓名学与情感咨询。", 0, 45, 0, 3, 5, 0, 1, "1980-11-23", "20"}};
        for (Object[] m : masters) {
            newUser(s, (String) m[0], "123456", (String) m[0]).with("nickname", m[1]).with("profile", m[2])
                    .with("introduction", m[2]).with("roleType", 1).with("status", m[3]).with("liveness", m[4])
                    .with("dsdj", m[5]).with("type", m[6]).with("mastertype", m[7]).with("freeserviceison", m[8])
                    .with("benefitserviceison", m[9]).with("birthDate", m[10]).with("birthTime", m[11])
                    .with("cityCode", "1301").with("sex", "男")
                    .with("headPhotoUrl", url + "/img/master/" + m[0] + ".jpg")
                    .with("imgUrlThum", url + "/img/master/" + m[0] + "_thum.jpg");
        }
        long memberId = userByName(s, "13800000001").num("userId");
        s.insert("coupons", "couponid", row("userId", memberId, "name", "新人红包", "price", 2000, "greatprice", 9800,
                "invalidtime", LocalDate.now().plusMonths(3) + " 23:59:59", "status", 0));
        s.insert("coupons", "couponid", row("userId", memberId, "name", "咨询红包", "price", 5000, "greatprice", 19800,
                "invalidtime", LocalDate.now().plusMonths(3) + " 23:59:59", "status", 0));
        unit(s, memberId);
        s.insert("activities", row("title", "免费测算", "photo", url + "/img/ad/free.jpg",
                "CPhoto", url + "/img/ad/free_c.jpg", "LPhoto", url + "/img/ad/free_l.jpg",
                "genre", 2, "num", 3));
        s.insert("homeAds", row("title", "大师在线，一对一咨询", "image", url + "/img/ad/home1.jpg",
                "advurl", url + "/wap/ad/home1.html"));
    }
}
