// Stand-in backend: the endpoints of one group (see Backend).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class CommonApi {

    static void register() {
        // SMS code: type "2" to log in, "1" to bind a number (refused with 1015 when another account has it)
        Backend.route("common/getCode", call -> {
            String phone = call.str("phone");
            if (!phone.matches("1[3-9]\\d{9}")) throw new Backend.ApiError(1003, "手机号格式不正确");
            if (call.str("type").equals("1") && Store.userByMobile(phone) != null)
                throw new Backend.ApiError(1015, "该手机号已被绑定");
            Store.sendCode(phone);
            return null;
        });
        Backend.route("common/phoneLogin", call -> {
            String mobile = call.str("mobile");
            if (!Store.useCode(mobile, call.str("verifyCode"))) throw new Backend.ApiError(1004, "验证码错误");
            return login(Store.userByMobileOrNew(mobile, "用户" + mobile.substring(mobile.length() - 4)));
        });
        // one-click login: the operator's token can't be verified here (no JiGuang service), so it always fails
        Backend.route("common/validateLogon", call -> {
            throw new Backend.ApiError(1014, "本机号码认证失败");
        });
        Backend.route("common/thirdLogin", call -> {
            String openId = call.str("openId");
            if (openId.isEmpty()) throw new Backend.ApiError(1005, "微信授权信息不完整");
            Store.User user = null;
            for (Store.User u : Store.users.values()) if (u.openId.equals(openId)) user = u;
            if (user == null) {
                user = Store.newUser();
                user.openId = openId;
                user.nickname = call.str("nickName");
                user.avatar = call.str("avatar");
                user.gender = (int) call.num("gender");
            }
            return login(user);
        });
        // estates of a city whose name holds the keyword, as map suggestions, a page at a time
        Backend.route("common/searchVillage", call -> {
            JSONArray list = new JSONArray();
            for (JSONObject c : Store.communities.values()) {
                if (!c.getString("name").contains(call.str("keyWord"))) continue;
                if (!call.str("cityName").isEmpty() && !call.str("cityName").equals(c.getString("city"))) continue;
                JSONObject adInfo = new JSONObject();
                adInfo.put("province", c.getString("province"));
                adInfo.put("city", c.getString("city"));
                adInfo.put("district", c.getString("district"));
                JSONObject location = new JSONObject();
                location.put("lat", c.getDoubleValue("lat"));
                location.put("lng", c.getDoubleValue("lng"));
                JSONObject item = new JSONObject();
                item.put("title", c.getString("name"));
                item.put("address", c.getString("address"));
                item.put("ad_info", adInfo);
                item.put("location", location);
                list.add(item);
            }
            return Backend.page(list, call.page());
        });
    }

    /** A new token (and IM signature) for the user: LoginInfoBean. */
    private static JSONObject login(Store.User user) {
        Store.newToken(user);
        com.tencent.imsdk.v2.ImServer.setUserProfile(user.id, user.nickname, user.avatar, user.role);
        JSONObject info = new JSONObject();
        info.put("apiToken", user.token);
        info.put("userSig", user.userSig);
        info.put("userId", user.id);
        return info;
    }
}
