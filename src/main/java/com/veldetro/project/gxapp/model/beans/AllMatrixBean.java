package com.veldetro.project.gxapp.model.beans;

/**
 * A self-media account in the indexed list: header is its index letter; a top item opens its own
 * image section drawn from resId.
 */
public class AllMatrixBean extends MatrixBean {
    public boolean top;
    public int resId;
    private String header;
    private String name;
    private String pinyin;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
