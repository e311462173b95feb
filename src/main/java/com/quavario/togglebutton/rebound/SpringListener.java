package com.quavario.togglebutton.rebound;

/**
 * 回弹动效监听器
 */
public interface SpringListener {

    // 数据更新时回调
    void onSpringUpdate(Spring spring);

    // 停在指定位置时回调
    void onSpringAtRest(Spring spring);

    // 末端状态变化时回调
    void onSpringEndStateChange(Spring spring);

    // 从静止状态被激活时回调
    void onSpringActivate(Spring spring);

}
