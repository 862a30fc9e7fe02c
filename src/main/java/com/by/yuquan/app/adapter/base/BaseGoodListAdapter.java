/*
 * Abstract RecyclerView base for goods lists that can show one header row filled in by a
 * BindTopViewInterface. It also holds an item click listener and a grid flag for subclasses.
 * setShoFormLogo maps a numeric source code to a logo resource.
 */
package com.by.yuquan.app.adapter.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.by.yuquan.app.R;

public abstract class BaseGoodListAdapter extends RecyclerView.Adapter {
    /**
     * Never assigned here; a subclass must set it before a header holder is created.
     */
    public LayoutInflater mInflater;
    /**
     * Only stored here; invoking it is left to subclasses.
     */
    public AdapterView.OnItemClickListener onItemClickListener;
    public boolean isGride=false;//设置是否是grid布局
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener=onItemClickListener;
    }
    /**
     * Null means no header, and then onCreateViewHolder here returns null.
     */
    private BindTopViewInterface bindTopViewInterface;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so whenever the interface is set every holder created here is a
        // header holder.
        if(bindTopViewInterface==null){
            return null;
        }else{
            return new TopViewHolder(mInflater.inflate(R.layout.base_top_layout, parent, false));
        }
    }

    public BaseGoodListAdapter() {
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (bindTopViewInterface != null) {
            // Only position 0 fills the header; the empty-children check keeps rebinding from
            // adding the same views again.
            if (position == 0 && holder instanceof TopViewHolder) {
                TopViewHolder topViewHolder = (TopViewHolder) holder;
                if (topViewHolder.list_top_base_view.getChildCount() == 0) {//只在顶部视图为空时添加，避免重复添加
                    bindTopViewInterface.onAddTopView(topViewHolder);
                }
            }
        }
    }

    public BindTopViewInterface getBindTopViewInterface() {
        return bindTopViewInterface;
    }

    public void setBindTopViewInterface(BindTopViewInterface bindTopViewInterface) {
        this.bindTopViewInterface = bindTopViewInterface;
    }

    public boolean isGride() {
        return isGride;
    }

    public void setGride(boolean gride) {
        isGride = gride;
        // Rebinds every row so existing items redraw in the new layout mode.
        notifyDataSetChanged();
    }


    /**
     * The seven listed codes each return their own icon; any other code, for example 0, falls back
     * to the same icon as 11.
     */
    public int setShoFormLogo(int operating) {
        switch (operating) {
            case 11:
                //taobao
                return R.mipmap.taobao_icon;
            case 12:
                //tmall
                return R.mipmap.tianmao_icon;
            case 21:
                //jd
                return R.mipmap.jidong_icon;
            case 31:
                //pinduoduo
                return R.mipmap.pinduoduo_icon;
            case 41:
                //vip
                return R.mipmap.wph_icon;
            case 51:
                //kaola
                return R.mipmap.kaola_small;
            case 61:
                //suning
                return R.mipmap.suning_small;
            default:
                return R.mipmap.taobao_icon;
        }
    }
}
