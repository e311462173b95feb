/*
 * Empty implementation of MomentMsgAtContract.Model; MomentMsgAtPresenter calls the SDK directly.
 */
package com.alteria.sq.chat.mvp.model

import com.alteria.sq.chat.mvp.contract.MomentMsgAtContract

class MomentMsgAtModel : MomentMsgAtContract.Model {

}
