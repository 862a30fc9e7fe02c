/*
 * Lists point records page by page through BaseRecordActivity. onCreate works out the title,
 * requestPage asks MySelfService for one page of points detail with two empty filters, and convert
 * fills one row from a record map.
 */
package com.by.yuquan.app.myselft.extract.jifenbao;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.by.yuquan.app.R;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.JsonUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;

/**
 * 积分明细：积分的获得与使用记录
 */
public class MyIntegralRecordActivity extends BaseRecordActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String credit = "积分";
        // The stored titleInfo string may hold a custom name for points; credit1 replaces 积分 only
        // when the parsed result is a map with a non-null credit1, so a missing or unparsable
        // value keeps the title 积分明细.
        Object titleInfo = JsonUtils.stringToJsonObject(String.valueOf(SharedPreferencesUtils.get(this, "titleInfo", "")));
        if (titleInfo instanceof HashMap && ((HashMap) titleInfo).get("credit1") != null) {
            credit = String.valueOf(((HashMap) titleInfo).get("credit1"));
        }
        initRecordList(credit + "明细");
    }

    @Override
    protected void requestPage(int page, OnLoadListener<HashMap> listener) {
        MySelfService.getInstance(this).getIntegralDetail(page, "", "", listener);
    }

    @Override
    protected void convert(ViewHolder holder, HashMap record) {
        String num = String.valueOf(record.get("num"));
        holder.setText(R.id.record_title, String.valueOf(record.get("remark")));
        holder.setText(R.id.record_time, String.valueOf(record.get("created_at")));
        // Non-negative amounts get a plus sign and negative ones keep their own minus: num 5 shows
        // +5, while -3 stays -3.
        holder.setText(R.id.record_num, num.startsWith("-") ? num : "+" + num);
        holder.setText(R.id.record_status, "");
    }
}
