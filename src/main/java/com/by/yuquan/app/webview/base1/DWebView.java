/*
 * Adds a two-way JavaScript bridge to an X5 WebView. Page calls reach JavascriptBridge.call, which
 * maps a namespace and method name to a registered object's @JavascriptInterface method through
 * findMethod and invokes it with the parsed data. CALLER is set for the length of that call, so
 * callerIsAppPage can see which view made it. Results go back either in call's JSON return value
 * or, for calls that name a callback, through JsCompletionHandler, which runs the page's callback
 * function. callHandler goes the other way, and all scripts run through evaluate on the main
 * thread.
 */
package com.by.yuquan.app.webview.base1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.by.yuquan.base.Url;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * 带 js 桥的 X5 WebView。
 * 页面调原生：window._dwebview.call("命名空间.方法名", '{"data":参数,"callback":"回调函数名"}')，
 * 找 addJavascriptObject 登记在该命名空间下、标了 @JavascriptInterface 的同名方法。
 * 不带 callback 时调 方法(参数)，同步返回 '{"code":0,"data":返回值}'（找不到方法或出错时 code 为 -1）；
 * 带 callback 时调 方法(参数, CompletionHandler)，原生经 CompletionHandler 执行页面的 回调函数(值, 是否结束)。
 * 原生调页面：callHandler 执行页面里的同名 js 函数，返回值交给 OnReturnValue。
 */
public class DWebView extends WebView {
    public static final String BRIDGE_NAME = "_dwebview";
    private static final String TAG = "DWebView";

    /**
     * Set only on the thread running a bridge call and removed in a finally, so outside call() it
     * reads as null.
     */
    private static final ThreadLocal<DWebView> CALLER = new ThreadLocal<>();
    /**
     * Keyed by namespace, with "" meaning none; registering a second object under the same
     * namespace replaces the first.
     */
    private final Map<String, Object> javascriptObjects = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        addJavascriptInterface(new JavascriptBridge(), BRIDGE_NAME);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(new JavascriptBridge(), BRIDGE_NAME);
    }

    /**
     * 把 object 登记到 namespace 下（null 为不带命名空间），页面可调它标了 @JavascriptInterface 的方法
     */
    public void addJavascriptObject(Object object, String namespace) {
        javascriptObjects.put(namespace == null ? "" : namespace, object);
    }

    /**
     * 本应用自己的页面：后台地址或 H5 根地址下的页面
     */
    public static boolean isAppPage(String url) {
        Url app = Url.getInstance();
        // BASEURL must be followed by "/", so a BASEURL of X matches X/page but not Xother, while
        // BASE_HTML_URL is a plain prefix. An empty base matches nothing, and a null url is never
        // an app page.
        return url != null && ((!TextUtils.isEmpty(app.BASEURL) && url.startsWith(app.BASEURL + "/"))
                || (!TextUtils.isEmpty(app.BASE_HTML_URL) && url.startsWith(app.BASE_HTML_URL)));
    }

    /**
     * 在经桥被调的方法里：调它的页面是不是本应用自己的页面
     */
    public static boolean callerIsAppPage() {
        DWebView caller = CALLER.get();
        if (caller == null) {
            return false;
        }
        // getUrl is read on the main thread. When already on it, the task runs directly, because
        // posting and then waiting would block the very thread that has to run it. From any other
        // thread it is posted, and the wait is at most one second; a timeout or error counts as
        // not an app page.
        FutureTask<String> url = new FutureTask<>(caller::getUrl);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            url.run();
        } else {
            caller.mainHandler.post(url);
        }
        try {
            return isAppPage(url.get(1, TimeUnit.SECONDS));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 执行页面里的 js 函数 method(args...)，返回值按 handler 的类型交给 handler；页面没有这个函数或出错时为 null
     */
    public <T> void callHandler(String method, Object[] args, final OnReturnValue<T> handler) {
        // For method show with args 1 and "a", this builds (function(){try{return
        // show(1,"a")}catch(e){return null}})(), so a missing function or a throw gives null.
        StringBuilder js = new StringBuilder("(function(){try{return ").append(method).append("(");
        for (int i = 0; args != null && i < args.length; i++) {
            js.append(i > 0 ? "," : "").append(toJs(args[i]));
        }
        js.append(")}catch(e){return null}})()");
        // With no handler, the script still runs but its result is dropped.
        evaluate(js.toString(), handler == null ? null : new ValueCallback<String>() {
            @Override
            @SuppressWarnings("unchecked")
            public void onReceiveValue(String value) {
                handler.onValue((T) convert(parse(value), handler));
            }
        });
    }

    /**
     * 页面经 window._dwebview 调到的入口
     */
    public class JavascriptBridge {
        @JavascriptInterface
        public String call(String method, String args) {
            int code = -1;
            Object value = null;
            try {
                // "a.b.fn" splits at the last dot into namespace "a.b" and name "fn". Without a
                // dot, dot is -1, so the namespace is "" and substring(0) keeps the whole name.
                int dot = method.lastIndexOf('.');
                Object target = javascriptObjects.get(dot < 0 ? "" : method.substring(0, dot));
                JSONObject json = TextUtils.isEmpty(args) ? new JSONObject() : new JSONObject(args);
                String callback = json.isNull("callback") ? null : json.getString("callback");
                // A callback in the arguments selects the two-parameter form taking a
                // CompletionHandler; without one, only one-parameter methods match.
                Method m = target == null ? null : findMethod(target, method.substring(dot + 1), callback != null);
                if (m != null) {
                    Object data = json.isNull("data") ? null : json.get("data");
                    // data arrives as an org.json value. A String first parameter receives its
                    // text, so {"x":1} arrives as that JSON text. Other parameter types get the
                    // org.json value as it is, and a type mismatch throws inside invoke, which
                    // leaves code at -1.
                    if (data != null && m.getParameterTypes()[0] == String.class) {
                        data = String.valueOf(data);
                    }
                    CALLER.set(DWebView.this);
                    try {
                        // A throw from the invoked method is logged in the catch below, and code
                        // stays -1.
                        value = callback == null ? m.invoke(target, data) : m.invoke(target, data, new JsCompletionHandler(callback));
                    } finally {
                        CALLER.remove();
                    }
                    code = 0;
                }
            } catch (Exception e) {
                Log.e(TAG, "js 调用 " + method + " 失败", e);
            }
            try {
                // putOpt leaves out a null value, so a void or null-returning method answers
                // {"code":0} with no data field.
                return new JSONObject().put("code", code).putOpt("data", value).toString();
            } catch (Exception e) {
                return "{\"code\":-1}";
            }
        }
    }

    /**
     * Each call runs the page's callback as callback(value, done). setProgressData passes false
     * and may be called repeatedly; either complete passes true to mark the end. Errors thrown by
     * the page's callback are swallowed on the page side.
     */
    private class JsCompletionHandler implements CompletionHandler<Object> {
        private final String callback;

        JsCompletionHandler(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete(Object retValue) {
            send(toJs(retValue), true);
        }

        @Override
        public void complete() {
            send("undefined", true);
        }

        @Override
        public void setProgressData(Object value) {
            send(toJs(value), false);
        }

        private void send(String value, boolean done) {
            evaluate("try{" + callback + "(" + value + "," + done + ")}catch(e){}", null);
        }
    }

    private static Method findMethod(Object target, String name, boolean async) {
        // getMethods covers public methods, including inherited ones, and the first match is
        // returned. A sync method needs exactly one parameter; an async one needs two, the second
        // being exactly CompletionHandler.
        for (Method m : target.getClass().getMethods()) {
            Class<?>[] types = m.getParameterTypes();
            if (m.getName().equals(name) && m.isAnnotationPresent(JavascriptInterface.class)
                    && types.length == (async ? 2 : 1) && (!async || types[1] == CompletionHandler.class)) {
                m.setAccessible(true);
                return m;
            }
        }
        return null;
    }

    /**
     * Calls from a thread other than the main one are posted to the main looper; this includes
     * bridge calls and handlers completing in the background.
     */
    private void evaluate(final String js, final ValueCallback<String> callback) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(js, callback);
        } else {
            mainHandler.post(() -> evaluateJavascript(js, callback));
        }
    }

    private static String toJs(Object value) {
        // Strings become quoted JSON string literals. Anything else goes through JSONObject.wrap,
        // so maps and collections become JSON text, numbers stay as they are, and null becomes
        // null.
        return value instanceof String ? JSONObject.quote((String) value) : String.valueOf(JSONObject.wrap(value));
    }

    private static Object parse(String json) {
        try {
            // The string "\"abc\"" gives abc and "3" gives the Integer 3; JSON null and
            // unparseable text both give null.
            Object value = new JSONTokener(json).nextValue();
            return value == JSONObject.NULL ? null : value;
        } catch (Exception e) {
            return null;
        }
    }

    // 按 OnReturnValue<T> 的 T 转换 js 返回值，转不了时为 null
    private static Object convert(Object value, OnReturnValue<?> handler) {
        // T is taken from an OnReturnValue<X> that the handler's class implements directly. If no
        // such type names a class, T stays Object and the value passes through unchanged. For
        // example, with T Integer and a page that returns "12", the value is not an Integer, so it
        // goes through Double 12.0 to 12. With T Boolean and a number, no branch applies and the
        // result is null.
        Type type = Object.class;
        for (Type t : handler.getClass().getGenericInterfaces()) {
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == OnReturnValue.class) {
                type = ((ParameterizedType) t).getActualTypeArguments()[0];
            }
        }
        if (value == null || !(type instanceof Class) || ((Class<?>) type).isInstance(value)) {
            return value;
        }
        if (type == String.class) {
            return String.valueOf(value);
        }
        try {
            Number number = value instanceof Number ? (Number) value : Double.valueOf(String.valueOf(value));
            if (type == Integer.class) {
                return number.intValue();
            } else if (type == Long.class) {
                return number.longValue();
            } else if (type == Double.class) {
                return number.doubleValue();
            }
        } catch (NumberFormatException e) {
        }
        return null;
    }
}
