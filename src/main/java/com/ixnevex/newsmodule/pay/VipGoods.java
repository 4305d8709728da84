package com.ixnevex.newsmodule.pay;

import java.util.List;

/**
 * 可购买的会员商品（会员商品接口的 data）。
 */
public class VipGoods {
    private List<VipGood> meta;

    public List<VipGood> getMeta() {
        return meta;
    }

    public void setMeta(List<VipGood> meta) {
        this.meta = meta;
    }

    public static class VipGood {
        private String goods_id;
        private String goods_name;
        private String goods_desc;
        private GoodsAttrInfo goods_attr_info;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_desc() {
            return goods_desc;
        }

        public GoodsAttrInfo getGoods_attr_info() {
            return goods_attr_info;
        }
    }

    public static class GoodsAttrInfo {
        private Price price;

        public Price getPrice() {
            return price;
        }
    }

    /**
     * 各平台的价格
     */
    public static class Price {
        private String android;

        public String getAndroid() {
            return android;
        }
    }
}
