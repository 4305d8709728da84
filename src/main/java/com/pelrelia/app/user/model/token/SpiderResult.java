package com.pelrelia.app.user.model.token;

/**
 * The CMS (spider) token answer: {"data":{"meta":{"access_token":"..."}}}, read by gson.
 */
public class SpiderResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private Meta meta;

        public Meta getMeta() {
            return meta;
        }
    }

    public static class Meta {
        private String access_token;

        public String getAccess_token() {
            return access_token;
        }
    }
}
