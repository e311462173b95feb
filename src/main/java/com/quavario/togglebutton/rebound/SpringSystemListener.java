package com.quavario.togglebutton.rebound;

/**
 * Paired hooks called before and after one integration pass of the spring system.
 */
public interface SpringSystemListener {
    /**
     * called before the spring system integrates
     */
    void onBeforeIntegrate(BaseSpringSystem springSystem);

    /**
     * called after the spring system integrates
     */
    void onAfterIntegrate(BaseSpringSystem springSystem);
}
