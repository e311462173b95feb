// Stand-in for umeng share's WXCallbackActivity, the activity WeChat opens with a share/sign-in
// result. The stand-in shares and signs in without WeChat, so there is no result to handle: it
// closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
