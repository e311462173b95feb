/*
 * Plays one audio Uri at a time through a single shared player. startPlay first stops any current
 * playback, then prepares asynchronously and starts once the player is ready. Both stopPlay and
 * completion clear the shared fields before releasing the player. The listener gets onStart when
 * playback begins and onComplete at the end. It gets onStop when playback is cut short by
 * stopPlay, an error, a failed setup or a new startPlay.
 */
package com.alteria.sq.chat.utils.audio

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri

/**
 * 语音消息播放：同一时间只播放一条
 */
class AudioPlayManager private constructor() {
    companion object {
        private val mInstance = AudioPlayManager()

        fun getInstance(): AudioPlayManager = mInstance
    }

    private var mPlayer: MediaPlayer? = null
    private var mUri: Uri? = null
    private var mListener: IAudioPlayListener? = null

    /**
     * isPlaying is true from startPlay until stop or completion, including while the player is
     * still preparing.
     */
    val isPlaying: Boolean
        get() = mPlayer != null

    fun startPlay(context: Context, uri: Uri, listener: IAudioPlayListener) {
        stopPlay()
        mUri = uri
        mListener = listener
        val player = MediaPlayer()
        mPlayer = player
        try {
            player.apply {
                setDataSource(context, uri)
                setOnPreparedListener {
                    it.start()
                    listener.onStart(uri)
                }
                setOnCompletionListener {
                    clear()
                    it.release()
                    listener.onComplete(uri)
                }
                setOnErrorListener { _, _, _ ->
                    stopPlay()
                    true
                }
                prepareAsync()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            stopPlay()
        }
    }

    fun stopPlay() {
        val player = mPlayer ?: return
        val uri = mUri
        val listener = mListener
        clear()
        try {
            player.stop()
        } catch (e: IllegalStateException) {
        }
        player.release()
        // uri and listener are read before clear() empties them, so the listener being stopped is
        // the one that started.
        if (uri != null) listener?.onStop(uri)
    }

    private fun clear() {
        mPlayer = null
        mUri = null
        mListener = null
    }
}
