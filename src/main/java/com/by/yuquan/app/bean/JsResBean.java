/*
 * Result object that Gson serialises into code, msg and data for the web page; msg stays an empty
 * string when the two-argument constructor is used.
 */
package com.by.yuquan.app.bean;

import com.google.gson.Gson;

/**
 * 返回给 H5 的结果：{"code":..,"msg":..,"data":..}
 */
public class JsResBean {

    private int code;
    private String msg = "";
    private Object data;

    public JsResBean(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public JsResBean(int code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
