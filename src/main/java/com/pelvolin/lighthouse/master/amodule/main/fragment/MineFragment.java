package com.pelvolin.lighthouse.master.amodule.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.master.amodule.login.LoginActivity;
import com.pelvolin.lighthouse.master.amodule.personal.collect.activity.CollectActivity;
import com.pelvolin.lighthouse.master.amodule.personal.feedback.FeedBackActivity;
import com.pelvolin.lighthouse.master.amodule.personal.history.activity.HistoryActivity;
import com.pelvolin.lighthouse.master.amodule.personal.message.MessageActivity;
import com.pelvolin.lighthouse.master.amodule.personal.personalinfo.PersonalInfoActivity;
import com.pelvolin.lighthouse.master.amodule.personal.setting.SettingActivity;
import com.pelvolin.lighthouse.master.amodule.personal.subscibe.SubscibeActivity;
import com.pelvolin.lighthouse.master.biz.LoginCallbacks;
import com.pelvolin.lighthouse.master.biz.LoginMgr;
import com.pelvolin.lighthouse.master.biz.UserBiz;
import com.pelvolin.lighthouse.master.entity.UserInfo;

/**
 * The mine tab: the user (or the way to log in) and the personal screens; those about the user's
 * own data ask for a login first.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    private TextView  nameView;
    private ImageView headView;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.lighthouse_fragment_mine;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        nameView = getView(R.id.tv_name);
        headView = getView(R.id.iv_headicon);
        int[] ids = {R.id.tv_name, R.id.tv_personalinfo, R.id.tv_message, R.id.tv_collect, R.id.tv_history, R.id.tv_subscribe,
                R.id.tv_feedback, R.id.tv_setting};
        for (int id : ids) {
            getView(id).setOnClickListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    private void showUser() {
        UserInfo user = UserBiz.getUserInfo();
        nameView.setText(user == null ? "点击登录" : (user.name == null ? user.username : user.name));
        ImageLoaderUtils.displayCircleImage(mActivity, user == null ? null : user.user_img, headView, R.drawable.lighthouse_icon_headview_def);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_name) {
            if (!UserBiz.isLogin()) {
                login(null);
            } else {
                open(PersonalInfoActivity.class);
            }
        } else if (id == R.id.tv_personalinfo) {
            login(PersonalInfoActivity.class);
        } else if (id == R.id.tv_collect) {
            login(CollectActivity.class);
        } else if (id == R.id.tv_subscribe) {
            login(SubscibeActivity.class);
        } else if (id == R.id.tv_message) {
            open(MessageActivity.class);
        } else if (id == R.id.tv_history) {
            open(HistoryActivity.class);
        } else if (id == R.id.tv_feedback) {
            open(FeedBackActivity.class);
        } else if (id == R.id.tv_setting) {
            open(SettingActivity.class);
        }
    }

    /** Opens cls once the user is logged in; with no cls it only logs in. */
    private void login(final Class<?> cls) {
        if (cls == null) {
            mActivity.startActivityWithCallback(new Intent(mActivity, LoginActivity.class), new com.pelvolin.frame.app.ResultActivityHelper.ResultActivityListener() {
                @Override
                public void onResult(int resultCode, Intent data) {
                    showUser();
                }
            });
            return;
        }
        LoginMgr.requireLogin(mActivity, 0, new LoginCallbacks.LoginCallback() {
            @Override
            public void onLoginSuccess() {
                showUser();
                open(cls);
            }
        });
    }

    private void open(Class<?> cls) {
        startActivity(new Intent(mActivity, cls));
    }
}
