// Stand-in for JVerification's LoginSettings.
package cn.jiguang.verifysdk.api;

public class LoginSettings {
    private boolean autoFinish = true;

    /** Not kept: the stand-in's loginAuth answers at once. */
    public void setTimeout(int timeout) {
    }

    public boolean isAutoFinish() {
        return autoFinish;
    }

    public void setAutoFinish(boolean autoFinish) {
        this.autoFinish = autoFinish;
    }
}
