package com.youquanyun.network;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.HashMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import backend.Backend;

/** A service call through BaseServiceImp and HttpUitl to the backend stand-in and back. */
@RunWith(RobolectricTestRunner.class)
public class HttpUitlTest {

    private Backend backend;
    private Context context;
    private BaseServiceImp service;

    @Before
    public void setUp() throws Exception {
        backend = new Backend(Paths.get("stubs/backend/data.json")).start(0);
        Url.getInstance().init(1000, "http://127.0.0.1:" + backend.port(), "");
        context = RuntimeEnvironment.getApplication();
        service = new BaseServiceImp(context);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Calls and waits for the answer: "success" or "fail" with the answer map. */
    private Object[] call(boolean asToken, String url, String... kv) throws Exception {
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) params.put(kv[i], kv[i + 1]);
        CompletableFuture<Object[]> answer = new CompletableFuture<>();
        OnLoadListener<HashMap> listener = new OnLoadListener<HashMap>() {
            public void success(HashMap map) { answer.complete(new Object[]{"success", map}); }
            public void fail(HashMap map) { answer.complete(new Object[]{"fail", map}); }
        };
        if (asToken) service.callAsToken(url, params, listener); else service.call(url, params, listener);
        return answer.get(10, TimeUnit.SECONDS);
    }

    private static Object field(Object[] answer, String... path) {
        Object o = answer[1];
        for (String key : path) o = ((HashMap) o).get(key);
        return o;
    }

    @Test
    public void smsLoginThenTokenCall() throws Exception {
        String mobile = "13912345678";
        Object[] sms = call(false, Url.getInstance().VERIFYCODE_V2, "mobile", mobile);
        assertEquals("success", sms[0]);
        assertEquals(1, field(sms, "data", "isShowInvite"));

        Object[] login = call(false, Url.getInstance().MOBILE_OR_WX_LOGIN, "mobile", mobile, "sms_code", backend.smsCode(mobile), "invite_code", "UQ1001");
        assertEquals("success", login[0]);
        SharedPreferencesUtils.put(context, "TOKEN", field(login, "data", "token"));

        Object[] me = call(true, Url.getInstance().USER_INFO);
        assertEquals("success", me[0]);
        assertEquals(mobile, field(me, "data", "mobile"));
        assertEquals(1001, field(me, "data", "referrer"));
    }

    @Test
    public void failureCarriesCodeAndMessage() throws Exception {
        call(false, Url.getInstance().VERIFYCODE_V2, "mobile", "13800000002");
        Object[] login = call(false, Url.getInstance().MOBILE_OR_WX_LOGIN, "mobile", "13800000002", "sms_code", "wrong");
        assertEquals("fail", login[0]);
        assertEquals(1, field(login, "code"));
        assertEquals("验证码错误", field(login, "msg"));
    }

    @Test
    public void missingOrUnknownTokenIs403() throws Exception {
        Object[] none = call(true, Url.getInstance().USER_INFO);
        assertEquals("fail", none[0]);
        assertEquals(403, field(none, "code"));

        SharedPreferencesUtils.put(context, "TOKEN", "expired");
        Object[] unknown = call(true, Url.getInstance().GOODS, "page", "1");
        assertEquals(403, field(unknown, "code"));
    }
}
