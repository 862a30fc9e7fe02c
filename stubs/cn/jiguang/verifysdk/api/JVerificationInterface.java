// Stand-in for the JVerification SDK (cn.jiguang.verifysdk), which no registry serves: one-click login by the
// carrier is not available here, so checkVerifyEnable answers false (the app takes its SMS path) and every request
// reports its failure code.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {
    private static final String NOT_AVAILABLE = "one-click login is not available";

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    /** No login page is ever shown, so there is nothing to close. */
    public static void dismissLoginAuthActivity(boolean needAnim, RequestCallback<String> callback) {
    }

    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        listener.onResult(6001, NOT_AVAILABLE, null);
    }

    public static void getToken(Context context, int timeout, VerifyListener listener) {
        listener.onResult(2001, NOT_AVAILABLE, null);
    }

    public static void getToken(Context context, VerifyListener listener) {
        getToken(context, 5000, listener);
    }

    public static void clearPreLoginCache() {
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        listener.onResult(7001, NOT_AVAILABLE);
    }
}
