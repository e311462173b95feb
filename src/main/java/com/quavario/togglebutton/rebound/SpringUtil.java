package com.quavario.togglebutton.rebound;

/**
 * 此类为回弹动效提供一些计算时用到的工具方法
 */
public class SpringUtil {

    /**
     * 将值限制在两个边界之间
     * @param value 实际浮动的值
     * @param bound1 下边界
     * @param bound2 上边界
     */
    public static double clamp(double value, double bound1, double bound2) {
        // Max is applied before min, so when bound1 exceeds bound2, bound2 wins: clamp(5, 10, 3)
        // gives 3.
        return Math.min(Math.max(value, bound1), bound2);
    }

    /**
     * 将值限制在两个边界之间
     * @param value 实际浮动的值
     * @param bound1 下边界
     * @param bound2 上边界
     */
    public static int clamp(int value, int bound1, int bound2) {
        return Math.min(Math.max(value, bound1), bound2);
    }

    /**
     * 映射一个数据从一个范围到另一个范围
     * @param value 实际值
     * @param fromLow 低边界
     * @param fromHigh 高边界
     * @param toLow 低边界
     * @param toHigh 高边界
     */
    public static double mapValueFromRangeToRange(
            double value,
            double fromLow,
            double fromHigh,
            double toLow,
            double toHigh) {
        // Linear map: 5 in 0..10 to 100..200 gives 150. Equal fromLow and fromHigh give NaN or
        // infinity, not an exception.
        return toLow + ((value - fromLow) / (fromHigh - fromLow) * (toHigh - toLow));
    }

}
