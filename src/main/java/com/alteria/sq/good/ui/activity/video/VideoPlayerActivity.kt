/*
 * Shows one video URL in a looping GSY player. Callers start it through playVideo, which stores
 * the URL in the intent under VIDEO_URL. onCreate reads that extra and finishes at once when it is
 * null or empty; otherwise it sets up and starts playback. onPause and onResume forward to the
 * player, and onDestroy releases every video held by GSYVideoManager. Because finish is
 * overridden, each exit path gets the same fade transition.
 */
package com.alteria.sq.good.ui.activity.video

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.alteria.sq.good.R
import com.gyf.immersionbar.ImmersionBar
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 *    desc   : 视频播放
 */
class VideoPlayerActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before the URL check, so it is initialized on every path out of
     * onCreate.
     */
    private lateinit var mVideoPlayer: StandardGSYVideoPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.comm_activity_video_player)

        // Colors the status bar placeholder view black, and ImmersionBar sizes it.
        ImmersionBar.with(this)
            .statusBarView(R.id.statusBarView)
            .statusBarColor(R.color.black)
            .init()

        mVideoPlayer = findViewById(R.id.comm_videoPlayer)

        val videoUrl = intent.getStringExtra(VIDEO_URL)
        // Finishing here still goes through the overridden finish, so the fade transition applies
        // even when no URL was given.
        if (videoUrl.isNullOrEmpty()) {
            finish()
            return
        }

        // 构建播放项
        mVideoPlayer.setUp(videoUrl, true, "")
        // 开启循环播放
        mVideoPlayer.isLooping = true
        // 开始播放
        mVideoPlayer.startPlayLogic()
        // 隐藏全屏按钮
        mVideoPlayer.fullscreenButton.visibility = View.GONE
        // 退出当前页面
        mVideoPlayer.backButton.setOnClickListener { finish() }
    }

    override fun onPause() {
        super.onPause()
        mVideoPlayer.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        mVideoPlayer.onVideoResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases all videos managed by GSYVideoManager, not only this screen's player.
        GSYVideoManager.releaseAllVideos()
    }

    override fun onBackPressed() {
        // 清除播放回调
        mVideoPlayer.setVideoAllCallBack(null)
        // The callback is cleared first, so the player has no callback left when the activity
        // closes.
        super.onBackPressed()
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the fade animation replaces the default close transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    companion object {

        /**
         * Key shared by playVideo, which writes the URL, and onCreate, which reads it.
         */
        private const val VIDEO_URL = "video_url"

        //播放视频
        fun playVideo(context: Context, videoUrl: String) {
            val intent = Intent(context, VideoPlayerActivity::class.java)
            intent.putExtra(VIDEO_URL, videoUrl)
            context.startActivity(intent)

            // overridePendingTransition exists only on Activity, so a non-Activity context gets no
            // slide-in animation.
            if (context is Activity) {
                context.overridePendingTransition(
                    R.anim.slide_bottom_in,
                    R.anim.slide_silent
                )
            }
        }
    }
}
