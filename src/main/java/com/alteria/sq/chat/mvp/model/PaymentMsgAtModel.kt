/*
 * Empty implementation of PaymentMsgAtContract.Model; PaymentMsgAtPresenter calls the SDK
 * directly.
 */
package com.alteria.sq.chat.mvp.model

import com.alteria.sq.chat.mvp.contract.PaymentMsgAtContract

class PaymentMsgAtModel : PaymentMsgAtContract.Model {

}
