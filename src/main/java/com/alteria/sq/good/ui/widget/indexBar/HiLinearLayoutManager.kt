package com.alteria.sq.good.ui.widget.indexBar

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * 索引列表使用的 LayoutManager，IndexBar 通过它滚动到对应字母的位置
 */
class HiLinearLayoutManager(context: Context) : LinearLayoutManager(context)
