/*
 * Shows one row per fan map and opens FansInfoActivity on tap. Each bind copies the row into a new
 * string map. That map is both what the row shows and what the detail page receives under the
 * extra obj.
 */
package com.by.yuquan.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.myselft.fans.v1.FansInfoActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 粉丝列表：头像、昵称（无昵称时手机号）、等级、手机号、注册时间，点击查看粉丝信息
 */
public class FansAdapter extends RecyclerView.Adapter<FansAdapter.ViewHolder> {

    private Context context;
    private ArrayList<HashMap<String, String>> list;

    public FansAdapter(Context context, ArrayList<HashMap<String, String>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.fans_items_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every key and value is turned into a String and null values into "", so the lookups
        // below see strings for every key that exists.
        HashMap<String, String> fan = new HashMap<>();
        for (Map.Entry entry : ((HashMap<?, ?>) list.get(position)).entrySet()) {
            fan.put(String.valueOf(entry.getKey()), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
        }
        String nickname = fan.get("nickname");
        // A null or empty nickname falls back to mobile.
        holder.name.setText(TextUtils.isEmpty(nickname) ? fan.get("mobile") : nickname);
        holder.level.setText(fan.get("level"));
        holder.phone.setText(fan.get("mobile"));
        holder.time.setText(fan.get("created_at"));
        // userlogo is shown when loading fails, and also when there is no avatar key, because a
        // missing key gives null.
        Glide.with(context).load(fan.get("avatar")).error(R.mipmap.userlogo).fallback(R.mipmap.userlogo).into(holder.logo);
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, FansInfoActivity.class);
            // HashMap is Serializable, so the copied map is passed as a serializable extra.
            intent.putExtra("obj", fan);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null here, because size is read directly.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView logo;
        TextView name, level, phone, time;

        ViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.user_logo);
            name = itemView.findViewById(R.id.user_name);
            level = itemView.findViewById(R.id.fans_level);
            phone = itemView.findViewById(R.id.fans_phone);
            time = itemView.findViewById(R.id.created_at_txt);
        }
    }
}
