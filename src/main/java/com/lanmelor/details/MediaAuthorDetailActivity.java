/*
 * Shows one author's profile page. The page has a header with avatar, name, publish and fan
 * counts, introduction and follow button, and an app bar that fades that header into a compact
 * title bar as it collapses. A share popup also offers a report entry. onCreate reads the author
 * id from the intent, binds views, builds the report dialog and share grid, loads report reasons,
 * applies the theme colour and attaches the offset listener, then fetches the author's info. The
 * follow state lives as a Boolean tag on both follow buttons. The buttons stay disabled until the
 * info request or an attention callback re-enables them.
 */
package com.lanmelor.details;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrelia.app.user.controller.BaseController;
import com.pelrelia.app.user.model.UserInfo;
import com.pelrelia.app.user.utils.RxUtils;
import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.activity.BaseBackActivity;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.fragment.baoliao.TransUtils;
import com.ixnevex.newsmodule.utils.LoginUtils;
import com.ixnevex.newsmodule.utils.SBShareUtils;
import com.ixnevex.newsmodule.utils.ShareGridClickUtil;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.DataInvokeUtil;
import com.ixnevex.umeng_social_sdk_res_lib.model.ShareGridItem;
import com.ixnevex.umeng_social_sdk_res_lib.utils.ShareGridDataUtil;
import com.ixnevex.umeng_social_sdk_res_lib.view.SharePopGridWindow;
import com.lanmelor.controler.LanmeLorJuBaoController;
import com.lanmelor.details.been.info.SelfMediaInfoMeta;
import com.lanmelor.details.been.info.SelfMediaInfoMode;
import com.lanmelor.details.been.report.ReportMeta;
import com.lanmelor.details.been.report.ReportMode;
import com.lanmelor.utils.SelfMediaAttentionController;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MediaAuthorDetailActivity extends BaseBackActivity
        implements View.OnClickListener, SelfMediaAttentionController.AttentionStatusListener, AdapterView.OnItemClickListener {

    private AppBarLayout barLayout;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    // 头像区域
    private View translucentView;
    private View underViewLine;
    private View viewLine;
    private ImageView mainIco;
    private ImageView titleIco;
    private TextView mainName;
    private TextView titleName;
    private ImageView mainAttention;
    private ImageView titleAttention;
    private TextView publishNumb;
    private TextView fansNumb;
    private TextView mIntroduction;
    private Toolbar toolbar;
    private ViewGroup titleLayout;
    private RelativeLayout authorLayout;
    protected MagicIndicator mTabLayout;
    protected ViewPager viewPager;
    protected List<Fragment> frags = new ArrayList<>();
    /**
     * Tab labels (articles, photo sets, videos). getPageTitle indexes this array by pager
     * position, so it must hold at least as many entries as frags, in the same order.
     */
    private String[] title = {"文章", "组图", "视频"};
    /**
     * Overwritten in onCreate by the intent extra. If the extra is absent, getStringExtra returns
     * null and that null replaces this default.
     */
    protected String author_id = "1038256696226754560";
    private MyAdapter adapter;
    private ShareGridDataUtil sbShareUtils;
    private SharePopGridWindow sharePopWindow;
    private SelfMediaAttentionController selfMediaAttentionController;
    /**
     * Emptied in finish().
     */
    protected ArrayMap<View, PopupWindow> popMenuMap = new ArrayMap<>();
    private SelfMediaInfoMeta numberInfo;
    /**
     * Follow and unfollow icons tinted with the top colour in getContent_show_top_color. They stay
     * null if that method did not run or threw, and every user then falls back to the untinted
     * resource.
     */
    private Drawable attentionDrawable;
    private Drawable attentionCancelDrawable;
    /**
     * Login state captured once in initViews. onResume compares it with the current state to
     * detect a login that happened after the page opened.
     */
    private boolean isLoginEnter;

    @Override
    public int getLayoutResID() {
        return R.layout.media_author_detail_layout;
    }

    /**
     * Besides returning the inherited colour string, tints both follow icons with it and puts the
     * follow icon on the title-bar button. Any exception from parsing or tinting is printed and
     * swallowed, and the colour is still returned unchanged.
     */
    @Override
    protected String getContent_show_top_color() {
        String color =  super.getContent_show_top_color();
        try {
            int colorInt = Color.parseColor(color);
            attentionDrawable = Utility.tintDrawable(colorInt,getResources().getDrawable(R.drawable.media_guanzhu));
            attentionCancelDrawable = Utility.tintDrawable(colorInt,getResources().getDrawable(R.drawable.media_guanzhu_cancle));
            titleAttention.setBackground(attentionDrawable);
        }catch (Exception e){
            e.printStackTrace();
        }
        return color;
    }

    @Override
    protected void moreClicked() {
        // Shows the grid built in initViews, anchored to the root view. Grid clicks come back to
        // onItemClick.
        sharePopWindow.setShareGridAdaptorData(sbShareUtils.BaseShareGridData);
        sharePopWindow.show(mRootView);
    }

    /**
     * The order matters. Views must be bound before initViews disables the follow buttons and
     * hands translucentView to the dialog. getReportList needs the controller created in
     * initViews. getNumberInfo runs last and writes into the articleItem created there.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        author_id = getIntent().getStringExtra("author_id");
        findViewByIds();
        initViews();
        getReportList();
        setTheme();
        setOnOffsetChangedListener();
        getNumberInfo();
    }



    /**
     * Starts the page for one author. The id travels as the "author_id" extra read back in
     * onCreate.
     */
    public static void start(Context context,String author_id) {
        Intent intent = new Intent();
        intent.setClass(context, MediaAuthorDetailActivity.class);
        intent.putExtra("author_id",author_id);
        context.startActivity(intent);
    }

    private void initViews() {
        // Share payload. It stays empty until getNumberInfo fills in URL, logo, title and summary.
        articleItem = new ArticleItem();
        juBaoController  = new LanmeLorJuBaoController();
        fm = getFragmentManager();
        int color = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getMainColor();
        mReportDialogFragment = ReportDialogFragment.newInstance(color);
        mReportDialogFragment.setTranslucentView(translucentView);
        mReportDialogFragment.setJuBaoController(juBaoController);
        mReportDialogFragment.setAuthorId(author_id);

        // Snapshot used by onResume.
        isLoginEnter = UserInfo.isLogin(this);
        mTitlebar_MoreContainer.setVisibility(View.VISIBLE);
        selfMediaAttentionController = new SelfMediaAttentionController(this,this);

        // The share grid starts from the base set minus comment, collection, copy-link and like
        // entries, then gets a report entry appended.
        sbShareUtils = new SBShareUtils();
        sbShareUtils.initBaseShareGridData(this);
        sbShareUtils.removeGridItem(ShareGridDataUtil.Comment);
        sbShareUtils.removeGridItem(ShareGridDataUtil.Collection);
        sbShareUtils.removeGridItem(ShareGridDataUtil.CopyLink);
        sbShareUtils.removeGridItem(ShareGridDataUtil.Likes);

        // Its label "举报" (report) is the exact string onItemClick compares against to open the
        // report dialog instead of sharing.
        ShareGridItem item = new ShareGridItem("举报", R.drawable.report_ico,"举报");
        sbShareUtils.BaseShareGridData.add(item);

        sharePopWindow =  new SharePopGridWindow(this);
        sharePopWindow.setShareGirdListener(this);
        // Both follow buttons stay disabled until the author info arrives, so a click cannot read
        // a tag that was never set.
        mainAttention.setEnabled(false);
        titleAttention.setEnabled(false);
        AuthorMenuUtilsKt.getAuthorMenu(this);
    }

    ArticleItem articleItem;

    private LanmeLorJuBaoController juBaoController;
    private ReportDialogFragment mReportDialogFragment;

    private void getReportList() {
        // Loads report reasons asynchronously and passes them to the dialog only when the response
        // state is true. Errors are ignored, so the dialog keeps whatever list it already had.
        juBaoController.getReportTypeList(new LanmeLorJuBaoController.GetJuBaoListListener<ReportMode>() {
            @Override
            public void getJuBaoDataResult(ReportMode data) {
                if(data.isState()){
                    mReportDialogFragment.setReportList(((ReportMeta) data.getData().getMeta()).getNumber());
                }
            }

            @Override
            public void getJuBaoDataError(String msg) {
            }
        },ReportMode.class);

    }

    private FragmentManager fm;
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes BaseShareGridData, the same list moreClicked gives the popup, so grid
        // positions and list entries line up.
        String menuTitle =  sbShareUtils.BaseShareGridData.get(position).label;
        if("举报".equals(menuTitle)){
            // The translucent overlay is shown before the dialog; the dialog was given this same
            // view in initViews.
            translucentView.setVisibility(View.VISIBLE);
            mReportDialogFragment.show(fm,ReportDialogFragment.class.getName());
        }else{
            // Shares the articleItem that getNumberInfo filled. If the info request has not
            // succeeded yet, that item is still blank.
            ShareGridClickUtil.ShareGridClickHandle(sbShareUtils, position, articleItem, new CatalogItem(), this,null);
        }
    }

    @Override
    public void onSuccess(boolean status) {
        mainAttention.setTag(status);
        titleAttention.setTag(status);
        mainAttention.setEnabled(true);
        titleAttention.setEnabled(true);
        if(status){
            mainAttention.setBackgroundResource(R.drawable.media_guanzhu_cancle_main);
            if(attentionCancelDrawable != null){
                titleAttention.setBackground(attentionCancelDrawable);
            }else {
                titleAttention.setBackgroundResource(R.drawable.media_guanzhu_cancle_main);
            }
        }else {
            mainAttention.setBackgroundResource(R.drawable.media_guanzhu_main);
            if(attentionDrawable != null){
                titleAttention.setBackground(attentionDrawable);
            }else {
                titleAttention.setBackgroundResource(R.drawable.media_guanzhu_main);
            }
        }
    }

    @Override
    public void onFail(String description) {
        mainAttention.setEnabled(true);
        titleAttention.setEnabled(true);
    }

    private void initViewPager() {
        // Fragment types 1, 2 and 5 are added in the order of the title array. An offscreen limit
        // of 2 keeps all three pages alive from any position.
        frags.add(SelfMediaDetailFragment.newInstance(author_id, 1));
        frags.add(SelfMediaDetailFragment.newInstance(author_id, 2));
        frags.add(SelfMediaDetailFragment.newInstance(author_id, 5));
        adapter = new MyAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(2);
    }

    /**
     * Serves the fragments in frags by position and titles them from the title array.
     */
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(android.support.v4.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return frags.get(position);
        }

        @Override
        public int getCount() {
            return frags.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }

    private void findViewByIds() {
        underViewLine = findViewById(R.id.underView_line);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        translucentView = findViewById(R.id.translucentView);
        mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.mCollapsingToolbarLayout);
        viewLine = findViewById(R.id.viewLine);
        mainIco = (ImageView) findViewById(R.id.media_author_ico_main);
        titleIco = (ImageView) findViewById(R.id.media_author_ico_title);
        mainName = (TextView) findViewById(R.id.media_author_name_main);
        titleName = (TextView) findViewById(R.id.mTitlebar_name);
        mainAttention = (ImageView) findViewById(R.id.media_author_attention_main);
        titleAttention = (ImageView) findViewById(R.id.media_author_attention_title);
        publishNumb = (TextView) findViewById(R.id.media_publish_numb);
        fansNumb = (TextView) findViewById(R.id.media_fans_numb);
        mIntroduction = (TextView) findViewById(R.id.media_author_introduction);
        authorLayout = (RelativeLayout) findViewById(R.id.media_author_layout);
        barLayout = (AppBarLayout) findViewById(R.id.appbar);
        mTabLayout = (MagicIndicator) findViewById(R.id.mCatalogItemContainer);
        titleLayout = (ViewGroup) findViewById(R.id.titleLayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        // Both follow buttons share one handler, which treats them identically.
        mainAttention.setOnClickListener(this);
        titleAttention.setOnClickListener(this);
    }

    private void setTheme() {
        // Paints the header and the collapsed toolbar scrim with the app's main colour, so the
        // collapsed bar matches the expanded header.
        int color = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getMainColor();
        authorLayout.setBackgroundColor(color);
        mCollapsingToolbarLayout.setContentScrim(new ColorDrawable(color));
    }

    //获得自媒体信息
    private void getNumberInfo(){
        String token = "";
        // The access token is sent only when a user is logged in, so the response can report
        // whether this user follows the author.
        if(UserInfo.isLogin(this)){
            token = UserInfo.getUserInfo(this).getCmsAccessToken();
        }
        // The response is parsed from JSON into SelfMediaInfoMode and delivered through the shared
        // scheduler transformer before reaching the observer below.
        DataInvokeUtil.getLanmeLorApi().getSelfMediaNumberInfo(author_id,token)
                .compose(TransUtils.<SelfMediaInfoMode>fastJSonTransform(SelfMediaInfoMode.class))
                .compose(RxUtils.<SelfMediaInfoMode>schedulersTransformer())
                .subscribe(Objects.requireNonNull(new BaseController())
                        .new BaseObserver<SelfMediaInfoMode>() {
                    @Override
                    public void onNext(SelfMediaInfoMode selfMediaInfoMode) {
                        // Skips UI work once the activity is finishing. A false state leaves the
                        // follow buttons disabled.
                        if (!isFinish && selfMediaInfoMode.isState()) {
                            mainAttention.setEnabled(true);
                            titleAttention.setEnabled(true);
                            numberInfo = selfMediaInfoMode.getData().getMeta();

                            // Fills the share payload used by onItemClick.
                            articleItem.setUrl(numberInfo.getPersonHomePageUrl());
                            articleItem.setLogo(numberInfo.getUserImage());
                            articleItem.setTitle(numberInfo.getUserName());
                            articleItem.setSummary(numberInfo.getDescription());


                            mainName.setText(numberInfo.getUserName());
                            titleName.setText(numberInfo.getUserName());
                            GlideUtils.loadUrl(numberInfo.getUserImage(),mainIco);
                            GlideUtils.loadUrl(numberInfo.getUserImage(),titleIco);

                            // Example: a dynamic number of 12 gives "12 发布" (5 characters). The
                            // span runs from index 3 to 5 and covers only the two-character label.
                            // 0xa6ffffff is white at alpha 166 of 255, about 65%, so the label is
                            // dimmer than the count.
                            SpannableString sStrPublish = new SpannableString(
                                    numberInfo.getDynamicNumber()+" 发布");
                            sStrPublish.setSpan(new ForegroundColorSpan(0xa6ffffff),
                                    sStrPublish.length()-2, sStrPublish.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            publishNumb.setText(sStrPublish);

                            // Same layout as above for the fan count and its two-character label.
                            SpannableString sStrFans = new SpannableString(
                                    numberInfo.getFansNumber()+" 粉丝");
                            sStrFans.setSpan(new ForegroundColorSpan(0xa6ffffff),
                                    sStrFans.length()-2, sStrFans.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            fansNumb.setText(sStrFans);

                            mIntroduction.setText(numberInfo.getDescription());

                            // The server's follow flag is stored as the tag that onClick reads to
                            // pick attention or unAttention.
                            titleAttention.setTag(numberInfo.isHasAttention());
                            mainAttention.setTag(numberInfo.isHasAttention());

                            if(numberInfo.isHasAttention()){
                                mainAttention.setBackgroundResource(R.drawable.media_guanzhu_cancle_main);
                                if(attentionCancelDrawable != null){
                                    titleAttention.setBackground(attentionCancelDrawable);
                                }else {
                                    titleAttention.setBackgroundResource(R.drawable.media_guanzhu_cancle_main);
                                }
                            }else {
                                mainAttention.setBackgroundResource(R.drawable.media_guanzhu_main);
                                if(attentionDrawable != null){
                                    titleAttention.setBackground(attentionDrawable);
                                }else {
                                    titleAttention.setBackgroundResource(R.drawable.media_guanzhu_main);
                                }
                            }

                        }
                    }

                    // Errors are swallowed. The page keeps its empty header and disabled follow
                    // buttons.
                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }

    private void setOnOffsetChangedListener(){
        // When collapsed, the title follow button mirrors the main button's enabled state. In
        // between, it is disabled while only partly visible. The expanded state changes nothing.
        barLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    titleAttention.setEnabled(mainAttention.isEnabled());
                } else {
                    //中间状态
                    titleAttention.setEnabled(false);
                }
            }
        });
    }

    /**
     * The three app bar positions reported by AppBarStateChangeListener.
     */
    public enum State {
        EXPANDED, COLLAPSED, IDLE
    }

    /**
     * Turns raw app bar offsets into state transitions. onStateChanged fires only when the state
     * differs from mCurrentState, so repeated offsets in the same band do not repeat the callback.
     */
    public abstract class AppBarStateChangeListener implements
            AppBarLayout.OnOffsetChangedListener {

        private State mCurrentState = State.IDLE;

        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout,
                                          int i) {
            System.out.println("===========i: "+i);
            // The offset is 0 when fully expanded and falls to minus the total scroll range when
            // fully collapsed. Anything within 100 px of full collapse counts as COLLAPSED.
            // Example: with a range of 600, i = -550 gives 550 >= 500, so the state is COLLAPSED.
            if (i == 0) {
                if (mCurrentState != State.EXPANDED) {
                    onStateChanged(appBarLayout, State.EXPANDED);
                }
                mCurrentState = State.EXPANDED;
            } else if (Math.abs(i) >= (appBarLayout.getTotalScrollRange() -100)) {
                if (mCurrentState != State.COLLAPSED) {
                    onStateChanged(appBarLayout, State.COLLAPSED);
                }
                mCurrentState = State.COLLAPSED;
            } else {
                if (mCurrentState != State.IDLE) {
                    onStateChanged(appBarLayout, State.IDLE);
                }
                mCurrentState = State.IDLE;
            }

            // The header fades linearly with scroll. Example: with a range of 600, i = -300 gives
            // alpha 0.5, and i = -600 gives 0.
            float alpha = 1 - Math.abs(i) * 1.0f /  appBarLayout.getTotalScrollRange();

            mainIco.setAlpha(alpha);
            mainName.setAlpha(alpha);
            mainAttention.setAlpha(alpha);
            publishNumb.setAlpha(alpha);
            viewLine.setAlpha(alpha);
            underViewLine.setAlpha(alpha);
            fansNumb.setAlpha(alpha);
            mIntroduction.setAlpha(alpha);

            // 最后 100 像素内渐显标题栏
            if(Math.abs(i) >= (appBarLayout.getTotalScrollRange() -100)){
                // The title bar fades in over the last 100 px. Example: with a range of 600, i =
                // -500 gives 0, i = -550 gives 0.5, and i = -600 gives 1.
                float scale = 1 - (appBarLayout.getTotalScrollRange() - Math.abs(i)) * 1.0f / 100;
                titleIco.setAlpha(scale);
                titleName.setAlpha(scale);
                titleAttention.setAlpha(scale);
            }
            // Above the last 100 px the title bar is forced fully transparent. Checking titleIco's
            // alpha first skips redundant sets on every scroll frame.
            if(Math.abs(i) <= (appBarLayout.getTotalScrollRange() -100)){
                if(titleIco.getAlpha() != 0){
                    titleIco.setAlpha(0);
                    titleName.setAlpha(0);
                    titleAttention.setAlpha(0);
                }
            }
        }

        public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    }

    @Override
    public void onClick(View v) {
        // A logged-in click disables both buttons, then unfollows if the tag is true and follows
        // otherwise. The result arrives through onSuccess or onFail. A logged-out click opens
        // login instead.
        if(v == mainAttention || v == titleAttention){
            if(UserInfo.isLogin(this)){
                mainAttention.setEnabled(false);
                titleAttention.setEnabled(false);
                if((Boolean) mainAttention.getTag()) {
                    selfMediaAttentionController.unAttention(author_id);
                }else {
                    selfMediaAttentionController.attention(author_id);
                }
            }else {
                LoginUtils.invokeLogin(this);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs when the user was logged out on entry but is now logged in, for example after the
        // login opened from onClick. isLoginEnter is never updated, so every later resume repeats
        // this status query.
        if(!isLoginEnter && UserInfo.isLogin(this)){
            mainAttention.setEnabled(false);
            titleAttention.setEnabled(false);
            selfMediaAttentionController.getAttentionStatus(author_id);
        }
    }


    @Override
    public int getStatusBarColor() {
        // The status bar uses the same main colour as the header and scrim.
        return AppFactoryGlobalConfig.getAppServerConfigInfo(this).getMainColor();
    }
    @Override
    public void finish() {
        // Empties the popup map before the activity finishes.
        popMenuMap.clear();
        super.finish();
    }
}
