// Stand-in for the JVerification SDK (cn.jiguang.verifysdk), which no registry serves: the answer to a request.
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T result);
}
