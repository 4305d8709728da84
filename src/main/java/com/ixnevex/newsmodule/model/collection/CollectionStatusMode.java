package com.ixnevex.newsmodule.model.collection;

/** The answer of asking whether an article is collected: data.meta.is_collection 1 when it is, and its collection id. */
public class CollectionStatusMode extends BaseMode {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private Meta meta;

        public Meta getMeta() {
            return meta;
        }

        public void setMeta(Meta meta) {
            this.meta = meta;
        }
    }

    public static class Meta {
        private int id;
        private int is_collection;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIs_collection() {
            return is_collection;
        }

        public void setIs_collection(int is_collection) {
            this.is_collection = is_collection;
        }
    }
}
