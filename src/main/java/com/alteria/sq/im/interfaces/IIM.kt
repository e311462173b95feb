/*
 * Declares what an IM backend provides: SDK setup, login reported through IImLoginCallback, a
 * login check, message sending and a single message listener.
 */
package com.alteria.sq.im.interfaces

import android.content.Context

interface IIM {
    /**
     * 初始化 SDK
     */
    fun initSdk(context: Context)

    /**
     * IM 登录
     */
    fun loginIm(userId: String, imToken: String, callbackI: IImLoginCallback)

    /**
     * 判断 IM 是否登录
     */
    fun imIsLogin(): Boolean

    /**
     * 发送消息
     */
    fun sendMessage(conversationId: String)

    fun setOnMessageListener(listener: IMMessageListener)

    fun removeMessageListener()
}
