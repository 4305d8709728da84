/*
 * Data invoker for detail-page components that, on construction, wraps the given callback in a
 * BaseNewsListDataReciver and stores it as the inherited dataReciver. Subclasses can override
 * initDataReciver to install another receiver; it runs from this constructor, before any subclass
 * field initializers.
 */
package com.ixnevex.newsmodule.newsdetail_component.comment;

import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.newsmodule.model.BaseNewsListDataReciver;

/**
 * 资讯详情组件数据请求的Invoker，提供一个简单的可配置的实现 如果不够满足需求，还可以重载相关的方法做自定义设置
 */
public class NewsDetailComponentDataInvoker extends BaseDataInvoker {

    public NewsDetailComponentDataInvoker(DataInvokeCallBack<? extends BaseMessageReciver> dataReciverCallBack) {
        initDataReciver(dataReciverCallBack);
    }

    protected void initDataReciver(DataInvokeCallBack<? extends BaseMessageReciver> dataReciverCallBack) {
        dataReciver = new BaseNewsListDataReciver(dataReciverCallBack);
    }

}
