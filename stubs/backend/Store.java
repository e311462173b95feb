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
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Store {

    /** A user of the app, found or created by phone number. */
    public static final class User {
        public final String id;
        public String mobile = "";
        public String nickname = "";
        public String avatar = "";
        public String token = "";
        public int gender;
        public int age;
        public int identity;
        public int role = 1;
        public String signature = "";
        /** the current community's id; "" until one is bound */
        public String communityId = "";
        /** ids of the communities the user has bound, in binding order */
        public final List<String> communities = new ArrayList<>();

        User(String id) {
            this.id = id;
        }
    }

    public static final Map<String, User> users = new LinkedHashMap<>();
    /** communities by id, from seed.json "communities": each an object with at least id and name */
    public static final Map<String, JSONObject> communities = new LinkedHashMap<>();
    private static JSONObject seed;

    public static User userByToken(String token) {
        for (User user : users.values()) if (user.token.equals(token)) return user;
        return null;
    }

    public static User userByMobile(String mobile) {
        for (User user : users.values()) if (user.mobile.equals(mobile)) return user;
        return null;
    }

    public static User newUser() {
        User user = new User(UUID.randomUUID().toString().replace("-", ""));
        users.put(user.id, user);
        return user;
    }

    public static String newToken(User user) {
        user.token = UUID.randomUUID().toString();
        return user.token;
    }

    /** A list from seed.json (the file named by the property sq.backend.seed, else stubs/backend/seed.json). */
    public static synchronized JSONArray seed(String name) {
        if (seed == null) {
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
        JSONArray list = seed.getJSONArray(name);
        return list == null ? new JSONArray() : list;
    }
}
