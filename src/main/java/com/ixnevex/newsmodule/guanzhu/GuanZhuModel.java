package com.ixnevex.newsmodule.guanzhu;

import com.ixnevex.reslib.util.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

import java.util.List;

/**
 * 关注/订阅接口（guessYouLike）的一页作者。
 */
@HttpResponse(parser = JsonResponseParser.class)
public class GuanZhuModel {
    private boolean success;
    private Data data;

    public boolean getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private boolean hasNextPage;
        private List<PageRecords> pageRecords;

        public boolean getHasNextPage() {
            return hasNextPage;
        }

        public List<PageRecords> getPageRecords() {
            return pageRecords;
        }
    }
}
