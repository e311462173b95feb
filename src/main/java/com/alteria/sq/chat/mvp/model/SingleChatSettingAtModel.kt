/*
 * Empty model joining BaseModel with SingleChatSettingAtContract.Model, declaring no members of
 * its own.
 */
package com.alteria.sq.chat.mvp.model

import com.alteria.sq.chat.mvp.contract.SingleChatSettingAtContract
import com.alteria.sq.good.mvp.model.BaseModel

class SingleChatSettingAtModel : BaseModel(), SingleChatSettingAtContract.Model {

}
