package com.evmetro.znj.splash;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.splash.service.LoadIntentService;
import com.evmetro.znj.util.CountDownTimer;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.net_v2.ZjV1Api;
import com.facebook.drawee.view.SimpleDraweeView;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * The first screen: starts the start-up syncs, shows the splash advert while it counts down, and
 * then goes on to the login, unless the user is logged in already.
 */
public class SplashActivity extends BaseActivity<BasePresenter> {
    private static final int SPLASH_SECONDS = 3;
    private static final int AD_TYPE_SPLASH = 1;

    TextView mCountDownView;
    SimpleDraweeView mAdImage;

    private CountDownTimer mTimer;
    private AdInfo mAd;
    private Disposable mAdRequest;
    private boolean mLeft;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startService(new Intent(this, LoadIntentService.class));
        mAdRequest = ZjV1Api.getAdList(AD_TYPE_SPLASH, 0).subscribeWith(new SimpleDisposableObserver<List<AdInfo>>() {
            @Override
            public void onNext(List<AdInfo> ads) {
                if (!ListUtils.isEmpty(ads)) {
                    mAd = ads.get(0);
                    mAdImage.setImageURI(mAd.getImgUrl());
                }
            }
        });
        mTimer = new CountDownTimer(SPLASH_SECONDS) {
            @Override
            public void onTick(long left) {
                mCountDownView.setText(Util.getString(R.string.splash_skip, left));
            }

            @Override
            protected void onFinish() {
                next();
            }
        };
        mTimer.start();
    }

    public void onCountDownClick() {
        next();
    }

    public void adClickListener() {
        if (mAd != null) {
            mTimer.cancel();
            NavigationUtil.toCommonAd(this, mAd);
        }
    }

    private void next() {
        if (mLeft) {
            return;
        }
        mLeft = true;
        mTimer.cancel();
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(this);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        mTimer.cancel();
        mAdRequest.dispose();
        super.onDestroy();
    }
}
