package com.by.yuquan.base;

/**
 * 可选模块（如 IM）的 Application，由主 Application 在 onCreate 时调用初始化
 */
public interface ICustomApplication {

    /**
     * Runs during the main Application's onCreate, on the main thread, before any page starts.
     */
    void init();
}
