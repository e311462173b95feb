// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs Tencent's cloud: keeps users, friends and messages in memory in this process.
package com.tencent.imsdk.v2;

/** Messages arriving for the logged-in user, on the main thread (register with V2TIMMessageManager.addAdvancedMsgListener). */
public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }

    public void onRecvMessageRevoked(String msgID) {
    }
}
