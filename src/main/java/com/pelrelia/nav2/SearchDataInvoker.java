/*
 * Sends news-search and hot-search requests through DataInvokeUtil. Results go to one
 * BaseDataReciverHandler built from the caller's callback in the constructor, so every request
 * from an instance reaches the same callback.
 */
package com.pelrelia.nav2;

import com.ixnevex.model.BaseDataReciverHandler;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.reslib.util.DataInvokeUtil;

/**
 * 搜索数据访问类
 */
public class SearchDataInvoker extends BaseDataInvoker {
    protected final String SearchData = "sarch.txt";

    public final static int HOT_NEWS = 2; //新闻

    public final static int HOT_WORDS = 1; //热词

    public final static int HOT_BOTH = -1; //两者均有


    public SearchDataInvoker(DataInvokeCallBack<BaseMessageReciver> dataInvokeCallBack){
        dataReciver = new BaseDataReciverHandler<>(dataInvokeCallBack);
    }


    public void search(String keyword, int page, int size) {
        DataInvokeUtil.searchNews(keyword, page, size, dataReciver, new BaseMessageReciver());
    }

    public void getSearchHot(int hot){
        // Only HOT_NEWS and HOT_WORDS map to a code; any other value, HOT_BOTH included, leaves
        // the empty string and sends that.
        String hotString = "";
        switch (hot) {
            case HOT_NEWS:
                hotString = "2";
                break;
            case HOT_WORDS:
                hotString = "1";
                break;
        }
        DataInvokeUtil.hotSearch(hotString, dataReciver, new BaseMessageReciver());
    }

}
