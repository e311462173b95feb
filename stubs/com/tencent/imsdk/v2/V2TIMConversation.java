// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs Tencent's cloud: keeps users, friends and messages in memory in this process.
package com.tencent.imsdk.v2;

/** A snapshot of one C2C conversation of the logged-in user, taken when it was fetched. */
public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    String userID;
    String showName;
    String faceUrl;
    int unreadCount;
    int recvOpt;
    V2TIMMessage lastMessage;
    boolean pinned;

    V2TIMConversation() {
    }

    public String getConversationID() {
        return V2TIMConversationManager.C2C_PREFIX + userID;
    }

    public int getType() {
        return V2TIM_C2C;
    }

    public String getUserID() {
        return userID;
    }

    /** C2C only: always null. */
    public String getGroupID() {
        return null;
    }

    /** The remark given to the other user, else their nickname, else their id. */
    public String getShowName() {
        return showName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public int getRecvOpt() {
        return recvOpt;
    }

    /** Null when the conversation holds no message. */
    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    public boolean isPinned() {
        return pinned;
    }
}
