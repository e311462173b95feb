/*
 * Lists files for the user to pick from, up to nine, and returns them to the caller as a
 * serializable ArrayList of File under FILE_LIST. onCreate builds the views and then calls
 * loadFile. loadFile scans the WxFileUtils download folder and WeChat folder on a background
 * thread, sorts the files newest first and gives them to WxFileAdapter on the UI thread. Taps in
 * the adapter toggle entries in mSelectData, which sets both the confirm label and the adapter's
 * selection. A second route opens FilePickerManager for local files under 10 MB and returns the
 * picked paths under the same key.
 */
package com.alteria.sq.file.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alteria.sq.file.R
import com.alteria.sq.file.ui.adapter.WxFileAdapter
import com.alteria.sq.file.utils.WxFileUtils
import com.gyf.immersionbar.ImmersionBar
import java.io.File
import kotlin.concurrent.thread
import me.rosuh.filepicker.bean.FileItemBeanImpl
import me.rosuh.filepicker.config.AbstractFileFilter
import me.rosuh.filepicker.config.FilePickerManager

class WeChatFileActivity : AppCompatActivity() {
    var mFileAdapter: WxFileAdapter? = null
    var mFileList = arrayListOf<File>()
    private lateinit var mBtnOk: AppCompatTextView
    private lateinit var mRlMemoryFiles: RelativeLayout
    /**
     * Keeps only files strictly smaller than 10 × 1024 × 1024 = 10485760 bytes; a path that does
     * not exist has length 0 and passes.
     */
    private val filePickerFilter = object : AbstractFileFilter() {
        override fun doFilter(listData: ArrayList<FileItemBeanImpl>): ArrayList<FileItemBeanImpl> {
            val fileItemBeans = ArrayList<FileItemBeanImpl>()
            for (fileItemBeanImpl: FileItemBeanImpl in listData) {
                if (File(fileItemBeanImpl.filePath).length() < 1024 * 1024 * 10) {
                    fileItemBeans.add(fileItemBeanImpl)
                }
            }
            return fileItemBeans
        }
    }

    /**
     * Files currently ticked, in tap order; read by the adapter callback, the confirm button and
     * the adapter's selection state.
     */
    private val mSelectData = arrayListOf<File>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_we_chat_file)
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarView(R.id.statusBar)
            .statusBarColor(R.color.white).init()
        initView()
        loadFile()
    }


    private fun initView() {
        findViewById<AppCompatImageView>(R.id.ivPageBack).setOnClickListener { finish() }
        findViewById<AppCompatTextView>(R.id.tvTitle).text = "微信文件"
        initFileRv()
        mBtnOk = findViewById(R.id.btnOk)
        mBtnOk.setOnClickListener {
            // Confirm does nothing while nothing is selected, so the caller never receives an
            // empty list from this button.
            if (mSelectData.isEmpty()) {
                return@setOnClickListener
            }
            val resultIntent = Intent()
            val bundle = Bundle()
            bundle.putSerializable(FILE_LIST, mSelectData)
            resultIntent.putExtras(bundle)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
        mRlMemoryFiles = findViewById(R.id.rlMemoryFiles)
        mRlMemoryFiles.setOnClickListener {
            // Request code 10401 is the one matched in onActivityResult; the picker caps its own
            // selection at nine.
            FilePickerManager
                .from(this)
                .maxSelectable(9)
                .filter(filePickerFilter)
                .showHiddenFiles(false)
                .forResult(10401)
        }
    }


    private fun initFileRv() {
        val mRvFileList = findViewById<RecyclerView>(R.id.rvFileList)
        mRvFileList.layoutManager = LinearLayoutManager(this)
        mFileAdapter = WxFileAdapter()
        mRvFileList.adapter = mFileAdapter
        mFileAdapter!!.setOnFilesSelectedListener(object : WxFileAdapter.OnFilesSelectedListener {
            override fun onFilesSelected(file: File, position: Int) {
                // A tap on a selected file removes it; otherwise the file is added only while
                // fewer than nine are chosen, so with 9 selected a tenth tap shows a toast
                // instead.
                if (mSelectData.contains(file)) {
                    mSelectData.remove(file)
                } else {
                    if (mSelectData.size != 9 && mSelectData.size <= 9) {
                        mSelectData.add(file)
                    } else {
                        Toast.makeText(
                            this@WeChatFileActivity,
                            getString(R.string.file_max_num),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                // At zero the label falls back to the plain confirm text; otherwise it shows the
                // selection count through a format string.
                mBtnOk.text = if (mSelectData.size == 0) {
                    getString(R.string.confirm)
                } else {
                    getString(R.string.select_ok_size_x, mSelectData.size)
                }
                // Hands the updated selection and the tapped position back to the adapter.
                mFileAdapter!!.setSelectData(mSelectData, position)
            }

        })
    }

    private fun loadFile() {
        val rootPath = WxFileUtils.downloadFolder(this)
        val rootFile = File(rootPath)

        val wxFilePath = WxFileUtils.getWxFilePath()
        val wxFileRootFile = File(wxFilePath)
        Log.i("微信文件", "微信： ： $rootFile   ")
        // File IO runs off the main thread; mFileList is filled here and reaches the adapter only
        // afterwards through runOnUiThread.
        thread {
            // 下载文件夹下的文件（不含子目录）
            rootFile.listFiles()?.forEach {
                if (!it.isDirectory) {
                    mFileList.add(it)
                    Log.i("微信文件", "文件名称： ${it.name}   路径： ${it.path}")
                }
            }

            // listFiles returns null for a missing or unreadable folder, which isNullOrEmpty
            // treats like an empty one.
            if (!wxFileRootFile.listFiles().isNullOrEmpty()) {
                wxFileRootFile.listFiles()?.forEach {
                    mFileList.add(it)
                }
            }

            // Descending lastModified order: a file modified at 2000 ms sorts before one modified
            // at 1000 ms.
            mFileList.sortWith { file1, file2 ->
                file2.lastModified().compareTo(file1.lastModified())
            }
            runOnUiThread {
                mFileAdapter?.setList(mFileList)
            }
        }
    }

    /**
     * Acts only on request code 10401 with RESULT_OK and non-null data; the picked paths are
     * wrapped as File objects, returned under FILE_LIST, and this screen closes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {


        //判断用户的操作是否成功
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 10401) {
                val file = FilePickerManager.obtainData()
                val list = arrayListOf<File>()
                for (f in file) {
                    list.add(File(f))
                }
                val resultIntent = Intent()
                resultIntent.putExtra(FILE_LIST, list)
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Key under which both the confirm button and the picker result store the ArrayList of
         * File.
         */
        const val FILE_LIST = "file_list"

        /**
         * 选择文件
         *
         * @param context 上下文
         * @param activity 当前 Activity
         */
        fun selectWxFile(context: Context, activity: Activity, requestCode: Int) {
            // The caller receives the selection in its own onActivityResult, matched by the
            // requestCode it passed here.
            val intent = Intent(context, WeChatFileActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * 选择文件
         *
         * @param context 上下文
         * @param fragment 当前 Fragment
         */
        fun selectWxFile(context: Context, fragment: Fragment, requestCode: Int) {
            val intent = Intent(context, WeChatFileActivity::class.java)
            fragment.startActivityForResult(intent, requestCode)
        }

    }


}
