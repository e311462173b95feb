/*
 * Keeps the set of moving springs and advances them by the time the looper reports. A spring joins
 * through activateSpring when its end value changes, and the first one to join an empty set starts
 * the looper. loop advances each spring that still needs it, drops the rest, and stops the looper
 * once none remain.
 */
package com.quavario.togglebutton.rebound;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 回弹动效系统的基类：持有循环器，推进所有活动中的回弹，空闲时停止循环器
 */
public abstract class BaseSpringSystem {

    private final SpringLooper mSpringLooper;
    /**
     * Copy-on-write, so loop can remove springs while iterating. Adding a spring that is already
     * active changes nothing.
     */
    private final CopyOnWriteArraySet<Spring> mActiveSprings = new CopyOnWriteArraySet<>();

    public BaseSpringSystem(SpringLooper looper) {
        mSpringLooper = looper;
        // Lets the looper call loop on this system each frame.
        mSpringLooper.setSpringSystem(this);
    }

    // 创建一个由本系统推进的回弹
    public Spring createSpring() {
        return new Spring(this);
    }

    /**
     * 由循环器每帧调用：推进所有活动中的回弹 elapsedMillis 毫秒，全部静止后停止循环器
     */
    public void loop(double elapsedMillis) {
        // For example, a 16 ms frame becomes 0.016 s.
        double deltaSec = elapsedMillis / 1000.0;
        for (Spring spring : mActiveSprings) {
            // A spring that came to rest in the previous advance answers false and is removed
            // here, one frame later.
            if (spring.systemShouldAdvance()) {
                spring.advance(deltaSec);
            } else {
                mActiveSprings.remove(spring);
            }
        }
        if (mActiveSprings.isEmpty()) {
            mSpringLooper.stop();
        }
    }

    // 回弹离开静止状态时调用，系统空闲时启动循环器
    void activateSpring(Spring spring) {
        // Checked before adding: only a transition from empty starts the looper.
        boolean idle = mActiveSprings.isEmpty();
        mActiveSprings.add(spring);
        if (idle) {
            mSpringLooper.start();
        }
    }
}
