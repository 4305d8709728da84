package com.veldetro.project.gxapp.model.beans;

/**
 * A self-media account in the indexed list: header is its index letter; a top item opens its own
 * image section drawn from resId.
 */
public class AllMatrixBean extends MatrixBean {
    public boolean top;
    public int resId;
    private String header;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
