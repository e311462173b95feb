package com.alteria.sq

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProbeTest {
    @Test fun probe() {
        val a = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertEquals("Navigate home", a.getString(androidx.appcompat.R.string.abc_action_bar_home_description))
        assertEquals("上传凭证为空", a.getString(com.alteria.sq.android.R.string.qn_token_null))
    }
}
