/*
 * Simulates a damped spring whose position moves toward an end value. setEndValue sets the target
 * and registers the spring with its system. The system then calls advance each frame, which
 * integrates in fixed 1 ms steps, snaps to the target once speed and distance fall within the
 * threshold, and notifies listeners. setCurrentValue jumps to a value without motion.
 */
package com.quavario.togglebutton.rebound;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 一个阻尼弹簧：当前值在张力与摩擦力作用下趋向终点值
 */
public class Spring {

    // 积分步长（秒）、单帧最大推进时间（秒）与静止阈值（速度与偏移）
    private static final double STEP = 0.001;
    /**
     * For example, a 200 ms gap between frames advances only 64 ms (64 steps), so one late frame
     * cannot run hundreds of steps.
     */
    private static final double MAX_DELTA = 0.064;
    /**
     * The same bound applies to both speed and distance from the target.
     */
    private static final double REST_THRESHOLD = 0.005;

    private final BaseSpringSystem mSpringSystem;
    /**
     * Copy-on-write, so listeners can be added during a notification.
     */
    private final CopyOnWriteArraySet<SpringListener> mListeners = new CopyOnWriteArraySet<>();
    private double mTension = 230.0;
    private double mFriction = 22.0;
    private double mPosition;
    private double mVelocity;
    private double mEndValue;
    private double mTimeAccumulator;
    /**
     * A new spring counts as resting, so its first advance reports activation.
     */
    private boolean mWasAtRest = true;

    Spring(BaseSpringSystem springSystem) {
        mSpringSystem = springSystem;
    }

    // 设置张力与摩擦力
    public Spring setTensionAndFriction(double tension, double friction) {
        mTension = tension;
        mFriction = friction;
        return this;
    }

    public double getCurrentValue() {
        return mPosition;
    }

    /**
     * 直接跳到某个值并静止（终点值也设为该值），不产生动画
     */
    public Spring setCurrentValue(double value) {
        // Does not touch the system's set or mWasAtRest. Called mid-motion, it leaves mWasAtRest
        // false, so the next frame still advances once and reports onSpringAtRest before the
        // spring is dropped.
        mPosition = value;
        mEndValue = value;
        mVelocity = 0;
        for (SpringListener listener : mListeners) {
            listener.onSpringUpdate(this);
        }
        return this;
    }

    /**
     * 设置终点值，回弹从当前值开始向它运动
     */
    public Spring setEndValue(double endValue) {
        // For example, setToggle(false) on a switch already resting at 0 starts no looper.
        if (mEndValue == endValue && isAtRest()) {
            return this;
        }
        mEndValue = endValue;
        // Registering again while already moving is harmless because the set ignores duplicates.
        mSpringSystem.activateSpring(this);
        for (SpringListener listener : mListeners) {
            listener.onSpringEndStateChange(this);
        }
        return this;
    }

    // 速度与偏移都低于阈值时视为静止
    private boolean isAtRest() {
        return Math.abs(mVelocity) <= REST_THRESHOLD && Math.abs(mEndValue - mPosition) <= REST_THRESHOLD;
    }

    boolean systemShouldAdvance() {
        // True while moving, and also when a resting spring was last seen moving, so one more
        // advance can report onSpringAtRest.
        return !isAtRest() || !mWasAtRest;
    }

    /**
     * 推进 realDeltaSec 秒：以固定步长积分，静止时吸附到终点并通知监听器
     */
    void advance(double realDeltaSec) {
        // Leftover time below one step carries over; for example, 16.5 ms runs 16 steps and keeps
        // about 0.5 ms.
        mTimeAccumulator += Math.min(realDeltaSec, MAX_DELTA);
        while (mTimeAccumulator >= STEP) {
            mTimeAccumulator -= STEP;
            // Spring force toward the target plus damping against velocity, with unit mass.
            // Velocity is updated first and position then uses the new velocity.
            double force = -mTension * (mPosition - mEndValue) - mFriction * mVelocity;
            mVelocity += force * STEP;
            mPosition += mVelocity * STEP;
        }
        // Checked once after all steps, not after each step.
        boolean isAtRest = isAtRest();
        if (isAtRest) {
            // Snapping makes the resting value exactly the target, such as 1, instead of a value
            // within 0.005 of it.
            mPosition = mEndValue;
            mVelocity = 0;
            mTimeAccumulator = 0;
        }
        // Both flags compare with the previous state before mWasAtRest is overwritten; each
        // listener then hears activate, update and rest in that order.
        boolean notifyActivate = mWasAtRest && !isAtRest;
        boolean notifyAtRest = !mWasAtRest && isAtRest;
        mWasAtRest = isAtRest;
        for (SpringListener listener : mListeners) {
            if (notifyActivate) {
                listener.onSpringActivate(this);
            }
            listener.onSpringUpdate(this);
            if (notifyAtRest) {
                listener.onSpringAtRest(this);
            }
        }
    }

    public Spring addListener(SpringListener listener) {
        mListeners.add(listener);
        return this;
    }
}
