/*
 * Empty implementation of SystemMsgAtContract.Model, declaring no members or behavior.
 */
package com.alteria.sq.chat.mvp.model

import com.alteria.sq.chat.mvp.contract.SystemMsgAtContract

class SystemMsgAtModel : SystemMsgAtContract.Model {

}
