package com.veldetro.project.gxapp.model.beans;

/** A content's read count. */
public class ReadCount {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private int reads;

        public int getReads() {
            return reads;
        }

        public void setReads(int reads) {
            this.reads = reads;
        }    }
}
