// Stand-in for the JVerification SDK (cn.jiguang.verifysdk), which no registry serves: the answer to a pre-login.
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {
    void onResult(int code, String message);
}
