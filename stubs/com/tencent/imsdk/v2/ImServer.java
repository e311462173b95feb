// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs Tencent's cloud: keeps users, friends and messages in memory in this process.
package com.tencent.imsdk.v2;

import java.nio.charset.StandardCharsets;

/**
 * NOT part of the SDK: the server side of this stand-in, for a backend stand-in in the same process. It does
 * what Tencent's server API would do for the app's backend: send a custom message from any account (e.g. the
 * service accounts hsq_sys_001, hsq_pay_002, hsq_moment_003) and set a user's profile, role included.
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
        if (fromUserID == null || fromUserID.isEmpty() || toUserID == null || toUserID.isEmpty()) {
            throw new IllegalArgumentException("fromUserID and toUserID are required");
        }
        V2TIMMessage message = V2TIMMessageManager.create(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, new V2TIMCustomElem(
                data == null ? null : data.getBytes(StandardCharsets.UTF_8), description,
                extension == null ? null : extension.getBytes(StandardCharsets.UTF_8)));
        V2TIMMessageManager.deliver(message, fromUserID, toUserID);
        return message.getMsgID();
    }

    /** Sets a user's profile; null nickName/faceUrl leave those fields as they are. */
    public static void setUserProfile(String userID, String nickName, String faceUrl, int role) {
        synchronized (V2TIMManager.LOCK) {
            V2TIMUserFullInfo profile = V2TIMManager.profile(userID);
            if (nickName != null) {
                profile.nickName = nickName;
            }
            if (faceUrl != null) {
                profile.faceUrl = faceUrl;
            }
            profile.role = role;
        }
        V2TIMFriendshipManager.profileChanged(userID);
    }
}
