/*
 * Empty model for ConversationFgPresenter's type parameter, adding nothing to BaseModel.
 */
package com.alteria.sq.chat.mvp.model

import com.alteria.sq.good.mvp.model.BaseModel

class ConversationFgModel : BaseModel() {

}
