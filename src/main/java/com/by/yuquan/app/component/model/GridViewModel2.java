/*
 * Serializable data holder for one product in a goods template. Only the nested GridMode class
 * carries data; the outer class has no fields. Being Serializable lets an instance travel in an
 * Intent extra or a Bundle.
 */
package com.by.yuquan.app.component.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 商品模板（秒杀、抢购、版单、双拼）里的一件商品
 */
public class GridViewModel2 implements Serializable {

    public static class GridMode implements Serializable {
        private String name;
        private String image;
        private String price;
        private String type;
        /**
         * color can be set but has no getter in this class.
         */
        private String color;
        /**
         * showPrice and goodsStyle start as empty strings, while the other fields start as null.
         */
        private String showPrice = "";
        private String goodsStyle = "";
        /**
         * link is a raw HashMap, whose keys are read by whatever code opens it.
         */
        private HashMap link;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getShowPrice() {
            return showPrice;
        }

        public void setShowPrice(String showPrice) {
            this.showPrice = showPrice;
        }

        public String getGoodsStyle() {
            return goodsStyle;
        }

        public void setGoodsStyle(String goodsStyle) {
            this.goodsStyle = goodsStyle;
        }

        public HashMap getLink() {
            return link;
        }

        public void setLink(HashMap link) {
            this.link = link;
        }
    }
}
