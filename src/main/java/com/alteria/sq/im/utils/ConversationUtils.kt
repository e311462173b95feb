package com.alteria.sq.im.utils

/**
 * 会话ID生成器
 */
object ConversationUtils {

    /**
     * 生成会话ID
     * @param id 对方userId或群组ID（不带前缀）
     * @param isGroup 是否为群组
     */
    fun conversationID(id: String, isGroup: Boolean = false): String {
        // Example: id 42 gives c2c_42, or group_42 when isGroup is true.
        return if (isGroup) "group_$id" else "c2c_$id"
    }
}
