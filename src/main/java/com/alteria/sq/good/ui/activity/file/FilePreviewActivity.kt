package com.alteria.sq.good.ui.activity.file

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import com.alteria.sq.good.R
import com.alteria.sq.good.base.BaseActivity
import com.alteria.sq.good.databinding.ActivityFilePreviewBinding
import com.alteria.sq.good.utils.HiLog
import com.alteria.sq.good.utils.file.HiFileUtils
import com.tencent.smtt.sdk.TbsReaderView
import java.io.File

/**
 *    desc   : 文件预览
 */
class FilePreviewActivity : BaseActivity<ActivityFilePreviewBinding>(), TbsReaderView.ReaderCallback {

    //文件类型
    private var mFileType: String = ""

    private var mRlContainer: RelativeLayout? = null

    //文件浏览组件
    private var mTbsReaderView: TbsReaderView? = null

    override fun setLayoutResId(): Int = R.layout.activity_file_preview

    override fun createViewBinding(rootView: View): ActivityFilePreviewBinding =
        ActivityFilePreviewBinding.bind(rootView)

    override fun initView() {
        val fileUrl = intent.getStringExtra(FILE_URL)
        // A null or empty extra closes the page at once; the return keeps the rest of setup from
        // running.
        if (fileUrl.isNullOrEmpty()) {
            Toast.makeText(this, "预览文件出错[1]", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        val file = File(fileUrl)
        // The extra is used as a local file path, so a path that does not exist on disk closes the
        // page.
        if (!file.exists()) {
            Toast.makeText(this, "预览文件出错[2]", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        setPageTitle(file.name)

        // This holds the extension, not the name. "report.pdf" gives "pdf", which preOpen checks
        // against.
        mFileType = getFileName(file.name)
        mRlContainer = findViewById(R.id.rlContainer)

        HiLog.d("文件预览 : mFileType： $mFileType  " + "  filePath:  $fileUrl")

        initTbsReaderView(fileUrl)
    }


    private fun initTbsReaderView(filePath: String) {
        val context = this@FilePreviewActivity
        mTbsReaderView = TbsReaderView(context, context)
        mRlContainer?.addView(
                mTbsReaderView, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        )

        //文档打开前的加载，它表示文档阅读器是否支持打开我们要打开的文档。
        val ret = mTbsReaderView!!.preOpen(mFileType, false)

        // False means the reader cannot open this type, so the page shows a notice and closes.
        if (ret) {
            //缓存目录
            val tempDir = File(HiFileUtils.filePath(context))

            //传入要打开的文件路径和缓存目录路径
            val bundle = Bundle()
            // The key names are the ones TbsReaderView.openFile reads; renaming them stops the
            // file from opening.
            bundle.putString("filePath", filePath)
            bundle.putString("tempPath", tempDir.absolutePath)
            mTbsReaderView?.openFile(bundle)
        } else {
            Toast.makeText(context, "暂不支持该文件", Toast.LENGTH_SHORT).show()

            finish()
        }
    }

    /**
     * The reader is stopped and dropped on every stop. Later ?. calls on it then do nothing.
     */
    override fun onStop() {
        super.onStop()
        mTbsReaderView?.onStop()
        mTbsReaderView = null
    }

    /**
     * This callback only logs; reader actions have no other effect here.
     */
    override fun onCallBackAction(p0: Int?, p1: Any?, p2: Any?) {
        Log.i("文件预览", "    p0： $p0     p1: $p1      p2：$p2")
    }

    /**
     * 获取文件后缀名
     */
    private fun getFileName(filename: String?): String {
        // Only text after the last dot counts. "a.tar.gz" gives "gz"; "name." and "noext" give "".
        if (!filename.isNullOrEmpty()) {
            val dix = filename.lastIndexOf('.')
            if (dix > -1 && dix < filename.length - 1) {
                return filename.substring(dix + 1)
            }
        }
        return ""
    }

    companion object {

        /**
         * openFile writes and initView reads this same key.
         */
        private const val FILE_URL = "file_path"

        //打开浏览文件
        fun openFile(context: Context, fileUrl: String) {
            val intent = Intent(context, FilePreviewActivity::class.java)
            intent.putExtra(FILE_URL, fileUrl)
            context.startActivity(intent)
        }
    }
}
