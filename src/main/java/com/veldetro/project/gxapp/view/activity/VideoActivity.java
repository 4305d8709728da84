/*
 * Shows the detail screen for one video news item: the article body in a WebView, a video player
 * pinned in a collapsing app bar, and a comment list with an input box. initView binds the views
 * through init, asks httpCent for the article with order 1 and loads comments; the reply comes
 * back through dataBack, which hands the parsed DetailBean to showContent to fill the title, body
 * and player. Posting a comment goes through comment, returns as order 3 in dataBack, and then
 * reloads the comment list. The parsed article is kept in bean, which share and the comment-report
 * step in dataBack read afterwards.
 */
package com.veldetro.project.gxapp.view.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torvarex.collect.AcquisitionManager;
import com.gyf.barlibrary.ImmersionBar;
import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.util.SystemBarTintManager;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.view.SwipeBackLayout;
import com.ixnevex.newsmodule.utils.DomainUtil;
import com.ixnevex.newsmodule.utils.LoginUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareControl;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareInfo;
import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.GXConfig;
import com.veldetro.project.gxapp.model.api.params.MyRequestParams;
import com.veldetro.project.gxapp.model.beans.CommentBean;
import com.veldetro.project.gxapp.model.beans.CommentResponse;
import com.veldetro.project.gxapp.model.beans.DetailBean;
import com.veldetro.project.gxapp.model.beans.ReadCount;
import com.veldetro.project.gxapp.model.beans.VideoBean;
import com.veldetro.project.gxapp.model.tag.NewsType;
import com.veldetro.project.gxapp.model.utils.MyUtils;
import com.veldetro.project.gxapp.model.utils.SizeUtils;
import com.veldetro.project.gxapp.view.adapter.CommentsAdapter;
import com.veldetro.project.gxapp.view.base.BaseActivity;
import com.veldetro.project.gxapp.view.defindview.AllListView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.lang.reflect.Field;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 视频新闻详情页
 */

public class VideoActivity extends BaseActivity {

    /**
     * Matches a script tag that has a src attribute, up to its closing angle bracket and one
     * following space; showContent compiles the same pattern locally, case-insensitive.
     */
    private static final String REGEX_SCRIPT = "<script[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*> ";

    AllListView listView;
    ImageView back;
    ImageView ivDTag;
    TextView tvDCount;
    TextView tvDTime;
    TextView tvDTitle;
    TextView tvNameTime;
    WebView tvDContent;

    JCVideoPlayerStandard jcVideoPlayerStandard;

    TextView tvEvlaute;
    TextView tvMessageCount;
    TextView tvShare;
    EditText edtComment;
    LinearLayout ll_edt;
    TextView line;

    AppBarLayout appBar;
    NestedScrollView scrollView;
    CollapsingToolbarLayout coll_view;
    DetailBean bean;

    /**
     * Comments from the latest getComment reply; onClick checks it before opening the full comment
     * list.
     */
    List<CommentBean> list;
    private SizeUtils sizeUtils;
    //状态栏高度
    int statusbar_height = 0;
    protected SystemBarTintManager systemBarTintManager;
    protected int statusbar_bgcolor = 0;

    /**
     * Article id read from the launching intent; every request and report on this screen uses it.
     */
    private int id_2 = 0;

    protected boolean supportSwipe = true;
    protected boolean transparentBackground = true;
    protected SwipeBackLayout swipeBackLayout;

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
            if (android.os.Build.VERSION.SDK_INT >= 24) {
                try {
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {
                }
            }
            // On API 21 and later the content is laid out behind the status bar and the bar colour
            // is set to transparent.
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                getWindow().getDecorView().setSystemUiVisibility(option);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }

        } else {
            winParams.flags &= ~bits;
        }
        // Reads the current UI flags first so only the light-status-bar bit changes and the flags
        // set above are kept.
        View decor = win.getDecorView();
        int ui = decor.getSystemUiVisibility();
        if (on) {
            ui = ui | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            ui = ui & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; // reset
        }
        decor.setSystemUiVisibility(ui);
        win.setAttributes(winParams);
    }

    protected boolean getFitSystemWindow() {
        return true;
    }

    @SuppressLint("ResourceAsColor")
    public int getStatusBarColor() {
        int color = 0;
        if (AppFactoryGlobalConfig.getAppServerConfigInfo(this) != null) {
            statusbar_bgcolor = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getBar_color();
            color = statusbar_bgcolor;
        } else {
            TypedArray typedArray = getTheme().obtainStyledAttributes(new int[]{R.attr.statusbar_bgcolor});
            if (typedArray != null) {
                //在这里需要注意的是，不要获取颜色的资源id，而是获取颜色
                color = typedArray.getColor(0, 0);
                typedArray.recycle();
            }
        }
        return color;
    }

    /**
     * 是否需要状态栏背景图片<br/>
     * 网络图片才使用。<br/>
     */
    protected boolean needStatusBarBgImg() {
        // Returns false when no server config is loaded, as getStatusBarColor also checks for null.
        // Only an http or https URL counts, and only on KitKat or later.
        if (AppFactoryGlobalConfig.getAppServerConfigInfo(this) == null) {
            return false;
        }
        String statusbarImg = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getBar_background_img();
        return URLUtil.isNetworkUrl(statusbarImg) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * Sets the status bar colour and dark font through ImmersionBar, binds every view, and
     * registers the click and app-bar listeners. initView calls it before any view field is used.
     */
    private void init() {


        ImmersionBar.with(this)
                .statusBarColor(R.color.bg_color)
                .statusBarDarkFont(true)
                .init();

        listView = (AllListView) findViewById(R.id.listView);
        back = (ImageView) findViewById(R.id.back);
        ivDTag = (ImageView) findViewById(R.id.iv_d_tag);
        tvDCount = (TextView) findViewById(R.id.tv_d_count);
        tvDTime = (TextView) findViewById(R.id.tv_d_time);
        tvDTitle = (TextView) findViewById(R.id.tv_d_title);
        tvNameTime = (TextView) findViewById(R.id.tv_name_time);
        tvDContent = (WebView) findViewById(R.id.tv_d_content);
        jcVideoPlayerStandard = (JCVideoPlayerStandard) findViewById(R.id.videoplayer);
        tvEvlaute = (TextView) findViewById(R.id.tv_evlaute);
        tvMessageCount = (TextView) findViewById(R.id.tv_message_count);
        tvShare = (TextView) findViewById(R.id.tv_share);
        edtComment = (EditText) findViewById(R.id.edt_comment);
        ll_edt = (LinearLayout) findViewById(R.id.ll_edt);
        appBar = (AppBarLayout) findViewById(R.id.appBar);
        scrollView = (NestedScrollView) findViewById(R.id.scroll);
        coll_view = (CollapsingToolbarLayout) findViewById(R.id.coll_view);
        line = (TextView) findViewById(R.id.line);
        back.setOnClickListener(this);
        tvMessageCount.setOnClickListener(this);
        tvShare.setOnClickListener(this);

        // Resizes the player as the app bar scrolls: full screen width with its back button shown
        // once fully collapsed, otherwise inset 12dp on each side with the back button hidden. On
        // a 1080px screen where 12dp is 36px, the expanded width is 1080 − 72 = 1008px; the height
        // is 200dp in both cases.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //abs(verticalOffset) 等于 collapsing toolbar layout 的高度时判定为折叠完成
                if (Math.abs(verticalOffset) == coll_view.getHeight()) {
                    jcVideoPlayerStandard.backButton.setVisibility(View.VISIBLE);
                    AppBarLayout.LayoutParams layout = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layout.width = MyUtils.getWidth(VideoActivity.this);
                    layout.height = MyUtils.dip2px(VideoActivity.this, 200);
                    jcVideoPlayerStandard.setLayoutParams(layout);
                } else {
                    jcVideoPlayerStandard.backGone();
                    AppBarLayout.LayoutParams layout = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layout.width = MyUtils.getWidth(VideoActivity.this) - MyUtils.dip2px(VideoActivity.this, 24);
                    layout.height = MyUtils.dip2px(VideoActivity.this, 200);
                    layout.setMargins(MyUtils.dip2px(VideoActivity.this, 12), 0, MyUtils.dip2px(VideoActivity.this, 12), 0);
                    jcVideoPlayerStandard.setLayoutParams(layout);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.tv_share) {
            popupShare.showPopupWindow();
        } else if (id == R.id.tv_message_count) {
            // Opens the full comment screen only when the last comment load returned at least one
            // item; the article id goes along as a string.
            if (list == null || list.size() == 0) {
                mToast("暂无更多评论");
                return;
            }
            openActivity(CommentAllActivity.class, id_2 + "");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_video;
    }

    @Override
    public void initView() {
        hideTitleBar();
        setTitleBarColor(R.color.white);
        init();
        sizeUtils = new SizeUtils(this);
        SizeUtils.setLayoutSizeHeight(ll_edt, 100.0);
        SizeUtils.setTextSize(edtComment, 26);
        SizeUtils.setTextSize(tvDTitle, 30);
        SizeUtils.setLayoutSizeHeight(jcVideoPlayerStandard, 400.0);
        // The id defaults to 0 when the intent carries no such extra.
        id_2 = getIntent().getIntExtra("", 0);
        // Order 1 makes the reply arrive at the case 1 branch of dataBack.
        httpCent.contentShow(id_2, this, 1);
        getComment();
        edtComment.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter sends the comment only on key down and only for non-empty text; returning
                // true consumes the key so no newline is typed.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String keyword = edtComment.getText().toString();
                    if (!TextUtils.isEmpty(keyword)) {
                        comment(keyword);
                        return true;
                    }
                    return false;
                }
                return false;
            }
        });
        // Status bar tinting runs on KitKat and later only; the image from the server config
        // replaces the plain colour once Glide has loaded it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            systemBarTintManager = new SystemBarTintManager(this);
            statusbar_height = systemBarTintManager.getConfig().getStatusBarHeight();

            if (getFitSystemWindow()) {
                systemBarTintManager.setStatusBarTintEnabled(true);
                systemBarTintManager.setStatusBarTintColor(getStatusBarColor());
                if (needStatusBarBgImg()) {
                    String statusbarImg = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getBar_background_img();
                    GlideUtils.loadUrl(statusbarImg, this, new GlideUtils.SimpleGlidelistener() {

                        @Override
                        public void success(Drawable drawable) {
                            systemBarTintManager.setStatusBarTintEnabled(true);
                            systemBarTintManager.setStatusBarTintDrawable(drawable);
                        }
                    });
                }
            }
        }
        // Runs last so the swipe layout wraps the fully built content view.
        setSwipeBack();
    }

    /**
     * Fetches the article's comments. The signature covers a sorted map holding type 1 and, when
     * logged in, the user id; the same values are also added as query parameters. Failure, cancel
     * and finish callbacks do nothing, so the previous list and count stay on screen.
     */
    private void getComment() {

        MyRequestParams params = new MyRequestParams(GXConfig.getAppFactoryUrl("api/comment/" + id_2));
        SortedMap<Object, Object> parameters = new TreeMap<Object, Object>();
        parameters.put("type", 1);
        if (MyUtils.getUserInfo(this).isLogin()) {
            parameters.put("uid", MyUtils.getUserInfo(this).getUserid());
            params.addParameter("uid", MyUtils.getUserInfo(this).getUserid());
        }
        params.setSign(parameters);
        params.addParameter("type", "1");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Replaces the stored list, sets the header text by whether any comments came
                // back, builds a new adapter, and shows the server's total, which can be larger
                // than the list size.
                CommentResponse response = JSONObject.parseObject(result, CommentResponse.class);
                list = response.getData();
                if (list == null || list.size() == 0) {
                    tvEvlaute.setText("暂无评论");
                } else {
                    tvEvlaute.setText("最新评论");
                }
                CommentsAdapter adapter = new CommentsAdapter(list, VideoActivity.this);
                listView.setAdapter(adapter);
                tvMessageCount.setText(response.getTotal() + "");
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Reports one read of this article with reads = 1, signed over article_id and reads, and shows
     * the read count from the reply in tvDCount as formatted by MyUtils.getCount.
     */
    private void contentRead() {
        MyRequestParams params = new MyRequestParams(GXConfig.getAppFactoryUrl("api/content/read"));
        SortedMap<Object, Object> parameters = new TreeMap<Object, Object>();
        parameters.put("article_id", id_2);
        parameters.put("reads", 1);
        params.setSign(parameters);
        params.addParameter("article_id", id_2);
        params.addParameter("reads", 1);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ReadCount readCount = JSONObject.parseObject(result, ReadCount.class);
                tvDCount.setText(MyUtils.getCount(readCount.getData().getReads()));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Hides the keyboard, then posts the comment with order 3 if the user is logged in; otherwise
     * it opens login and leaves the typed text in place.
     */
    private void comment(String keyword) {
        MyUtils.hideSoftInput(this);
        UserInfo userInfo = MyUtils.getUserInfo(this);
        if (userInfo.isLogin()) {
            httpCent.comment(userInfo.getUserid(), userInfo.getNickname(), userInfo.getAvatar(), keyword, id_2, this, 3);
        } else {
            LoginUtils.invokeLogin(this);
        }
    }

    /**
     * 网络请求回调接口
     */
    @Override
    public void dataBack(Object data, int order) {
        // Dispatches replies by order: 1 carries the article JSON, 3 follows a posted comment, 4
        // only reloads comments. Other orders are left to the base class.
        super.dataBack(data, order);
        switch (order) {
            case 1:
                String response = (String) data;
                bean = JSONObject.parseObject(response, DetailBean.class);
                showContent(bean);
                break;
            case 3:
                getComment();
                mToast("评论提交成功，正在审核中");
                // Reads the input text before it is cleared at the end of this case, so the report
                // below still sends the posted comment.
                String comment = edtComment.getText().toString();
                UserInfo info = UserInfo.getUserInfo(this);
                AcquisitionManager acquisitionManager = AcquisitionManager.getInstance();
                // Sends the comment report only when the article has loaded and has at least one
                // mp4 address, whose first URL and domain go into the report.
                if (bean != null && bean.getMeta().getVideo() != null
                        && bean.getMeta().getVideo().getMp4Address() != null
                        && bean.getMeta().getVideo().getMp4Address().size() > 0) {
                    // Uses the first mp4 address. Skipped if the video or its address list is
                    // missing or empty.
                    String url = bean.getMeta().getVideo().getMp4Address().get(0).getUrl();
                    acquisitionManager.comment(info, id_2 + "", DomainUtil.getDomain(url), url, bean.getMeta().getTitle(), "", comment);
                }
                edtComment.setText("");
                break;
            case 4:
                getComment();
                break;
        }

    }

    private void showContent(DetailBean bean) {

        // The tag icon comes from the article type; NewsType.isVideo then picks the video source
        // further down.
        ivDTag.setImageResource(NewsType.getTag(bean.getMeta().getType()));

        if (NewsType.isVideo(bean.getMeta().getType())) {
            if (TextUtils.isEmpty(bean.getMeta().getProp4())) {
                line.setVisibility(View.GONE);
                tvDTime.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.GONE);
                tvDTime.setVisibility(View.GONE);
            }

        } else {
            line.setVisibility(View.GONE);
            tvDTime.setVisibility(View.GONE);
        }


        // Strips script tags with a src attribute from the body before display, then getNewContent
        // removes createPlayer calls and widens images.
        final String patternStr = "<script[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*> ";
        Pattern p_script = Pattern.compile(patternStr, Pattern.CASE_INSENSITIVE);

        final String htmlStr = p_script.matcher(bean.getMeta().getContent()).replaceAll("");


        tvDContent.loadDataWithBaseURL(null, getNewContent(htmlStr), "text/html", "UTF-8", null);

        tvDTime.setText(bean.getMeta().getProp4());
        tvDTitle.setText(bean.getMeta().getTitle());
        if (bean.getMeta().getSpider() == null) {
            tvNameTime.setText(bean.getMeta().getReferName() + " " + bean.getMeta().getPublishdate());
        } else {
            tvNameTime.setText(bean.getMeta().getSpider().getUserNickName() + " " + bean.getMeta().getPublishdate());
        }

        // The saved font choice maps 0 to largest, 1 to larger, 2 (the default) to normal and 3 to
        // smaller. Any other value leaves GXConfig.size as it was, and since that field is static
        // the choice also reaches setWebviewSetting.
        SharedPreferences sharedPreferences = getSharedPreferences("setting_name", MODE_PRIVATE);
        int size = sharedPreferences.getInt("size", 2);
        switch (size) {
            case 0:
                GXConfig.size = WebSettings.TextSize.LARGEST;//超大
                break;
            case 1:
                GXConfig.size = WebSettings.TextSize.LARGER;//大
                break;
            case 2:
                GXConfig.size = WebSettings.TextSize.NORMAL;//中
                break;
            case 3:
                GXConfig.size = WebSettings.TextSize.SMALLER;//小
                break;
        }

        tvDContent.getSettings().setTextSize(GXConfig.size);
        // Transparent background and zero alpha let the page background show through the WebView.
        tvDContent.setBackgroundColor(0);
        tvDContent.getBackground().setAlpha(0);

        // Any non-empty link opens inside this same WebView; an empty URL reloads the cleaned
        // article HTML instead.
        tvDContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url)) {
                    view.loadUrl(url);
                } else {
                    view.loadDataWithBaseURL(null, getNewContent(htmlStr), "text/html", "UTF-8", null);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        String url = null;
        String imgUrl = null;

        // Video-type articles take the first mp4 address and poster from meta.video; other types
        // take the first vodAddress and poster of the first video_arr entry. The player is hidden
        // only when the address list is empty; when the video object or list is missing the method
        // returns and the player is left as laid out. Either early return also skips the
        // back-button setup below.
        if (NewsType.isVideo(bean.getMeta().getType())) {
            if (bean.getMeta().getVideo() == null || bean.getMeta().getVideo().getMp4Address() == null) {
                return;
            } else {
                List<VideoBean.Mp4Address> address = bean.getMeta().getVideo().getMp4Address();
                if (address == null || address.size() == 0) {
                    jcVideoPlayerStandard.setVisibility(View.GONE);
                    return;
                }
                url = address.get(0).getUrl();
                imgUrl = bean.getMeta().getVideo().getPoster();
            }
        } else {
            if (bean.getMeta().getVideo_arr() == null || bean.getMeta().getVideo_arr().size() == 0) {
                return;
            } else {
                List<VideoBean.Mp4Address> address = bean.getMeta().getVideo_arr().get(0).getVodAddress();
                if (address == null || address.size() == 0) {
                    jcVideoPlayerStandard.setVisibility(View.GONE);
                    return;
                }
                url = address.get(0).getUrl();
                imgUrl = bean.getMeta().getVideo_arr().get(0).getPoster();
            }
        }
        jcVideoPlayerStandard.setVisibility(View.VISIBLE);
        // The poster is loaded into the thumbnail only when setUp reports success.
        boolean isTrue = jcVideoPlayerStandard.setUp(url, 0, "");

        if (isTrue) {
            RequestOptions options = new RequestOptions().centerCrop().priority(Priority.HIGH).
                    diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this).load(imgUrl).apply(options).into(jcVideoPlayerStandard.thumbImageView);
        }
        // Starts playing at once only when the saved play preference is true; it defaults to
        // false.
        if (sharedPreferences.getBoolean("play", false)) {
            jcVideoPlayerStandard.startPlayLogic();
        }
        jcVideoPlayerStandard.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoActivity.this.finish();
            }
        });
        // Hides the player's back button at first; the app-bar listener shows it again once the
        // bar is fully collapsed.
        jcVideoPlayerStandard.backGone();
    }

    /**
     * 将 appvideo 标签替换为 video 标签，并让视频和图片宽度铺满
     */
    public static String getNewContents(String htmltext) {
        try {

            //页面中的 appvideo标签替换成 video标签
            htmltext = htmltext.replace("appvideo", "video");
            Document doc = Jsoup.parse(htmltext);
            // 获取 video 标签
            Elements elemen = doc.getElementsByTag("video");
            for (Element element : elemen) {
                element.attr("width", "100%").attr("height", "auto");
            }


            Elements elements = doc.getElementsByTag("img");
            for (Element element : elements) {
                element.attr("width", "100%").attr("height", "auto");
            }
            htmltext = doc.toString();
        } catch (Exception e) {

        }
        return htmltext;
    }

    /**
     * 去掉 createPlayer 调用，并让图片宽度铺满
     */
    public static String getNewContent(String htmltext) {
        try {

            htmltext = htmltext.replace("createPlayer", "");
            Document doc = Jsoup.parse(htmltext);
            Elements elements = doc.getElementsByTag("img");
            for (Element element : elements) {
                element.attr("width", "100%").attr("height", "auto");
            }
            htmltext = doc.toString();
        } catch (Exception e) {

        }
        return htmltext;
    }

    @Override
    public void initData() {

    }

    /**
     * 这里是调用分享窗体的时候传入分享的内容
     */
    @Override
    public void share(SHARE_MEDIA type) {
        super.share(type);
        // type 参数代表用户最终选择分享的平台
        if (bean == null) {
            return;
        }
        SocialShareInfo info = new SocialShareInfo(bean.getMeta().getUrl(), bean.getMeta().getTitle(),
                TextUtils.isEmpty(bean.getMeta().getSummary()) ? bean.getMeta().getUrl() : bean.getMeta().getSummary(),
                TextUtils.isEmpty(bean.getMeta().getLogo()) ? "https://assets.example/icon.png" : bean.getMeta().getLogo());
        SocialShareControl.share(this, type, info);

    }

    /**
     * Sets up a WebView: text zoom fixed at 100 with text size from the shared GXConfig.size,
     * JavaScript and DOM storage on, no HTTP caching, and appCachePath used for both the database
     * and the app cache.
     */
    public static void setWebviewSetting(WebSettings setting, String appCachePath) {
        setting.setTextZoom(100);
        setting.setJavaScriptEnabled(true);
        setting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setting.setDomStorageEnabled(true);
        setting.setTextSize(GXConfig.size);

        //设置数据库路径
        setting.setDatabaseEnabled(true);
        setting.setDatabasePath(appCachePath);
        //设置缓存路径
        setting.setAppCachePath(appCachePath);
        //开启缓存机制
        setting.setAppCacheEnabled(true);
        setting.setAllowFileAccess(true);
        //关闭内置缩放控件
        setting.setBuiltInZoomControls(false);
        //设置viewport的属性，lauot布局
        setting.setUseWideViewPort(true);
        //设置viewport属性，缩放
        setting.setLoadWithOverviewMode(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases all players when the screen leaves the foreground, so nothing keeps
        // playing in the background.
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * Wraps the activity in a SwipeBackLayout using the supportSwipe and transparentBackground
     * flags; subclasses can change these flags before initView calls this.
     */
    protected void setSwipeBack() {
        swipeBackLayout = new SwipeBackLayout(this, null);
        swipeBackLayout.setSupportSwipe(supportSwipe);
        swipeBackLayout.setIsTransparentBackground(transparentBackground);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        swipeBackLayout.setLayoutParams(layoutParams);
        //  绑定到Activity
        swipeBackLayout.attachToActivity(this);
        boolean isArable = Utility.isBirdLanguageConfig(this);
        // TouchOutMode is 2 when Utility.isBirdLanguageConfig returns true, otherwise 1.
        swipeBackLayout.TouchOutMode = isArable ? 2 : 1;
    }


    @Override
    public void finish() {
        super.finish();
        // Disposes the swipe layout after the activity is marked finishing; the layout exists only
        // once initView has run setSwipeBack.
        swipeBackLayout.dispose();
    }
}
