// Stand-in backend: the Mall (shopping/) and Order (orders/) groups: banners, coupons (of the current
// community, or near a position), the group-buy goods, orders and their payment, refund and write-off.
// Payment is billing: an order is created unpaid with the parameters WeChat Pay / Alipay would need, and
// nothing here ever marks it paid; paid() is what the payment platform's paid-notice would do.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.v2.ImServer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Serves the mall and order routes from seed data and the in-memory orders map. createOrders
 * checks stock and price, records an UNPAID order and returns signed WeChat Pay or Alipay
 * parameters. Only paid() moves an order to PAID: it issues an eight-digit verify code that no
 * other order holds, takes stock, settles points and sends a payment message. applyRefund then
 * moves a PAID goods order to REFUNDED, and orderVerify moves a PAID order in the leader's
 * community to WRITTEN_OFF. All of this is done under a lock on Store.class.
 */
public final class MallApi {

    /** The app's WeChat app id (as WXPayEntryActivity registers it) and the merchant this backend bills for. */
    static final String WX_APP_ID = "YOUR_WX_APP_ID", WX_MERCHANT = "1900000001", WX_KEY = "sq-backend-wxpay-key", ALI_APP_ID = "2021000000000001";
    /** The account that sends payment messages (chat's SessionId.PAY_MSG). */
    static final String PAY_ACCOUNT = "hsq_pay_002";
    /** Coupons nearer than this to a position are "nearby". */
    static final double NEARBY_KM = 5;
    /** Points per yuan of deduction. */
    static final int POINTS_PER_YUAN = 100;

    public static final int UNPAID = 0, PAID = 2, WRITTEN_OFF = 4, REFUNDED = 5;

    /** One order of goods (goodsType 1) or coupons (goodsType 2). */
    public static final class Order {
        public String orderNum, userId, communityId, goodsId, skuId = "", name, mainImg, phone = "", consignee = "";
        public int goodsType, count, payType, integral, payStatus = UNPAID;
        public BigDecimal price, salePrice, deduction = BigDecimal.ZERO;
        public String payTime, verifyCode = "", refundStatus = "";
    }

    public static final Map<String, Order> orders = new LinkedHashMap<>();
    /** Each user's points, by user id (none until a paid order earns some). */
    public static final Map<String, Integer> points = new HashMap<>();
    private static final Random random = new Random();
    /** This backend's Alipay signing key (RSA2). */
    private static final KeyPair ALI_KEY = rsaKey();
    private static int orderCount;

    static void register() {
        Backend.route("shopping/bannerList", call -> {
            Store.User user = call.user();
            JSONArray list = new JSONArray();
            // a goods banner only where the goods are sold
            for (JSONObject b : Store.inCommunity("mallBanners", "village", user.communityId))
                if (b.getIntValue("linkType") != 2 || !goodsOf(user).isEmpty()) list.add(b);
            return list;
        });
        Backend.route("shopping/list", call -> {
            Store.User user = call.user();
            List<JSONObject> list = new ArrayList<>();
            for (Object o : Store.seed("coupons"))
                if (((JSONObject) o).getString("village").equals(user.communityId)) list.add(couponBean((JSONObject) o));
            return Backend.page(list, call.page());
        });
        Backend.route("shopping/bingGoodList", call -> {
            call.user();
            double lat = call.num("latitude"), lng = call.num("longitude");
            List<JSONObject> list = new ArrayList<>();
            for (Object o : Store.seed("coupons"))
                if (km((JSONObject) o, lat, lng) < NEARBY_KM) list.add((JSONObject) o);
            list.sort((a, b) -> Double.compare(km(a, lat, lng), km(b, lat, lng)));
            List<JSONObject> beans = new ArrayList<>();
            for (JSONObject c : list) beans.add(couponBean(c));
            return Backend.page(beans, call.page());
        });
        Backend.route("shopping/listDetails", call -> {
            Store.User user = call.user();
            JSONObject c = coupon(call.str("goodsId"));
            JSONObject community = Store.community(user.communityId);
            JSONObject bean = new JSONObject();
            for (String key : new String[]{"id", "name", "desc", "cover", "images", "price", "discount", "type", "commission"})
                bean.put(key, c.get(key));
            bean.put("sale_price", c.get("salePrice"));
            bean.put("sale_count", c.get("saleCount"));
            bean.put("single_min", c.get("singleMin"));
            bean.put("single_max", c.get("singleMax"));
            bean.put("brand_id", c.get("brandId"));
            bean.put("brand_logo", c.get("brandLogo"));
            bean.put("detail_url", c.get("detailUrl"));
            bean.put("share_text", c.get("shareText"));
            bean.put("share_image", c.get("cover"));
            bean.put("book_type", c.get("bookType"));
            bean.put("book_remark", c.get("bookRemark"));
            bean.put("sell_out", soldOut(c));
            bean.put("distance", community == null || community.get("lat") == null ? 0
                    : (int) Math.round(1000 * km(c, community.getDoubleValue("lat"), community.getDoubleValue("lng"))));
            JSONArray skus = new JSONArray();
            for (Object o : c.getJSONArray("skus")) {
                JSONObject s = (JSONObject) o, sku = new JSONObject();
                for (String key : new String[]{"id", "title", "price", "discount", "stock", "cover", "instruction", "type", "status"})
                    sku.put(key, s.get(key));
                sku.put("goods_id", c.getIntValue("id"));
                sku.put("sale_price", s.get("salePrice"));
                sku.put("use_notice", s.get("useNotice"));
                sku.put("valid_begin_date", s.get("validBeginDate"));
                sku.put("valid_end_date", s.get("validEndDate"));
                skus.add(sku);
            }
            bean.put("skus", skus);
            return bean;
        });
        Backend.route("shopping/cheapList", call -> {
            Store.User user = call.user();
            List<JSONObject> list = new ArrayList<>();
            for (Object o : goodsOf(user)) {
                JSONObject g = (JSONObject) o, bean = new JSONObject();
                for (String key : new String[]{"id", "name", "price", "salePrice", "purchasePrice", "discount", "stock", "saleCount", "createTime"})
                    bean.put(key, g.get(key));
                bean.put("imgUrl", g.get("imgMain"));
                bean.put("villageId", user.communityId);
                list.add(bean);
            }
            return Backend.page(list, call.page());
        });
        Backend.route("shopping/cheapGoodsInfo", call -> {
            Store.User user = call.user();
            JSONObject g = good(user, call.str("goodsId")), bean = new JSONObject();
            for (String key : new String[]{"id", "name", "price", "salePrice", "stock", "saleCount", "createTime", "imgMain"})
                bean.put(key, g.get(key));
            bean.put("villageId", user.communityId);
            JSONArray banners = new JSONArray(), details = new JSONArray();
            for (Object key : g.getJSONArray("imgBanner")) banners.add(new JSONObject().fluentPut("key", key).fluentPut("width", 750).fluentPut("height", 750));
            for (Object key : g.getJSONArray("imgDetails")) details.add(new JSONObject().fluentPut("key", key).fluentPut("imgType", 0));
            bean.put("imgBannerArray", banners);
            bean.put("imgDetailsArray", details);
            return bean;
        });
        Backend.route("shopping/orderPreCreation", call -> {
            Store.User user = call.user();
            int count = Math.max(1, (int) call.num("count"));
            BigDecimal total = unitPrice(user, call).multiply(BigDecimal.valueOf(count));
            int yuan = deductible(user, total);
            JSONObject bean = new JSONObject();
            bean.put("discount", yuan > 0 ? 1 : 0);
            bean.put("integral", String.valueOf(yuan * POINTS_PER_YUAN));
            bean.put("discountAmount", money(BigDecimal.valueOf(yuan)));
            bean.put("orderAmount", money(total));
            bean.put("amount", money(total));
            return bean;
        });
        Backend.route("shopping/createOrders", call -> {
            Store.User user = call.user();
            Order order = new Order();
            order.goodsType = (int) call.num("goodsType");
            order.goodsId = call.str("goodsId");
            order.count = Math.max(1, (int) call.num("count"));
            order.payType = (int) call.num("payType");
            if (order.payType != 1 && order.payType != 2) throw new Backend.ApiError(4001, "请选择支付方式");
            if (order.goodsType == 1) {
                JSONObject g = good(user, order.goodsId);
                if (g.getIntValue("stock") < order.count) throw new Backend.ApiError(4002, "库存不足");
                order.salePrice = g.getBigDecimal("salePrice");
                order.name = g.getString("name");
                order.mainImg = g.getString("imgMain");
                order.price = g.getBigDecimal("price");
            } else {
                JSONObject c = coupon(order.goodsId), sku = sku(c, call.str("skuId"));
                if (order.count < c.getIntValue("singleMin") || order.count > c.getIntValue("singleMax"))
                    throw new Backend.ApiError(4003, "每单可购买" + c.getIntValue("singleMin") + "～" + c.getIntValue("singleMax") + "张");
                if (sku.getIntValue("stock") < order.count) throw new Backend.ApiError(4002, "库存不足");
                order.salePrice = sku.getBigDecimal("salePrice");
                order.skuId = sku.getString("id");
                order.name = c.getString("name") + " " + sku.getString("title");
                order.mainImg = c.getString("cover");
                order.price = sku.getBigDecimal("price");
                order.phone = call.str("phone");
                order.consignee = call.str("consignee");
            }
            if (call.num("isIntegral") == 1) {
                int yuan = deductible(user, total(order));
                order.deduction = BigDecimal.valueOf(yuan);
                order.integral = yuan * POINTS_PER_YUAN;
            }
            order.userId = user.id;
            order.communityId = user.communityId;
            order.orderNum = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++orderCount);
            order.payTime = now();
            orders.put(order.orderNum, order);
            JSONObject bean = new JSONObject();
            bean.put("orderNum", order.orderNum);
            if (order.payType == 1) bean.put("wxPay", wxPay(order.orderNum));
            else bean.put("aliPay", aliPay(order.orderNum, money(total(order).subtract(order.deduction)), order.name));
            return bean;
        });
        Backend.route("shopping/ordersInfo", call -> orderBean(visibleOrder(call.user(), call.str("orderNum"))));
        Backend.route("shopping/ordersList", call -> {
            Store.User user = call.user();
            return orderList(call, o -> o.userId.equals(user.id));
        });
        Backend.route("orders/villageOrders", call -> {
            Store.User user = call.user();
            if (!Store.isLeader(user)) throw new Backend.ApiError(4030, "只有团长可以管理订单");
            return orderList(call, o -> o.communityId.equals(user.communityId));
        });
        Backend.route("orders/applyRefund", call -> {
            Store.User user = call.user();
            Order order = orders.get(call.str("orderNum"));
            if (order == null || !order.userId.equals(user.id)) throw new Backend.ApiError(4040, "订单不存在");
            if (order.goodsType != 1 || order.payStatus != PAID) throw new Backend.ApiError(4004, "该订单不能退款");
            order.payStatus = REFUNDED;
            order.refundStatus = "REFUNDING";
            points.put(user.id, Math.max(0, points(user.id) + order.integral - earned(order)));
            return new JSONObject().fluentPut("payStatus", order.payStatus);
        });
        Backend.route("shopping/orderVerify", call -> {
            Store.User user = call.user();
            if (!Store.isLeader(user)) throw new Backend.ApiError(4030, "只有团长可以核销订单");
            String code = call.str("verifyCode").trim();
            Order order = null;
            for (Order o : orders.values())
                if (!code.isEmpty() && o.verifyCode.equals(code) && o.communityId.equals(user.communityId)) order = o;
            if (order == null) throw new Backend.ApiError(4041, "核销码不存在");
            if (order.payStatus != PAID)
                throw new Backend.ApiError(4005, order.payStatus == WRITTEN_OFF ? "该订单已核销" : order.payStatus == REFUNDED ? "该订单已退款" : "该订单未支付");
            order.payStatus = WRITTEN_OFF;
            return "核销成功";
        });
    }

    /**
     * The payment platform's paid-notice for an order: marks it paid, takes the goods/coupons from stock,
     * settles the points and sends the buyer a payment message. Billing never sends it here (the pay step
     * answers unpaid); tests call it to follow a paid order.
     */
    public static void paid(String orderNum) throws Backend.ApiError {
        synchronized (Store.class) {
            Order order = orders.get(orderNum);
            if (order == null || order.payStatus != UNPAID) return;
            order.payStatus = PAID;
            order.payTime = now();
            do order.verifyCode = String.format("%08d", random.nextInt(100_000_000));
            while (codeTaken(order));
            JSONObject item = order.goodsType == 1 ? Store.find("goods", order.goodsId) : sku(coupon(order.goodsId), order.skuId);
            item.put("stock", item.getIntValue("stock") - order.count);
            JSONObject sold = order.goodsType == 1 ? item : coupon(order.goodsId);
            sold.put("saleCount", sold.getIntValue("saleCount") + order.count);
            points.put(order.userId, points(order.userId) - order.integral + earned(order));
            JSONObject msg = new JSONObject();
            msg.put("title", "支付成功");
            msg.put("desc", order.name);
            msg.put("amount", money(total(order).subtract(order.deduction)));
            JSONArray list = new JSONArray();
            list.add(new JSONObject().fluentPut("key", "订单编号").fluentPut("value", order.orderNum));
            list.add(new JSONObject().fluentPut("key", "支付方式").fluentPut("value", order.payType == 1 ? "微信支付" : "支付宝"));
            list.add(new JSONObject().fluentPut("key", "支付时间").fluentPut("value", order.payTime));
            msg.put("list", list);
            ImServer.sendCustomMessage(PAY_ACCOUNT, order.userId, msg.toJSONString(), "[交易消息]支付成功", "1");
        }
    }

    private interface Filter {
        boolean test(Order order);
    }

    private static List<JSONObject> orderList(Backend.Call call, Filter filter) {
        int type = (int) call.num("goodsType"), status = (int) call.num("orderStatus");
        List<JSONObject> list = new ArrayList<>();
        List<Order> all = new ArrayList<>(orders.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            Order o = all.get(i);
            if (filter.test(o) && o.goodsType == type && (status == 0 || o.payStatus == status)) list.add(orderBean(o));
        }
        return Backend.page(list, call.page());
    }

    private static Order visibleOrder(Store.User user, String orderNum) throws Backend.ApiError {
        Order order = orders.get(orderNum);
        if (order == null || !(order.userId.equals(user.id) || Store.leaderOf(order.communityId).equals(user.id)))
            throw new Backend.ApiError(4040, "订单不存在");
        return order;
    }

    private static JSONObject orderBean(Order o) {
        JSONObject bean = new JSONObject();
        bean.put("orderNum", o.orderNum);
        bean.put("orderUserId", o.userId);
        bean.put("goodsName", o.name);
        bean.put("mainImg", o.mainImg);
        bean.put("payType", o.payType);
        bean.put("payTime", o.payTime);
        bean.put("payStatus", o.payStatus);
        bean.put("refundStatus", o.refundStatus);
        bean.put("communityName", Store.communityName(o.communityId));
        bean.put("communityAdmin", Store.leaderOf(o.communityId));
        bean.put("price", money(o.price));
        bean.put("salePrice", money(o.salePrice));
        bean.put("count", o.count);
        bean.put("totalPrice", money(total(o)));
        bean.put("discount", money(o.deduction));
        bean.put("practicalAmount", money(total(o).subtract(o.deduction)));
        bean.put("verifyCode", o.verifyCode);
        return bean;
    }

    private static JSONObject couponBean(JSONObject c) {
        JSONObject bean = new JSONObject();
        for (String key : new String[]{"id", "cover", "price", "salePrice", "saleCount", "discount", "type", "singleMin", "singleMax",
                "brandId", "brandLogo", "shareText", "commission", "detailUrl", "bookRemark", "bookType"})
            bean.put(key, c.get(key));
        bean.put("villageId", c.get("village"));
        bean.put("goodsDesc", c.get("desc"));
        bean.put("images", String.join(",", c.getJSONArray("images").toJavaList(String.class)));
        bean.put("shareImage", c.get("cover"));
        bean.put("sellOut", soldOut(c));
        return bean;
    }

    private static boolean soldOut(JSONObject coupon) {
        for (Object s : coupon.getJSONArray("skus")) if (((JSONObject) s).getIntValue("stock") > 0) return false;
        return true;
    }

    /** The group-buy goods: sold in a community that has a leader (who hands them out), none elsewhere. */
    private static JSONArray goodsOf(Store.User user) {
        return Store.leaderOf(user.communityId).isEmpty() ? new JSONArray() : Store.seed("goods");
    }

    private static JSONObject good(Store.User user, String id) throws Backend.ApiError {
        JSONObject g = goodsOf(user).isEmpty() ? null : Store.find("goods", id);
        if (g == null) throw new Backend.ApiError(4042, "商品不存在或已下架");
        return g;
    }

    private static JSONObject coupon(String id) throws Backend.ApiError {
        JSONObject c = Store.find("coupons", id);
        if (c == null) throw new Backend.ApiError(4043, "优惠券不存在");
        return c;
    }

    private static JSONObject sku(JSONObject coupon, String skuId) throws Backend.ApiError {
        for (Object o : coupon.getJSONArray("skus")) if (((JSONObject) o).getString("id").equals(skuId)) return (JSONObject) o;
        throw new Backend.ApiError(4044, "优惠券规格不存在");
    }

    /** The unit price of the goodsId/goodsType (and skuId, else the cheapest sku) the request names. */
    private static BigDecimal unitPrice(Store.User user, Backend.Call call) throws Backend.ApiError {
        if (call.num("goodsType") == 1) return good(user, call.str("goodsId")).getBigDecimal("salePrice");
        JSONObject c = coupon(call.str("goodsId"));
        return call.str("skuId").isEmpty() ? c.getBigDecimal("salePrice") : sku(c, call.str("skuId")).getBigDecimal("salePrice");
    }

    private static BigDecimal total(Order o) {
        return o.salePrice.multiply(BigDecimal.valueOf(o.count));
    }

    /** Whole yuan the user's points can take off a total (never the whole total). */
    private static int deductible(Store.User user, BigDecimal total) {
        int byTotal = total.subtract(new BigDecimal("0.01")).max(BigDecimal.ZERO).setScale(0, RoundingMode.DOWN).intValue();
        return Math.min(points(user.id) / POINTS_PER_YUAN, byTotal);
    }

    private static int points(String userId) {
        return points.getOrDefault(userId, 0);
    }

    /** Points a paid order earns: one per whole yuan paid. */
    private static int earned(Order o) {
        return total(o).subtract(o.deduction).setScale(0, RoundingMode.DOWN).intValue();
    }

    private static boolean codeTaken(Order order) {
        for (Order o : orders.values()) if (o != order && o.verifyCode.equals(order.verifyCode)) return true;
        return false;
    }

    /** Distance in km from a coupon's shop (lat, lng) to a position. */
    private static double km(JSONObject shop, double lat, double lng) {
        double p1 = Math.toRadians(shop.getDoubleValue("lat")), p2 = Math.toRadians(lat);
        double dp = p2 - p1, dl = Math.toRadians(lng - shop.getDoubleValue("lng"));
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a));
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** WeChat Pay's app-pay parameters (PayReq fields) for an order, signed with this merchant's key. */
    static JSONObject wxPay(String orderNo) {
        Map<String, String> p = new java.util.TreeMap<>();
        p.put("appid", WX_APP_ID);
        p.put("partnerid", WX_MERCHANT);
        // This prepay id is made locally from the order number and a random number. WeChat Pay
        // issues real prepay ids from its unified-order API, so the WeChat app would not accept
        // these parameters.
        p.put("prepayid", "wx" + orderNo + Integer.toHexString(random.nextInt()));
        p.put("package", "Sign=WXPay");
        p.put("noncestr", Long.toHexString(random.nextLong()));
        p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        JSONObject bean = new JSONObject();
        bean.put("appId", p.get("appid"));
        bean.put("partnerid", p.get("partnerid"));
        bean.put("prepayid", p.get("prepayid"));
        bean.put("package", p.get("package"));
        bean.put("nonceStr", p.get("noncestr"));
        bean.put("timeStamp", p.get("timestamp"));
        bean.put("sign", md5(text + "key=" + WX_KEY).toUpperCase());
        return bean;
    }

    /** Alipay's app-pay order string (alipay.trade.app.pay) for an order of amount (yuan, "0.00") named subject. */
    static String aliPay(String orderNo, String amount, String subject) {
        JSONObject biz = new JSONObject(true);
        biz.put("out_trade_no", orderNo);
        biz.put("total_amount", amount);
        biz.put("subject", subject);
        biz.put("product_code", "QUICK_MSECURITY_PAY");
        Map<String, String> p = new java.util.TreeMap<>();
        p.put("app_id", ALI_APP_ID);
        p.put("biz_content", biz.toJSONString());
        p.put("charset", "utf-8");
        p.put("method", "alipay.trade.app.pay");
        p.put("sign_type", "RSA2");
        p.put("timestamp", now());
        p.put("version", "1.0");
        StringBuilder text = new StringBuilder(), query = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            text.append(text.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            query.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8)).append('&');
        }
        try {
            Signature rsa = Signature.getInstance("SHA256withRSA");
            rsa.initSign(ALI_KEY.getPrivate());
            rsa.update(text.toString().getBytes(StandardCharsets.UTF_8));
            return query + "sign=" + URLEncoder.encode(Base64.getEncoder().encodeToString(rsa.sign()), StandardCharsets.UTF_8);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static KeyPair rsaKey() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
