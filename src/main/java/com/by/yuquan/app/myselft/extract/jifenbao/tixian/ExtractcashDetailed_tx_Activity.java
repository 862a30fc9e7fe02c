/*
 * Lists cash withdrawal records through BaseRecordActivity. onCreate sets the title, requestPage
 * asks MySelfService for one page of user-money withdrawals, and convert hands each row to the
 * base class's shared withdrawal renderer.
 */
package com.by.yuquan.app.myselft.extract.jifenbao.tixian;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.by.yuquan.app.myselft.extract.jifenbao.BaseRecordActivity;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;

/**
 * 现金提现明细
 */
public class ExtractcashDetailed_tx_Activity extends BaseRecordActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRecordList("提现明细");
    }

    @Override
    protected void requestPage(int page, OnLoadListener<HashMap> listener) {
        MySelfService.getInstance(this).withdrawList_userMoney(page, listener);
    }

    @Override
    protected void convert(ViewHolder holder, HashMap record) {
        // Row binding is delegated to convertWithdraw in BaseRecordActivity rather than done here.
        convertWithdraw(holder, record);
    }
}
