/*
 * Maps Int codes for user role, gender and identity to icon, drawable, colour and string
 * resources, and answers permission questions using the current user stored in SpUserMgr. Genders
 * 1 and 2 are matched through the private constants, and every other value falls to a default
 * resource or to 0.
 */
package com.alteria.sq.good.utils

import android.widget.TextView
import androidx.annotation.DrawableRes
import com.alteria.sq.good.R
import com.alteria.sq.storage.mmkv.SpUserMgr

/**
 * @description: 处理各种 用户相关的icon
 */
object UserUtils {

    /**
     * 判断自己是否是全职身份
     */
    fun mySelfIsQz(): Boolean {

        return SpUserMgr.instance.qzUserId.let {
            // An empty stored full-time id never matches, even if the user id is also empty.
            return it.isNotEmpty() && it == SpUserMgr.instance.getUserId()
        }
    }


    /**
     * 根据用户角色
     * 1.超级管理员 2.社区服务者 3.全职效区管家 4.房产主人(普通用户)
     * 返回 房东 身份 icon
     * icon只显示 全职管家 和 服务者
     *
     * @param role: 用户角色
     */
    fun getUserRoleIcon(role: Int): Int {
        // 0 means no icon and is returned for roles other than 2, 3 and 4 (including 1); it is not
        // a valid resource id, so callers need to test for it before using it.
        var icon = 0
        when (role) {
            2 -> {
                HiLog.d("getUserIcon   =》   服务者  role:  $role")
                icon = R.mipmap.comm_roles_service
            }
            3 -> icon = R.mipmap.comm_roles_qz
            4 -> icon = R.mipmap.comm_roles_gf
        }

        return icon
    }

    /**
     * 获取用户 性别icon
     */
    fun getUserGenderIcon(gender: Int): Int {
        // Returns 0, not a drawable, for any gender other than 1 or 2.
        return when (gender) {
            GENDER_MAN -> {
                R.mipmap.comm_ic_qz_man
            }
            GENDER_WOMAN -> {
                R.mipmap.comm_ic_qz_woman
            }
            else -> 0
        }
    }

    /**
     * 获取用户 性别文字颜色
     */
    fun getUserGenderTextColor(gender: Int): Int {
        return when (gender) {
            GENDER_MAN -> {
                UITools.getColor(R.color.comm_color_man)
            }
            GENDER_WOMAN -> {
                UITools.getColor(R.color.comm_color_woman)
            }
            else -> UITools.getColor(R.color.text_color_888888)
        }
    }

    /**
     * 设置用户年龄的字体和颜色
     *
     * @param age
     * @param gender
     * @param tvAge
     */
    fun setUserAgeTv(age: Int?, gender: Int, tvAge: TextView) {
        when (gender) {
            GENDER_MAN -> tvAge.setTextColor(UITools.getColor(R.color.comm_color_man))
            GENDER_WOMAN -> tvAge.setTextColor(UITools.getColor(R.color.comm_color_woman))
            else -> tvAge.setTextColor(UITools.getColor(R.color.text_color_888888))
        }

        // Null and 0 both show the unknown string; any other age, e.g. 25, is formatted into
        // comm_age_x.
        tvAge.text = if (age == null || age == 0)
            UITools.getString(R.string.comm_unknown)
        else
            UITools.getString(R.string.comm_age_x, age)
    }

    /**
     * 获取用户/B端介绍
     *
     * @param sign
     */
    fun getUserSign(sign: String?, isMyself: Boolean = false): String? {
        var userSign = sign
        // A null or empty sign is replaced with comm_user_sign_empty whether or not isMyself is
        // set; a non-empty sign is returned unchanged.
        if (userSign.isNullOrEmpty()) {
            userSign = if (isMyself) {
                UITools.getString(R.string.comm_user_sign_empty) // 我的
            } else {
                UITools.getString(R.string.comm_user_sign_empty)
            }
        }
        return userSign
    }

    /**
     * 获取用户/房源图片的 border
     */
    fun getGenderBorder(gender: Int): Int {
        @DrawableRes
        val borderId: Int
        borderId = when (gender) {
            GENDER_MAN -> R.drawable.comm_border_gender_man
            GENDER_WOMAN -> R.drawable.comm_border_gender_woman
            else -> R.drawable.comm_border_gender_unknown
        }
        return borderId

    }

    /**
     * 删除动态 的条件
     * 1.超级管理员
     * 2.动态发布者 只能删除自己的
     *
     * @param publisherId 发布者
     */
    fun isDeleteMoment(publisherId: String?): Boolean {
        val role = SpUserMgr.instance.identity
        // Identity 3 may delete any moment; it is checked before the publisher id, so a null id
        // still passes for that role.
        if (role == 3) {
            return true
        }
        // Rejecting a null or empty id here keeps it from matching an unset stored user id.
        if (publisherId.isNullOrEmpty()) {
            return false
        }
        HiLog.i("user   publisherId： $publisherId   userId:  ${SpUserMgr.instance.getUserId()}")
        return SpUserMgr.instance.getUserId() == publisherId
    }


    // 性别常量 1:男2：女3：未知
    private const val GENDER_MAN = 1
    /**
     * 3 (unknown) has no constant, so it reaches the else branches.
     */
    private const val GENDER_WOMAN = 2

    /**
     * 获取用户性别
     */
    fun getGenderStr(gender: Int): String {
        return when (gender) {
            GENDER_MAN -> {
                UITools.getString(R.string.comm_gender_man)
            }

            GENDER_WOMAN -> {
                UITools.getString(R.string.comm_gender_woman)
            }
            else -> UITools.getString(R.string.comm_unknown)
        }
    }

    /**
     * 获取用户身份: 1房主，2租客
     */
    fun getIdentityStr(gender: Int): String {
        // The parameter is an identity code: 1 (the same value as GENDER_MAN) is owner and 2 is
        // tenant.
        return when (gender) {
            GENDER_MAN -> {
                UITools.getString(R.string.comm_house_owner)
            }

            GENDER_WOMAN -> {
                UITools.getString(R.string.comm_house_tenant)
            }
            else -> UITools.getString(R.string.comm_unknown)
        }
    }
}
