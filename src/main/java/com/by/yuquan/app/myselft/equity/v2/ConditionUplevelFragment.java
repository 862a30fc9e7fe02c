/*
 * Renders a list of level-up conditions, where each row is a map with num, count, msg, logo and
 * url keys, as a line showing an icon, a message with the target highlighted, a progress bar, a
 * colored count/target text and a done or go button. The host pushes rows through updateView,
 * which refills the confitionData list that the adapter reads and hides the whole block when given
 * nothing. The views are bound in onCreateView and the adapter is built in onViewCreated. Before
 * that point, updateView only stores the data and setViewTitle does nothing. Clicking the explain
 * layout opens a dialog showing the text given to setLevelUpTips.
 */
package com.by.yuquan.app.myselft.equity.v2;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.MyCommonAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.base.dialog.CommomDialog;
import com.by.yuquan.app.component.util.BaseCreateViewImp;
import com.by.yuquan.base.ScreenTools;
import com.google.gson.internal.LinkedTreeMap;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ConditionUplevelFragment extends BaseFragment {


    @BindView(R.id.confition_title)
    TextView confition_title;

    @BindView(R.id.confition_listview)
    RecyclerView confition_listview;
    @BindView(R.id.confition_root_layout)
    LinearLayout confition_root_layout;
    private String levelUpTips         = "";
    /**
     * The adapter holds this same list instance, so updateView changes it in place with clear and
     * addAll instead of assigning a new list.
     */
    private ArrayList confitionData = new ArrayList();
    private MyCommonAdapter confitionAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.conditionuplevelfragment_layout, null);
        // Binding fills the three view fields and hooks the explain-layout click; the returned
        // unbinder is kept in the inherited field.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        confitionAdapter = new MyCommonAdapter(getContext(), R.layout.confition_listview_items, confitionData,
                new MyCommonAdapter.MyCommonListenner() {
                    @Override
                    public void convert(ViewHolder holder, Object Object, int position) {
                        HashMap map = (HashMap) confitionData.get(position);
                        // A missing or non-numeric value leaves num at 0, because
                        // String.valueOf(null) gives "null", which fails to parse, and the
                        // exception is swallowed.
                        Double num = Double.valueOf(0);
                        try {
                            num = Double.valueOf(String.valueOf(map.get("num")));
                        } catch (Exception e) {

                        }

                        Double count = Double.valueOf(0);
                        try {
                            count = Double.valueOf(String.valueOf(map.get("count")));
                        } catch (Exception e) {

                        }
                        String msg = String.valueOf(map.get("msg"));
                        String logo = String.valueOf(map.get("logo"));
                        ImageView riv_sign_img = holder.getView(R.id.riv_sign_img);
                        Glide.with(getContext()).load(logo).into(riv_sign_img);
                        SpannableString spanText = new SpannableString(msg);
                        // Highlight the target number inside the message
                        int index = msg.indexOf(String.valueOf(map.get("num")));
                        // The match uses the string form of num as stored, and only its first
                        // occurrence is colored; if msg lacks that exact text, it is shown plain.
                        if (index >= 0) {
                            spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#D92121")), index,
                                    index + String.valueOf(map.get("num")).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        TextView tv_sign_title = holder.getView(R.id.tv_sign_title);
                        tv_sign_title.setText(spanText);
                        ProgressBar prigreebar_bar = holder.getView(R.id.prigreebar_bar);
                        // A zero target shows the bar as full (1 of 1), which avoids a zero
                        // maximum.
                        if (num.doubleValue() == 0.0) {
                            prigreebar_bar.setMax(1);
                            prigreebar_bar.setProgress(1);
                        } else {
                            // Both values are scaled by 100 and truncated, which keeps two
                            // decimals of fractional progress; for example, num 2.5 and count 1.25
                            // give max 250 and progress 125.
                            prigreebar_bar.setMax((int) (num * 100d));
                            prigreebar_bar.setProgress((int) (count * 100d));
                        }
                        // The text reads like "3/10", and gold covers only the count before the
                        // slash. When the two values print identically, as in "10/10", the whole
                        // text turns gold; 3 and 3.0 do not count as identical here.
                        String progres = map.get("count") + "/" + map.get("num");
                        int indexs = progres.indexOf("/");
                        if (String.valueOf(map.get("count")).equals(String.valueOf(map.get("num")))) {
                            indexs = progres.length();
                        }
                        SpannableString spanTexts = new SpannableString(progres);
                        spanTexts.setSpan(new ForegroundColorSpan(Color.parseColor("#E4B778")), 0, indexs,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        TextView progree_txt = holder.getView(R.id.progree_txt);
                        progree_txt.setText(spanTexts);
                        TextView tv_clock = holder.getView(R.id.tv_clock);

                        // Completion compares the parsed doubles, so a count above the target also
                        // counts as done, and no click handler is attached in that branch.
                        if (count >= num) {
                            tv_clock.setText("已完成");
                            float dp13 = ScreenTools.instance(getContext()).dip2px(13);
                            tv_clock.setBackground(BaseCreateViewImp.CreateGradientDrawable(
                                    new int[] {Color.parseColor("#1A999999"), Color.parseColor("#1A999999")},
                                    new float[] {dp13, dp13, dp13, dp13, dp13, dp13, dp13, dp13}));
                            tv_clock.setTextColor(Color.parseColor("#999999"));
                        } else {
                            float dp13 = ScreenTools.instance(getContext()).dip2px(13);
                            tv_clock.setText("去完成");
                            tv_clock.setBackground(BaseCreateViewImp.CreateGradientDrawable(
                                    new int[] {Color.parseColor("#1AD92121"), Color.parseColor("#1AD92121")},
                                    new float[] {dp13, dp13, dp13, dp13, dp13, dp13, dp13, dp13}));

                            tv_clock.setTextColor(Color.parseColor("#D92121"));
                            // Each bind creates a new listener that captures this row's map, so a
                            // click always opens the row it was bound with.
                            tv_clock.setOnClickListener(new OntaskItemClickLister(map));
                        }
                    }
                });

        confition_listview.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
        confition_listview.setAdapter(confitionAdapter);
    }

    /**
     * The text is only stored and is read when the dialog is built, so changing it later has no
     * effect on a dialog already shown.
     */
    public void setLevelUpTips(String uptips) {
        levelUpTips = uptips;
    }

    public void setViewTitle(String title) {
        // The field is null until binding, so a title set before the view exists is dropped, not
        // kept for later.
        if (confition_title != null) {
            confition_title.setText(title);
        }
    }

    public void updateView(ArrayList list) {
        // For a null or empty list, the block is hidden, but the previous rows stay in
        // confitionData.
        if (list != null && list.size() > 0) {
            confitionData.clear();
            confitionData.addAll(list);
            if (confition_root_layout != null) {
                confition_root_layout.setVisibility(View.VISIBLE);
            }
            if (confitionAdapter != null) {
                confitionAdapter.notifyDataSetChanged();
            }

        } else {
            if (confition_root_layout != null) {
                confition_root_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The class is an inner class, so it uses the fragment's getContext when starting the target
     * screen.
     */
    public class OntaskItemClickLister implements View.OnClickListener {
        HashMap data;

        public OntaskItemClickLister(HashMap data) {
            this.data = data;
        }

        @Override
        public void onClick(View view) {
            String url = String.valueOf(data.get("url"));
            // A missing url becomes the text "null" through String.valueOf, so that value is
            // rejected along with empty strings.
            if (!TextUtils.isEmpty(url) && !"null".equals(url)) {
                // The target screen receives a one-entry map under the key url, and
                // ActivityManager decides what to open from it.
                Map<String, String> maps = new LinkedTreeMap<>();
                maps.put("url", url);
                ActivityManager.getInstance().startActivity(getContext(), (LinkedTreeMap) maps);
            }
        }
    }

    /**
     * The binding class calls this through a debounced listener, so rapid repeated taps do not
     * stack dialogs.
     */
    @OnClick(R.id.uplevel_explain_layout)
    public void showUpTipsDialog(View view) {
        CommomDialog dialog = new CommomDialog(getContext(), R.style.dialog, levelUpTips,
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        dialog.dismiss();
                    }
                });
        // The cancel button is hidden, which leaves a single confirm button; the close listener
        // dismisses the dialog whichever button fires.
        dialog.isShowCancel(View.GONE);
        dialog.setPositiveButton("知道了");
        dialog.show();
    }
}
