// Stand-in backend: the endpoints of the server/ group (Service tab). Service types, providers and banners come
// from seed.json ("serviceTypes", "serviceProviders", "serviceBanners"); a provider or banner with community ""
// serves every community.
package backend;

import backend.Backend.ApiError;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class ServiceApi {

    static void register() {
        Backend.route("server/bannerList", call -> {
            Store.User user = call.user();
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject banner : Store.inCommunity("serviceBanners", "community", user.communityId)) {
                JSONObject bean = new JSONObject();
                for (String key : new String[]{"id", "title", "imgUrl", "target", "createTime"}) bean.put(key, banner.getString(key));
                bean.put("linkType", banner.getIntValue("linkType"));
                bean.put("village", user.communityId);
                list.add(bean);
            }
            return list;
        });
        Backend.route("server/list", call -> {
            Store.User user = call.user();
            List<JSONObject> list = new ArrayList<>();
            // first the community's leader (id = the leader's user id, "" when it has none), then its providers
            JSONObject leader = new JSONObject();
            leader.put("name", "社区团长");
            leader.put("icon", "");
            leader.put("id", Store.leaderOf(user.communityId));
            leader.put("serviceType", 2);
            list.add(leader);
            for (JSONObject provider : Store.inCommunity("serviceProviders", "community", user.communityId)) {
                JSONObject tile = new JSONObject();
                tile.put("name", provider.getString("name"));
                tile.put("icon", provider.getString("bannerImg"));
                tile.put("id", provider.getString("id"));
                tile.put("serviceType", 1);
                list.add(tile);
            }
            return list;
        });
        Backend.route("server/serverUsers", call -> {
            Store.User user = call.user();
            String typeId = call.str("serverId");
            if (Store.find("serviceTypes", typeId) == null) throw new ApiError(4001, "服务类型不存在");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject provider : Store.inCommunity("serviceProviders", "community", user.communityId)) {
                if (!provider.getString("typeId").equals(typeId)) continue;
                JSONObject bean = new JSONObject();
                bean.put("serverId", provider.getString("id"));
                bean.put("userId", provider.getString("userId"));
                bean.put("userNick", provider.getString("userNick"));
                bean.put("userSign", provider.getString("userSign"));
                bean.put("userAvatar", provider.getString("userAvatar"));
                bean.put("userGender", provider.getIntValue("userGender"));
                bean.put("userAge", provider.getIntValue("userAge"));
                list.add(bean);
            }
            return list;
        });
        Backend.route("server/serverInfo", call -> {
            call.user();
            JSONObject provider = Store.find("serviceProviders", call.str("serverId"));
            if (provider == null) throw new ApiError(4002, "服务者不存在");
            JSONObject bean = new JSONObject();
            for (String key : new String[]{"id", "name", "address", "introduce", "businessHours", "userId", "createTime",
                    "phone", "typeId", "bannerImg"}) bean.put(key, provider.getString(key));
            bean.put("isStatus", 1);
            bean.put("villageId", provider.getString("community"));
            JSONArray images = new JSONArray();
            for (Object key : provider.getJSONArray("images")) {
                JSONObject image = new JSONObject();
                image.put("key", key);
                image.put("width", 750);
                image.put("height", 500);
                images.add(image);
            }
            bean.put("imgArray", images);
            return bean;
        });
    }
}
