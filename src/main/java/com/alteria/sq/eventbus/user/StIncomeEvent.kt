package com.alteria.sq.eventbus.user

/**
 * 同步收益数据
 */
class StIncomeEvent(
    val todayIncome: String,
    val totalIncome: String,
)
