/*
 * Receives WeChat SDK callbacks: onCreate hands the launching intent to the API, which then calls
 * onReq or onResp on this activity. Payment results are passed on through the default EventBus as
 * a WxPaymentEvent.
 */
package com.alteria.sq.android.wxapi

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.alteria.sq.eventbus.mall.WxPaymentEvent
import com.alteria.sq.good.utils.HiLog
import com.gyf.immersionbar.ImmersionBar
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.greenrobot.eventbus.EventBus

class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    private var mWxApi: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")
        // This must run after the API is created, because handleIntent is what sends the intent's
        // result to onReq or onResp.
        mWxApi?.handleIntent(intent, this)

        // 透明沉浸式状态栏
        ImmersionBar
            .with(this)
            .transparentBar()
            .init()
    }

    override fun onReq(req: BaseReq) {
        HiLog.i("微信支付回调  =>onReq    " + req.type)
    }

    override fun onResp(resp: BaseResp) {
        HiLog.i("微信支付回调  =>onResp  type:  " + resp.type + "  errCode:  " + resp.errCode)
        if (resp.type == 5) {    // 微信支付
            EventBus.getDefault().post(WxPaymentEvent(resp.errCode, resp.errStr))
        }

        // The activity finishes for every response type, so it closes even when no event is
        // posted.
        finish()
    }
}
