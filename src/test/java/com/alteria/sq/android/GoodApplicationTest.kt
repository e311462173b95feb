package com.alteria.sq.android

import android.view.View
import androidx.core.content.FileProvider
import backend.Backend
import com.alteria.sq.android.wxapi.WXEntryActivity
import com.alteria.sq.login.ui.activity.LoginActivity
import com.alteria.sq.main.ui.activity.SplashActivity
import com.alteria.sq.storage.mmkv.SpAppMgr
import com.alteria.sq.testing.Await
import com.alteria.sq.testing.Session
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GoodApplicationTest {

    private val app = RuntimeEnvironment.getApplication()

    /** Started from the launcher, after the agreement the app has its storage, routes, HTTP, refresh defaults and IM ready. */
    @Test
    fun launcherStartRunsEveryInitAfterTheAgreement() {
        Backend.start()
        assertTrue(app is GoodApplication)

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        (splash.supportFragmentManager.findFragmentByTag("agreement") as androidx.fragment.app.DialogFragment)
            .dialog!!.findViewById<View>(com.alteria.sq.good.R.id.comm_btnAgreeAndNext).performClick()
        assertFalse(SpAppMgr.getInstance().isShowAgreement())

        // routes: the login screen opens; its update check goes over HTTP to the stand-in
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        Await.until("the update check") { SpAppMgr.getInstance().getAppLatestVersionName().isNotEmpty() }
        val refresh = SmartRefreshLayout(login)
        login.addContentView(refresh, android.view.ViewGroup.LayoutParams(-1, -1))
        assertTrue(refresh.refreshHeader is MaterialHeader && refresh.refreshFooter is ClassicsFooter)

        Session.login()
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGINED, V2TIMManager.getInstance().loginStatus)
    }

    /** WeChat's callback screen hands over to the umeng stand-in, which has no result to handle and closes. */
    @Test
    fun weChatCallbackScreenCloses() {
        assertTrue(Robolectric.buildActivity(WXEntryActivity::class.java).setup().get().isFinishing)
    }

    /** The installer's provider serves the download folder of either cache, and nothing else. */
    @Test
    fun fileProviderServesOnlyTheDownloadFolders() {
        val authority = "com.alteria.sq.android.provider"
        for (cache in listOf(app.externalCacheDir!!, app.cacheDir)) {
            val apk = File(cache, "FileDownload/good_V1.2.0.apk").apply { parentFile!!.mkdirs(); writeText(cache.path) }
            val uri = FileProvider.getUriForFile(app, authority, apk)
            assertEquals(cache.path, String(app.contentResolver.openInputStream(uri)!!.readBytes()))
        }
        val other = File(app.filesDir, "good_V1.2.0.apk").apply { writeText("x") }
        assertTrue(runCatching { FileProvider.getUriForFile(app, authority, other) }.exceptionOrNull() is IllegalArgumentException)
    }
}
