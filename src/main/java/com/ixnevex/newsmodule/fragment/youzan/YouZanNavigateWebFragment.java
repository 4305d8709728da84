/*
 * A shop web page fragment for a catalog tab whose page address and extras come from a server
 * article lookup rather than a fixed URL. initArgs builds the lookup helper and sends the request
 * at once if the tab is already chosen; otherwise choosed() sends it later, and hadInvokeUrl keeps
 * those two paths to one request. The reply sets the share button's visibility and icon, the
 * floating buttons, and the address loaded into the inherited browser. An unsuccessful or failed
 * reply sends the request again until the helper is disposed in onDestroy. A sign-out receiver is
 * registered on the activity in initArgs and unregistered in onDestroy.
 */
package com.ixnevex.newsmodule.fragment.youzan;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.pelrelia.app.user.broad.LoginBroadcast;
import com.pelrelia.app.user.model.IUserInfo;
import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.view.floatwin.FloatButtonGroup;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.utils.LBSChooseListener;
import com.ixnevex.newsmodule.utils.NewsUrlFragmentDataInvoker;
import com.ixnevex.newsmodule.view.LocationChooseHeader;

import org.json.JSONObject;

public class YouZanNavigateWebFragment extends YouZanWebFragment implements LoginBroadcast.UserInfoChanged {

    /**
     * Catalog entry read from the "catalog" argument; its catid keys every article lookup and its
     * LBS item decides whether the location header is shown.
     */
    CatalogItem catalogItem;

    /**
     * Set by whichever of initArgs or choosed() sends the lookup first, so the other one skips it;
     * the retries in UrlDataCallback do not check it.
     */
    boolean hadInvokeUrl = false;

    /**
     * 地址解析助手
     */
    NewsUrlFragmentDataInvoker fragmentDataInvoker;

    /**
     * 请求的字段回调
     */
    UrlDataCallback urlDataCallback;

    private LoginBroadcast loginBroadcast;

    @Override
    protected void initArgs() {
        super.initArgs();
        catalogItem = getFragmentArguments().getParcelable("catalog");
        urlDataCallback = new UrlDataCallback();
        fragmentDataInvoker = new NewsUrlFragmentDataInvoker(urlDataCallback);
        // A tab that is already chosen loads immediately; an unchosen one waits for choosed(),
        // which tests the same flag.
        if (!hadInvokeUrl && hadChoosed) {
            hadInvokeUrl = true;
            fragmentDataInvoker.getArticleById(catalogItem.getCatid(), 1, 1);
        }
        loginBroadcast = new LoginBroadcast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SignOut");
        // The receiver calls back into this fragment's UserInfoChanged methods; because it is
        // registered on the activity, onDestroy must unregister it.
        loginBroadcast.userInfoChanged = this;
        getActivity().registerReceiver(loginBroadcast, intentFilter);
    }


    /**
     * 地址数据回调
     */
    class UrlDataCallback implements DataInvokeCallBack<BaseMessageReciver> {

        @Override
        public void success(BaseMessageReciver data) {
            Log.d(TAG, "" + data);
            // A false state is handled like a fault: the same lookup is sent again.
            if (data.state) {
                JSONObject dataObj = data.orginData.optJSONObject("data");

                JSONObject shopSwitchObj = dataObj.optJSONObject("shop_switch");
                // The share button is shown only when shop_switch.show_share equals 1; a missing
                // shop_switch or any other value hides it. The shop_icon.share image replaces the
                // default share drawable only when shop_icon exists; otherwise the button keeps
                // its current image.
                if (shopSwitchObj != null && shopSwitchObj.optInt("show_share", 0) == 1) {
                    if(dataObj.has("shop_icon")){
                        String shareIconLogo = dataObj.optJSONObject("shop_icon").optString("share", "");
                        GlideUtils.loadUrl(shareIconLogo, share_button, null,
                                ContextCompat.getDrawable(getActivity(), R.drawable.youzan_share_icon), false);
                    }
                    share_button.setVisibility(View.VISIBLE);
                } else {
                    share_button.setVisibility(View.GONE);
                }

                // Floating buttons are built from data when FloatButtonGroup.haveFloatField finds
                // its fields there, and hidden otherwise.
                if (FloatButtonGroup.haveFloatField(dataObj)) {
                    initFloatWin(dataObj);
                } else {
                    hideFloatWin();
                }

                if (dataObj != null && !TextUtils.isEmpty(dataObj.optString("url"))) {
                    url = dataObj.optString("url");
                    url = url.replace("youzan_sdk://","");
                    youZanBrowser.loadUrl(url);
                }

                // If the reply arrives while the fragment is hidden, onHiddenChanged(true) is
                // replayed so the hidden-state handling also covers the new content.
                if (isHidden()) {
                    onHiddenChanged(true);
                }
            } else {
                // Retries immediately, and stops only once fragmentDataInvoker reports disposed,
                // which happens in onDestroy.
                if (!fragmentDataInvoker.isDisposed())
                    fragmentDataInvoker.getArticleById(catalogItem.getCatid(), 1, 1);
            }
        }

        @Override
        public void fault(Object msg) {
            // A transport failure is retried the same way as an unsuccessful reply.
            if (!fragmentDataInvoker.isDisposed())
                fragmentDataInvoker.getArticleById(catalogItem.getCatid(), 1, 1);

        }
    }

    @Override
    public void initView() {
        super.initView();
        addLBSChosoeHeader();

        share_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare();
            }
        });
    }

    /**
     * 添加点选
     */
    protected final void addLBSChosoeHeader(){
        // The header is shown only for catalogs that carry an LBS item, sized to the dime_fifty
        // dimension in pixels and tagged with FGTag.TagID; every other catalog hides it.
        LocationChooseHeader locationChooseHeader = Utility.findViewById(mRootView,R.id.locationChooseHeader);
        if(catalogItem != null && catalogItem.getLbsItem() != null ){
            int maxLBSH = getActivity().getResources().getDimensionPixelSize(R.dimen.dime_fifty);
            locationChooseHeader.setVisibility(View.VISIBLE);
            locationChooseHeader.catalogItem = catalogItem;
            locationChooseHeader.tag = FGTag.TagID;
            locationChooseHeader.setVisiableHeight(maxLBSH);
        }else{
            locationChooseHeader.setVisibility(View.GONE);
        }
    }

    @Override
    public void userSignIn(IUserInfo userinfo) {

    }

    @Override
    public void userSignOut(Intent intent) {

    }

    /**
     * 添加选中方法，当该Fragment选中时需要选择的后续操作
     */
    @Override
    public void choosed() {
        super.choosed();
        // isAdded and the null check cover choosed() arriving before initArgs has built the
        // helper; the flag stops a second request if initArgs already sent one.
        if (isAdded() && !hadInvokeUrl && fragmentDataInvoker != null) {
            hadInvokeUrl = true;
            fragmentDataInvoker.getArticleById(catalogItem.getCatid(), 1, 1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hadInvokeUrl = false;
        if (getActivity() != null){
            if (loginBroadcast != null) {
                getActivity().unregisterReceiver(loginBroadcast);
            }
        }

        loginBroadcast = null;

        super.onDestroy();
        // Disposing the helper makes any later retry in UrlDataCallback stop, since each retry
        // checks isDisposed first.
        fragmentDataInvoker.destory();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under the same "catalog" key that initArgs reads back.
        outState.putParcelable("catalog",catalogItem);
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the parent forwards the result to its chrome client, only an OK result with data
        // for the LBS request code is passed on to the shared LBSChooseListener with this
        // fragment.
        if (data != null && requestCode == LBSChooseListener.Request && resultCode==Activity.RESULT_OK){
            LBSChooseListener.getInstance().onActivityResult(data,this);
        }
    }
}
