// Stand-in for the JVerification SDK (cn.jiguang.verifysdk), which no registry serves: the settings of a login
// request. No login page opens here (loginAuth reports its failure at once), so the settings are only taken.
package cn.jiguang.verifysdk.api;

public class LoginSettings {
    public void setTimeout(int timeout) {
    }

    public void setAutoFinish(boolean autoFinish) {
    }

    public void setAuthPageEventListener(AuthPageEventListener listener) {
    }
}
