/*
 * Pairs a feedback type id with the string resource naming it.
 */
package com.alteria.sq.user.bean

import androidx.annotation.StringRes

/**
 * Not a data class, so equality is by reference.
 */
class FeedbackTypeBean(val typeId: Int, @StringRes val typeNameRes: Int)
