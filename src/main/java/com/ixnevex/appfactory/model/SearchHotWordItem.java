/*
 * Holds one hot search word with its add time and order flag, all as plain strings. It is filled
 * field by field by the hot search parser or all at once through the three-argument constructor.
 */
package com.ixnevex.appfactory.model;

public class SearchHotWordItem {

    /**
     * Values are stored exactly as given; the parser passes optString results, so absent keys
     * arrive as empty strings.
     */
    public String addTime;
    public String hotName;
    public String orderFlag;

    public SearchHotWordItem() {
    }

    public SearchHotWordItem(String addTime, String hotName, String orderFlag) {
        this.addTime = addTime;
        this.hotName = hotName;
        this.orderFlag = orderFlag;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getHotName() {
        return hotName;
    }

    public void setHotName(String hotName) {
        this.hotName = hotName;
    }

    public String getOrderFlag() {
        return orderFlag;
    }

    public void setOrderFlag(String orderFlag) {
        this.orderFlag = orderFlag;
    }
}
