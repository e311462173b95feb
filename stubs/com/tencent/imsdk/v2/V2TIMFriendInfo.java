// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs Tencent's cloud: keeps users, friends and messages in memory in this process.
package com.tencent.imsdk.v2;

/** One friend as the logged-in user sees it: the friend's id, the remark given to them and their profile. */
public class V2TIMFriendInfo {
    private String userID;
    private String friendRemark;
    private V2TIMUserFullInfo userProfile;

    public V2TIMFriendInfo() {
    }

    V2TIMFriendInfo(String userID, String friendRemark, V2TIMUserFullInfo userProfile) {
        this.userID = userID;
        this.friendRemark = friendRemark;
        this.userProfile = userProfile;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getFriendRemark() {
        return friendRemark == null ? "" : friendRemark;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }

    /** Null until the stand-in fills it (on objects the app builds itself, e.g. for setFriendInfo). */
    public V2TIMUserFullInfo getUserProfile() {
        return userProfile;
    }

    /** The remark as set by the caller, null when the caller left it unset. */
    String remarkOrNull() {
        return friendRemark;
    }
}
