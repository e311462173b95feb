// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs Tencent's cloud: keeps users, friends and messages in memory in this process.
package com.tencent.imsdk.v2;

/** A request to add userID as a friend, with the wording shown to them (the source is not passed on). */
public class V2TIMFriendAddApplication {
    final String userID;
    private String addWording;
    private String addSource;

    public V2TIMFriendAddApplication(String userID) {
        this.userID = userID;
    }

    public String getAddWording() {
        return addWording == null ? "" : addWording;
    }

    public void setAddWording(String addWording) {
        this.addWording = addWording;
    }

    public String getAddSource() {
        return addSource == null ? "" : addSource;
    }

    public void setAddSource(String addSource) {
        this.addSource = addSource;
    }
}
