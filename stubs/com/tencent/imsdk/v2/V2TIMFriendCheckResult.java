// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs Tencent's cloud: keeps users, friends and messages in memory in this process.
package com.tencent.imsdk.v2;

/**
 * Relation between the logged-in user and one other user: 0 none, 1 the other is in my friend list,
 * 2 I am in theirs, 3 both ways.
 */
public class V2TIMFriendCheckResult {
    public static final int V2TIM_FRIEND_RELATION_TYPE_BOTH_WAY = 3;

    private final int resultType;

    V2TIMFriendCheckResult(int resultType) {
        this.resultType = resultType;
    }

    public int getResultType() {
        return resultType;
    }
}
