// Part of the stand-in for the app's backend (see BackendServer): orders and money. Balances are
// kept in 卦币 (1 卦币 = 100 fen), prices and the money of the lists in fen. Order status: 0 open,
// 1 finished, 2 complaint open, 3 complaint failed, 4 complaint upheld; type: 0 a master's
// service, 1 free, 2 discounted (闪测). A pay-info request opens an unpaid pay order: the app
// pays it with Alipay or WeChat Pay, and the payment service (here their stand-ins) confirms it
// to the notify URL of the pay order, which marks it paid and credits the money. Balances change
// only by that, buying with the balance, a refund of a refused 闪测, a finished order (the
// master's income) and a withdrawal.
package backend;

import backend.Store.Row;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import static backend.AccountRoutes.couponStatus;
import static backend.AccountRoutes.nick;
import static backend.AccountRoutes.now;
import static backend.AccountRoutes.pick;
import static backend.AccountRoutes.row;
import static backend.AccountRoutes.spend;
import static backend.AccountRoutes.user;
import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.QuestionRoutes.newest;

class OrderRoutes {

    /** A number for an order or a pay order, unique among both. */
    private static String orderNo(Store s) {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                + (s.table("orders").size() + s.table("payOrders").size() + 1001);
    }

    private static Row newOrder(Store s, long memberId, long masterId, int type, String serviceName, long price,
                                String introduction, long serviceId, long freeItem, long benefitItem) {
        return s.insert("orders", row("orderNo", orderNo(s), "memberId", memberId, "masterId", masterId,
                "type", type, "serviceId", serviceId, "serviceName", serviceName, "servicePrice", price,
                "serviceIntroduction", introduction, "freeserviceitem", freeItem, "benefitserviceitem", benefitItem,
                "status", 0, "createTime", now(), "finishTime", null, "score", null, "comment", null, "commentTime", null));
    }

    /** MyOrderModel.Order; servicePrice in 卦币, as the order lists and the chat screen show it. */
    private static Row orderJson(Store s, Row o) {
        Row master = user(s, o.num("masterId"));
        Row member = user(s, o.num("memberId"));
        return pick(o, "orderNo", "serviceName", "createTime", "serviceIntroduction", "masterId", "memberId", "type",
                "freeserviceitem", "benefitserviceitem")
                .with("servicePrice", String.valueOf(o.num("servicePrice") / 100))
                .with("masterName", nick(master)).with("masterUserName", master.get("userName"))
                .with("masterStatus", master.get("status"))
                .with("memberName", nick(member)).with("memberUserName", member.get("userName"));
    }

    private static void money(Store s, String table, long userId, long fen, String nickname) {
        s.insert(table, row("userId", userId, "money", fen, "nickname", nickname, "createTime", now()));
    }

    private static List<Row> mine(Store s, String table, long userId) {
        return newest(s.where(table, r -> r.num("userId") == userId));
    }

    /** A page of a user's rows, with the page info under the key the model reads. */
    private static Map<String, Object> pageOf(List<Row> rows, BackendServer.Req req, String pageKey) {
        Map<String, Object> reply = page(rows, req.seg(1), req.seg(2));
        reply.put(pageKey, reply.remove("pageInfo"));
        return reply;
    }

    /** An unpaid pay order for an amount in fen. */
    private static Row payOrder(Store s, BackendServer.Req req, String kind, String channel) {
        return s.insert("payOrders", row("orderNo", orderNo(s), "userId", req.num("userId") != 0
                ? req.num("userId") : req.num("memberId"), "kind", kind, "channel", channel, "totalFee", req.num("totalFee"),
                "masterId", req.num("masterId"), "type", req.num("type"), "status", 0, "createTime", now()));
    }

    private static String notifyUrl(BackendServer server) {
        return server.url() + "/appitf/payNotify";
    }

    private static Map<String, Object> alipay(BackendServer server, Row order, String subject) {
        // The pay info here is an unsigned order string with only the trade number, subject,
        // amount and notify URL, whereas Alipay's app SDK takes an order string that also carries
        // the partner and a sign with its sign_type, and will not pay an unsigned one.
        return ok(row("payInfo", "out_trade_no=\"" + order.get("orderNo") + "\"&subject=\"" + subject
                + "\"&total_fee=\"" + String.format("%.2f", order.num("totalFee") / 100.0)
                + "\"&notify_url=\"" + notifyUrl(server) + "\""));
    }

    /** Opens the prepay order at WeChat's side (its stand-in), with the URL that its payment is confirmed to. */
    private static Map<String, Object> wxpay(BackendServer server, Row order) {
        WXAPIFactory.notifyUrls.put(order.text("orderNo"), notifyUrl(server));
        // The reply has an empty partnerId and sign, whereas WeChat Pay's app payment takes the
        // merchant's partner id and a sign computed over these fields, and rejects a request whose
        // sign does not verify.
        return ok(row("appId", "YOUR_WECHAT_APP_ID", "partnerId", "", "prepayId", order.get("orderNo"),
                "packageValue", "Sign=WXPay", "nonceStr", UUID.randomUUID().toString().replace("-", ""),
                "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", ""));
    }

    static void register(BackendServer server) {
        Store s = server.store;

        // 购买大师的服务（用余额，可用一张优惠券）
        server.route("buyVerTwoService", req -> {
            Row u = user(s, req.num("userId"));
            Row v = s.find("services", "serviceId", req.num("serviceId"));
            if (u == null || v == null) {
                return fail(1, "服务不存在");
            }
            if (v.num("userId") == u.num("userId")) {
                return fail(1, "不能购买自己的服务");
            }
            Row coupon = s.find("coupons", "couponid", req.num("couponId"));
            boolean useCoupon = coupon != null && coupon.num("userId") == u.num("userId") && couponStatus(coupon) == 0
                    && coupon.num("greatprice") <= v.num("price");
            long pay = Math.max(0, v.num("price") - (useCoupon ? coupon.num("price") : 0));
            if (!spend(u, pay)) {
                return fail(1, "卦币余额不足");
            }
            if (useCoupon) {
                coupon.put("status", 1);
            }
            newOrder(s, u.num("userId"), v.num("userId"), 0, v.text("serviceName"), v.num("price"), v.text("introduction"),
                    v.num("serviceId"), 0, 0);
            money(s, "payments", u.num("userId"), pay, nick(user(s, v.num("userId"))));
            return ok();
        });
        server.route("getPreBuyService", req -> {
            Row v = s.find("services", "serviceId", req.num("serviceId"));
            return v == null ? fail(1, "服务不存在") : ok(pick(v, "serviceName", "price"));
        });
        // 闪测：先从余额付项目的价钱，再选大师下单；未下单时可退回
        server.route("saveAddGuabiDecrease", req -> {
            Row u = user(s, req.num("memberid"));
            if (u == null || !spend(u, req.num("price"))) {
                return fail(1, "卦币余额不足");
            }
            s.insert("prepaid", row("memberid", u.num("userId"), "price", req.num("price"), "status", 0, "createTime", now()));
            money(s, "payments", u.num("userId"), req.num("price"), "闪测");
            return ok();
        });
        server.route("buyBenefitService", req -> {
            Row b = s.find("benefitItems", "id", req.num("benefitserviceitem"));
            Row master = user(s, req.num("masterId"));
            Row paid = null;
            for (Row p : s.where("prepaid", p -> p.num("memberid") == req.num("userId") && p.num("status") == 0)) {
                paid = p;
            }
            if (b == null || master == null) {
                return fail(1, "项目不存在");
            }
            if (paid == null) {
                return fail(1, "请先支付");
            }
            Row o = newOrder(s, req.num("userId"), master.num("userId"), 2, b.text("title"), paid.num("price"),
                    b.text("introduction"), 0, 0, b.num("id"));
            paid.with("status", 1).with("orderNo", o.get("orderNo"));
            return ok();
        });
        // 退回会员未用的闪测付款（会员放弃或大师拒绝）
        server.route("masterRefused", req -> {
            for (Row p : s.where("prepaid", p -> p.num("memberid") == req.num("memberid") && p.num("status") == 0)) {
                p.put("status", 2);
                Row u = user(s, p.num("memberid"));
                u.put("balance", u.num("balance") + p.num("price") / 100);
            }
            return ok();
        });
        server.route("buyFreeService", req -> {
            Row item = s.find("freeItems", "type", req.p("type"));
            if (user(s, req.num("masterId")) == null || item == null) {
                return fail(1, "服务不存在");
            }
            newOrder(s, req.num("userId"), req.num("masterId"), 1, item.text("name"), 0, null, 0, item.num("id"), 0);
            return ok();
        });
        // 申请与答复只是给对方的推送
        server.route("applyVerTwoFreeOrBenefitService", req -> {
            Row push = row("to", req.p("masterAccount"), "msgType", "APPLY", "createTime", now());
            push.putAll(req.params);
            s.insert("pushes", push);
            return ok();
        });
        server.route("masterAgreeOrRefused", req -> {
            Row push = row("to", req.p("memberAccount"), "msgType", "REPLY", "createTime", now());
            push.putAll(req.params);
            s.insert("pushes", push);
            return ok();
        });
        server.route("pushMsg", req -> {
            s.insert("pushes", row("fromUserId", req.num("fromUserId"), "toUserId", req.num("toUserId"),
                    "msgType", req.p("msgType"), "createTime", now()));
            return ok();
        });

        // 订单
        server.route("getServiceOrders", req -> {
            List<Row> rows = new ArrayList<>();
            for (Row o : s.where("orders", o -> (req.num("memberId") == 0 || o.num("memberId") == req.num("memberId"))
                    && (req.num("masterId") == 0 || o.num("masterId") == req.num("masterId"))
                    && o.num("status") == req.num("status"))) {
                rows.add(0, orderJson(s, o));
            }
            return page(rows, req);
        });
        // 两人之间未完成的订单（哪一方是大师都可）
        server.route("getCurrentNotFinishedOrder", req -> {
            Row found = null;
            for (Row o : s.where("orders", o -> o.num("status") == 0)) {
                String member = user(s, o.num("memberId")).text("userName");
                String master = user(s, o.num("masterId")).text("userName");
                if (member.equals(req.p("memberUserName")) && master.equals(req.p("masterUserName"))
                        || member.equals(req.p("masterUserName")) && master.equals(req.p("memberUserName"))) {
                    found = o;
                }
            }
            return ok(found == null ? null : pick(found, "orderNo"));
        });
        // 会员评价并结束服务：订单的钱记为大师的收入
        server.route("memberFinishService", req -> {
            Row o = s.find("orders", "orderNo", req.p("orderNo"));
            if (o == null || o.num("status") != 0) {
                return fail(1, "订单不存在或已结束");
            }
            o.with("status", 1).with("finishTime", now()).with("score", req.num("score")).with("comment", req.p("comment"))
                    .with("commentTime", now());
            s.insert("evaluations", row("orderNo", o.get("orderNo"), "masterId", o.num("masterId"), "memberId", o.num("memberId"),
                    "score", req.num("score"), "comment", req.p("comment"), "commentTime", now()));
            if (o.num("servicePrice") > 0) {
                Row master = user(s, o.num("masterId"));
                master.put("balance", master.num("balance") + o.num("servicePrice") / 100);
                money(s, "incomes", master.num("userId"), o.num("servicePrice"), nick(user(s, o.num("memberId"))));
            }
            return ok();
        });

        // 支付信息：开出未付的支付单
        server.route("getPayInfo", req -> alipay(server, payOrder(s, req, "recharge", "alipay"), "卦币充值"));
        server.route("getWXPayInfoC", req -> wxpay(server, payOrder(s, req, "recharge", "wxpay")));
        server.route("getTipPayInfo", req -> alipay(server, payOrder(s, req, "tip", "alipay"), "打赏大师"));
        server.route("getWXTipPayInfoSM", req -> wxpay(server, payOrder(s, req, "tip", "wxpay")));
        // 支付通知（来自支付宝、微信）：支付单记为已付，充值记入付款人的余额，打赏记入大师的余额与收入
        server.route("payNotify", req -> {
            Row p = s.find("payOrders", "orderNo", req.p("out_trade_no"));
            if (p == null || p.num("status") != 0) {
                return "fail";
            }
            p.put("status", 1);
            Row u = user(s, p.num(p.get("kind").equals("tip") ? "masterId" : "userId"));
            u.put("balance", u.num("balance") + p.num("totalFee") / 100);
            if (p.get("kind").equals("tip")) {
                money(s, "incomes", u.num("userId"), p.num("totalFee"), nick(user(s, p.num("userId"))));
            }
            return "success";
        });

        // 明细：路径 用户id/页/条数
        server.route("getRechargeList", req -> {
            List<Row> rows = new ArrayList<>();
            for (Row p : s.where("payOrders", p -> p.num("userId") == req.seg(0) && p.num("status") == 1
                    && Objects.equals(p.get("kind"), "recharge"))) {
                rows.add(0, row("rechargeTime", p.get("createTime"), "money", p.num("totalFee")));
            }
            return pageOf(rows, req, "pageinfo");
        });
        server.route("getPayList", req -> {
            List<Row> rows = new ArrayList<>();
            for (Row p : mine(s, "payments", req.seg(0))) {
                rows.add(pick(p, "createTime", "money", "nickname"));
            }
            return pageOf(rows, req, "pageInfo");
        });
        server.route("getIncomeList", req -> {
            List<Row> rows = new ArrayList<>();
            for (Row p : mine(s, "incomes", req.seg(0))) {
                rows.add(pick(p, "createTime", "money", "nickname"));
            }
            return pageOf(rows, req, "pageInfo");
        });
        // 提现（金额以分计），每月最多三次
        server.route("applyWithdraw", req -> {
            Row u = user(s, req.num("userid"));
            String month = LocalDate.now().toString().substring(0, 7);
            if (u == null) {
                return fail(1, "用户不存在");
            }
            if (s.where("withdraws", w -> w.num("userId") == u.num("userId") && w.text("applyTime").startsWith(month)).size() >= 3) {
                return fail(1, "一个月不能超过三次");
            }
            if (!spend(u, req.num("money"))) {
                return fail(1, "卦币余额不足");
            }
            s.insert("withdraws", row("userId", u.num("userId"), "money", req.num("money"), "realname", req.p("realname"),
                    "accountType", req.num("accountType"), "account", req.p("account"), "status", 0, "applyTime", now()));
            return ok();
        });
        server.route("getWithdraws", req -> {
            List<Row> rows = new ArrayList<>();
            for (Row w : mine(s, "withdraws", req.seg(0))) {
                rows.add(pick(w, "applyTime", "money"));
            }
            return pageOf(rows, req, "pageinfo");
        });
    }
}
