// Stand-in for JVerification (carrier one-click login, a cloud sign-in service). init succeeds
// (8000); pre-login and login answer "not available" (7001 / 6001), so callers fall back to their
// phone number + SMS login. Answers arrive on the main thread.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class JVerificationInterface {
    private static final int CODE_INIT_OK = 8000;
    private static final int CODE_PRE_LOGIN_UNAVAILABLE = 7001;
    private static final int CODE_LOGIN_UNAVAILABLE = 6001;

    private JVerificationInterface() {
    }

    public static void init(Context context, RequestCallback<String> callback) {
        if (callback != null) post(() -> callback.onResult(CODE_INIT_OK, "init success"));
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        if (listener != null) {
            post(() -> listener.onResult(CODE_PRE_LOGIN_UNAVAILABLE, "one-click login is not available"));
        }
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        if (listener != null) {
            post(() -> listener.onResult(CODE_LOGIN_UNAVAILABLE, "one-click login is not available", ""));
        }
    }

    public static void dismissLoginAuthActivity() {
    }

    public static void clearPreLoginCache() {
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
