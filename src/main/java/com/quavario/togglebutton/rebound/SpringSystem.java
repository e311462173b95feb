/*
 * Concrete BaseSpringSystem built only through create(), which pairs it with a looper from
 * AndroidSpringLooperFactory. The constructor is private.
 */
package com.quavario.togglebutton.rebound;

/**
 * 具体的回弹动效
 */
public class SpringSystem extends BaseSpringSystem {

    /**
     * 构造一个回弹动效
     */
    public static SpringSystem create() {
        return new SpringSystem(AndroidSpringLooperFactory.createSpringLooper());
    }

    /**
     * 私有化避免外部new
     */
    private SpringSystem(SpringLooper looper) {
        super(looper);
    }
}
