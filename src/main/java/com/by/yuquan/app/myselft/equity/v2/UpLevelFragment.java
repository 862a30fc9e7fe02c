/*
 * Shows the growth-value tasks for reaching the next level and collects the rewards the user has
 * already earned. The next-level tips and title reach the child ConditionUplevelFragment through
 * showDefaultData, which both setDefaultData and onViewCreated call. refreshView loads the tasks,
 * passes them to that child, and calls drawAward for each finished task that has not been drawn.
 * Every successful draw adds its growth to awardCount and reports the running total to the
 * registered listener.
 */
package com.by.yuquan.app.myselft.equity.v2;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.service.EquityCenterService;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 成长值升级：完成升级任务得到成长值，已完成而未领取的任务奖励在刷新时领取，领取的成长值回报给权益中心
 */
public class UpLevelFragment extends BaseFragment {

    /**
     * Receives the total growth drawn since the latest refreshView, not the amount from a single
     * task.
     */
    public interface OnGetTaskAwardLister {
        void awardCallBack(int growup_countAward);
    }

    private OnGetTaskAwardLister awardlister;
    private ConditionUplevelFragment conditionFragment;
    private HashMap defaultData;
    /**
     * Running sum for one refresh. refreshView resets it to 0, and it changes only on the
     * handler's thread, so posted draws add up one after another.
     */
    private int awardCount = 0;
    private Handler handler = new Handler();

    public void setAwardlister(OnGetTaskAwardLister awardlister) {
        this.awardlister = awardlister;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.uplevelfragment_layout, null);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        conditionFragment = (ConditionUplevelFragment) getChildFragmentManager().findFragmentById(R.id.conditionuplevelfragment);
        showDefaultData();
    }

    /**
     * 下一等级的信息（title 等级名称，levelUpTips 升级说明）
     */
    public void setDefaultData(HashMap data) {
        defaultData = data;
        showDefaultData();
    }

    private void showDefaultData() {
        if (conditionFragment != null && defaultData != null) {
            conditionFragment.setLevelUpTips(String.valueOf(defaultData.get("levelUpTips")));
            conditionFragment.setViewTitle("升级" + defaultData.get("title") + "需完成以下任务");
        }
    }

    public void refreshView() {
        if (conditionFragment == null) {
            return;
        }
        awardCount = 0;
        EquityCenterService.getInstance(getContext()).getEquityTasks(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap hashMap) {
                handler.post(() -> {
                    ArrayList tasks = (ArrayList) hashMap.get("data");
                    conditionFragment.updateView(tasks);
                    for (int i = 0; tasks != null && i < tasks.size(); i++) {
                        HashMap task = (HashMap) tasks.get(i);
                        try {
                            // Counts are compared as numbers, so "3" and "3.0" match. A missing or
                            // non-numeric count or num throws, and the catch skips that task while
                            // the loop goes on. Example: count 5, num 5 and is_draw "0" draws;
                            // with is_draw "1" nothing is drawn.
                            if (Double.valueOf(String.valueOf(task.get("count"))) >= Double.valueOf(String.valueOf(task.get("num")))
                                    && "0".equals(String.valueOf(task.get("is_draw")))) {
                                drawAward(String.valueOf(task.get("id")));
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            }

            @Override
            public void fail(HashMap hashMap) {
            }
        });
    }

    /**
     * Claims one task's reward. A failure is dropped, so that growth is not added, and the task is
     * tried again on the next refresh while the server still reports is_draw "0".
     */
    private void drawAward(String id) {
        EquityCenterService.getInstance(getContext()).drawTaskAward(id, new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap hashMap) {
                handler.post(() -> {
                    try {
                        // Example: two draws returning growth 10 and 5 report 10 and then 15, in
                        // whichever order the responses arrive. A growth that is not an integer
                        // string, or a missing data map, throws into the catch and reports
                        // nothing.
                        awardCount += Integer.valueOf(String.valueOf(((HashMap) hashMap.get("data")).get("growth")));
                        if (awardlister != null) {
                            awardlister.awardCallBack(awardCount);
                        }
                    } catch (Exception e) {
                    }
                });
            }

            @Override
            public void fail(HashMap hashMap) {
            }
        });
    }
}
