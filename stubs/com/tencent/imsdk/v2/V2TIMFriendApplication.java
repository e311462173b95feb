// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs Tencent's cloud: keeps users, friends and messages in memory in this process.
package com.tencent.imsdk.v2;

import java.io.Serializable;

/**
 * A pending friend request in one user's list. userID is the other party; type 1 is a request received
 * from them, type 2 one sent to them. nickname and faceUrl are the other party's at the time of the request.
 */
public class V2TIMFriendApplication implements Serializable {
    private static final long serialVersionUID = 1L;

    static final int COME_IN = 1;
    static final int SEND_OUT = 2;

    final String userID;
    final String nickname;
    final String faceUrl;
    final String addWording;
    final int type;

    V2TIMFriendApplication(String userID, String nickname, String faceUrl, String addWording, int type) {
        this.userID = userID;
        this.nickname = nickname;
        this.faceUrl = faceUrl;
        this.addWording = addWording;
        this.type = type;
    }

    public String getUserID() {
        return userID;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getAddWording() {
        return addWording;
    }

    public int getType() {
        return type;
    }
}
