package com.by.yuquan.app.component.model;

import android.graphics.Color;

import com.by.yuquan.base.ColorUtil;
import com.google.gson.internal.LinkedTreeMap;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Two-level form of GridViewModel. "items" maps pages to maps of cells, and imgs holds one list of
 * cells per page, in key order.
 */
public class GridViewNavModel implements Serializable {

    private int rows = 1;
    private int bgColor = Color.parseColor("#FFFFFF");

    private ArrayList<ArrayList<GridMode>> imgs = new ArrayList<>();

    public GridViewNavModel(){

    }
    public GridViewNavModel(LinkedTreeMap model) {
        if (model.get("bgColor")!=null){
            setBgColor(ColorUtil.formtColor(String.valueOf(model.get("bgColor"))));
        }

        LinkedTreeMap data = (LinkedTreeMap) model.get("items");
        for(Object key : data.keySet()){

            LinkedTreeMap allData = (LinkedTreeMap) data.get(key);

            ArrayList<GridMode> linkMap = new ArrayList<>();

            for(Object modelList : allData.keySet()){
                // This cast is outside the try, so a cell that is not a map throws out of the
                // constructor. Only failures while building the GridMode are swallowed.
                LinkedTreeMap item = (LinkedTreeMap) allData.get(modelList);
                try{
                    GridMode gridMode =  new GridMode(String.valueOf(item.get("text")),String.valueOf(item.get("img")),(LinkedTreeMap) item.get("link"));
                    gridMode.setColor(String.valueOf(item.get("color")));
                    linkMap.add(gridMode);
                }catch (Exception e){

                }
            }
            // The list is added even when every cell failed, so imgs always has one entry per
            // page.
            imgs.add(linkMap);
        }
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public ArrayList<ArrayList<GridMode>> getImgs() {
        return imgs;
    }

    public void setImgs(ArrayList<ArrayList<GridMode>> imgs) {
        this.imgs = imgs;
    }

    /**
     * A separate type from GridViewModel.GridMode. Instances of the two do not convert into each
     * other.
     */
    public static class GridMode implements Serializable{
        private String name;
        private String image;
        private String color;
        private LinkedTreeMap link;

        public GridMode(){

        }

        public GridMode(String name,String image, LinkedTreeMap link){
            this.image = image;
            this.name = name;
            this.link = link;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public LinkedTreeMap getLink() {
            return link;
        }

        public void setLink(LinkedTreeMap link) {
            this.link = link;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }
}
