package com.alteria.sq.good.utils;

import android.app.Application;

/**
 * Process-wide holder of the Application and the debug flag, set by BaseApplication.
 * Java so that both {@code AppGlobals.instance} and {@code AppGlobals.getInstance()} work.
 */
public final class AppGlobals {

    public static final AppGlobals instance = new AppGlobals();

    private Application application;
    private boolean debug;

    private AppGlobals() {
    }

    public static AppGlobals getInstance() {
        return instance;
    }

    public void initApp(Application app, boolean isDebug) {
        this.application = app;
        this.debug = isDebug;
    }

    public Application getApplication() {
        return application;
    }

    public boolean isDebug() {
        return debug;
    }
}
