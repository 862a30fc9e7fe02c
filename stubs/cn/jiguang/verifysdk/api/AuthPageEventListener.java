// Stand-in for the JVerification SDK (cn.jiguang.verifysdk), which no registry serves: events of the login page.
package cn.jiguang.verifysdk.api;

public interface AuthPageEventListener {
    void onEvent(int cmd, String msg);
}
