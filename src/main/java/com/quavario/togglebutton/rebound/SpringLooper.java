/*
 * Abstract driver that starts and stops a loop. setSpringSystem stores the system that subclasses
 * reach through mSpringSystem.
 */
package com.quavario.togglebutton.rebound;

/**
 * 回弹动效的循环器，由具体实现控制开始与停止
 */
public abstract class SpringLooper {

    // 回弹动效
    protected BaseSpringSystem mSpringSystem;

    public void setSpringSystem(BaseSpringSystem springSystem) {
        mSpringSystem = springSystem;
    }

    public abstract void start();
    public abstract void stop();
}
