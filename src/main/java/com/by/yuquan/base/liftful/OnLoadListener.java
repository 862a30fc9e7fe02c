/*
 * Callback for a load result; both outcomes carry a value of the same type T.
 */
package com.by.yuquan.base.liftful;

/**
 * 数据加载回调
 */
public interface OnLoadListener<T> {

    void success(T t);

    void fail(T t);
}
