package com.by.yuquan.app.base;

public interface ActivityInterface {
}
