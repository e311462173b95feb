/*
 * Drives FilePreviewActivity through its public openFile entry from a plain host activity, then
 * builds the page from the intent that call queued on the host's shadow. One loop checks three
 * paths: an empty path, a path to a file that does not exist, and a real file on disk. Each path
 * must leave the page finishing, with its own toast as the latest one.
 */
package com.alteria.sq.good

import com.alteria.sq.good.ui.activity.file.FilePreviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Previewing a chat document; TbsReaderView needs X5's core, which this host lacks, so the page says so and closes. */
@RunWith(RobolectricTestRunner::class)
class FilePreviewActivityTest {

    /**
     * One host per test instance, created on first use. Its shadow records the intent that
     * openFile starts, which preview reads back.
     */
    private val host by lazy { Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get() }

    private fun preview(path: String): FilePreviewActivity {
        FilePreviewActivity.openFile(host, path)
        return Robolectric.buildActivity(FilePreviewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test
    fun previewAnswersForEachKindOfPath() {
        // A real file under the external cache directory, so the third case reaches the point
        // where the viewer itself is needed.
        val doc = File(host.externalCacheDir, "FileDownload/报告.pdf").apply { parentFile!!.mkdirs(); writeText("%PDF-1.4") }
        for ((path, answer) in listOf("" to "预览文件出错[1]", doc.path + ".gone" to "预览文件出错[2]", doc.path to "暂不支持该文件")) {
            val page = preview(path)
            assertTrue(page.isFinishing)
            assertEquals(answer, ShadowToast.getTextOfLatestToast())
        }
    }
}
