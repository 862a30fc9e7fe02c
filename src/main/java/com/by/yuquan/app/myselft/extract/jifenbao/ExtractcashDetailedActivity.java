/*
 * Plugs withdrawal records into BaseRecordActivity. It sets up the list with its title, fetches
 * each page through withdrawListTask_jfb and renders rows with convertWithdraw.
 */
package com.by.yuquan.app.myselft.extract.jifenbao;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;

/**
 * 积分提现明细
 */
public class ExtractcashDetailedActivity extends BaseRecordActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRecordList("提现明细");
    }

    @Override
    protected void requestPage(int page, OnLoadListener<HashMap> listener) {
        // The page number comes from the base class, and the listener is passed straight through,
        // so paging and list updates are driven there.
        MySelfService.getInstance(this).withdrawListTask_jfb(page, 99, listener);
    }

    @Override
    protected void convert(ViewHolder holder, HashMap record) {
        convertWithdraw(holder, record);
    }
}
