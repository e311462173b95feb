// Stand-in for GSYVideoPlayer's GSYVideoManager: the one player playing at a time (the last to
// start) and the one shown fullscreen; pause/resume/release act on that player.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.lang.ref.WeakReference;

public final class GSYVideoManager {
    private static WeakReference<GSYBaseVideoPlayer> current = new WeakReference<>(null);
    private static WeakReference<GSYBaseVideoPlayer> fullscreen = new WeakReference<>(null);

    private GSYVideoManager() {
    }

    /** Called by a player that starts; the player playing before is released. */
    public static synchronized void setCurrentPlayer(GSYBaseVideoPlayer player) {
        GSYBaseVideoPlayer previous = current.get();
        if (previous != null && previous != player) previous.release();
        current = new WeakReference<>(player);
    }

    public static synchronized void setFullscreenPlayer(GSYBaseVideoPlayer player) {
        fullscreen = new WeakReference<>(player);
    }

    public static synchronized void releaseAllVideos() {
        GSYBaseVideoPlayer player = current.get();
        if (player != null) player.release();
        current = new WeakReference<>(null);
    }

    public static synchronized void onPause() {
        GSYBaseVideoPlayer player = current.get();
        if (player != null) player.onVideoPause();
    }

    public static synchronized void onResume() {
        GSYBaseVideoPlayer player = current.get();
        if (player != null) player.onVideoResume();
    }

    /** Leaves fullscreen if a player is fullscreen; true if it was. */
    public static synchronized boolean backFromWindowFull(Context context) {
        GSYBaseVideoPlayer player = fullscreen.get();
        fullscreen = new WeakReference<>(null);
        return player != null && player.exitWindowFullscreen();
    }
}
