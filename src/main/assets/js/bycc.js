// 注入网页的 window.bycc：经 DWebView 的 window._dwebview 调原生 JsApi。
// 同步 bycc.call(name, data, isLogin) 返回 {code, msg, data}；异步 bycc.callAsync(name, data, isLogin, callback)，结果交给 callback
(function () {
    var seq = 0;

    function invoke(method, arg, callback) {
        var args = {data: arg};
        if (callback) {
            var cb = '_bycc_callback_' + (++seq);
            window[cb] = function (value, done) {
                if (done) {
                    delete window[cb];
                }
                callback(parse(value));
            };
            args.callback = cb;
        }
        return parse(JSON.parse(window._dwebview.call(method, JSON.stringify(args))).data);
    }

    function parse(value) {
        try {
            return JSON.parse(value);
        } catch (e) {
            return value;
        }
    }

    window.bycc = {
        call: function (name, data, isLogin) {
            return invoke('byccsyncJsbridgecalledmethod', {name: name, isLogin: isLogin ? 1 : 0, data: data || {}});
        },
        callAsync: function (name, data, isLogin, callback) {
            invoke('byccasynJsbridgecalledmethod', {isLogin: isLogin ? 1 : 0, data: {name: name, data: data || {}}}, callback);
        }
    };
})();
