/*
 * Supplies a SpringLooper that drives the spring system from Choreographer frame callbacks. Once
 * started, it hands the system's loop the milliseconds since the previous frame and reposts itself
 * while still started; stop removes the pending callback. Choreographer.getInstance returns the
 * calling thread's instance, so the looper must be created on a thread that has a Looper.
 */
package com.quavario.togglebutton.rebound;

import android.os.SystemClock;
import android.view.Choreographer;

/**
 * 创建由 Android Choreographer 逐帧驱动的循环器
 */
public class AndroidSpringLooperFactory {

    public static SpringLooper createSpringLooper() {
        return new ChoreographerSpringLooper(Choreographer.getInstance());
    }

    /**
     * 每一帧把距上一帧经过的毫秒数交给回弹系统
     */
    private static class ChoreographerSpringLooper extends SpringLooper {
        private final Choreographer mChoreographer;
        private final Choreographer.FrameCallback mFrameCallback = new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                // A frame arriving after stop does nothing.
                if (!mStarted) {
                    return;
                }
                // Elapsed time comes from uptimeMillis, not from frameTimeNanos.
                long currentTime = SystemClock.uptimeMillis();
                // loop can call stop when every spring has come to rest, which clears mStarted
                // before the check below.
                mSpringSystem.loop(currentTime - mLastTime);
                mLastTime = currentTime;
                // Reposting only while started ends the frame chain once the system goes idle.
                if (mStarted) {
                    mChoreographer.postFrameCallback(this);
                }
            }
        };
        private boolean mStarted;
        private long mLastTime;

        ChoreographerSpringLooper(Choreographer choreographer) {
            mChoreographer = choreographer;
        }

        @Override
        public void start() {
            // A second start would post a second callback and reset the time base mid-run.
            if (mStarted) {
                return;
            }
            mStarted = true;
            // The first frame then measures time from start, not from an earlier run.
            mLastTime = SystemClock.uptimeMillis();
            mChoreographer.postFrameCallback(mFrameCallback);
        }

        @Override
        public void stop() {
            mStarted = false;
            // Also drops a callback that is already posted, not only future reposts.
            mChoreographer.removeFrameCallback(mFrameCallback);
        }
    }
}
