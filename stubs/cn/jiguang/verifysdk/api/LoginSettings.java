// Stand-in for JVerification's LoginSettings.
package cn.jiguang.verifysdk.api;

public class LoginSettings {
    private int timeout;
    private boolean autoFinish = true;

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public boolean isAutoFinish() {
        return autoFinish;
    }

    public void setAutoFinish(boolean autoFinish) {
        this.autoFinish = autoFinish;
    }
}
