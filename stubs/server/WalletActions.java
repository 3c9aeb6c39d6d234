// Part of the server stand-in for the app backend: the wallet, berries and payment actions
// (api/PaymentApi.aspx Pay, the wallet and pay-password actions of api/UserApi.aspx, berry
// recharge orders of api/MasterApi.aspx).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.sdk.modelpay.WXPayOrders;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

import static server.Store.doubleOf;
import static server.Store.intOf;
import static server.Store.stringOf;

/**
 * Money lives on the user record: `balance` (yuan) and `berry` (a count); the pay password is
 * `paypassword` (the MD5 the app sends), the withdrawal account `alipayaccount`/`alipayname`.
 * Every movement is logged: `balancelogs` (uid, type 1 income / 0 expense, total, memo, date) and
 * `berrylogs` (uid, type, berry, money, method, memo, date).
 *
 * A payment is one record of `payments`: id, uid, method (0 balance, 1 WeChat, 2 Alipay),
 * business (PaymentData.PayBusiness: 0 question reward, 1 answer reward, 2 article reward,
 * 3 requirement reward, 4 berry recharge), dataid (what is paid for: the question, article or
 * recharge order), price, paid (0/1), recdate. Other areas read it to learn whether their item is
 * paid. A balance payment is paid at once; a WeChat or Alipay one stays unpaid until the provider's
 * notification (`api/PaymentApi.aspx?action=Notify&out_trade_no=<payment id>`) arrives.
 */
class WalletActions {
    private static final String PAYMENT_API = "api/PaymentApi.aspx";
    private static final String MASTER_API = "api/MasterApi.aspx";
    private static final String USER_API = "api/UserApi.aspx";

    /** Errors the app tells apart (PayPresenterImpl.balancePay). */
    private static final int ERROR_NOT_ENOUGH = 1;
    private static final int ERROR_NO_PAY_PASSWORD = 97;
    private static final int ERROR_WRONG_PAY_PASSWORD = 98;
    /** Any other refused payment (the app shows no reason for it; code 1 would read "余额不足"). */
    private static final int ERROR_PAY_DATA = 99;

    private static final int MIN_WITHDRAW = 50;
    private static final int METHOD_BALANCE = 0;
    private static final int METHOD_WECHAT = 1;
    private static final int METHOD_ALIPAY = 2;
    private static final int BUSINESS_BERRY_RECHARGE = 4;
    /** `business` of an article reward: the article's author gets the money. */
    private static final int BUSINESS_ARTICLE_REWARD = 2;
    private static final String[] BUSINESS_MEMOS = {"悬赏提问", "悬赏回答", "打赏文章", "悬赏需求", "购买莓果"};

    private final Store mStore;

    WalletActions(XKServer server) {
        mStore = server.store();
        server.on(PAYMENT_API, "Pay", this::pay);
        server.on(PAYMENT_API, "Notify", this::notifyPaid);
        server.on(MASTER_API, "RechargeBerry", this::rechargeBerry);
        server.on(USER_API, "GetBalance", this::getBalance);
        server.on(USER_API, "CheckUserHasPayPassword", this::checkPayPassword);
        server.on(USER_API, "GetUserBalanceList", this::getBalanceList);
        server.on(USER_API, "GetUserAliPayInfo", this::getAliPayInfo);
        server.on(USER_API, "UpdateAliPayInfo", this::updateAliPayInfo);
        server.on(USER_API, "WithDrawBalance2AliPay", this::withdraw);
        server.on(USER_API, "SetPayPassword", this::setPayPassword);
        server.on(USER_API, "ChangePayPassword", this::changePayPassword);
        server.on(USER_API, "ResetPayPassword", this::resetPayPassword);
        server.on(USER_API, "GetBerryAmount", this::getBerryAmount);
        server.on(USER_API, "GetBerryLogs", this::getBerryLogs);
    }

    /**
     * Signed in; paymentData (PaymentData: method, business, dataid, price, password) -> `result`:
     * "" for a balance payment (paid), the order string for Alipay, the pay request (JSON text)
     * for WeChat, of an order placed with WeChat Pay (WXPayOrders) to be notified like Alipay's.
     */
    private JsonObject pay(Call call) throws XKServer.Failure {
        JsonObject user = call.requireUser();
        JsonObject data = call.jsonParam("paymentData");
        if (data == null) throw XKServer.Failure.of(ERROR_PAY_DATA, "支付信息不能为空");
        int method = intOf(data, "method");
        int business = intOf(data, "business");
        String dataId = stringOf(data, "dataid").trim();
        double price = round(doubleOf(data, "price"));
        if (business < 0 || business >= BUSINESS_MEMOS.length) throw XKServer.Failure.of(ERROR_PAY_DATA, "业务类型不正确");
        if (dataId.isEmpty()) throw XKServer.Failure.of(ERROR_PAY_DATA, "支付数据不能为空");
        if (price <= 0) throw XKServer.Failure.of(ERROR_PAY_DATA, "支付金额不正确");
        if (business == BUSINESS_BERRY_RECHARGE) {
            JsonObject order = mStore.find("berryorders", "id", dataId);
            if (order == null || !stringOf(order, "uid").equals(stringOf(user, "id"))) {
                throw XKServer.Failure.of(ERROR_PAY_DATA, "订单不存在");
            }
            if (intOf(order, "paid") == 1) throw XKServer.Failure.of(ERROR_PAY_DATA, "订单已支付");
            if (Math.abs(doubleOf(order, "money") - price) > 0.001) throw XKServer.Failure.of(ERROR_PAY_DATA, "支付金额与订单不符");
        }
        JsonObject payment = new JsonObject();
        payment.addProperty("id", mStore.nextId());
        payment.addProperty("uid", stringOf(user, "id"));
        payment.addProperty("method", method);
        payment.addProperty("business", business);
        payment.addProperty("dataid", dataId);
        payment.addProperty("price", price);
        payment.addProperty("paid", 0);
        payment.addProperty("recdate", XKServer.now());
        String id = stringOf(payment, "id");
        switch (method) {
            case METHOD_BALANCE:
                checkPayPassword(user, stringOf(data, "password"));
                if (doubleOf(user, "balance") < price) throw XKServer.Failure.of(ERROR_NOT_ENOUGH, "余额不足");
                mStore.list("payments").add(payment);
                settle(payment);
                return XKServer.ok("result", "");
            case METHOD_ALIPAY:
                mStore.list("payments").add(payment);
                // Alipay's mobile payment order string also carries `sign` and `sign_type` fields;
                // the string this stub builds has neither.
                return XKServer.ok("result", "partner=\"xk\"&out_trade_no=\"" + id + "\"&subject=\""
                        + BUSINESS_MEMOS[business] + "\"&total_fee=\"" + money(price) + "\"&notify_url=\"http://"
                        + call.host() + "/" + PAYMENT_API + "?action=Notify\"");
            case METHOD_WECHAT:
                mStore.list("payments").add(payment);
                JsonObject request = new JsonObject();
                request.addProperty("appid", "YOUR_WECHAT_APP_ID");
                request.addProperty("partnerid", "xk");
                request.addProperty("prepayid", WXPayOrders.unifiedOrder(id,
                        "http://" + call.host() + "/" + PAYMENT_API + "?action=Notify"));
                request.addProperty("noncestr", mStore.newToken());
                request.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                request.addProperty("package", "Sign=WXPay");
                // WeChat Pay expects `sign` to be a signature over the other request fields made
                // with the merchant key; this stub sends a random token instead.
                request.addProperty("sign", mStore.newToken());
                return XKServer.ok("result", request.toString());
            default:
                throw XKServer.Failure.of(ERROR_PAY_DATA, "支付方式不正确");
        }
    }

    /** Signed in -> `message`: the balance, e.g. "120.5". */
    private JsonObject getBalance(Call call) throws XKServer.Failure {
        return message(String.valueOf(doubleOf(call.requireUser(), "balance")));
    }

    /** Signed in -> `message`: "1" when a pay password is set, else "0". */
    private JsonObject checkPayPassword(Call call) throws XKServer.Failure {
        return message(stringOf(call.requireUser(), "paypassword").isEmpty() ? "0" : "1");
    }

    /** Signed in; rownum (the last row shown, 0 for the first page), rows -> `rows`: DetailPay, newest first. */
    private JsonObject getBalanceList(Call call) throws XKServer.Failure {
        return XKServer.ok("rows", page(call, "balancelogs"));
    }

    /** Signed in -> alipayaccount, alipayname. */
    private JsonObject getAliPayInfo(Call call) throws XKServer.Failure {
        JsonObject user = call.requireUser();
        JsonObject reply = XKServer.ok();
        reply.addProperty("alipayaccount", stringOf(user, "alipayaccount"));
        reply.addProperty("alipayname", stringOf(user, "alipayname"));
        return reply;
    }

    /** Signed in; account, name -> the withdrawal account is replaced. */
    private JsonObject updateAliPayInfo(Call call) throws XKServer.Failure {
        JsonObject user = call.requireUser();
        String account = call.text("account");
        String name = call.text("name");
        if (account.isEmpty()) throw XKServer.Failure.of("支付宝账号不能为空");
        if (name.isEmpty()) throw XKServer.Failure.of("支付宝姓名不能为空");
        user.addProperty("alipayaccount", account);
        user.addProperty("alipayname", name);
        return XKServer.ok();
    }

    /**
     * Signed in; password (MD5 of the pay password), total (yuan, at least 50, two decimals at
     * most, within the balance) -> the balance is taken and a withdrawal to the bound Alipay
     * account is recorded in `withdrawals`.
     */
    private JsonObject withdraw(Call call) throws XKServer.Failure {
        JsonObject user = call.requireUser();
        checkPayPassword(user, call.text("password"));
        if (stringOf(user, "alipayaccount").isEmpty()) throw XKServer.Failure.of("请先设置支付宝账号");
        String total = call.text("total");
        if (!total.matches("\\d+(\\.\\d{1,2})?")) throw XKServer.Failure.of("提现金额格式不正确");
        double money = Double.parseDouble(total);
        if (money < MIN_WITHDRAW) throw XKServer.Failure.of("提现金额不能少于50元");
        if (money > doubleOf(user, "balance")) throw XKServer.Failure.of("提现金额不能大于余额");
        addBalance(user, -money, "提现到支付宝");
        JsonObject withdrawal = new JsonObject();
        withdrawal.addProperty("id", mStore.nextId());
        withdrawal.addProperty("uid", stringOf(user, "id"));
        withdrawal.addProperty("total", money);
        withdrawal.addProperty("alipayaccount", stringOf(user, "alipayaccount"));
        withdrawal.addProperty("alipayname", stringOf(user, "alipayname"));
        withdrawal.addProperty("recdate", XKServer.now());
        mStore.list("withdrawals").add(withdrawal);
        return XKServer.ok();
    }

    /** Signed in; password (MD5) -> the first pay password. */
    private JsonObject setPayPassword(Call call) throws XKServer.Failure {
        JsonObject user = call.requireUser();
        if (!stringOf(user, "paypassword").isEmpty()) throw XKServer.Failure.of("已设置支付密码");
        user.addProperty("paypassword", newPayPassword(call.text("password")));
        return XKServer.ok();
    }

    /** Signed in; oldpassword, newpassword (MD5). */
    private JsonObject changePayPassword(Call call) throws XKServer.Failure {
        JsonObject user = call.requireUser();
        checkPayPassword(user, call.text("oldpassword"));
        user.addProperty("paypassword", newPayPassword(call.text("newpassword")));
        return XKServer.ok();
    }

    /** Signed in; mobile (the user's phone), serialcode (the code sent to it), newpassword (MD5). */
    private JsonObject resetPayPassword(Call call) throws XKServer.Failure {
        JsonObject user = call.requireUser();
        String phone = call.text("mobile");
        if (!phone.equals(stringOf(user, "loginid"))) throw XKServer.Failure.of("手机号与账号不符");
        String password = newPayPassword(call.text("newpassword"));
        if (!mStore.useVerifyCode(phone, call.text("serialcode"))) throw XKServer.Failure.of("验证码错误");
        user.addProperty("paypassword", password);
        return XKServer.ok();
    }

    /** Signed in -> `message`: the berry count. */
    private JsonObject getBerryAmount(Call call) throws XKServer.Failure {
        return message(String.valueOf(intOf(call.requireUser(), "berry")));
    }

    /** Signed in; rownum, rows -> `rows`: BerryLog, newest first. */
    private JsonObject getBerryLogs(Call call) throws XKServer.Failure {
        return XKServer.ok("rows", page(call, "berrylogs"));
    }

    /**
     * The payment provider's notification: out_trade_no (the payment id) has been paid, unless a
     * trade_status other than TRADE_SUCCESS is given.
     */
    private JsonObject notifyPaid(Call call) throws XKServer.Failure {
        JsonObject payment = mStore.find("payments", "id", call.text("out_trade_no"));
        if (payment == null) throw XKServer.Failure.of("订单不存在");
        String status = call.text("trade_status");
        if (intOf(payment, "paid") == 0 && (status.isEmpty() || status.equals("TRADE_SUCCESS"))) settle(payment);
        return XKServer.ok();
    }

    /**
     * Signed in; purchaseUid (a package of deposit_berry.json) -> `id`: a new unpaid order for
     * that package's berries and gift, to be paid with business 4.
     */
    private JsonObject rechargeBerry(Call call) throws XKServer.Failure {
        JsonObject user = call.requireUser();
        JsonObject pack = null;
        for (JsonElement e : berryPackages()) {
            if (stringOf(e.getAsJsonObject(), "id").equals(call.text("purchaseUid"))) pack = e.getAsJsonObject();
        }
        if (pack == null) throw XKServer.Failure.of("充值套餐不存在");
        JsonObject order = new JsonObject();
        order.addProperty("id", mStore.nextId());
        order.addProperty("uid", stringOf(user, "id"));
        order.addProperty("purchaseuid", stringOf(pack, "id"));
        order.addProperty("berry", intOf(pack, "berry") + intOf(pack, "gift"));
        order.addProperty("money", doubleOf(pack, "money"));
        order.addProperty("paid", 0);
        order.addProperty("recdate", XKServer.now());
        mStore.list("berryorders").add(order);
        JsonObject reply = XKServer.ok();
        reply.addProperty("id", stringOf(order, "id"));
        return reply;
    }

    /** The recharge packages, as the resources host serves them. */
    private static JsonArray berryPackages() throws XKServer.Failure {
        try {
            byte[] text = Files.readAllBytes(XKServer.HOME.resolve("files/json/app/deposit_berry.json"));
            return new JsonParser().parse(new String(text, StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (IOException e) {
            throw XKServer.Failure.of("充值套餐不存在");
        }
    }

    /** Marks the payment paid: a balance payment takes the money, a recharge order adds its berries. */
    private void settle(JsonObject payment) {
        payment.addProperty("paid", 1);
        JsonObject user = mStore.userById(stringOf(payment, "uid"));
        int method = intOf(payment, "method");
        int business = intOf(payment, "business");
        double price = doubleOf(payment, "price");
        if (method == METHOD_BALANCE) {
            addBalance(user, -price, BUSINESS_MEMOS[business]);
        }
        if (business == BUSINESS_BERRY_RECHARGE) {
            JsonObject order = mStore.find("berryorders", "id", stringOf(payment, "dataid"));
            order.addProperty("paid", 1);
            addBerry(user, intOf(order, "berry"), price, method, "莓果充值");
        }
        if (business == BUSINESS_ARTICLE_REWARD) {
            JsonObject news = mStore.find("news", "uid", stringOf(payment, "dataid"));
            JsonObject author = news == null ? null : mStore.userById(stringOf(news, "author"));
            if (author != null) addBalance(author, price, "文章被打赏");
        }
    }

    // ------------------------------------------------------------------ money

    /**
     * A page of the user's records of a log list, newest first, numbered from 1 as `rownum`: the
     * `rows` (20 by default) after the row `rownum` the app last shows.
     */
    private JsonArray page(Call call, String list) throws XKServer.Failure {
        String uid = stringOf(call.requireUser(), "id");
        int after = call.intParam("rownum", 0);
        int size = call.intParam("rows", 20);
        JsonArray all = mStore.list(list);
        JsonArray rows = new JsonArray();
        int number = 0;
        for (int i = all.size() - 1; i >= 0 && rows.size() < size; i--) {
            JsonObject log = all.get(i).getAsJsonObject();
            if (!stringOf(log, "uid").equals(uid) || ++number <= after) continue;
            JsonObject row = log.deepCopy();
            row.addProperty("rownum", number);
            rows.add(row);
        }
        return rows;
    }

    /** Fails unless the user has a pay password and the MD5 is it. */
    private static void checkPayPassword(JsonObject user, String md5) throws XKServer.Failure {
        String password = stringOf(user, "paypassword");
        if (password.isEmpty()) throw XKServer.Failure.of(ERROR_NO_PAY_PASSWORD, "没有支付密码");
        if (!password.equalsIgnoreCase(md5)) throw XKServer.Failure.of(ERROR_WRONG_PAY_PASSWORD, "支付密码错误");
    }

    private static String newPayPassword(String md5) throws XKServer.Failure {
        if (!md5.matches("[0-9a-fA-F]{32}")) throw XKServer.Failure.of("支付密码格式不正确");
        return md5.toLowerCase(Locale.ROOT);
    }

    /** Changes the user's balance by the amount and logs it. */
    private void addBalance(JsonObject user, double amount, String memo) {
        user.addProperty("balance", round(doubleOf(user, "balance") + amount));
        JsonObject log = new JsonObject();
        log.addProperty("id", mStore.nextId());
        log.addProperty("uid", stringOf(user, "id"));
        log.addProperty("type", amount >= 0 ? 1 : 0);
        log.addProperty("total", money(Math.abs(amount)));
        log.addProperty("memo", memo);
        log.addProperty("date", XKServer.now());
        mStore.list("balancelogs").add(log);
    }

    /** Changes the user's berries by the count and logs it, with the money paid and how. */
    private void addBerry(JsonObject user, int berry, double money, int method, String memo) {
        user.addProperty("berry", intOf(user, "berry") + berry);
        JsonObject log = new JsonObject();
        log.addProperty("id", mStore.nextId());
        log.addProperty("uid", stringOf(user, "id"));
        log.addProperty("type", berry >= 0 ? 1 : 0);
        log.addProperty("berry", Math.abs(berry));
        log.addProperty("money", money);
        log.addProperty("method", method);
        log.addProperty("memo", memo);
        log.addProperty("date", XKServer.now());
        mStore.list("berrylogs").add(log);
    }

    private static JsonObject message(String message) {
        JsonObject reply = XKServer.ok();
        reply.addProperty("message", message);
        return reply;
    }

    private static double round(double money) {
        return Math.round(money * 100) / 100.0;
    }

    private static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }
}
