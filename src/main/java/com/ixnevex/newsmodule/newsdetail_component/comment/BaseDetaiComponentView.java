/*
 * Abstract base for detail-page component views that holds the FragmentManager used to host a
 * Fragment, plus a data invoker field; the two-argument constructor gives the view a generated id
 * before storing the manager, while the one-argument constructor sets neither.
 */
package com.ixnevex.newsmodule.newsdetail_component.comment;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.ixnevex.newsmodule.newsdetail_component.NewsDetailComponentContainer;

/**
 * 详情页组件基类，持有用于挂载Fragment的FragmentManager
 */
public abstract class BaseDetaiComponentView extends NewsDetailComponentContainer {
    protected FragmentManager fragmentManager;
    protected NewsDetailComponentDataInvoker dataInvoker;

    public BaseDetaiComponentView(Context context) {
        super(context);

    }

    public BaseDetaiComponentView(Context context, FragmentManager fragmentManager) {
        super(context);
        // A generated id gives the view an id that fragment transactions and view lookups can
        // target.
        setId(generateViewId());
        setFragmentManager(fragmentManager);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }


}
