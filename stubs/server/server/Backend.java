/*
 * Backend stand-in, app side: users, SMS codes, sessions, merchants and their review, trade keys,
 * orders, statistics and branch banks, all held in memory. Part of the backend stand-in started by
 * BackendServer; the request parameters are those the app's callers put, the reply fields those of
 * the beans they parse.
 *
 * Acts of others get endpoints of their own: standin/review (the platform reviews a merchant:
 * mer_id, result=pass|reject, remark), standin/pay (a payer pays an order by its QR code: orderNo,
 * or merNo and amount for the code card; channel 00 WeChat, 01 Alipay, 09 UnionPay), and
 * standin/placeOrder (a finished order placed directly: merNo, amount, channel, payTime, status).
 * A paid order produces a push message for the merchant's alias; standin/pay returns it.
 *
 * Charging a payer's auth code (pay/unScanTrade) is decided by this rule: the code must be 16 to 24
 * digits starting with 10-15 (WeChat), 25-30 (Alipay) or 62 (UnionPay), else the trade fails;
 * an amount above 100000 fen waits for the payer's password and answers 0042 (processing);
 * anything else is charged.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Routes every request through one synchronized handle in three tiers: routes open to all, then
 * routes needing a session token, then routes needing the session user's bound merchant, whose id
 * must equal any merNo sent. An unmatched route yields null, and a missing session or merchant
 * yields a failure code for the app's route prefixes. All state lives in the maps below, so a
 * restart empties it. Totals and income figures count only orders of status 0 whose yyyyMMddHHmmss
 * payTime falls within the given bounds.
 */
public class Backend {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final String[] GENERAL_IMGS = {"legalidpicfront", "legalidpicback", "legalpic",
            "storepic", "cashierDeskPic", "envi_img1", "envi_img2", "card_img"};
    private static final SecureRandom RANDOM = new SecureRandom();

    static class User {
        String phone, password, token, alias, merId;
    }

    static class Merchant {
        String merId, owner, chkSta = "2", remark = "", tradeCode;
        Map<String, String> params = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
    }

    static class Order {
        String merNo, orderNo, channel, status, reqTime, payTime;
        long amount, fee;
    }

    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<String, String[]> sms = new HashMap<>();
    private final Map<String, Merchant> merchants = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final KeyPair serviceKey = rsa();
    private int merSeq;

    synchronized String handle(String route, BackendServer.Req r) {
        switch (route) {
            case "user/sendSms": return sendSms(r);
            case "user/register": return register(r);
            case "user/login": return login(r);
            case "user/resetPwd": return resetPwd(r);
            case "standin/review": return review(r);
            case "standin/pay": return payerPays(r);
            case "standin/placeOrder": return placeOrder(r);
            default: break;
        }
        User u = sessions.get(r.token == null ? "" : r.token);
        if (u == null) {
            return route.matches("(user|pay|payInquire|mt)/\\w+") ? BackendServer.fail("0005", "登录已失效") : null;
        }
        switch (route) {
            case "user/jpushAlias": u.alias = r.p("jpush_alias"); return BackendServer.ok(new JsonObject());
            case "user/updatePwd": return updatePwd(u, r);
            case "user/queryMer": return queryMer(u, r.base);
            case "user/queryAcct": return queryAcct(u);
            case "user/queryAcctLogPage": return acctLog(u, r);
            case "user/updateMerId": return updateMerId(u, r);
            case "user/getFaToken": return BackendServer.ok(json("fatoken", FaceRec.issueToken()));
            case "mt/queryBank": return queryBank(r);
            case "mt/MchtJoin": return mchtJoin(u, r);
            default: break;
        }
        Merchant m = merchants.get(u.merId);
        if (m == null || !m.merId.equals(r.params.getOrDefault("merNo", m.merId))) {
            return route.matches("(pay|payInquire)/\\w+") ? BackendServer.fail("0007", "商户不存在") : null;
        }
        switch (route) {
            case "pay/sendcode": return tradeSms(u, m);
            case "pay/verifycode": return verifyCode(m, r);
            case "pay/pagedQueryTrade": return pagedTrades(m, r);
            case "pay/codeTrade": return newOrder(m, r, "oneCodeUrl", null);
            case "pay/precreateTrade": return newOrder(m, r, "codeUrl", "09");
            case "pay/unScanTrade": return unScanTrade(m, r);
            case "payInquire/showPayMenu": return payMenu(m);
            case "payInquire/allOrder": return allOrder(m, r);
            default: return null;
        }
    }

    // ---- accounts ----

    private String sendSms(BackendServer.Req r) {
        String phone = r.p("phone_no");
        if (!phone.matches("\\d{11}")) {
            return BackendServer.fail("0001", "手机号格式不正确");
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        sms.put(id, new String[] {phone, code});
        System.out.println("|> SMS to " + phone + ": verification code " + code);
        return BackendServer.ok(json("sms_id", id));
    }

    /** A code checks once: the sms_id must have been sent to this phone with this code. */
    private boolean smsValid(BackendServer.Req r) {
        String[] sent = sms.get(r.p("sms_id"));
        if (sent != null && sent[0].equals(r.p("phone_no")) && sent[1].equals(r.p("sms_code"))) {
            sms.remove(r.p("sms_id"));
            return true;
        }
        return false;
    }

    private String register(BackendServer.Req r) {
        if (users.containsKey(r.p("phone_no"))) {
            return BackendServer.fail("0003", "该手机号已注册");
        }
        if (r.p("password").isEmpty()) {
            return BackendServer.fail("0001", "请输入密码");
        }
        if (!smsValid(r)) {
            return BackendServer.fail("0002", "验证码错误");
        }
        User u = new User();
        u.phone = r.p("phone_no");
        u.password = r.p("password");
        users.put(u.phone, u);
        return BackendServer.ok(new JsonObject());
    }

    private String login(BackendServer.Req r) {
        User u = users.get(r.p("username"));
        if (u == null || !u.password.equals(r.p("password"))) {
            return BackendServer.fail("0004", "账号或密码错误");
        }
        sessions.remove(u.token);
        u.token = UUID.randomUUID().toString();
        sessions.put(u.token, u);
        Merchant m = merchants.get(u.merId);
        JsonObject o = json("token", u.token);
        o.addProperty("mer_id", m == null ? "" : m.merId);
        o.addProperty("mer_check_sta", m == null ? "1" : m.chkSta);
        o.addProperty("mer_sta", m == null ? "0" : m.chkSta);
        o.addProperty("remark", m == null ? "" : m.remark);
        o.add("mslist", services(m, r.base));
        return BackendServer.ok(o);
    }

    private String resetPwd(BackendServer.Req r) {
        User u = users.get(r.p("phone_no"));
        if (u == null) {
            return BackendServer.fail("0004", "该手机号未注册");
        }
        if (!smsValid(r)) {
            return BackendServer.fail("0002", "验证码错误");
        }
        u.password = r.p("new_password");
        return BackendServer.ok(new JsonObject());
    }

    private String updatePwd(User u, BackendServer.Req r) {
        if (!u.password.equals(r.p("password"))) {
            return BackendServer.fail("0004", "原密码错误");
        }
        u.password = r.p("new_password");
        return BackendServer.ok(new JsonObject());
    }

    // ---- merchants ----

    private String queryMer(User u, String base) {
        Merchant m = merchants.get(u.merId);
        JsonObject o = json("phone", u.phone);
        o.addProperty("chk_sta", m == null ? "1" : m.chkSta);
        if (m != null) {
            o.addProperty("mer_id", m.merId);
            o.addProperty("mer_nm", m.params.get("merchantname"));
            o.addProperty("addr", m.params.get("address"));
            o.addProperty("legal_nm", m.params.get("legal"));
            o.addProperty("legal_cd", m.params.get("legalidno"));
            o.addProperty("in_acct_id", m.params.get("acctid"));
            o.addProperty("in_acct_nm", m.params.get("acctname"));
            o.addProperty("in_acct_nm_tel", m.params.get("acctname_tel"));
            o.addProperty("remark", m.remark);
        }
        o.add("mslist", services(m, base));
        return BackendServer.ok(o);
    }

    /** The merchant's services once approved, with the code card's URL on the UnionPay ones. */
    private JsonArray services(Merchant m, String base) {
        if (m == null || !"0".equals(m.chkSta)) {
            return null;
        }
        JsonArray list = JsonParser.parseString(m.params.getOrDefault("servicelist", "[]")).getAsJsonArray();
        for (int i = 0; i < list.size(); i++) {
            JsonObject s = list.get(i).getAsJsonObject();
            String code = s.get("service_code").getAsString();
            s.addProperty("chnl_code", "YLEWM_TM".equals(code) ? "YL_TM" : "YZT");
            if (code.startsWith("YLEWM")) {
                s.addProperty("qrcode", base + "/standin/pay?merNo=" + m.merId);
            }
        }
        return list;
    }

    private String mchtJoin(User u, BackendServer.Req r) {
        List<String> need = new ArrayList<>(java.util.Arrays.asList(GENERAL_IMGS));
        if ("1".equals(r.p("accttype"))) {
            need.add("corpbuspic");
        }
        for (String img : need) {
            if (!r.files.containsKey(img)) {
                return BackendServer.fail("0001", "缺少图片: " + img);
            }
        }
        for (String key : new String[] {"legal", "legalidno", "merchantname", "acctid", "cnapsno", "acctname_tel"}) {
            if (r.p(key).isEmpty()) {
                return BackendServer.fail("0001", "缺少参数: " + key);
            }
        }
        Merchant m = merchants.get(r.p("merid"));
        if (m == null || !u.phone.equals(m.owner)) {
            m = new Merchant();
            m.merId = String.format("89833%010d", ++merSeq);
            m.owner = u.phone;
            merchants.put(m.merId, m);
        }
        m.params.putAll(r.params);
        m.files.putAll(r.files);
        m.chkSta = "2";
        m.remark = "";
        JsonObject o = json("resultCode", "0000");
        o.addProperty("resultMessage", "提交成功，等待审核");
        o.addProperty("merid", m.merId);
        o.addProperty("chk_sta", m.chkSta);
        return BackendServer.ok(o);
    }

    private String updateMerId(User u, BackendServer.Req r) {
        Merchant m = merchants.get(r.p("mer_id"));
        if (m == null || !u.phone.equals(m.owner)) {
            return BackendServer.fail("0007", "商户不存在");
        }
        u.merId = m.merId;
        return BackendServer.ok(new JsonObject());
    }

    private String review(BackendServer.Req r) {
        Merchant m = merchants.get(r.p("mer_id"));
        if (m == null) {
            return BackendServer.fail("0007", "商户不存在");
        }
        boolean pass = "pass".equals(r.p("result"));
        m.chkSta = pass ? "0" : "3";
        m.remark = pass ? "" : r.p("remark");
        return BackendServer.ok(json("chk_sta", m.chkSta));
    }

    private String queryBank(BackendServer.Req r) {
        List<JsonObject> found = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(Paths.get("stubs/server/branch_banks.txt"), StandardCharsets.UTF_8)) {
                String[] f = line.split("\\|");
                if (!line.startsWith("#") && f.length == 4 && f[2].equals(r.p("prov_code")) && f[3].equals(r.p("city_code"))
                        && f[1].contains(r.p("bank_name"))) {
                    JsonObject b = json("bank_code", f[0]);
                    b.addProperty("bank_name", f[1]);
                    found.add(b);
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        int size = Math.max(1, intOf(r.p("pageSize"), 16));
        int from = Math.min(found.size(), (Math.max(1, intOf(r.p("pageCount"), 1)) - 1) * size);
        return BackendServer.ok(json("bankList", BackendServer.GSON.toJson(found.subList(from, Math.min(found.size(), from + size)))));
    }

    // ---- trade keys ----

    private String tradeSms(User u, Merchant m) {
        if (!"0".equals(m.chkSta)) {
            return BackendServer.fail("0008", "商户未审核通过");
        }
        m.tradeCode = String.format("%06d", RANDOM.nextInt(1000000));
        System.out.println("|> SMS to " + u.phone + ": trade key code " + m.tradeCode);
        JsonObject o = json("code", "0");
        o.addProperty("msg", "短信验证码已发送");
        return BackendServer.ok(o);
    }

    /** A right code gets the merchant a new trade key pair: its private key and the service's public key. */
    private String verifyCode(Merchant m, BackendServer.Req r) {
        if (m.tradeCode == null || !m.tradeCode.equals(r.p("code"))) {
            return BackendServer.fail("0002", "验证码错误");
        }
        m.tradeCode = null;
        JsonObject o = json("code", "0");
        o.addProperty("msg", "成功");
        o.addProperty("privateKey", Base64.getEncoder().encodeToString(rsa().getPrivate().getEncoded()));
        o.addProperty("service_publicKey", Base64.getEncoder().encodeToString(serviceKey.getPublic().getEncoded()));
        return BackendServer.ok(o);
    }

    // ---- orders ----

    private String newOrder(Merchant m, BackendServer.Req r, String urlField, String channel) {
        long amount = longOf(r.p("amount"));
        if (!"0".equals(m.chkSta) || amount <= 0 || orders.containsKey(r.p("orderNo"))) {
            return BackendServer.fail("0001", "下单失败");
        }
        Order o = order(m, r.p("orderNo"), amount, channel, "pending");
        return BackendServer.ok(json(urlField, r.base + "/standin/pay?orderNo=" + o.orderNo));
    }

    private String unScanTrade(Merchant m, BackendServer.Req r) {
        String code = r.p("authCode");
        long amount = longOf(r.p("amount"));
        String channel = code.matches("1[0-5]\\d{14,22}") ? "00" : code.matches("(2[5-9]|30)\\d{14,22}") ? "01"
                : code.matches("62\\d{14,22}") ? "09" : null;
        if (amount <= 0 || orders.containsKey(r.p("orderNo"))) {
            return BackendServer.fail("0001", "交易参数错误");
        }
        Order o = order(m, r.p("orderNo"), amount, channel, channel == null ? "1" : amount > 100000 ? "2" : "0");
        if ("1".equals(o.status)) {
            return BackendServer.fail("0006", "付款码无效");
        }
        if ("2".equals(o.status)) {
            return BackendServer.fail("0042", "交易处理中，等待用户输入密码");
        }
        pushFor(o);
        return BackendServer.ok(json("orderNo", o.orderNo));
    }

    private Order order(Merchant m, String orderNo, long amount, String channel, String status) {
        Order o = new Order();
        o.merNo = m.merId;
        o.orderNo = orderNo;
        o.amount = amount;
        o.channel = channel;
        o.status = status;
        o.reqTime = LocalDateTime.now().format(TIME);
        if (!"pending".equals(status)) {
            o.payTime = o.reqTime;
            o.fee = fee(m, amount, channel);
        }
        orders.put(orderNo, o);
        return o;
    }

    /** Fee at the merchant's rate for the channel, in per mille; UnionPay above 1000 yuan takes its second ladder. */
    private static long fee(Merchant m, long amount, String channel) {
        String service = "00".equals(channel) ? "WX" : "01".equals(channel) ? "ZFB" : "YLEWM_TM";
        for (com.google.gson.JsonElement e : JsonParser.parseString(m.params.getOrDefault("servicelist", "[]")).getAsJsonArray()) {
            JsonObject s = e.getAsJsonObject();
            if (service.equals(s.get("service_code").getAsString())) {
                String key = s.has("rate") ? "rate" : amount > 100000 ? "jieji_ladder2_rate" : "jieji_ladder1_rate";
                return new BigDecimal(amount).multiply(new BigDecimal(s.get(key).getAsString()))
                        .divide(new BigDecimal(1000), 0, BigDecimal.ROUND_HALF_UP).longValue();
            }
        }
        return 0;
    }

    private String payerPays(BackendServer.Req r) {
        String channel = r.params.getOrDefault("channel", "00");
        Order o = orders.get(r.p("orderNo"));
        if (o == null && merchants.containsKey(r.p("merNo")) && longOf(r.p("amount")) > 0) {
            o = order(merchants.get(r.p("merNo")), r.p("merNo") + "_" + System.nanoTime(), longOf(r.p("amount")), channel, "pending");
        }
        if (o == null || !"pending".equals(o.status)) {
            return BackendServer.fail("0001", "订单不存在或已支付");
        }
        o.channel = o.channel == null ? channel : o.channel;
        o.status = "0";
        o.payTime = LocalDateTime.now().format(TIME);
        o.fee = fee(merchants.get(o.merNo), o.amount, o.channel);
        return BackendServer.ok(pushFor(o));
    }

    private String placeOrder(BackendServer.Req r) {
        Merchant m = merchants.get(r.p("merNo"));
        if (m == null) {
            return BackendServer.fail("0007", "商户不存在");
        }
        Order o = order(m, r.params.getOrDefault("orderNo", m.merId + "_" + System.nanoTime()), longOf(r.p("amount")),
                r.params.getOrDefault("channel", "00"), r.params.getOrDefault("status", "0"));
        o.reqTime = o.payTime = r.params.getOrDefault("payTime", o.payTime);
        return BackendServer.ok(json("orderNo", o.orderNo));
    }

    /** The push the platform sends to the merchant's alias for a paid order. */
    private JsonObject pushFor(Order o) {
        JsonObject content = json("merNo", o.merNo);
        content.addProperty("orderNum", o.orderNo);
        content.addProperty("amount", String.valueOf(o.amount));
        content.addProperty("tradeStatus", "1");
        content.addProperty("payTime", o.payTime);
        JsonObject message = json("msgType", "1");
        message.addProperty("content", content.toString());
        User owner = users.get(merchants.get(o.merNo).owner);
        JsonObject push = json("alias", owner == null ? "" : owner.alias);
        push.addProperty("message", message.toString());
        return push;
    }

    // ---- queries ----

    private List<Order> paid(Merchant m, String from, String to) {
        return orders.values().stream().filter(o -> o.merNo.equals(m.merId) && "0".equals(o.status)
                && inRange(o.payTime, from, to)).collect(Collectors.toList());
    }

    private String queryAcct(User u) {
        Merchant m = merchants.get(u.merId);
        String today = LocalDateTime.now().format(TIME).substring(0, 8);
        List<Order> list = m == null ? new ArrayList<>() : paid(m, today, today);
        JsonObject o = json("mer_id", u.merId == null ? "" : u.merId);
        o.addProperty("deal_count", list.size());
        o.addProperty("total_money", list.stream().mapToLong(x -> x.amount).sum());
        return BackendServer.ok(o);
    }

    private String pagedTrades(Merchant m, BackendServer.Req r) {
        String from = r.p("startTime"), to = r.p("endTime");
        List<Order> all = orders.values().stream().filter(o -> o.merNo.equals(m.merId) && o.payTime != null
                && inRange(o.payTime, from, to)).sorted(Comparator.comparing((Order o) -> o.payTime).reversed())
                .collect(Collectors.toList());
        List<Order> ok = paid(m, from, to);
        int size = Math.max(1, intOf(r.p("pageSize"), 10)), index = Math.max(1, intOf(r.p("pageIndex"), 1));
        JsonArray list = new JsonArray();
        for (Order o : all.subList(Math.min(all.size(), (index - 1) * size), Math.min(all.size(), index * size))) {
            JsonObject t = json("orderNo", o.orderNo);
            t.addProperty("money", String.valueOf(o.amount));
            t.addProperty("fee", String.valueOf(o.fee));
            t.addProperty("reqTime", o.reqTime);
            t.addProperty("payTime", o.payTime);
            t.addProperty("transResult", o.status);
            t.addProperty("transStatus", o.status);
            t.addProperty("channelFlag", o.channel);
            t.addProperty("currency", "CNY");
            list.add(t);
        }
        JsonObject o = json("totalMoney", String.valueOf(ok.stream().mapToLong(x -> x.amount).sum()));
        o.addProperty("recordNum", String.valueOf(ok.size()));
        o.addProperty("pageSize", String.valueOf(size));
        o.addProperty("pageIndex", String.valueOf(index));
        o.addProperty("result", "0");
        o.add("orderList", list);
        return BackendServer.ok(o);
    }

    private String acctLog(User u, BackendServer.Req r) {
        Merchant m = merchants.get(u.merId);
        List<Order> list = m == null ? new ArrayList<>() : paid(m, r.p("start_date"), r.p("end_date"));
        list.sort(Comparator.comparing((Order o) -> o.payTime).reversed());
        int page = Math.max(1, intOf(r.p("page_num"), 1)), size = 10;
        JsonArray items = new JsonArray();
        for (Order o : list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size))) {
            JsonObject i = json("order_id", o.orderNo);
            i.addProperty("mer_id", o.merNo);
            i.addProperty("deal_money", o.amount - o.fee);
            i.addProperty("money", o.amount);
            i.addProperty("deal_type", "DRWLGS");
            i.addProperty("create_time", o.payTime);
            items.add(i);
        }
        JsonObject o = json("page_num", String.valueOf(page));
        o.addProperty("page_size", String.valueOf(size));
        o.addProperty("total", String.valueOf(list.size()));
        o.addProperty("totalMoney", String.valueOf(list.stream().mapToLong(x -> x.amount - x.fee).sum()));
        o.add("list", items);
        return BackendServer.ok(o);
    }

    private String payMenu(Merchant m) {
        List<Order> all = paid(m, "", "");
        long total = all.stream().mapToLong(x -> x.amount).sum();
        JsonObject o = new JsonObject();
        o.addProperty("totalIncome", all.stream().mapToLong(x -> x.amount - x.fee).sum());
        o.addProperty("totalOrderNum", all.size());
        o.addProperty("averageMoney", all.isEmpty() ? 0 : total / all.size());
        JsonArray channels = new JsonArray();
        JsonArray months = new JsonArray();
        long[] sums = new long[3];
        LocalDateTime now = LocalDateTime.now();
        for (int back = 0; back < 3; back++) {
            String month = now.minusMonths(back).format(TIME).substring(0, 6);
            List<Order> list = paid(m, month + "01", month + "31");
            if (back < 2) {
                JsonObject c = json("date", month.substring(0, 4) + "-" + month.substring(4));
                c.addProperty("orderNum", list.size());
                c.addProperty("weChatOrderNum", list.stream().filter(x -> "00".equals(x.channel)).count());
                c.addProperty("alipayOrderNum", list.stream().filter(x -> "01".equals(x.channel)).count());
                c.addProperty("yunShanFuOrderNum", list.stream().filter(x -> "09".equals(x.channel)).count());
                channels.add(c);
            }
            JsonObject item = json("date", month.substring(4));
            long t = list.stream().mapToLong(x -> x.amount).sum(), fee = list.stream().mapToLong(x -> x.fee).sum();
            item.addProperty("total", t);
            item.addProperty("fee", fee);
            item.addProperty("income", t - fee);
            months.add(item);
            sums[0] += t;
            sums[1] += fee;
            sums[2] += t - fee;
        }
        JsonArray ascending = new JsonArray();
        for (int i = months.size() - 1; i >= 0; i--) {
            ascending.add(months.get(i));
        }
        JsonObject monthData = new JsonObject();
        monthData.add("list", ascending);
        monthData.addProperty("threeMonthTotalTransactionMoney", sums[0]);
        monthData.addProperty("threeMonthTotalFee", sums[1]);
        monthData.addProperty("threeMonthTotalIncomMoney", sums[2]);
        o.add("monthData", monthData);
        o.add("paymentChannelList", channels);
        return BackendServer.ok(o);
    }

    /** Income by month, newest first, curSize months a page (curIndex from 1), each with its days. */
    private String allOrder(Merchant m, BackendServer.Req r) {
        TreeMap<String, TreeMap<String, Long>> byMonth = new TreeMap<>(Comparator.reverseOrder());
        for (Order o : paid(m, "", "")) {
            byMonth.computeIfAbsent(o.payTime.substring(0, 6), k -> new TreeMap<>(Comparator.reverseOrder()))
                    .merge(o.payTime.substring(0, 8), o.amount - o.fee, Long::sum);
        }
        int size = Math.max(1, intOf(r.p("curSize"), 24)), index = Math.max(1, intOf(r.p("curIndex"), 1));
        List<String> keys = new ArrayList<>(byMonth.keySet());
        JsonArray dateList = new JsonArray();
        for (String month : keys.subList(Math.min(keys.size(), (index - 1) * size), Math.min(keys.size(), index * size))) {
            JsonObject mi = json("monthDate", month.substring(0, 4) + "-" + month.substring(4));
            JsonArray days = new JsonArray();
            long sum = 0;
            for (Map.Entry<String, Long> d : byMonth.get(month).entrySet()) {
                JsonObject di = json("dayDate", d.getKey().substring(4, 6) + "-" + d.getKey().substring(6));
                di.addProperty("dayIncome", d.getValue());
                days.add(di);
                sum += d.getValue();
            }
            mi.addProperty("monthIncome", sum);
            mi.add("dayDateList", days);
            dateList.add(mi);
        }
        String yesterday = LocalDateTime.now().minusDays(1).format(TIME).substring(0, 8);
        JsonObject o = new JsonObject();
        o.addProperty("totalIncome", paid(m, "", "").stream().mapToLong(x -> x.amount - x.fee).sum());
        o.addProperty("yesterdayIncome", paid(m, yesterday, yesterday).stream().mapToLong(x -> x.amount - x.fee).sum());
        o.addProperty("totalSize", keys.size());
        o.addProperty("pageSize", size);
        o.addProperty("curIndex", index);
        o.addProperty("hasNextPage", index * size < keys.size());
        o.add("dateList", dateList);
        return BackendServer.ok(o);
    }

    // ---- helpers ----

    /** from/to are dates or times in any punctuation; a bare date covers its whole day, a blank bound none. */
    static boolean inRange(String time, String from, String to) {
        String f = from.replaceAll("\\D", ""), t = to.replaceAll("\\D", "");
        return time != null && (f.isEmpty() || time.compareTo((f + "00000000000000").substring(0, 14)) >= 0)
                && (t.isEmpty() || time.compareTo((t + "99999999999999").substring(0, 14)) <= 0);
    }

    static JsonObject json(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static int intOf(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static long longOf(String s) {
        try {
            return new BigDecimal(s.trim()).longValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static KeyPair rsa() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(1024);
            return g.generateKeyPair();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
