// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs Tencent's cloud: keeps users, friends and messages in memory in this process.
package com.tencent.imsdk.v2;

import java.nio.charset.StandardCharsets;

/**
 * NOT part of the SDK: the server side of this stand-in, for a backend stand-in in the same process. It does
 * what Tencent's server API would do for the app's backend: send a custom or text message from any account (e.g.
 * the service accounts hsq_sys_001, hsq_pay_002, hsq_moment_003), set a user's profile, role included, add or
 * request friends on a user's behalf, and tell the push token a user's device uploaded.
 */
public final class ImServer {
    private ImServer() {
    }

    /**
     * Delivers a custom message from fromUserID to toUserID, as V2TIMMessageManager.sendMessage does (unread
     * for the receiver, listeners told if the receiver is logged in). Strings are stored as UTF-8 bytes.
     * Returns the new message's msgID.
     */
    public static String sendCustomMessage(String fromUserID, String toUserID, String data, String description, String extension) {
        return send(fromUserID, toUserID, V2TIMMessageManager.create(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, new V2TIMCustomElem(
                data == null ? null : data.getBytes(StandardCharsets.UTF_8), description,
                extension == null ? null : extension.getBytes(StandardCharsets.UTF_8))));
    }

    /** Delivers a text message from fromUserID to toUserID, as sendCustomMessage does. Returns the new message's msgID. */
    public static String sendTextMessage(String fromUserID, String toUserID, String text) {
        return send(fromUserID, toUserID, V2TIMMessageManager.create(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, new V2TIMTextElem(text)));
    }

    private static String send(String fromUserID, String toUserID, V2TIMMessage message) {
        if (fromUserID == null || fromUserID.isEmpty() || toUserID == null || toUserID.isEmpty()) {
            throw new IllegalArgumentException("fromUserID and toUserID are required");
        }
        V2TIMMessageManager.deliver(message, fromUserID, toUserID);
        return message.getMsgID();
    }

    /** fromUserID asks toUserID to be friends, as V2TIMFriendshipManager.addFriend does for the logged-in user. Returns its result code. */
    public static int addFriendApplication(String fromUserID, String toUserID, String wording) {
        return V2TIMFriendshipManager.request(fromUserID, toUserID, wording);
    }

    /** Makes the two users friends both ways at once (as the server's friend import does), telling the logged-in one's listener. */
    public static void addFriends(String userA, String userB) {
        V2TIMFriendshipManager.befriend(userA, userB);
    }

    /** The push token userID's device uploaded last, as "businessID:token"; null if none. */
    public static String offlinePushToken(String userID) {
        synchronized (V2TIMManager.LOCK) {
            V2TIMOfflinePushConfig config = V2TIMOfflinePushManager.CONFIGS.get(userID);
            return config == null ? null : config.businessID + ":" + config.token;
        }
    }

    /** Sets a user's profile; null nickName/faceUrl leave those fields as they are. */
    public static void setUserProfile(String userID, String nickName, String faceUrl, int role) {
        synchronized (V2TIMManager.LOCK) {
            V2TIMManager.updateProfile(userID, nickName, faceUrl).role = role;
        }
        V2TIMFriendshipManager.profileChanged(userID);
    }
}
