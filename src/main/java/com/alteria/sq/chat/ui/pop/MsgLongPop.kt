/*
 * Declares MsgLongPop, an empty class with no members or behavior.
 */
package com.alteria.sq.chat.ui.pop

class MsgLongPop {

}
