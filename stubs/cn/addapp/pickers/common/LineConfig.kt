// Stand-in for the addapp pickers' LineConfig (cn.addapp.pickers.common, not served by any registry),
// written from the project's calls (AgePop): the divider lines of a WheelListView — their color, their
// opacity (0-100) and the height of one wheel row in pixels (0 = from the text size).
package cn.addapp.pickers.common

import android.graphics.Color

class LineConfig {
    var color: Int = Color.LTGRAY
    var itemHeight: Int = 0
    var alpha: Int = 100
}
