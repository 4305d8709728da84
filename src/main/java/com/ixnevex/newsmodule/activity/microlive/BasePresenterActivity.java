package com.ixnevex.newsmodule.activity.microlive;

import android.os.Bundle;

import com.ixnevex.model.activity.BaseBackActivity;

/**
 * A detail page with a presenter: the presenter is made once the page is created, and the
 * subclass finds its views in initView.
 */
public abstract class BasePresenterActivity<P extends BasePresenter> extends BaseBackActivity {

    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    abstract P createPresenter();

    public abstract void initView();
}
