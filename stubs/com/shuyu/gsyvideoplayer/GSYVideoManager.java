// Stand-in for GSYVideoPlayer's GSYVideoManager: keeps the player shown fullscreen, so back can
// leave fullscreen. The players play nothing, so pause/resume/release have nothing to act on.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.lang.ref.WeakReference;

public final class GSYVideoManager {
    private static WeakReference<GSYBaseVideoPlayer> fullscreen = new WeakReference<>(null);

    private GSYVideoManager() {
    }

    public static synchronized void setFullscreenPlayer(GSYBaseVideoPlayer player) {
        fullscreen = new WeakReference<>(player);
    }

    public static void releaseAllVideos() {
    }

    public static void onPause() {
    }

    public static void onResume() {
    }

    /** Leaves fullscreen if a player is fullscreen; true if it was. */
    public static synchronized boolean backFromWindowFull(Context context) {
        GSYBaseVideoPlayer player = fullscreen.get();
        fullscreen = new WeakReference<>(null);
        return player != null && player.exitWindowFullscreen();
    }
}
