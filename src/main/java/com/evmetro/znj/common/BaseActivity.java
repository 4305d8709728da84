package com.evmetro.znj.common;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The program's screens: reads the intent, sets the content view, binds the views, hands bus
 * events to eventHandle (once the screen registers) and shows loading and errors.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {
    private Unbinder mUnbinder;
    private ProgressDialog mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parserIntent();
        setContentView();
        mUnbinder = ButterKnife.bind(this);
    }

    protected void parserIntent() {
    }

    protected abstract void setContentView();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        eventHandle(event);
    }

    public void eventHandle(EventBean event) {
    }

    @Override
    public void showLoadingIndicator() {
        if (mLoading == null) {
            mLoading = new ProgressDialog(this);
        }
        mLoading.show();
    }

    @Override
    public void hideLoadingIndicator() {
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }

    @Override
    public void showErrorCallback(Throwable e) {
        ToastUtil.showErrorWithMsg(e.getMessage());
    }

    @Override
    protected void onDestroy() {
        hideLoadingIndicator();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
