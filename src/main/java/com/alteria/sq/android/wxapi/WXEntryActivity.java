/*
 * Reuses WXCallbackActivity unchanged under this app's wxapi package, adding no members.
 */
package com.alteria.sq.android.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
