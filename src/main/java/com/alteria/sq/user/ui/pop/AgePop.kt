/*
 * Bottom-anchored popup that lets the user pick an age from 12 to 100 on a non-looping wheel and
 * reports it when confirmed. initPopView fills the wheel with one formatted label per age. The
 * wheel's change callback parses the number back out into mAge. The OK button passes mAge to the
 * listener set through setOnSelectAgeListener and then dismisses.
 */
package com.alteria.sq.user.ui.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import cn.addapp.pickers.common.LineConfig
import com.alteria.sq.good.base.HiBasePopup
import com.alteria.sq.good.utils.HiLog
import com.alteria.sq.good.utils.UITools
import com.alteria.sq.user.R
import com.alteria.sq.user.databinding.UserPopAgeBinding

/**
 * 选择年龄
 */
class AgePop(context: Context) : HiBasePopup<UserPopAgeBinding>(context) {
    private var mListener: OnSelectAgeListener? = null
    /**
     * Holds the last age the wheel reported; it is read only when OK is tapped.
     */
    private var mAge: Int = 18
    override fun createViewBinding(rootView: View): UserPopAgeBinding {
        return UserPopAgeBinding.bind(rootView)
    }

    override fun setLayoutResId(): Int {
        return R.layout.user_pop_age
    }

    override fun initPopConfig() {
        setPopupGravity(Gravity.BOTTOM)
    }

    override fun initPopView() {
        val list: MutableList<String> = ArrayList()
        // Ages 12 through 100 inclusive give 89 entries, so an index maps back to an age as 12 +
        // index; for example, index 6 is 18.
        for (i in 12..100) {
            list.add(getString(R.string.user_age_x,i))
        }
        //直接new一个LineConfig对象，在调用的地方传入LineConfig对象，就可以方便地修改
        val config = LineConfig()
        config.color = UITools.getColor(R.color.text_color_them)//线颜色
        config.itemHeight = UITools.dip2Px(60)//条目高度
        config.alpha = 100//线透明，0-100
        mBinding.wlvAge.apply {
            selectedIndex = 6 // 18岁, the age OK sends until the wheel moves
            items = list
            lineConfig = config
            canLoop = false
            textSize = 18
            unSelectedTextColor = UITools.getColor(R.color.text_color_666666)
            selectedTextColor = UITools.getColor(R.color.text_color_them)
            setOnWheelChangeListener { index, item ->
                // 去掉末尾的单位字符，得到年龄数字
                val s = item.substring(0, item.length - 1)
                // If the wheel never moves, this keeps its default, so that default must equal 12
                // plus the initial selected index.
                mAge = s.toInt()
                HiLog.d("ddd  $index    -----  $item")
            }
        }

        mBinding.tvOk.setOnClickListener {
            mListener?.onSelectAge(mAge)
            dismiss()
        }
    }

    fun setOnSelectAgeListener(listener: OnSelectAgeListener): AgePop {
        mListener = listener
        return this
    }

    interface OnSelectAgeListener {
        fun onSelectAge(age: Int)
    }
}
