// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs Tencent's cloud: keeps users, friends and messages in memory in this process.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Friend lists (one-way: A's list may hold B without B's holding A, with A's remark for B) and pending
 * friend applications. Adding someone who has not added you leaves an application with them (result
 * 30539) until they accept it; adding someone who has you in their list makes them your friend at once.
 */
public class V2TIMFriendshipManager {
    /** Result of addFriend when the other user has to accept first. */
    private static final int RESULT_PENDING = 30539;
    /** acceptFriendApplication: agree and add the applicant to my list too. */
    private static final int ACCEPT_AND_ADD = 1;
    /** checkFriend / deleteFromFriendList: both directions. */
    private static final int BOTH_WAYS = 2;

    private static final Map<String, LinkedHashMap<String, String>> FRIENDS = new HashMap<>();
    private static final Map<String, List<V2TIMFriendApplication>> APPLICATIONS = new HashMap<>();
    private static volatile V2TIMFriendshipListener listener;

    V2TIMFriendshipManager() {
    }

    public void setFriendListener(V2TIMFriendshipListener listener) {
        V2TIMFriendshipManager.listener = listener;
    }

    public void getFriendList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        callback = V2TIMManager.later(callback);
        String me = V2TIMManager.loggedIn(callback);
        if (me == null) {
            return;
        }
        List<V2TIMFriendInfo> result = new ArrayList<>();
        synchronized (V2TIMManager.LOCK) {
            for (String userID : friendsOf(me).keySet()) {
                result.add(friendInfo(me, userID));
            }
        }
        callback.onSuccess(result);
    }

    public void getFriendsInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendInfoResult>> callback) {
        callback = V2TIMManager.later(callback);
        String me = V2TIMManager.loggedIn(callback);
        if (me == null) {
            return;
        }
        List<V2TIMFriendInfoResult> result = new ArrayList<>();
        synchronized (V2TIMManager.LOCK) {
            for (String userID : userIDList) {
                result.add(new V2TIMFriendInfoResult(friendInfo(me, userID)));
            }
        }
        callback.onSuccess(result);
    }

    /** Sets the remark of a user in the logged-in user's friend list (when info sets one). */
    public void setFriendInfo(V2TIMFriendInfo info, V2TIMCallback callback) {
        callback = V2TIMManager.later(callback);
        String me = V2TIMManager.loggedIn(callback);
        if (me == null) {
            return;
        }
        V2TIMFriendInfo changed;
        synchronized (V2TIMManager.LOCK) {
            Map<String, String> friends = friendsOf(me);
            if (!friends.containsKey(info.getUserID())) {
                changed = null;
            } else {
                if (info.remarkOrNull() != null) {
                    friends.put(info.getUserID(), info.remarkOrNull());
                }
                changed = friendInfo(me, info.getUserID());
            }
        }
        if (changed == null) {
            callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "not in the friend list: " + info.getUserID());
            return;
        }
        fire(me, l -> l.onFriendInfoChanged(list(changed)));
        callback.onSuccess();
    }

    public void addFriend(V2TIMFriendAddApplication application, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        callback = V2TIMManager.later(callback);
        String me = V2TIMManager.loggedIn(callback);
        if (me == null) {
            return;
        }
        String other = application.userID;
        if (other == null || other.isEmpty() || other.equals(me)) {
            callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "cannot add this user: " + other);
            return;
        }
        int result = request(me, other, application.getAddWording());
        callback.onSuccess(new V2TIMFriendOperationResult(other, result,
                result == RESULT_PENDING ? "waiting for " + other + " to accept" : ""));
    }

    /**
     * me asks to add other: if other has me in their list, other joins mine at once (0); else a pending
     * application is left with both (30539). The listener of whichever of them is logged in hears of it.
     */
    static int request(String me, String other, String wording) {
        V2TIMFriendInfo added = null;
        V2TIMFriendApplication sent = null;
        V2TIMFriendApplication received = null;
        synchronized (V2TIMManager.LOCK) {
            if (friendsOf(other).containsKey(me)) {
                if (!friendsOf(me).containsKey(other)) {
                    friendsOf(me).put(other, "");
                    added = friendInfo(me, other);
                }
            } else {
                V2TIMUserFullInfo mine = V2TIMManager.profile(me);
                V2TIMUserFullInfo theirs = V2TIMManager.profile(other);
                applicationsOf(me).removeIf(a -> a.userID.equals(other) && a.type == V2TIMFriendApplication.SEND_OUT);
                applicationsOf(other).removeIf(a -> a.userID.equals(me) && a.type == V2TIMFriendApplication.COME_IN);
                sent = new V2TIMFriendApplication(other, theirs.getNickName(), theirs.getFaceUrl(),
                        wording, V2TIMFriendApplication.SEND_OUT);
                received = new V2TIMFriendApplication(me, mine.getNickName(), mine.getFaceUrl(),
                        wording, V2TIMFriendApplication.COME_IN);
                applicationsOf(me).add(sent);
                applicationsOf(other).add(received);
            }
        }
        if (sent == null) {
            V2TIMFriendInfo info = added;
            if (info != null) {
                fire(me, l -> l.onFriendListAdded(list(info)));
            }
            return 0;
        }
        V2TIMFriendApplication mine = sent;
        V2TIMFriendApplication theirs = received;
        fire(me, l -> l.onFriendApplicationListAdded(list(mine)));
        fire(other, l -> l.onFriendApplicationListAdded(list(theirs)));
        return RESULT_PENDING;
    }

    /** Accepts a request received from application.userID: they get me as friend, and with responseType 1 I get them. */
    public void acceptFriendApplication(V2TIMFriendApplication application, int responseType,
                                       V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        callback = V2TIMManager.later(callback);
        String me = V2TIMManager.loggedIn(callback);
        if (me == null) {
            return;
        }
        String other = application.userID;
        boolean found;
        V2TIMFriendInfo added = null;
        synchronized (V2TIMManager.LOCK) {
            found = applicationsOf(me).removeIf(a -> a.userID.equals(other) && a.type == V2TIMFriendApplication.COME_IN);
            if (found) {
                applicationsOf(other).removeIf(a -> a.userID.equals(me) && a.type == V2TIMFriendApplication.SEND_OUT);
                friendsOf(other).putIfAbsent(me, "");
                if (responseType == ACCEPT_AND_ADD && !friendsOf(me).containsKey(other)) {
                    friendsOf(me).put(other, "");
                    added = friendInfo(me, other);
                }
            }
        }
        if (!found) {
            callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "no friend application from " + other);
            return;
        }
        fire(me, l -> l.onFriendApplicationListDeleted(list(other)));
        fire(other, l -> l.onFriendApplicationListDeleted(list(me)));
        V2TIMFriendInfo info = added;
        if (info != null) {
            fire(me, l -> l.onFriendListAdded(list(info)));
        }
        fire(other, l -> l.onFriendListAdded(list(friendInfo(other, me))));
        callback.onSuccess(new V2TIMFriendOperationResult(other, 0, ""));
    }

    /** Received (type 1) and sent (type 2) requests of the logged-in user that are still pending. */
    public void getFriendApplicationList(V2TIMValueCallback<V2TIMFriendApplicationResult> callback) {
        callback = V2TIMManager.later(callback);
        String me = V2TIMManager.loggedIn(callback);
        if (me == null) {
            return;
        }
        List<V2TIMFriendApplication> result;
        synchronized (V2TIMManager.LOCK) {
            result = new ArrayList<>(applicationsOf(me));
        }
        callback.onSuccess(new V2TIMFriendApplicationResult(result));
    }

    /** checkType 2 reports both directions (see V2TIMFriendCheckResult), 1 only whether they are in my list. */
    public void checkFriend(List<String> userIDList, int checkType, V2TIMValueCallback<List<V2TIMFriendCheckResult>> callback) {
        callback = V2TIMManager.later(callback);
        String me = V2TIMManager.loggedIn(callback);
        if (me == null) {
            return;
        }
        List<V2TIMFriendCheckResult> result = new ArrayList<>();
        synchronized (V2TIMManager.LOCK) {
            for (String userID : userIDList) {
                int relation = (friendsOf(me).containsKey(userID) ? 1 : 0)
                        | (checkType == BOTH_WAYS && friendsOf(userID).containsKey(me) ? 2 : 0);
                result.add(new V2TIMFriendCheckResult(relation));
            }
        }
        callback.onSuccess(result);
    }

    /** Removes the users from my list; deleteType 2 also removes me from theirs. */
    public void deleteFromFriendList(List<String> userIDList, int deleteType, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        callback = V2TIMManager.later(callback);
        String me = V2TIMManager.loggedIn(callback);
        if (me == null) {
            return;
        }
        List<V2TIMFriendOperationResult> result = new ArrayList<>();
        List<String> removed = new ArrayList<>();
        List<String> removedMeFrom = new ArrayList<>();
        synchronized (V2TIMManager.LOCK) {
            for (String userID : userIDList) {
                if (friendsOf(me).remove(userID) != null) {
                    removed.add(userID);
                }
                if (deleteType == BOTH_WAYS && friendsOf(userID).remove(me) != null) {
                    removedMeFrom.add(userID);
                }
                result.add(new V2TIMFriendOperationResult(userID, 0, ""));
            }
        }
        if (!removed.isEmpty()) {
            fire(me, l -> l.onFriendListDeleted(removed));
        }
        for (String userID : removedMeFrom) {
            fire(userID, l -> l.onFriendListDeleted(list(me)));
        }
        callback.onSuccess(result);
    }

    /** Both users get each other in their lists (server side); the logged-in one's listener hears of it. */
    static void befriend(String userA, String userB) {
        V2TIMFriendInfo forA;
        V2TIMFriendInfo forB;
        synchronized (V2TIMManager.LOCK) {
            V2TIMManager.profile(userA);
            V2TIMManager.profile(userB);
            forA = friendsOf(userA).putIfAbsent(userB, "") == null ? friendInfo(userA, userB) : null;
            forB = friendsOf(userB).putIfAbsent(userA, "") == null ? friendInfo(userB, userA) : null;
        }
        if (forA != null) {
            fire(userA, l -> l.onFriendListAdded(list(forA)));
        }
        if (forB != null) {
            fire(userB, l -> l.onFriendListAdded(list(forB)));
        }
    }

    /** The remark owner gave userID, "" if none. */
    static String remarkOf(String owner, String userID) {
        if (owner == null || userID == null) {
            return "";
        }
        synchronized (V2TIMManager.LOCK) {
            Map<String, String> friends = FRIENDS.get(owner);
            String remark = friends == null ? null : friends.get(userID);
            return remark == null ? "" : remark;
        }
    }

    /** Tells the logged-in user's listener that friend userID has a new profile (from the server side). */
    static void profileChanged(String userID) {
        String me = V2TIMManager.loginUser;
        if (me == null) {
            return;
        }
        V2TIMFriendInfo info;
        synchronized (V2TIMManager.LOCK) {
            info = friendsOf(me).containsKey(userID) ? friendInfo(me, userID) : null;
        }
        if (info != null) {
            fire(me, l -> l.onFriendInfoChanged(list(info)));
        }
    }

    /** Call with LOCK held. */
    private static LinkedHashMap<String, String> friendsOf(String owner) {
        return FRIENDS.computeIfAbsent(owner, k -> new LinkedHashMap<>());
    }

    /** Call with LOCK held. */
    private static List<V2TIMFriendApplication> applicationsOf(String owner) {
        return APPLICATIONS.computeIfAbsent(owner, k -> new ArrayList<>());
    }

    private static V2TIMFriendInfo friendInfo(String owner, String userID) {
        return new V2TIMFriendInfo(userID, remarkOf(owner, userID), V2TIMManager.lookup(userID));
    }

    private static void fire(String owner, Consumer<V2TIMFriendshipListener> event) {
        V2TIMFriendshipListener current = listener;
        if (current != null && owner.equals(V2TIMManager.loginUser)) {
            V2TIMManager.onMain(() -> event.accept(current));
        }
    }

    private static <T> List<T> list(T item) {
        List<T> list = new ArrayList<>();
        list.add(item);
        return list;
    }
}
