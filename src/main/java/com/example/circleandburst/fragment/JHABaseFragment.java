/*
 * Wraps each page in a shared frame: a title bar with a back button and a right-hand icon, a
 * pull-to-refresh layout, and a container into which the subclass layout from getLayout is
 * inflated. onCreateView builds the frame and wires its listeners, then calls the subclass init,
 * so subclasses can use the getters from init onward. Network callbacks and onPause both end in
 * dismissLoading and finishLoadOrRefresh. mIsShowLoading lets a refresh gesture skip the next
 * loading dialog. Permission results go through EasyPermissions to two overridable hooks, and
 * share-library callbacks close the share dialog.
 */
package com.example.circleandburst.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.circleandburst.R;
import com.example.circleandburst.adapter.JHShareGridAdapter;
import com.example.circleandburst.bean.JHShareGridBean;
import com.example.circleandburst.net.JHRequestCallBack;
import com.example.circleandburst.utils.JHAppUtil;
import com.example.circleandburst.utils.JHDialogUtils;
import com.example.circleandburst.utils.JHInitUtils;
import com.example.circleandburst.utils.JHToastUtils;
import com.example.circleandburst.view.JHShareDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareControl;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * Subclasses must supply getLayout, init and onClickShare; every other behaviour has a default
 * that they may override.
 */
public abstract class JHABaseFragment extends Fragment implements JHRequestCallBack, SocialShareControl.SocialShareListener, EasyPermissions.PermissionCallbacks {

    /**
     * Public so subclasses can find their own views, because the subclass layout is added inside
     * this root.
     */
    public View mRootView;

    FrameLayout              mFlRoot;
    Button                   mBtnBack;
    TextView                 mTvTitle;
    ImageView                mImRight;
    TextView                 mTvRight;
    RelativeLayout           mRlTitle;
    SmartRefreshLayout       mRefreshLayout;
    /**
     * Created by the first showLoading call that is allowed to show a dialog, then reused, so
     * loading text passed on later calls is not applied to it.
     */
    AlertDialog              mLoadingDialog;
    /**
     * Holds only the most recently created share dialog; dismissShare and the share callbacks act
     * on this one.
     */
    JHShareDialog            mShareDialog;
    JHShareGridAdapter       mShareAdapter;
    //默认显示加载框
    boolean                  mIsShowLoading = true;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent, so the base layout's root does not get layout parameters from
        // the container.
        mRootView = inflater.inflate(R.layout.jh_fragment_base, null);

        JHInitUtils.initShare(getContext());
        // Paired with removeSocialShareListener in onDestroy.
        SocialShareControl.addSocialShareListener(this);

        // Order matters: the views and the subclass layout must exist before listeners are
        // attached, and init runs last so that subclass code finds every getter bound.
        initView(mRootView);
        initEvent();
        initData();
        init();

        return mRootView;
    }

    private void initView(View mRootView) {

        mRefreshLayout = mRootView.findViewById(R.id.refreshLayout);
        mFlRoot = mRootView.findViewById(R.id.fl_root);
        mBtnBack = mRootView.findViewById(R.id.btn_back);
        mTvTitle = mRootView.findViewById(R.id.tv_title);
        mImRight = mRootView.findViewById(R.id.im_right);
        mTvRight = mRootView.findViewById(R.id.tv_right);
        mRlTitle = mRootView.findViewById(R.id.rl_title);

        LayoutInflater inflate = LayoutInflater.from(getContext());
        // The subclass layout sits inside the frame's container, so its views are reachable
        // through mRootView.findViewById.
        mFlRoot.addView(inflate.inflate(getLayout(), null));

        mShareAdapter = new JHShareGridAdapter(getContext());
        // Built once here; showShareDialog rebuilds it only if it is null.
        mShareAdapter.setListData(generateShareData());
    }

    private void initEvent() {

        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

                onBaseRefresh();

            }
        });

        //上拉加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                onBaseLoadMore();

            }
        });

        //结束当前页
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Taps for which JHAppUtil.isFastClick returns true are ignored.
                if (!JHAppUtil.isFastClick()) {
                    finishPage();
                }
            }
        });

        //分享
        mImRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!JHAppUtil.isFastClick()) {
                    onClickImRight();
                }

            }
        });
    }

    private void initData() {

    }

    //页面初始化,有子类实现
    protected abstract void init();

    //点击右侧图标，默认显示分享
    public void onClickImRight() {

        showShareDialog();

    }

    //默认显示分享布局，有子类重写
    public void showShareDialog() {

        if (mShareAdapter == null) {
            mShareAdapter = new JHShareGridAdapter(getContext());
            mShareAdapter.setListData(generateShareData());
        }

        // Each call creates a new dialog but reuses the adapter, and so the platform list; the
        // chosen item reaches the subclass through onClickShare.
        mShareDialog = new JHShareDialog(getActivity(), mShareAdapter, new JHShareDialog.onSelectShare() {
            @Override
            public void onSelect(JHShareGridBean bean) {
                onClickShare(bean);
            }
        });
        mShareDialog.show();
    }

    //处理分享事件
    public abstract void onClickShare(JHShareGridBean bean);

    //获取到当前的布局id
    protected abstract int getLayout();

    //控制标题栏显示
    public void setTitleLayVisibile(int mgone) {
        // Expects a View visibility constant such as View.GONE, whatever the parameter name
        // suggests.
        mRlTitle.setVisibility(mgone);
    }

    //获取Button
    public Button getBtnBack() {
        return mBtnBack;
    }

    //获取标题
    public TextView getTvTitle() {
        return mTvTitle;
    }

    //获取右侧文字
    public TextView getTvRight() {
        return mTvRight;
    }

    public ImageView getImRight() {
        return mImRight;
    }

    //获取刷新/加载对象
    public SmartRefreshLayout getRefresh() {
        return mRefreshLayout;
    }

    //刷新，有子类实现
    public void onBaseRefresh() {

        // Makes the next showLoading skip its dialog while the refresh header is visible;
        // showLoading sets the flag back to true, so only one call is skipped.
        mIsShowLoading = false;
        // Schedules a failed finish after 3000 ms as a fallback; finishBack finishes the refresh
        // as successful when a request ends. Subclasses that call super keep this timeout.
        mRefreshLayout.finishRefresh(3 * 1000, false);

    }

    //加载，有子类实现
    public void onBaseLoadMore() {

        mIsShowLoading = false;
        // Same fallback as onBaseRefresh; the third argument, false, leaves the no-more-data state
        // unset.
        mRefreshLayout.finishLoadMore(3 * 1000, false, false);

    }

    //关闭当前页
    public void finishPage() {

        // Returns early when the fragment is detached or the activity is already finishing, so
        // repeated back taps do nothing extra.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        getActivity().finish();

    }

    public void showToast(String str) {

        JHToastUtils.showToast(getContext(), str);

    }

    public void showLoading(String loadingText) {

        // Example: after a pull refresh mIsShowLoading is false, so the request's showLoading
        // shows nothing and the flag returns to true; the next ordinary request shows the dialog
        // again.
        if (mIsShowLoading) {
            if (mLoadingDialog != null) {
                mLoadingDialog.show();
            } else {
                mLoadingDialog = JHDialogUtils.loadingDialog(getContext(), loadingText, true);
            }
        }

        mIsShowLoading = true;

    }

    public void showLoading() {

        if (mIsShowLoading) {
            if (mLoadingDialog != null) {
                mLoadingDialog.show();
            } else {
                mLoadingDialog = JHDialogUtils.loadingDialog(getContext(), "", true);
            }
        }

        mIsShowLoading = true;

    }

    public void dismissLoading() {

        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }

    }

    public void dismissShare() {

        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }

    }

    private void finishLoadOrRefresh() {

        // The null check lets finishBack or onPause run before onCreateView has bound the layout.
        if (mRefreshLayout != null) {

            // Both states are finished as successful, whichever gesture started the load.
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);

        }

    }

    public void openActivity(Class<?> tClass) {

        Intent intent = new Intent(getContext(), tClass);
        startActivity(intent);

    }

    public void openActivity(Class<?> tClass, int requestCode) {

        Intent intent = new Intent(getContext(), tClass);
        startActivityForResult(intent, requestCode);

    }

    public void openActivity(Intent intent, int requestCode) {

        startActivityForResult(intent, requestCode);

    }

    public void openActivity(Intent intent) {

        startActivity(intent);

    }

    public void openActivity(Class<?> tClass, Bundle info) {

        Intent intent = new Intent(getContext(), tClass);
        intent.putExtras(info);
        startActivity(intent);

    }

    //加载数据,有子类实现
    @Override
    public void dataBack(String data, int order) {

        // Base handling only reports null or empty data; an override replaces this check unless it
        // calls super.
        if (TextUtils.isEmpty(data)) {
            showToast("数据异常");
        }

    }

    //加载异常,有子类实现
    @Override
    public void errorBack(String error, int order) {
        showToast(error);
    }

    //加载结束
    @Override
    public void finishBack() {

        // Whether a request returned data or an error, this callback closes the loading dialog and
        // the refresh and load-more indicators.
        dismissLoading();
        finishLoadOrRefresh();

    }

    //页面暂停
    @Override
    public void onPause() {
        // Any open loading dialog, refresh indicator and share dialog are closed when the page
        // pauses.
        super.onPause();

        dismissLoading();
        finishLoadOrRefresh();
        dismissShare();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removed in onDestroy rather than onDestroyView, matching the registration made in
        // onCreateView.
        SocialShareControl.removeSocialShareListener(this);
    }

    //判断时候是否有权限
    public boolean isHavePermission(String[] perms) {

        return EasyPermissions.hasPermissions(getContext(), perms);

    }

    //请求权限
    public void requestPermission(String[] perms, int requestCode) {

        // EasyPermissions shows this rationale before asking again; results come back through
        // onRequestPermissionsResult below.
        EasyPermissions.requestPermissions(
                new PermissionRequest.Builder(this, requestCode, perms)
                        .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置界面以修改应用权限")
                        .setPositiveButtonText("授权")
                        .setNegativeButtonText("拒绝")
                        .build());

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

        // Only the request code is passed on; the list of granted permissions is dropped.
        requestPermissionSuccess(requestCode);

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        requestPermissionFail(perms);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // This forwarding is what triggers onPermissionsGranted and onPermissionsDenied; when some
        // permissions are granted and others denied, both can be called, each with its own list.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    //权限请求成功处理，由子类实现
    public void requestPermissionSuccess(int requestCode) {
    }

    //权限请求失败处理，页面重写
    public void requestPermissionFail(List<String> perms) {

        // Once a permission is denied with "don't ask again", the system prompt cannot be shown
        // again, so the user is sent to the app settings screen instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }

    }

    //友盟取消分享
    @Override
    public void shareCancel(String platform) {

        // Cancel, success and error all just close the share dialog.
        dismissShare();

    }

    //友盟分享成功
    @Override
    public void shareComplete() {

        dismissShare();

    }

    //友盟分享失败
    @Override
    public void shareError(String platform, Throwable t) {

        dismissShare();

    }

    //获取分享的平台
    private ArrayList<JHShareGridBean> generateShareData() {

        // A platform is added only when its string resource is exactly "1", and the insertion
        // order below is the grid order. Example: if only the QQ and Sina flags are "1", the list
        // holds two entries with QQ first; if no flag is "1", the list is empty and the dialog
        // offers no choices.
        ArrayList<JHShareGridBean> list = new ArrayList<>();

        String openQQShare = getString(R.string.openQQShare);
        String openWeiXinShare = getString(R.string.openWeiXinShare);
        String openSinaShare = getString(R.string.openSinaShare);
        String openWeiXinCircleShare = getString(R.string.openWeiXinCircleShare);

        if (openWeiXinShare.equals("1")) {
            JHShareGridBean bean = new JHShareGridBean();
            bean.setName("微信");
            bean.setType(SHARE_MEDIA.WEIXIN);
            bean.setResImg(R.drawable.details_share_weixin);
            list.add(bean);
        }
        if (openWeiXinCircleShare.equals("1")) {
            JHShareGridBean bean = new JHShareGridBean();
            bean.setName("朋友圈");
            bean.setType(SHARE_MEDIA.WEIXIN_CIRCLE);
            bean.setResImg(R.drawable.details_share_pengyouquan);
            list.add(bean);
        }
        if (openQQShare.equals("1")) {
            JHShareGridBean bean = new JHShareGridBean();
            bean.setName("QQ");
            bean.setType(SHARE_MEDIA.QQ);
            bean.setResImg(R.drawable.details_share_qq);
            list.add(bean);
        }
        if (openSinaShare.equals("1")) {
            JHShareGridBean bean = new JHShareGridBean();
            bean.setName("新浪微博");
            bean.setType(SHARE_MEDIA.SINA);
            bean.setResImg(R.drawable.details_share_weibo);
            list.add(bean);
        }

        return list;

    }
}
