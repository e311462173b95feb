package com.quavario.togglebutton.rebound;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 一个阻尼弹簧：当前值在张力与摩擦力作用下趋向终点值
 */
public class Spring {

    // 积分步长（秒）与单帧最大推进时间（秒）
    private static final double STEP = 0.001;
    private static final double MAX_DELTA = 0.064;

    private final BaseSpringSystem mSpringSystem;
    private final CopyOnWriteArraySet<SpringListener> mListeners = new CopyOnWriteArraySet<>();
    private double mTension = 230.0;
    private double mFriction = 22.0;
    private double mPosition;
    private double mVelocity;
    private double mStartValue;
    private double mEndValue;
    private double mTimeAccumulator;
    private double mRestSpeedThreshold = 0.005;
    private double mRestDisplacementThreshold = 0.005;
    private boolean mOvershootClampingEnabled;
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

    public double getTension() {
        return mTension;
    }

    public double getFriction() {
        return mFriction;
    }

    public Spring setOvershootClampingEnabled(boolean enabled) {
        mOvershootClampingEnabled = enabled;
        return this;
    }

    public Spring setRestSpeedThreshold(double threshold) {
        mRestSpeedThreshold = threshold;
        return this;
    }

    public Spring setRestDisplacementThreshold(double threshold) {
        mRestDisplacementThreshold = threshold;
        return this;
    }

    public double getCurrentValue() {
        return mPosition;
    }

    public double getStartValue() {
        return mStartValue;
    }

    public double getEndValue() {
        return mEndValue;
    }

    public double getVelocity() {
        return mVelocity;
    }

    /**
     * 直接跳到某个值并静止（终点值也设为该值），不产生动画
     */
    public Spring setCurrentValue(double value) {
        mStartValue = value;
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
        if (mEndValue == endValue && isAtRest()) {
            return this;
        }
        mStartValue = mPosition;
        mEndValue = endValue;
        mSpringSystem.activateSpring(this);
        for (SpringListener listener : mListeners) {
            listener.onSpringEndStateChange(this);
        }
        return this;
    }

    public Spring setVelocity(double velocity) {
        if (velocity == mVelocity) {
            return this;
        }
        mVelocity = velocity;
        mSpringSystem.activateSpring(this);
        return this;
    }

    // 速度与偏移都低于阈值时视为静止
    public boolean isAtRest() {
        return Math.abs(mVelocity) <= mRestSpeedThreshold
                && Math.abs(mEndValue - mPosition) <= mRestDisplacementThreshold;
    }

    // 是否已越过终点值
    public boolean isOvershooting() {
        return (mStartValue < mEndValue && mPosition > mEndValue)
                || (mStartValue > mEndValue && mPosition < mEndValue);
    }

    boolean systemShouldAdvance() {
        return !isAtRest() || !mWasAtRest;
    }

    /**
     * 推进 realDeltaSec 秒：以固定步长积分，静止时吸附到终点并通知监听器
     */
    void advance(double realDeltaSec) {
        boolean isAtRest = isAtRest();
        if (isAtRest && mWasAtRest) {
            return;
        }
        mTimeAccumulator += Math.min(realDeltaSec, MAX_DELTA);
        while (mTimeAccumulator >= STEP) {
            mTimeAccumulator -= STEP;
            double force = -mTension * (mPosition - mEndValue) - mFriction * mVelocity;
            mVelocity += force * STEP;
            mPosition += mVelocity * STEP;
        }
        if (isAtRest() || (mOvershootClampingEnabled && isOvershooting())) {
            mStartValue = mEndValue;
            mPosition = mEndValue;
            mVelocity = 0;
            mTimeAccumulator = 0;
            isAtRest = true;
        } else {
            isAtRest = false;
        }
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
        if (listener == null) {
            throw new IllegalArgumentException("listenerToAdd is required");
        }
        mListeners.add(listener);
        return this;
    }

    public Spring removeListener(SpringListener listener) {
        mListeners.remove(listener);
        return this;
    }
}
