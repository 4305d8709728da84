package com.evmetro.znj.zjfm;

import android.view.View;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The radio screens: keep their requests until they close and show, in their state view, that
 * they have nothing to show or no network.
 */
public abstract class BaseZJActivity extends BaseActivity<BasePresenter> {
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    protected void addSubscribe(Disposable disposable) {
        mDisposables.add(disposable);
    }

    protected boolean hasContent() {
        return false;
    }

    private void showState(int textId) {
        TextView state = findViewById(R.id.zj_state_view);
        if (state != null) {
            state.setVisibility(textId == 0 ? View.GONE : View.VISIBLE);
            if (textId != 0) {
                state.setText(textId);
            }
        }
    }

    public void showContentOrEmptyView() {
        showState(hasContent() ? 0 : R.string.zjfm_empty);
    }

    public void showNetworkOffline() {
        showState(R.string.zjfm_network_offline);
    }

    @Override
    protected void onDestroy() {
        mDisposables.clear();
        super.onDestroy();
    }
}
