// Stand-in for the JVerification SDK (cn.jiguang.verifysdk), which no registry serves: the answer to a login or token
// request.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
