package com.quavario.togglebutton.rebound;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 回弹动效系统的基类：持有循环器，推进所有活动中的回弹，空闲时停止循环器
 */
public abstract class BaseSpringSystem {

    private final SpringLooper mSpringLooper;
    private final CopyOnWriteArraySet<Spring> mActiveSprings = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<SpringSystemListener> mListeners = new CopyOnWriteArraySet<>();
    private boolean mIdle = true;

    public BaseSpringSystem(SpringLooper looper) {
        if (looper == null) {
            throw new IllegalArgumentException("springLooper is required");
        }
        mSpringLooper = looper;
        mSpringLooper.setSpringSystem(this);
    }

    // 没有活动中的回弹时为空闲
    public boolean getIsIdle() {
        return mIdle;
    }

    // 创建一个由本系统推进的回弹
    public Spring createSpring() {
        return new Spring(this);
    }

    public void addListener(SpringSystemListener listener) {
        mListeners.add(listener);
    }

    public void removeListener(SpringSystemListener listener) {
        mListeners.remove(listener);
    }

    /**
     * 由循环器每帧调用：推进所有活动中的回弹 elapsedMillis 毫秒，全部静止后停止循环器
     */
    public void loop(double elapsedMillis) {
        for (SpringSystemListener listener : mListeners) {
            listener.onBeforeIntegrate(this);
        }
        double deltaSec = elapsedMillis / 1000.0;
        for (Spring spring : mActiveSprings) {
            if (spring.systemShouldAdvance()) {
                spring.advance(deltaSec);
            } else {
                mActiveSprings.remove(spring);
            }
        }
        if (mActiveSprings.isEmpty()) {
            mIdle = true;
        }
        for (SpringSystemListener listener : mListeners) {
            listener.onAfterIntegrate(this);
        }
        if (mIdle) {
            mSpringLooper.stop();
        }
    }

    // 回弹离开静止状态时调用，必要时启动循环器
    void activateSpring(Spring spring) {
        mActiveSprings.add(spring);
        if (mIdle) {
            mIdle = false;
            mSpringLooper.start();
        }
    }
}
