/*
 * Turns a press-and-hold on this button into a voice recording shown in a dialog. On ACTION_DOWN,
 * start() picks a new output file, stamps mStartTime, builds the dialog once (which also binds
 * mIvMic and mTvHint) and starts a MediaRecorder plus a countdown timer. While the finger stays
 * down, a y below zero switches to cancel visuals. On ACTION_UP or CANCEL, the code either calls
 * finishRecord(), which checks the length, validates the file with MediaPlayer and reports path
 * and seconds to the listener, or calls cancelRecording(), which deletes the file. start() must
 * run before either of these, since it assigns mVoiceFile.
 */
package com.alteria.sq.chat.ui.widget

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.CountDownTimer
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.alteria.sq.chat.R
import com.alteria.sq.good.utils.HiLog
import com.alteria.sq.good.utils.file.HiFileUtils

import java.io.File
import kotlin.math.abs

/**
 * 按住说话Button
 */
class RecordingButton : AppCompatButton {

    /**
     * Only called from finishRecord, and only after the file passes the MediaPlayer check.
     */
    private var mOnRecodingListener: OnRecodingListener? = null

    /**
     * 是否第一次运行
     */
    private var mFirstRun: Boolean = false
    /**
     * Wall-clock millis set by start(); both onTouchEvent and finishRecord measure elapsed time
     * from it.
     */
    private var mStartTime: Long = 0

    /**
     * Message what values are either indices 0..8 into mVolumeAnimRes or one of the negative codes
     * in the companion object.
     */
    private var mVolumeHandler: Handler? = null
    /**
     * Stays null until createRecordDialog runs on the first press, which is why every use goes
     * through ?.
     */
    private var mIvMic: AppCompatImageView? = null

    private var mTvHint: AppCompatTextView? = null
    private var mRecorder: MediaRecorder? = null
    private var mRecordDialog: Dialog? = null
    /**
     * Latest touch y relative to the button's top; a negative value means the finger is above the
     * button and selects cancel.
     */
    private var mMoveY = 0f
    private var mRecordingAnim: AnimationDrawable? = null
    /**
     * Assigned only in start(); any finish or cancel path reached before the first ACTION_DOWN
     * would throw on access.
     */
    private lateinit var mVoiceFile: File

    /**
     * Nine frames, so handler messages 0..8 index straight into this array.
     */
    private val mVolumeAnimRes = arrayOf(
        R.mipmap.chat_voice_volume_0, R.mipmap.chat_voice_volume_1,
        R.mipmap.chat_voice_volume_2, R.mipmap.chat_voice_volume_3,
        R.mipmap.chat_voice_volume_4, R.mipmap.chat_voice_volume_5,
        R.mipmap.chat_voice_volume_6, R.mipmap.chat_voice_volume_7,
        R.mipmap.chat_voice_volume_8
    )

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    companion object {
        /**
         * 60000 ms; the countdown timer runs for this plus 1000 ms.
         */
        private const val RECORDING_MAX_TIME = (60 * 1000).toLong() //60s
        private const val RECORDING_MIN_TIME = 1000L            //1s
        /**
         * Negative so they never clash with the volume indices 0..8.
         */
        private const val RECORDING_WARNING = -100
        private const val RECORDING_FINISH = -1
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    private fun initView() {
        gravity = Gravity.CENTER

        setBackgroundResource(R.drawable.chat_btn_recording)
        setText(R.string.chat_hold_speak)

        mVolumeHandler = Handler(Handler.Callback {
            when (it.what) {
                RECORDING_WARNING -> {}
                RECORDING_FINISH -> stopRecording()
                else ->  {
                    mIvMic?.setImageResource(mVolumeAnimRes[it.what])
                }
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            false
        })
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        // event.y is measured from the view's top edge, so sliding above the button gives y < 0.
        mMoveY = event.y
        if (mMoveY < 0) {
            mTvHint?.text = context.getString(R.string.chat_release_cancel)
            mIvMic?.setImageResource(R.mipmap.chat_recording_cancel)
            // Clearing the flag lets the next event back inside the button restart the recording
            // animation once.
            mFirstRun = false
        } else{
            // Guards against restarting the animation on every ACTION_MOVE; it restarts only on
            // return from the cancel area.
            if (!mFirstRun){
                mIvMic?.let{ mic ->
                    mic.setImageResource(R.drawable.chat_anim_recording)
                    //渐变动画
                    mRecordingAnim = mic.drawable as AnimationDrawable
                    mRecordingAnim?.start()
                    mic.visibility = View.VISIBLE
                    mFirstRun = true
                }
            }
            mTvHint?.text = context.getString(R.string.chat_move_up_to_cancel)
        }

        // ACTION_MOVE falls through here; it only updates the visuals above.
        when(action){
            MotionEvent.ACTION_DOWN ->{
                start()
                setText(R.string.chat_release_send)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                setText(R.string.chat_press_recording)
                val time = abs(System.currentTimeMillis() - mStartTime)

                // Example: release inside after 5000 ms finishes; release above cancels; release
                // inside between 60000 and 61000 ms matches neither branch, and the timer's
                // onFinish at 61000 ms finishes instead.
                if (mMoveY >= 0 && time <= RECORDING_MAX_TIME) {
                    finishRecord()
                } else if (mMoveY < 0) {
                    // 放弃录音
                    cancelRecording()
                }
            }
        }
        // Passing to super keeps the button's normal pressed-state and click handling.
        return super.onTouchEvent(event)
    }

    private fun start() {
        //开始录制
        mVoiceFile = File(getVoiceFile())
        mStartTime = System.currentTimeMillis()
        // The dialog is built once and reused on later presses.
        if (mRecordDialog == null) {
            mRecordDialog = createRecordDialog()
            val params = mRecordDialog?.window?.attributes
            params?.gravity = Gravity.CENTER
        }
        mIvMic?.let{ mic ->
            mic.setImageResource(R.drawable.chat_anim_recording)
            //渐变动画
            mRecordingAnim = mic.drawable as AnimationDrawable
            //开始动画
            mRecordingAnim?.start()
            mic.visibility = View.VISIBLE
        }
        mTvHint?.let{
            it.visibility = View.VISIBLE
            it.text = it.context.getString(R.string.chat_move_up_to_cancel)
        }
        // On failure startRecording leaves mRecorder null, so the dialog is shown only for a
        // recorder that started.
        startRecording() //启动录音
        if (mRecorder != null) {
            mRecordDialog?.show()
        }
    }

    /**
     * 创建录制时的对话框
     */
    @SuppressLint("InflateParams")
    private fun createRecordDialog(): Dialog {
        val dialog = Dialog(context, R.style.chat_Dialog_Recording)
        val root = View.inflate(context, R.layout.chat_dialog_recording, null)
        mIvMic = root.findViewById(R.id.chat_ivMic)
        mTvHint = root.findViewById(R.id.chat_tvRecordingHint)
        dialog.setContentView(root, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        return dialog
    }

    private fun startRecording() {
        //启动最长录音时间的倒计时，结束时完成录音
        mRecordingTimer.start()
        try {
            // Releases any leftover recorder before replacing it.
            mRecorder?.release()
            mRecorder = MediaRecorder()
            mRecorder?.apply {
                // Records 8000 Hz mono AMR_NB.
                setAudioSamplingRate(8000)                           //设置录音采样率(Hz)
                setAudioChannels(1)             //设置录音通道，单声道
                setAudioEncodingBitRate(64)                          //设置比特率
                // MediaRecorder requires source, then output format, then encoder and file, then
                // prepare before start.
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)   //设置输出格式
                setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)   //设置编码
                setOutputFile(mVoiceFile.path)
                prepare()
                start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Cancels the timer, releases the recorder and dismisses the dialog; the partial file
            // is then removed.
            stopRecording()
            mVoiceFile.delete()
        }
    }

    /**
     * 录音线程，主要晃动麦克风图标
     */
    private val obtainDecibelThread = object : Thread() {
        private var running = true

        fun exit() {
            running = false
        }

        override fun run() {
            if (running && mRecorder != null) {
                // Example: maxAmplitude 6000 gives volume 10, then 10 / 5 = 2, so frame 2 is
                // shown.
                val volume = mRecorder!!.maxAmplitude / 600

                if (volume != 0 && y >= 0) {
                    // Buckets of five: volume 0..4 maps to 0, and 40 or more maps to 8.
                    when (volume / 5) {
                        0 -> mVolumeHandler?.sendEmptyMessage(0)
                        1 -> mVolumeHandler?.sendEmptyMessage(1)
                        2 -> mVolumeHandler?.sendEmptyMessage(2)
                        3 -> mVolumeHandler?.sendEmptyMessage(3)
                        4 -> mVolumeHandler?.sendEmptyMessage(4)
                        5 -> mVolumeHandler?.sendEmptyMessage(5)
                        6 -> mVolumeHandler?.sendEmptyMessage(6)
                        7 -> mVolumeHandler?.sendEmptyMessage(7)
                        else -> mVolumeHandler?.sendEmptyMessage(8)
                    }
                }
                mVolumeHandler?.sendEmptyMessage(RECORDING_FINISH)

                if (System.currentTimeMillis() - mStartTime > (RECORDING_MAX_TIME / 3)) {
                    finishRecord()
                }
                try {
                    sleep(200)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * Only onFinish matters: it fires 61000 ms after start() unless stopRecording or finishRecord
     * cancels it first.
     */
    private val mRecordingTimer =
        object : CountDownTimer(RECORDING_MAX_TIME + 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                finishRecord()
            }
        }

    /**
     * 录音完成，录音时间不短于 RECORDING_MIN_TIME 时回调录音文件及时长
     * 否则：录音时间过短, 提示用户
     */
    private fun finishRecord() {
        // abs keeps the elapsed value non-negative.
        val time = abs(System.currentTimeMillis() - mStartTime)
        // Example: a 600 ms press shows the warning, deletes the file and closes the dialog
        // without calling the listener.
        if (time < RECORDING_MIN_TIME) {
            mVolumeHandler?.sendEmptyMessageDelayed(RECORDING_WARNING, 500)
            mRecordingAnim?.let {
                it.stop()
            }
            mIvMic?.let {
                it.setImageResource(R.mipmap.chat_voice_warning)
            }
            mTvHint?.let {
                it.text = context.getString(R.string.chat_recording_time_top_short)
            }
            mVoiceFile.delete()
            stopRecording()
            mRecordDialog?.dismiss()
        } else {
            // The recorder must be stopped and released so the file is complete before MediaPlayer
            // reads it.
            stopRecording()
            //释放后校验录音文件
            val mediaPlayer = MediaPlayer()
            try {
                mediaPlayer.setDataSource(mVoiceFile.path)
                mediaPlayer.prepare()
            } catch (e: Exception) {
                e.printStackTrace()
                mediaPlayer.release()
                // If the file cannot be prepared, no callback is made.
                return
            }
            mRecordingTimer.cancel()
            // Milliseconds; the division below truncates, e.g. 4700 becomes 4.
            val duration = mediaPlayer.duration
            mediaPlayer.release()
            HiLog.d("语音录制duration：  " + duration)
            mOnRecodingListener?.onRecodingComplete(
                mVoiceFile.path,
                duration / 1000,
            )
        }
    }

    private fun stopRecording(){
        // Stops the timer so it cannot call finishRecord later.
        mRecordingTimer.cancel()
        obtainDecibelThread.exit() //停止录音线程
        try {
            // MediaRecorder.stop throws RuntimeException when no valid audio was captured; the
            // finally block still releases the recorder.
            mRecorder?.stop()
            mRecorder?.reset()
        } catch (ex: RuntimeException) {
            ex.printStackTrace()
        } finally {
            mRecorder?.release()
            // Null marks "no active recorder" for start() and the volume thread.
            mRecorder = null
        }
        mRecordDialog?.dismiss()
    }

    //取消录制
    private fun cancelRecording() {
        // Stops the recorder before deleting, so the file is no longer being written.
        stopRecording()
        mVoiceFile.delete()
    }

    /**
     * Joins the recording directory with the current millis and ".aar", so each press gets its own
     * name.
     */
    private fun getVoiceFile(): String {
        //文件路径
        var path = HiFileUtils.recordingPath(context)
        //录音文件完整路径
        return path + File.separator + System.currentTimeMillis() + ".aar"
    }


    fun setOnRecodingListener(listener: OnRecodingListener){
        mOnRecodingListener = listener
    }
    /**
     * Receives the file path and the length in whole seconds.
     */
    interface OnRecodingListener{
        fun onRecodingComplete(path: String, duration: Int)
    }
}
