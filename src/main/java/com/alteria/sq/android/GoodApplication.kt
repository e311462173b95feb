/*
 * Application entry that gives CameraX the default Camera2 configuration, sets the shared update
 * type to 1 after base startup, and reports a non-debug build.
 */
package com.alteria.sq.android

import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig

import com.alteria.sq.good.base.BaseApplication
import com.alteria.sq.good.comm.AppConfigManager

class GoodApplication: BaseApplication(), CameraXConfig.Provider {

    override fun getCameraXConfig(): CameraXConfig {
        return Camera2Config.defaultConfig();
    }

    override fun onCreate() {
        super.onCreate()

        AppConfigManager.getInstance().appUpdateType = 1
    }

    override fun isDebug(): Boolean {
        return false
    }
}
