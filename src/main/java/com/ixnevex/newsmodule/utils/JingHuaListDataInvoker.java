/*
 * Article-list invoker whose responses are parsed into JingHuaMsgReciver instead of the parent's
 * list model, using the callback wiring of NewsListDataInvoker.
 */
package com.ixnevex.newsmodule.utils;

import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.news.JingHuaMsgReciver;
import com.ixnevex.reslib.util.DataInvokeUtil;

public class JingHuaListDataInvoker extends NewsListDataInvoker {

    public JingHuaListDataInvoker(DataInvokeCallBack<? extends BaseMessageReciver> callBack) {
        super(callBack);
    }

    /** The list page asks in this form: its blocks, as the form below. */
    @Override
    public void getArticleListById(String catalog_id, int pageIndex, int perPageSize) {
        // Delegates with a null sort order, so both overloads send the same request.
        getArticleListById(catalog_id, null, pageIndex, perPageSize);
    }

    public void getArticleListById(String catalog_id, String order_sort, int pageIndex, int perPageSize) {
        DataInvokeUtil.getArticleListById(catalog_id, pageIndex, perPageSize, dataReciver,new JingHuaMsgReciver());
    }

}
