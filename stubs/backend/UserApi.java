// Stand-in backend: the endpoints of one group (see Backend).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.v2.ImServer;

import java.util.ArrayList;
import java.util.List;

final class UserApi {

    static void register() {
        Backend.route("user/getUploadToken", call -> {
            call.user();
            JSONObject token = new JSONObject();
            token.put("uploadToken", Qiniu.token());
            return token;
        });
        Backend.route("user/getUserInfo", call -> {
            Store.User user = call.user();
            JSONObject info = new JSONObject();
            info.put("code", user.code);
            info.put("gender", user.gender);
            info.put("userAge", user.age);
            info.put("mobile", masked(user.mobile));
            info.put("avatar", user.avatar);
            info.put("userId", user.id);
            info.put("username", user.nickname);
            info.put("isMobile", user.mobile.isEmpty() ? 0 : 1);
            info.put("identity", user.identity);
            info.put("userRole", user.role);
            info.put("communityId", user.communityId);
            info.put("communityName", Store.communityName(user.communityId));
            info.put("communityAdmin", Store.leaderOf(user.communityId));
            return info;
        });
        Backend.route("user/getUserRoleInfo", call -> {
            Store.User user = call.user();
            JSONObject c = Store.community(user.communityId);
            JSONObject info = new JSONObject();
            info.put("role", user.identity == 1 ? "业主" : user.identity == 2 ? "租户" : "");
            info.put("city", c == null ? "" : c.getString("city"));
            info.put("communityName", c == null ? "" : c.getString("name"));
            info.put("userNick", user.nickname);
            info.put("phone", masked(user.mobile));
            info.put("userAge", user.age);
            info.put("userGender", user.gender);
            info.put("userSign", user.signature);
            return info;
        });
        // one field per request; the avatar answer is an object, the others none
        Backend.route("user/saveUserInfo", call -> {
            Store.User user = call.user();
            if (call.data.containsKey("userNick")) {
                if (call.str("userNick").trim().isEmpty()) throw new Backend.ApiError(1007, "昵称不能为空");
                user.nickname = call.str("userNick");
            }
            if (call.data.containsKey("userSign")) user.signature = call.str("userSign");
            if (call.data.containsKey("userGender")) user.gender = (int) call.num("userGender");
            if (call.data.containsKey("userAge")) user.age = (int) call.num("userAge");
            if (call.data.containsKey("identity")) user.identity = (int) call.num("identity");
            boolean avatar = call.data.containsKey("userAvatar");
            if (avatar) user.avatar = Qiniu.url(call.str("userAvatar"));
            ImServer.setUserProfile(user.id, user.nickname, avatar ? user.avatar : null, user.role);
            if (!avatar) return null;
            JSONObject answer = new JSONObject();
            answer.put("userAvatar", user.avatar);
            return answer;
        });
        // a code to the user's own number (change number, cancel account)
        Backend.route("user/getVerifyCode", call -> {
            Store.User user = call.user();
            if (user.mobile.isEmpty()) throw new Backend.ApiError(1008, "未绑定手机号");
            Store.sendCode(user.mobile);
            return null;
        });
        // binds a number, or (with replaceVerifyCode, the code sent to the old number) changes it
        Backend.route("user/replacePhone", call -> {
            Store.User user = call.user();
            String phone = call.str("phone");
            if (call.data.containsKey("replaceVerifyCode") && !Store.useCode(user.mobile, call.str("replaceVerifyCode")))
                throw new Backend.ApiError(1004, "原手机号验证码错误");
            Store.User owner = Store.userByMobile(phone);
            if (owner != null && owner != user) throw new Backend.ApiError(1015, "该手机号已被绑定");
            if (!Store.useCode(phone, call.str("verifyCode"))) throw new Backend.ApiError(1004, "验证码错误");
            user.mobile = phone;
            return null;
        });
        Backend.route("user/userLogOff", call -> {
            Store.User user = call.user();
            if (!Store.useCode(user.mobile, call.str("verifyCode"))) throw new Backend.ApiError(1004, "验证码错误");
            Store.users.remove(user.id);
            user.token = "";
            return null;
        });

        // communities: bind (found by name in its city, else added), list, switch, unbind
        Backend.route("user/bindRoom", call -> {
            Store.User user = call.user();
            JSONObject c = null;
            for (JSONObject one : Store.communities.values())
                if (one.getString("name").equals(call.str("community")) && one.getString("city").equals(call.str("city"))) c = one;
            if (c == null) {
                c = Store.addCommunity(call.str("community"), "");
                c.put("province", call.str("province"));
                c.put("city", call.str("city"));
                c.put("district", call.str("area"));
                c.put("address", call.str("address"));
                String[] position = call.str("position").split(",");
                c.put("lng", position.length == 2 ? Double.parseDouble(position[0]) : 0);
                c.put("lat", position.length == 2 ? Double.parseDouble(position[1]) : 0);
            }
            if (user.communities.contains(c.getString("id"))) throw new Backend.ApiError(1009, "您已绑定该小区");
            user.communities.add(c.getString("id"));
            if (call.data.containsKey("identity")) user.identity = (int) call.num("identity");
            if (user.communityId.isEmpty()) user.communityId = c.getString("id");
            return community(user, c);
        });
        Backend.route("user/roomList", call -> {
            Store.User user = call.user();
            JSONArray list = new JSONArray();
            for (String id : user.communities) list.add(community(user, Store.community(id)));
            return list;
        });
        Backend.route("user/setThisRoom", call -> {
            Store.User user = call.user();
            String id = call.str("communityId");
            if (!user.communities.contains(id)) throw new Backend.ApiError(1010, "未绑定该小区");
            user.communityId = id;
            JSONObject answer = new JSONObject();
            answer.put("communityAdminId", Store.leaderOf(id));
            return answer;
        });
        Backend.route("user/relieveRoom", call -> {
            Store.User user = call.user();
            String id = call.str("communityId");
            if (!user.communities.contains(id)) throw new Backend.ApiError(1010, "未绑定该小区");
            if (id.equals(user.communityId)) throw new Backend.ApiError(1011, "不能解绑当前小区");
            user.communities.remove(id);
            return null;
        });

        // the members of the leader's community, and those the leader restricted
        Backend.route("user/getCommunityUsers", call -> {
            Store.User user = call.user();
            JSONArray list = new JSONArray();
            for (Store.User member : Backend.page(others(user), call.page())) {
                JSONObject m = new JSONObject();
                m.put("id", member.id);
                m.put("code", member.code);
                m.put("userNick", member.nickname);
                m.put("userAvatar", member.avatar);
                m.put("userGender", member.gender);
                m.put("userAge", member.age);
                m.put("roles", member.identity);
                list.add(m);
            }
            return list;
        });
        Backend.route("user/villageBlackList", call -> {
            Store.User user = call.user();
            if (!Store.isLeader(user)) throw new Backend.ApiError(1012, "您不是本小区区长");
            int type = (int) call.num("type");
            JSONArray list = new JSONArray();
            for (Store.User member : others(user)) {
                int ban = type == 1 ? member.banMoment : type == 2 ? member.banAddFriend : member.banComment;
                if (ban != 1) continue;
                JSONObject m = new JSONObject();
                m.put("userId", member.id);
                m.put("userNick", member.nickname);
                m.put("avatar", member.avatar);
                list.add(m);
            }
            return list;
        });

        Backend.route("user/setAliasName", call -> {
            call.user().aliases.put(call.str("toUser"), call.str("aliasName"));
            return null;
        });
        Backend.route("user/userFeedback", call -> keep(Store.feedback, call));
        Backend.route("user/userReport", call -> keep(Store.reports, call));
        Backend.route("user/addCooperateInfo", call -> keep(Store.cooperations, call));
    }

    /** CommunityBean (a CommunityInfoBean too) of a community as the user sees it. */
    private static JSONObject community(Store.User user, JSONObject c) {
        String leader = Store.leaderOf(c.getString("id"));
        JSONObject bean = new JSONObject();
        bean.put("communityId", c.getString("id"));
        bean.put("communityName", c.getString("name"));
        bean.put("address", c.getString("address") == null ? "" : c.getString("address"));
        bean.put("communityAdmin", leader);
        bean.put("isCommunityAdmin", leader.isEmpty() ? 0 : 1);
        bean.put("isThisCommunity", c.getString("id").equals(user.communityId) ? 1 : 0);
        bean.put("isBindThis", true);
        return bean;
    }

    /** The other users who bound the user's current community. */
    private static List<Store.User> others(Store.User user) {
        List<Store.User> list = new ArrayList<>(Store.members(user.communityId));
        list.remove(user);
        return list;
    }

    /** Keeps what a user sent (the request with the sender's id). */
    private static Object keep(List<JSONObject> list, Backend.Call call) throws Backend.ApiError {
        JSONObject item = new JSONObject(call.data);
        item.put("userId", call.user().id);
        list.add(item);
        System.out.println("[backend] received " + item.toJSONString());
        return null;
    }

    /** 138****1234 */
    static String masked(String mobile) {
        return mobile.length() < 11 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }
}
