// Stand-in for the JD Kepler SDK (com.kepler.jd), which no registry serves: the JD union service is not
// available here: initialising reports failure, opening a JD page reports a failed open, login fails.
package com.kepler.jd.login;

import android.app.Activity;
import android.content.Context;

import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.Listener.LoginListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

import org.json.JSONException;

public class KeplerApiManager {
    /** The status given to OpenAppAction: the page could not be opened. */
    public static final int OPEN_FAILED = -1;
    private static final KeplerApiManager INSTANCE = new KeplerApiManager();

    public static void asyncInitSdk(Context context, String appKey, String keySecret, AsyncInitListener listener) {
        listener.onFailure();
    }

    public static KeplerApiManager getWebViewService() {
        return INSTANCE;
    }

    public KelperTask openJDUrlPage(String url, KeplerAttachParameter parameter, Context context, OpenAppAction action,
                                    int timeout) throws JSONException {
        action.onStatus(OPEN_FAILED);
        return new KelperTask();
    }

    public void login(Activity activity, LoginListener listener) {
        listener.authFailed(OPEN_FAILED);
    }
}
