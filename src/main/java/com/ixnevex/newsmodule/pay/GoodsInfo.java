package com.ixnevex.newsmodule.pay;

import com.google.gson.Gson;

/**
 * 用户对一件商品的购买状态（购买查询接口的 data）：是否已购买 status，商品各平台的价格 goods，以及原始数据。
 */
public class GoodsInfo {
    private boolean status;
    private Goods goods;
    private transient String originData;

    /** Parses the data of the access answer; null when it is no JSON object. */
    public static GoodsInfo getGoodsInfo(String data) {
        try {
            GoodsInfo info = new Gson().fromJson(data, GoodsInfo.class);
            if (info != null) {
                info.originData = data;
            }
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isStatus() {
        return status;
    }

    public Goods getGoods() {
        return goods;
    }

    public String getOriginData() {
        return originData;
    }

    public static class Goods {
        private Price android;

        public Price getAndroid() {
            return android;
        }
    }

    public static class Price {
        private String price;
        private String vip_price;

        public String getPrice() {
            return price;
        }

        public String getVip_price() {
            return vip_price;
        }
    }
}
