/*
 * Shows a centered upgrade popup filled from an AppUpdateInfoBean and handles downloading and
 * installing the new APK. setUpdateInfo fills the title and content. It shows the install button
 * when an APK for that versionName is already on disk, otherwise the download button. A download
 * writes to a .tmp file beside the final path and updates a progress bar on the main thread. On
 * success it renames the file and starts installation; on failure it brings back the download
 * button. All requests carry one tag, so onDestroy can cancel an unfinished download.
 */
package com.alteria.sq.good.ui.popup

import android.Manifest
import android.content.Context
import android.view.Gravity
import android.view.View
import com.alteria.sq.good.R
import com.alteria.sq.good.base.HiBasePopup
import com.alteria.sq.good.bean.AppUpdateInfoBean
import com.alteria.sq.good.databinding.CommPopUpgradeBinding
import com.alteria.sq.good.utils.SystemUtils
import com.alteria.sq.good.utils.UITools
import com.hjq.permissions.XXPermissions
import com.rxjava.rxlife.RxLife
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.io.File
import rxhttp.RxHttp
import rxhttp.RxHttpPlugins

/**
 * @Package com.alteria.sq.good.ui.popup
 * @Describe 版本升级对话框
 */
class AppUpgradePop(context: Context, private var mUpdateInfo: AppUpdateInfoBean): HiBasePopup<CommPopUpgradeBinding>(context) {
    companion object {
        private const val TAG_APK_DOWNLOAD = "apk_download"
    }
    override fun createViewBinding(rootView: View): CommPopUpgradeBinding {
        return CommPopUpgradeBinding.bind(rootView)
    }
    override fun setLayoutResId(): Int {
        return R.layout.comm_pop_upgrade
    }

    override fun initPopConfig() {
        // 72% of the screen width, e.g. 1080 px gives 777.6, truncated to 777 by toInt.
        width = (UITools.getScreenWidth() * 0.72).toInt()
        popupGravity = Gravity.CENTER
        setOutSideDismiss(false)
    }

    fun setUpdateInfo(updateInfo: AppUpdateInfoBean): AppUpgradePop {
        this.mUpdateInfo = updateInfo
        // Types 2 and 3 allow closing by back press and show the close button; any other type
        // disables back press.
        if (updateInfo.updateType == 2 || updateInfo.updateType == 3) {
            //类型2、3可返回关闭，并显示关闭按钮
            setBackPressEnable(true)
            mBinding.commIvClose.visibility = View.VISIBLE
        } else {
            setBackPressEnable(false)
        }
        //1.升级内容信息
        mBinding.tvUpdateTitle.run {
            val title = updateInfo.title
            // Falls back to the generic version-upgrade title when the bean has none.
            text = if (title.isNullOrEmpty()) getString(R.string.comm_version_upgrade) else title
        }
        mBinding.tvUpdateContent.text = updateInfo.updateContent
        //2.根据已保存的文件，判断是否下载过安装包，并决定进入下载才按钮点击事件
        val apkPath = SystemUtils.getApkPath(context, updateInfo.versionName)
        val file = File(apkPath)
        if (file.exists()) {
            //安装包已存在
            mBinding.btnDownload.visibility = View.GONE
            mBinding.btnInstall.visibility = View.VISIBLE
            mBinding.btnInstall.setOnClickListener {
                //安装
                installApk(file.path)
            }
        } else {
            mBinding.btnDownload.visibility = View.VISIBLE
        }
        return this
    }
    override fun initPopView() {
        mBinding.commIvClose.setOnClickListener {
            dismiss()
        }
    }

    override fun initListener() {
        mBinding.btnDownload.setOnClickListener {
            //apk下载并安装
            apkDownload(mUpdateInfo.dowUrl, mUpdateInfo.versionName)
        }
    }

    /**
     * 从网络上下载APK并安装
     * @param downloadUrl 下载APK地址
     * @param versionName APK版本号
     */
    private fun apkDownload(downloadUrl: String, versionName: String) {
        val apkPath = SystemUtils.getApkPath(context, versionName)
        RxHttp.get(downloadUrl)
            .tag(TAG_APK_DOWNLOAD)
            .asDownload("$apkPath.tmp", AndroidSchedulers.mainThread()) {
                mBinding.btnDownload.visibility = View.GONE
                mBinding.downloadProgress.visibility = View.VISIBLE
                mBinding.downloadProgress.progress = it.progress
            }
            .to(RxLife.toMain<String>(mBinding.downloadProgress))
            .subscribe({
                val file = File(apkPath)
                // The result is the .tmp path. Renaming moves it to the final path, and the exists
                // check below passes only when the final file is there.
                File(it).renameTo(file)
                if (file.exists()) {
                    //安装
                    mBinding.downloadProgress.visibility = View.GONE
                    mBinding.btnInstall.visibility = View.VISIBLE
                    mBinding.btnInstall.setOnClickListener { installApk(file.path) }
                    // Installs right away; the install button stays visible as a way to start it
                    // again.
                    installApk(file.path)
                }
            }, {
                //下载失败
                it.printStackTrace()
                // On error the progress bar is hidden and the download button returns so the user
                // can retry.
                mBinding.downloadProgress.visibility = View.GONE
                mBinding.btnDownload.visibility = View.VISIBLE
            })
    }

    /**
     * 安装APk文件
     * @param path 安装包路径
     */
    private fun installApk(path: String) {
        // Requests REQUEST_INSTALL_PACKAGES through XXPermissions. When it is granted the APK is
        // handed to SystemUtils.installApk; otherwise the permission settings page is opened.
        XXPermissions.with(context)
            .permission(Manifest.permission.REQUEST_INSTALL_PACKAGES)
            .request { permissions, all ->
                if (all) SystemUtils.installApk(context, File(path)) else XXPermissions.startPermissionActivity(context, permissions)
            }
    }

    override fun onDestroy() {
        //管理销毁中断下载请求
        RxHttpPlugins.cancelAll(TAG_APK_DOWNLOAD)
        super.onDestroy()
    }

    private fun checkPermission() {
    }

}
