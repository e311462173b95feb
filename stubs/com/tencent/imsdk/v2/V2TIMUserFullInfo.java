// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs Tencent's cloud: keeps users, friends and messages in memory in this process.
package com.tencent.imsdk.v2;

/**
 * A user's profile. Fields left null by the caller are not changed by setSelfInfo; read, they give "".
 * The role is set only from the server side (ImServer.setUserProfile).
 */
public class V2TIMUserFullInfo {
    String userID;
    String nickName;
    String faceUrl;
    int role;

    public V2TIMUserFullInfo() {
    }

    V2TIMUserFullInfo copy() {
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.userID = userID;
        info.nickName = nickName;
        info.faceUrl = faceUrl;
        info.role = role;
        return info;
    }

    public String getUserID() {
        return userID == null ? "" : userID;
    }

    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    /** Same value as getNickName; the setter's spelling, so that {@code info.nickname = x} compiles in Kotlin. */
    public String getNickname() {
        return getNickName();
    }

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceUrl() {
        return faceUrl == null ? "" : faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public int getRole() {
        return role;
    }
}
