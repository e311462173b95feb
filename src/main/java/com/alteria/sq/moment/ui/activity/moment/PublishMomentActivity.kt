/*
 * Lets the user write a post under a category passed in the launch bundle, optionally with media
 * picked in a grid, and publish it through the presenter. initBundle must run before initView and
 * the click handlers, since they all read the category it stores. initToolbar turns the toolbar's
 * right text view into a Publish button that starts disabled. The text watcher and the grid's size
 * listener both re-evaluate whether that button is enabled. Tapping the category label opens a
 * picker for a result, and onActivityResult swaps in the returned category and relabels the view.
 */
package com.alteria.sq.moment.ui.activity.moment

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.alteria.sq.good.base.BaseMvpActivity
import com.alteria.sq.good.ext.lastClickTime
import com.alteria.sq.good.ext.setHintSize
import com.alteria.sq.good.ui.widget.image.MediaGridView
import com.alteria.sq.good.utils.HiLog
import com.alteria.sq.good.utils.UITools
import com.alteria.sq.moment.R
import com.alteria.sq.moment.bean.MomentCategoryBean
import com.alteria.sq.moment.databinding.MomentActivityPublishBinding
import com.alteria.sq.moment.mvp.contract.PublishMomentAtContract
import com.alteria.sq.moment.mvp.model.PublishMomentAtModel
import com.alteria.sq.moment.mvp.presenter.PublishMomentAtPresenter
import com.gyf.immersionbar.ImmersionBar
import kotlin.math.abs

class PublishMomentActivity : BaseMvpActivity<MomentActivityPublishBinding, PublishMomentAtPresenter>(),
   PublishMomentAtContract.View {
   /**
    * Read with !! in initView and in both click handlers, so it must be non-null by then. It is
    * replaced whenever the category picker returns a result.
    */
   var mCategory: MomentCategoryBean? = null
   /**
    * Null when the base toolbar has no right text view. In that case no Publish button is
    * configured and the enable updates are skipped.
    */
   private var mTvNext: AppCompatTextView? = null
   override fun createPresenter() = PublishMomentAtPresenter(myContext, PublishMomentAtModel(), this@PublishMomentActivity)
   override fun setLayoutResId() = R.layout.moment_activity_publish
   override fun createViewBinding(rootView: View) = MomentActivityPublishBinding.bind(rootView)
   override fun immersionBarConfig(): ImmersionBar = super.immersionBarConfig()
      .keyboardEnable(true)

   override fun initBundle(bundle: Bundle?) {
      if (bundle?.getSerializable("moment_category") != null) {
         mCategory = bundle.getSerializable("moment_category") as MomentCategoryBean
      } else {
         showBundleWaringMsg()
      }
   }

   override fun initToolbar() {
      setPageTitle(getString(R.string.moment_community_moment))
      mTvNext = rightTvMore
      if (null != mTvNext) {
         val params = mTvNext!!.layoutParams
         params.width = UITools.dip2Px(54)
         params.height = UITools.dip2Px(26)
         mTvNext!!.setText(R.string.moment_publish)
         mTvNext!!.textSize = 12f
         mTvNext!!.layoutParams = params
         // Starts disabled. Only the grid listener and the text watcher turn it on, each applying
         // "non-blank text or at least one media item".
         mTvNext!!.setEnabled(false)
         mTvNext!!.setTextColor(ContextCompat.getColorStateList(myContext, R.color.moment_selector_text_next))
         mTvNext!!.setBackgroundResource(R.drawable.moment_selector_btn_next)
         mTvNext!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
               val elapsedRealtime = SystemClock.elapsedRealtime()
               // Debounce: a click counts only if more than 1000 ms have passed since the last
               // accepted click on this view. For example, clicks at 5000 ms and 5600 ms accept
               // only the first. A Checkable view always passes.
               if (abs(elapsedRealtime - v.lastClickTime) > 1000L || v is Checkable) {
                  v.lastClickTime = elapsedRealtime

                  val mTvNext = v as AppCompatTextView
                  val content = mBinding.momentEtText.text.toString()
                  val list = mBinding.momentImageGrid.mediaList
                  // 选择图片发布则先上传七牛
                  if (list.isNotEmpty()) {
                     // A grid type of 1 stays 1, and every other value, such as 0 or 3, is sent as
                     // 2.
                     val mediaType = if (mBinding.momentImageGrid.mediaType == 1) 1 else 2
                     HiLog.d("发布动态   ${mBinding.momentImageGrid.mediaType}")
                     // Media goes through uploadMediaToQn with the selected list. Text-only posts
                     // call publishMoment directly with type 0 and no media.
                     mPresenter.uploadMediaToQn(mCategory!!.labelId, mCategory!!.name, content, mediaType, list)
                  } else {
                     mPresenter.publishMoment(mCategory!!.labelId, mCategory!!.name, content, 0, null)
                  }
               }
            }
         })
      }
   }

   override fun initView() {
      mBinding.momentTvCategoryName.text = getString(R.string.moment_category_name_x, mCategory!!.name)

      val imageGrid = mBinding.momentImageGrid
      imageGrid.showAdd(this)
      imageGrid.setActivity(this)
      imageGrid.setOnImageGridListener(object : MediaGridView.OnImageGridListener {
         override fun onImageSizeChange(imageSize: Int) {
            if (null != mTvNext) {
               // Text that is only spaces with imageSize 0 leaves the button disabled. Adding one
               // image enables it.
               mTvNext!!.setEnabled(mBinding.momentEtText.text?.trim()?.isEmpty() == false || imageSize > 0)
            }
         }
      })
   }

   override fun initListener() {
      mBinding.momentTvCategoryName.setOnClickListener(object : View.OnClickListener {
         override fun onClick(v: View) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            if (abs(elapsedRealtime - v.lastClickTime) > 1000L || v is Checkable) {
               v.lastClickTime = elapsedRealtime

               val mTvCategoryName = v as AppCompatTextView
               val bundle = Bundle()
               // Sends the current labelId with the reselect flag so the picker can mark the
               // existing choice. Request code 0 is not checked on return.
               bundle.putString("id", mCategory!!.labelId)
               bundle.putBoolean("is_reselect", true)
               jumpToForResult(MomentCategoryActivity::class.java, 0, bundle)
            }
         }
      })
      mBinding.momentEtText.setHintSize(13)
      mBinding.momentEtText.addTextChangedListener(object : TextWatcher {
         override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

         }

         override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (null != mTvNext) {
               // 编辑框字数为0，并且所有图片被删除，置灰
               mTvNext!!.setEnabled(s?.trim()?.isEmpty() == false || mBinding.momentImageGrid.isHasData)
            }
         }

         override fun afterTextChanged(s: Editable?) {

         }
      })
   }

   override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
      super.onActivityResult(requestCode, resultCode, data)
      // Any OK result that carries an intent replaces the category, whatever the requestCode. The
      // extra is cast without a null check.
      if (resultCode == RESULT_OK && null != data) {
         mCategory = data.getSerializableExtra("moment_category") as MomentCategoryBean
         mBinding.momentTvCategoryName.text = getString(R.string.moment_category_name_x, mCategory!!.name)
      }
   }
}
