package com.by.yuquan.app.shopinfo.img;

import com.previewlibrary.GPreviewActivity;

/**
 * 商品轮播图的大图预览
 */
public class CustomImageActivity extends GPreviewActivity {
}
