// Stand-in backend: the state shared by all endpoint groups (users, tokens, communities), kept in
// memory and seeded from seed.json (the data the app can't create itself).
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Random;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Store {

    /** A user of the app, found or created by phone number. */
    public static final class User {
        public final String id;
        /** the user number shown to people */
        public final String code;
        /** the WeChat openId of a user who came by WeChat login; "" otherwise */
        public String openId = "";
        public String mobile = "";
        public String nickname = "";
        public String avatar = "";
        public String token = "";
        /** the signature for the IM stand-in, issued with the token */
        public String userSig = "";
        public int gender;
        public int age;
        public int identity;
        public int role = 1;
        public String signature = "";
        /** what the community leader has prohibited (user/setVillageBlack): 1 = prohibited posting / commenting / adding friends */
        public int banMoment, banComment, banAddFriend;
        /** the current community's id; "" until one is bound */
        public String communityId = "";
        /** ids of the communities the user has bound, in binding order */
        public final List<String> communities = new ArrayList<>();
        /** remarks this user gave friends: friend's id -> remark */
        public final Map<String, String> aliases = new LinkedHashMap<>();

        User(String id, String code) {
            this.id = id;
            this.code = code;
        }
    }

    public static final Map<String, User> users = new LinkedHashMap<>();
    /** communities by id, from seed.json "communities": each an object with at least id and name */
    public static final Map<String, JSONObject> communities = new LinkedHashMap<>();
    /** seed.json (the file named by the property sq.backend.seed, else stubs/backend/seed.json), read once */
    private static final JSONObject seed;
    /** the last SMS code sent to each phone number, until used */
    public static final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** what users sent: feedback ("user/userFeedback"), reports ("user/userReport"), cooperation requests ("user/addCooperateInfo"), each the request's data + "userId" */
    public static final List<JSONObject> feedback = new ArrayList<>(), reports = new ArrayList<>(), cooperations = new ArrayList<>();
    private static final Random random = new Random();

    static {
        try {
            String file = System.getProperty("sq.backend.seed", "stubs/backend/seed.json");
            seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (Object community : seed.getJSONArray("communities")) {
            JSONObject c = (JSONObject) community;
            communities.put(c.getString("id"), c);
        }
    }

    /** Sends a new SMS code to a phone number: the stand-in's log shows it. */
    public static String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return code;
    }

    /** Whether code is the one last sent to phone; a right code is used up. */
    public static boolean useCode(String phone, String code) {
        if (phone.isEmpty() || code == null || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }


    public static User userByToken(String token) {
        for (User user : users.values()) if (user.token.equals(token)) return user;
        return null;
    }

    public static User userByMobile(String mobile) {
        for (User user : users.values()) if (user.mobile.equals(mobile)) return user;
        return null;
    }

    /** The user with the phone number, else a new one with it and the nickname. */
    static User userByMobileOrNew(String mobile, String nickname) {
        User user = userByMobile(mobile);
        if (user == null) {
            user = newUser();
            user.mobile = mobile;
            user.nickname = nickname;
        }
        return user;
    }

    public static User newUser() {
        User user = new User(UUID.randomUUID().toString().replace("-", ""), String.valueOf(100001 + users.size()));
        users.put(user.id, user);
        return user;
    }

    public static String newToken(User user) {
        user.token = UUID.randomUUID().toString();
        user.userSig = "sig-" + user.id + "-" + UUID.randomUUID();
        return user.token;
    }

    /** A community by id (keys: id, name, province, city, district, address, lat, lng, leader = the leader's user id or ""), null if none. */
    public static JSONObject community(String id) {
        return id == null ? null : communities.get(id);
    }

    /** Adds a community (keys as in community()); returns it. */
    public static JSONObject addCommunity(String name, String leaderId) {
        JSONObject c = new JSONObject();
        c.put("id", "c" + (communities.size() + 1) + UUID.randomUUID().toString().substring(0, 6));
        c.put("name", name);
        for (String key : new String[]{"province", "city", "district", "address"}) c.put(key, "");
        c.put("lat", 0.0);
        c.put("lng", 0.0);
        c.put("leader", leaderId == null ? "" : leaderId);
        communities.put(c.getString("id"), c);
        return c;
    }

    /** The name of a community; "" when there is none. */
    static String communityName(String id) {
        JSONObject c = community(id);
        return c == null ? "" : c.getString("name");
    }

    /** The leader's user id of a community; "" when it has none. */
    public static String leaderOf(String communityId) {
        JSONObject c = community(communityId);
        return c == null || c.getString("leader") == null ? "" : c.getString("leader");
    }

    /** Whether the user leads their current community. */
    public static boolean isLeader(User user) {
        return !user.communityId.isEmpty() && leaderOf(user.communityId).equals(user.id);
    }

    /** The users who have bound communityId, in creation order. */
    public static List<User> members(String communityId) {
        List<User> list = new ArrayList<>();
        for (User user : users.values()) if (user.communities.contains(communityId)) list.add(user);
        return list;
    }

    /** A list from seed.json (an empty one when it has none of that name). */
    public static JSONArray seed(String name) {
        JSONArray list = seed.getJSONArray(name);
        return list == null ? new JSONArray() : list;
    }

    /** The entry of a seed list with the id, null if none. */
    static JSONObject find(String seedName, String id) {
        for (Object o : seed(seedName)) if (((JSONObject) o).getString("id").equals(id)) return (JSONObject) o;
        return null;
    }

    /** The entries of a seed list that serve the community (their key, e.g. "community", is it, "" or absent). */
    static List<JSONObject> inCommunity(String seedName, String key, String communityId) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : seed(seedName)) {
            JSONObject entry = (JSONObject) o;
            String community = entry.getString(key);
            if (community == null || community.isEmpty() || community.equals(communityId)) list.add(entry);
        }
        return list;
    }
}
