package com.veldetro.project.gxapp.view.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.veldetro.project.gxapp.model.api.HttpCent;
import com.veldetro.project.gxapp.model.api.myinterface.DataCallBack;
import com.veldetro.project.gxapp.model.utils.MyUtils;

/**
 * Fragment counterpart of BaseActivity: subclasses give the layout, initView and initData, and get
 * HttpCent answers through the DataCallBack methods.
 */
public abstract class BaseFragment extends Fragment implements DataCallBack, PullToRefreshBase.OnRefreshListener2 {
    public HttpCent httpCent;
    protected View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        httpCent = HttpCent.getInstance(getActivity());
        rootView = inflater.inflate(getLayout(), container, false);
        initView(rootView);
        initData();
        return rootView;
    }

    protected abstract int getLayout();

    protected abstract void initView(View view);

    protected abstract void initData();

    public void mToast(String s) {
        if (!TextUtils.isEmpty(s)) {
            MyUtils.mToast(getActivity(), s);
        }
    }

    @Override
    public void dataBack(Object object, int order) {
    }

    @Override
    public void errorBack(String msg, int order) {
    }

    @Override
    public void finishBack() {
    }

    @Override
    public void solve(String response) {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }

    public void openActivity(Class<?> pClass) {
        startActivity(new Intent(getActivity(), pClass));
    }
}
