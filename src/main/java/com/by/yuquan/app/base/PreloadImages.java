package com.by.yuquan.app.base;

public class PreloadImages {
}
