// Stand-in backend: the leader (团长) endpoints of the user/ group, and the leader fee (shopping/getLeaderPrice,
// orders/leaderOrderPay, orders/getApplyOrderStatus). Earnings come from seed.json "leaderEarnings" (records of
// a community, paid to whoever leads it); withdrawals, apprentices and fee orders are kept here.
package backend;

import backend.Backend.ApiError;
import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.v2.ImServer;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * Keeps leader state in static maps, all read and changed by the routes that register() installs,
 * which Backend.answer runs while holding the Store class lock. A fee order is made by
 * user/setVillageAdmin once the caller has bound the community, it has no leader and the caller
 * has no unpaid order for it; orders/leaderOrderPay then records the pay type (1 or 2) and returns
 * the pay parameters, and orders/getApplyOrderStatus answers 1 for paid, 0 for unpaid, and 2 for
 * an unknown order or one of another user. Earnings are the seed records of the communities the
 * caller now leads, sorted by daysAgo and then by newest time of day. The balance is those
 * earnings minus the sum of the caller's withdrawals, and user/userWithdrawal refuses an amount
 * above it. user/addPupil refuses a phone that masterOf finds under any master.
 */
public final class LeaderApi {

    /** A leader-fee order, made by an application; paid only when the payment provider says so (never here). */
    public static final class FeeOrder {
        public final String orderNo;
        public final String userId;
        public final String communityId;
        public final String amount;
        public String fullName = "";
        public String phone = "";
        /** 0 none yet, 1 WeChat, 2 Alipay: the way of the last pay request */
        public int payType;
        public boolean paid;

        public FeeOrder(String orderNo, String userId, String communityId, String amount) {
            this.orderNo = orderNo;
            this.userId = userId;
            this.communityId = communityId;
            this.amount = amount;
        }
    }

    /** A bound Alipay account. */
    public static final class Alipay {
        public final String bindId = UUID.randomUUID().toString().replace("-", "");
        public final String account;
        public final String nickName;

        public Alipay(String account, String nickName) {
            this.account = account;
            this.nickName = nickName;
        }
    }

    public static final Map<String, FeeOrder> feeOrders = new LinkedHashMap<>();
    /** Alipay accounts by user id. */
    public static final Map<String, Alipay> alipay = new LinkedHashMap<>();
    /** Withdrawals by user id, newest first (each a WithdrawRecordsBean). */
    public static final Map<String, List<JSONObject>> withdrawals = new LinkedHashMap<>();
    /** Apprentices by the master's user id, in adding order: {userId, fullName, phone, community, communityName...}. */
    public static final Map<String, List<JSONObject>> apprentices = new LinkedHashMap<>();

    static void register() {
        Backend.route("shopping/getLeaderPrice", call -> {
            JSONObject price = new JSONObject();
            price.put("leaderPrice", leaderPrice(call.user().communityId));
            return price;
        });
        Backend.route("user/setVillageAdmin", call -> {
            Store.User user = call.user();
            String communityId = call.str("communityId");
            JSONObject community = Store.community(communityId);
            if (community == null || !user.communities.contains(communityId)) throw new ApiError(3001, "请先绑定该小区");
            if (!Store.leaderOf(communityId).isEmpty()) throw new ApiError(3002, "该社区已有团长");
            if (call.str("fullName").isEmpty() || call.str("phone").isEmpty()) throw new ApiError(3003, "请填写姓名和手机号");
            for (FeeOrder order : feeOrders.values())
                if (order.communityId.equals(communityId) && order.userId.equals(user.id) && !order.paid)
                    throw new ApiError(3004, "您已提交申请，请在交易消息中缴费");
            FeeOrder order = new FeeOrder("QZ" + System.currentTimeMillis() + feeOrders.size(), user.id, communityId,
                    leaderPrice(communityId));
            order.fullName = call.str("fullName");
            order.phone = call.str("phone");
            feeOrders.put(order.orderNo, order);
            // the fee is asked for by a payment message (QzOrderMsgBean), as the real backend does
            JSONObject message = new JSONObject();
            message.put("title", "团长入驻费");
            message.put("remarks", "申请成为" + community.getString("name") + "团长");
            message.put("desc", "订单编号：" + order.orderNo);
            message.put("amount", order.amount);
            message.put("dataId", communityId);
            message.put("orderNo", order.orderNo);
            message.put("flag", 0);
            ImServer.sendCustomMessage(MallApi.PAY_ACCOUNT, user.id, message.toJSONString(), "团长入驻费", "2");
            return null;
        });
        Backend.route("orders/getApplyOrderStatus", call -> {
            FeeOrder order = feeOrders.get(call.str("orderNum"));
            JSONObject status = new JSONObject();
            status.put("payStatus", order == null || !order.userId.equals(call.user().id) ? 2 : order.paid ? 1 : 0);
            return status;
        });
        Backend.route("orders/leaderOrderPay", call -> {
            FeeOrder order = feeOrders.get(call.str("orderNo"));
            if (order == null || !order.userId.equals(call.user().id) || !order.communityId.equals(call.str("communityId")))
                throw new ApiError(3010, "订单不存在");
            if (order.paid) throw new ApiError(3011, "订单已支付");
            int payType = (int) call.num("payType");
            if (payType != 1 && payType != 2) throw new ApiError(3012, "不支持的支付方式");
            order.payType = payType;
            JSONObject pay = new JSONObject();
            pay.put("orderNum", order.orderNo);
            pay.put("wxPay", MallApi.wxPay(order.orderNo));
            pay.put("aliPay", payType == 2 ? MallApi.aliPay(order.orderNo, order.amount, "团长入驻费") : null);
            return pay;
        });

        Backend.route("user/userBill", call -> {
            Store.User user = call.user();
            BigDecimal total = BigDecimal.ZERO, yesterday = BigDecimal.ZERO;
            for (JSONObject record : earnings(user, 0)) {
                total = total.add(record.getBigDecimal("money"));
                if (record.getIntValue("daysAgo") == 1) yesterday = yesterday.add(record.getBigDecimal("money"));
            }
            JSONObject bill = new JSONObject();
            bill.put("totalAmount", MallApi.money(total));
            bill.put("yesterdayAmount", MallApi.money(yesterday));
            bill.put("withdrawal", MallApi.money(total.subtract(withdrawn(user))));
            return bill;
        });
        Backend.route("user/getProfitList", call -> {
            BigDecimal total = BigDecimal.ZERO, today = BigDecimal.ZERO;
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject record : earnings(call.user(), (int) call.num("type"))) {
                total = total.add(record.getBigDecimal("money"));
                if (record.getIntValue("daysAgo") == 0) today = today.add(record.getBigDecimal("money"));
                JSONObject body = new JSONObject();
                body.put("imgUrl", record.getString("imgUrl"));
                body.put("typeStr", record.getString("typeStr"));
                body.put("money", MallApi.money(record.getBigDecimal("money")));
                body.put("price", record.getString("price"));
                body.put("time", time(record.getIntValue("daysAgo"), record.getString("at")));
                list.add(body);
            }
            JSONObject info = new JSONObject();
            info.put("totalMoney", MallApi.money(total));
            info.put("todayMoney", MallApi.money(today));
            info.put("list", Backend.page(list, call.page()));
            return info;
        });

        Backend.route("user/addPupil", call -> {
            Store.User master = call.user();
            String phone = call.str("phone");
            if (call.str("fullName").isEmpty() || phone.isEmpty() || call.str("community").isEmpty())
                throw new ApiError(3020, "请填写完整的徒弟信息");
            if (phone.equals(master.mobile)) throw new ApiError(3021, "不能添加自己为徒弟");
            if (masterOf(phone) != null) throw new ApiError(3022, "该手机号已是他人的徒弟");
            Store.User pupil = Store.userByMobileOrNew(phone, call.str("fullName"));
            JSONObject record = new JSONObject();
            record.put("id", UUID.randomUUID().toString().replace("-", ""));
            record.put("userId", pupil.id);
            record.put("fullName", call.str("fullName"));
            record.put("phone", phone);
            for (String key : new String[]{"province", "city", "area", "community", "address", "position"})
                record.put(key, call.str(key));
            apprentices.computeIfAbsent(master.id, k -> new ArrayList<>()).add(record);
            return null;
        });
        Backend.route("user/pupilList", call -> {
            Store.User user = call.user();
            List<JSONObject> list = new ArrayList<>();
            if ((int) call.num("type") == 1) {
                for (JSONObject record : apprentices.getOrDefault(user.id, new ArrayList<>()))
                    list.add(stInfo(record.getString("id"), Store.users.get(record.getString("userId")),
                            record.getString("community")));
            } else {
                for (Map.Entry<String, List<JSONObject>> entry : apprentices.entrySet())
                    for (JSONObject record : entry.getValue())
                        if (record.getString("userId").equals(user.id)) {
                            Store.User master = Store.users.get(entry.getKey());
                            list.add(stInfo(record.getString("id"), master, Store.communityName(master.communityId)));
                        }
            }
            return list;
        });

        Backend.route("user/getBindingInfo", call -> withdrawInfo(call.user()));
        Backend.route("user/getAliPayAuthParam", call -> {
            call.user();
            String target = UUID.randomUUID().toString().replace("-", "");
            JSONObject param = new JSONObject();
            param.put("param", "apiname=com.alipay.account.auth&app_id=YOUR_ALIPAY_APP_ID&app_name=mc&auth_type=AUTHACCOUNT"
                    + "&biz_type=openservice&method=alipay.open.auth.sdk.code.get&pid=YOUR_ALIPAY_PID&product_id=APP_FAST_LOGIN"
                    + "&scope=kuaijie&sign_type=RSA2&target_id=" + target);
            return param;
        });
        Backend.route("user/aliPayBinding", call -> {
            // an auth code is only issued by Alipay's sign-in, which is not available here: none is ever valid
            call.user();
            throw new ApiError(3030, "支付宝授权码无效，请重新授权");
        });
        Backend.route("user/userWithdrawal", call -> {
            Store.User user = call.user();
            Alipay account = alipay.get(user.id);
            if (account == null || !account.bindId.equals(call.str("cardId"))) throw new ApiError(3040, "请先绑定支付宝账号");
            BigDecimal amount;
            try {
                amount = new BigDecimal(call.str("amount"));
            } catch (NumberFormatException e) {
                throw new ApiError(3041, "提现金额有误");
            }
            if (amount.signum() <= 0) throw new ApiError(3041, "提现金额有误");
            BigDecimal before = balance(user);
            if (amount.compareTo(before) > 0) throw new ApiError(3042, "可提现余额不足");
            long now = System.currentTimeMillis();
            JSONObject record = new JSONObject();
            record.put("id", UUID.randomUUID().toString().replace("-", ""));
            record.put("userId", user.id);
            record.put("bindId", account.bindId);
            record.put("orderNo", "TX" + now);
            record.put("receive", MallApi.money(amount));
            record.put("amount", MallApi.money(amount));
            record.put("beforeAmount", MallApi.money(before));
            record.put("fee", 0.0);
            record.put("orderStatus", 1);
            record.put("orderDesc", "提现到支付宝");
            record.put("createTime", now);
            record.put("updateTime", MallApi.now());
            withdrawals.computeIfAbsent(user.id, k -> new ArrayList<>()).add(0, record);
            return null;
        });
        Backend.route("user/withdrawList", call ->
                Backend.page(withdrawals.getOrDefault(call.user().id, new ArrayList<>()), call.page()));
    }

    /** The fee to lead a community: seed "leaderPrices" entry of the community's city, else the one with city "". */
    static String leaderPrice(String communityId) {
        JSONObject community = Store.community(communityId);
        String city = community == null || community.getString("city") == null ? "" : community.getString("city");
        String price = "";
        for (Object o : Store.seed("leaderPrices")) {
            JSONObject entry = (JSONObject) o;
            if (entry.getString("city").equals(city)) return entry.getString("price");
            if (entry.getString("city").isEmpty()) price = entry.getString("price");
        }
        return price;
    }

    /** The earnings records (of the given type, 0 = all) of the communities the user leads, newest first. */
    static List<JSONObject> earnings(Store.User user, int type) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : Store.seed("leaderEarnings")) {
            JSONObject record = (JSONObject) o;
            if ((type == 0 || record.getIntValue("type") == type) && Store.leaderOf(record.getString("community")).equals(user.id))
                list.add(record);
        }
        list.sort(Comparator.comparingInt((JSONObject r) -> r.getIntValue("daysAgo"))
                .thenComparing(r -> Objects.toString(r.getString("at"), "00:00"), Comparator.reverseOrder()));
        return list;
    }

    /** All earnings minus all withdrawals. */
    static BigDecimal balance(Store.User user) {
        BigDecimal balance = BigDecimal.ZERO;
        for (JSONObject record : earnings(user, 0)) balance = balance.add(record.getBigDecimal("money"));
        return balance.subtract(withdrawn(user));
    }

    /** The sum of the user's withdrawals. */
    static BigDecimal withdrawn(Store.User user) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject withdrawal : withdrawals.getOrDefault(user.id, new ArrayList<>())) sum = sum.add(withdrawal.getBigDecimal("amount"));
        return sum;
    }

    static JSONObject withdrawInfo(Store.User user) {
        Alipay account = alipay.get(user.id);
        JSONObject info = new JSONObject();
        info.put("nickName", account == null ? null : account.nickName);
        info.put("account", account == null ? null : account.account);
        info.put("bindId", account == null ? null : account.bindId);
        info.put("userBalance", MallApi.money(balance(user)));
        return info;
    }

    /** The user who took the phone number as apprentice, or null. */
    static String masterOf(String phone) {
        for (Map.Entry<String, List<JSONObject>> entry : apprentices.entrySet())
            for (JSONObject record : entry.getValue()) if (record.getString("phone").equals(phone)) return entry.getKey();
        return null;
    }

    static JSONObject stInfo(String id, Store.User user, String communityName) {
        JSONObject info = new JSONObject();
        info.put("id", id);
        info.put("userId", user.id);
        info.put("nick", user.nickname);
        info.put("avatar", user.avatar);
        info.put("communityName", communityName);
        return info;
    }

    /** "yyyy-MM-dd HH:mm" of the day daysAgo days before today, at the time of day "HH:mm". */
    static String time(int daysAgo, String at) {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() - daysAgo * 86_400_000L));
        return day + " " + (at == null ? "00:00" : at);
    }
}
