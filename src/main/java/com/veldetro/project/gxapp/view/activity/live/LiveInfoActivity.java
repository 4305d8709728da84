/*
 * Plays a live content item and hosts its picture-text, comment and intro tabs, along with like,
 * comment and share actions. initView sends requests through httpCent, each tagged with an order
 * code: 1 for live info, 4 for like status (only when logged in) and 7 for share detail. Later
 * actions use 2 to like, 5 to unlike and 3 to comment. Every reply comes back to dataBack, which
 * switches on that code. Case 1 starts the player and builds the tabs, so no tabs appear until it
 * arrives. The video path and title saved by showContent are reused when likes and comments are
 * reported to AcquisitionManager.
 */
package com.veldetro.project.gxapp.view.activity.live;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torvarex.collect.AcquisitionManager;
import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.newsmodule.utils.DomainUtil;
import com.ixnevex.newsmodule.utils.LoginUtils;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareControl;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareInfo;
import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.GXConfig;
import com.veldetro.project.gxapp.model.api.params.MyRequestParams;
import com.veldetro.project.gxapp.model.beans.DetailBean;
import com.veldetro.project.gxapp.model.beans.LiveResponse;
import com.veldetro.project.gxapp.model.event.CommentEventBus;
import com.veldetro.project.gxapp.model.utils.MyUtils;
import com.veldetro.project.gxapp.model.utils.SizeUtils;
import com.veldetro.project.gxapp.view.base.BaseActivity;
import com.veldetro.project.gxapp.view.fragment.CommentFragment;
import com.veldetro.project.gxapp.view.fragment.PicTextFragment;
import com.veldetro.project.gxapp.view.fragment.SelectedFragment;
import com.veldetro.project.gxapp.view.popup.CommentDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.xutils.x;

public class LiveInfoActivity extends BaseActivity implements View.OnClickListener {

    ImageView back;
    TabLayout tabHome;
    JCVideoPlayerStandard video_player;
    ImageView ivZan;
    LinearLayout linBom;
    EditText edt_live_comment;
    RelativeLayout rlVideo;
    ImageView iv_share;

    /**
     * Id of the content shown. It is read from the intent in initView, falls back to 0 when
     * absent, and is sent with every request.
     */
    int contentId = 0;

    /**
     * The fragment currently visible in money_frame. switchContent compares against it to skip a
     * transaction when the target is already shown.
     */
    Fragment fragmentShow = null;

    private FragmentManager manager;
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private PowerManager.WakeLock wakeLock;

    private LiveResponse response;

    /**
     * Like state: 1 means liked and any other value means not liked. It picks the icon and decides
     * whether a tap likes or unlikes.
     */
    private int isZan = 0;

    CommentDialog dialog;

    DetailBean bean;
    /**
     * Set by showContent from the first live entry, and null until the order-1 reply has been
     * handled.
     */
    private String mLivePath;
    private String mLiveTitle;

    private void init() {
        back = (ImageView) findViewById(R.id.back);
        tabHome = (TabLayout) findViewById(R.id.tab_home);
        video_player = (JCVideoPlayerStandard) findViewById(R.id.video_player);
        ivZan = (ImageView) findViewById(R.id.iv_zan);
        linBom = (LinearLayout) findViewById(R.id.lin_bom);
        edt_live_comment = (EditText) findViewById(R.id.edt_live_comment);
        rlVideo = (RelativeLayout) findViewById(R.id.rl_video);
        iv_share = findViewById(R.id.iv_share);

        back.setOnClickListener(this);
        ivZan.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        edt_live_comment.setOnClickListener(this);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_live_info;
    }

    @Override
    public void initView() {
        setTitleBarColor(R.color.black);
        hideTitleBar();
        init();

        SizeUtils.setLayoutSizeHeight(rlVideo, 360);
        SizeUtils.setLayoutSizeHeight(linBom, 110);
        SizeUtils.setLayoutSizeHeight(edt_live_comment, 80);
        SizeUtils.setTextSize(edt_live_comment, 22);
        contentId = getIntent().getIntExtra("", 0);
        // The like status is asked for only when logged in, so for a guest isZan stays 0 and the
        // icon stays in the unliked state.
        httpCent.contentLive(contentId, this, 1);
        if (MyUtils.getUserInfo(this).isLogin()) {
            httpCent.isSupport(contentId, this, 4);
        }
        httpCent.contentShow(contentId,this,7);
    }

    private void contentRead() {

        // The same two pairs go into the TreeMap used for the signature, so their keys are in
        // sorted order, and into the request parameters. The reply is ignored.
        MyRequestParams params = new MyRequestParams(GXConfig.getAppFactoryUrl("api/content/read"));
        SortedMap<Object, Object> sortedMap = new TreeMap<>();
        sortedMap.put("article_id", contentId);
        sortedMap.put("reads", 1);
        params.setSign(sortedMap);
        params.addParameter("article_id", contentId);
        params.addParameter("reads", 1);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<Object>() {
            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void initData() {

        //回车提交评论
        edt_live_comment.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean isSearch = false;
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String keyword = edt_live_comment.getText().toString();
                    if (!TextUtils.isEmpty(keyword)) {
                        isSearch = true;
                        comments(keyword);
                    }
                }
                return isSearch;
            }
        });
    }

    @Override
    public void dataBack(Object data, int order) {
        super.dataBack(data, order);
        switch (order) {
            case 1:
                response = JSONObject.parseObject((String) data, LiveResponse.class);
                // With no meta or no livesType3 entry there is nothing to play, so neither the
                // player nor the tabs are set up.
                if (response.getMeta() == null || response.getMeta().getLivesType3().size() == 0) {
                    return;
                }

                showContent();
                initFragment(response.getMeta());
                break;
            case 2://支持
                isZan = 1;
                isDianZhan();
                favorCollect();
                break;
            case 3://评论提交成功
                if (dialog != null) {
                    dialog.dismiss();
                }
                mToast("评论提交成功，正在审核中");
                // The text is read before the box is cleared because the AcquisitionManager report
                // still needs it. A CommentEventBus event is posted for any subscriber.
                String comment = edt_live_comment.getText().toString();
                edt_live_comment.setText("");
                EventBus.getDefault().post(new CommentEventBus());
                UserInfo info = UserInfo.getUserInfo(this);
                AcquisitionManager acquisitionManager = AcquisitionManager.getInstance();
                acquisitionManager.comment(info, contentId + "", DomainUtil.getDomain(mLivePath), mLivePath, mLiveTitle, "", comment);

                break;
            case 4://是否赞过
                try {
                    // The reply is a JSON object, and its isSupport integer becomes the like
                    // state. A parse failure only prints the stack trace and leaves the old state
                    // in place.
                    org.json.JSONObject ob = new org.json.JSONObject((String) data);
                    isZan = ob.getInt("isSupport");
                    isDianZhan();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 5://删除赞
                isZan = 0;
                isDianZhan();
                break;
            case 7:
                // Kept for share, which does nothing until this reply has arrived.
                bean = JSONObject.parseObject((String) data, DetailBean.class);
                break;
        }
    }

    private void showContent() {
        mLivePath = response.getMeta().getLivesType3().get(0).getVideopath();
        mLiveTitle = response.getMeta().getLivesType3().get(0).getContent();
        // The result of setUp decides whether the thumbnail is loaded, but startPlayLogic runs
        // either way. The progress bar is reset to 0 and disabled so it cannot be dragged.
        boolean setUp = video_player.setUp(mLivePath, 0, "");
        video_player.progressBar.setProgress(0);
        video_player.progressBar.setEnabled(false);

        if (setUp){
            RequestOptions option = new RequestOptions()
                    .centerCrop()
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this)
                    .load( response.getMeta().getLivesType3().get(0).getImagepath())
                    .apply(option)
                    .into(video_player.thumbImageView);
        }
        video_player.startPlayLogic();
    }

    private void isDianZhan() {
        if (isZan == 1) {
            ivZan.setImageResource(R.mipmap.hong_zan);
        } else {
            ivZan.setImageResource(R.mipmap.zhan);
        }
    }

    private void favorCollect() {
        AcquisitionManager processor = AcquisitionManager.getInstance();
        UserInfo userInfo =  UserInfo.getUserInfo(this);
        processor.favor(userInfo, contentId + "", DomainUtil.getDomain(mLivePath), mLivePath, TextUtils.isEmpty(mLiveTitle) ? "" : mLiveTitle, "");
    }

    /**
     * Builds three fragments, each given the content id; the comment fragment also gets the
     * refresh time from the response. The list order matches the tab order, so a tab's position
     * indexes fragmentList.
     */
    private void initFragment(LiveResponse.MetaBean bean) {

        PicTextFragment fragment = new PicTextFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("", contentId);
        fragment.setArguments(bundle);

        fragmentList.add(fragment);

        CommentFragment fragment2 = new CommentFragment();
        bundle = new Bundle();
        bundle.putInt("", contentId);
        bundle.putInt("time",response.getRefresh_time());
        fragment2.setArguments(bundle);

        fragmentList.add(fragment2);

        SelectedFragment fragment4 = new SelectedFragment();
        bundle = new Bundle();
        bundle.putInt("", contentId);
        fragment4.setArguments(bundle);

        fragmentList.add(fragment4);

        // The intro tab at position 2 is selected as it is added. Because the listener is attached
        // afterwards, this first selection does not reach switchContent, which would need manager.
        tabHome.addTab(tabHome.newTab().setText("图文直播"), false);
        tabHome.addTab(tabHome.newTab().setText("评论"), false);
        tabHome.addTab(tabHome.newTab().setText("简介"), true);

        tabHome.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switchContent(fragmentShow, fragmentList.get(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

            // The intro fragment is added directly and recorded as fragmentShow, so the
            // switchContent call that follows finds the same fragment and changes nothing.
            manager = getSupportFragmentManager();
        manager.beginTransaction().add(R.id.money_frame, fragmentList.get(2)).commit();

        fragmentShow = fragmentList.get(2);
        switchContent(fragmentShow, fragmentList.get(2));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Hides the current fragment and shows the target, adding it to money_frame on first use, so
     * each tab's fragment stays alive between switches. It relies on manager, which initFragment
     * sets.
     */
    public void switchContent(Fragment from, Fragment to) {
        if (fragmentShow != to) {
            fragmentShow = to;

            FragmentTransaction transaction = manager.beginTransaction();

            if (!to.isAdded()) { // 先判断是否被add过
                transaction.hide(from).add(R.id.money_frame, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.back) {
            EventBus.getDefault().post(new com.veldetro.project.gxapp.model.event.EventBus());
            finish();
        } else if (view.getId() == R.id.iv_share) {
            popupShare.showPopupWindow();
        }
        else if (view.getId()==R.id.iv_zan){
            // Liking needs a login. When logged in, the current state picks unlike (order 5) or
            // like (order 2), and the icon changes only when the reply reaches dataBack.
            if (MyUtils.getUserInfo(this).isLogin()){
                if (isZan==1){
                    httpCent.supportDelete(contentId,this,5);
                }else {
                    httpCent.support(contentId,this,2);
                }
            }else {
                LoginUtils.invokeLogin(this);
            }
        }
    }

    /**
     * The keyboard is hidden first. A guest is sent to login and the text stays in the box;
     * otherwise the comment goes out with order 3, whose reply clears the box.
     */
    private void comments(String keyword) {
        MyUtils.hideSoftInput(this);
        UserInfo userInfo = MyUtils.getUserInfo(this);
        if (!userInfo.isLogin()) {
            LoginUtils.invokeLogin(this);
            return;
        }else {
            httpCent.comment(userInfo.getUserid(), userInfo.getNickname(), userInfo.getAvatar(), keyword, contentId,  this, 3);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every player when the screen pauses, so playback stops once the user leaves.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void share(SHARE_MEDIA type) {
        // Share needs the order-7 detail. A missing summary falls back to the URL, and a missing
        // logo falls back to a fixed default image address.
        if (bean == null) {
            return;
        }
       SocialShareInfo info =new SocialShareInfo(bean.getMeta().getUrl(),bean.getMeta().getTitle(),TextUtils.isEmpty(bean.getMeta().getSummary())? bean.getMeta().getUrl():bean.getMeta().getSummary(),TextUtils.isEmpty(bean.getMeta().getLogo())? "https://assets.example/icon.png":bean.getMeta().getLogo());
        SocialShareControl.share(this, type,info);

    }
}
