/*
 * Callbacks for category moves, each given a start and end position.
 */
package com.alteria.sq.moment.callback

interface OnCategoryItemListener {

    fun onItemMove(starPos: Int, endPos: Int)

    fun onMoveToMyCategory(starPos: Int, endPos: Int)

    fun onMoveToOtherCategory(starPos: Int, endPos: Int)
}
