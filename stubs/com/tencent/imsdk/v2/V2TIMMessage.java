// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs Tencent's cloud: keeps users, friends and messages in memory in this process.
package com.tencent.imsdk.v2;

/**
 * One C2C message as one user (its owner) keeps it. The sender keeps the object it created and sent; the
 * receiver gets its own copy with the same msgID. userID is always the other party of the owner's
 * conversation. timestamp is in seconds. localCustomInt/localCustomData belong to the owner's copy only.
 */
public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;
    public static final int V2TIM_ELEM_TYPE_FILE = 6;

    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    static final int STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    static final int STATUS_LOCAL_IMPORTED = 5;
    static final int STATUS_LOCAL_REVOKED = 6;

    /** Receive option of a conversation: receive and notify. (2 = receive without notifying.) */
    public static final int V2TIM_RECEIVE_MESSAGE = 0;

    final String msgID;
    final int elemType;
    final V2TIMElem elem;
    String owner;
    String sender;
    String userID;
    String nickName;
    String faceUrl;
    boolean self = true;
    int status = V2TIM_MSG_STATUS_SENDING;
    long timestamp = System.currentTimeMillis() / 1000;
    /** Order of the message among all messages of this process; the same in both copies. */
    long seq;
    private int localCustomInt;
    private String localCustomData = "";

    V2TIMMessage(String msgID, int elemType, V2TIMElem elem) {
        this.msgID = msgID;
        this.elemType = elemType;
        this.elem = elem;
    }

    /** The receiver's copy of a sent message. */
    V2TIMMessage receivedBy(String receiver) {
        V2TIMMessage copy = new V2TIMMessage(msgID, elemType, elem.received());
        copy.owner = receiver;
        copy.sender = sender;
        copy.userID = sender;
        copy.nickName = nickName;
        copy.faceUrl = faceUrl;
        copy.self = false;
        copy.status = status;
        copy.timestamp = timestamp;
        copy.seq = seq;
        return copy;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    public String getUserID() {
        return userID;
    }

    /** C2C only: always null. */
    public String getGroupID() {
        return null;
    }

    /** Sender's nickname when the message was sent. */
    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    /** The remark the owner gave the sender, "" if none. */
    public String getFriendRemark() {
        return V2TIMFriendshipManager.remarkOf(owner, sender);
    }

    public String getFaceUrl() {
        return faceUrl == null ? "" : faceUrl;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getStatus() {
        return status;
    }

    public int getElemType() {
        return elemType;
    }

    public boolean isSelf() {
        return self;
    }

    public V2TIMTextElem getTextElem() {
        return elemType == V2TIM_ELEM_TYPE_TEXT ? (V2TIMTextElem) elem : null;
    }

    public V2TIMImageElem getImageElem() {
        return elemType == V2TIM_ELEM_TYPE_IMAGE ? (V2TIMImageElem) elem : null;
    }

    public V2TIMSoundElem getSoundElem() {
        return elemType == V2TIM_ELEM_TYPE_SOUND ? (V2TIMSoundElem) elem : null;
    }

    public V2TIMVideoElem getVideoElem() {
        return elemType == V2TIM_ELEM_TYPE_VIDEO ? (V2TIMVideoElem) elem : null;
    }

    public V2TIMFileElem getFileElem() {
        return elemType == V2TIM_ELEM_TYPE_FILE ? (V2TIMFileElem) elem : null;
    }

    public V2TIMCustomElem getCustomElem() {
        return elemType == V2TIM_ELEM_TYPE_CUSTOM ? (V2TIMCustomElem) elem : null;
    }

    public int getLocalCustomInt() {
        return localCustomInt;
    }

    public void setLocalCustomInt(int localCustomInt) {
        this.localCustomInt = localCustomInt;
    }

    public String getLocalCustomData() {
        return localCustomData;
    }

    public void setLocalCustomData(String localCustomData) {
        this.localCustomData = localCustomData == null ? "" : localCustomData;
    }
}
