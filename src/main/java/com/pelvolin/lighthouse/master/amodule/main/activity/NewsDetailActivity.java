/*
 * Shows one news article inside a JS-bridge web view, either from a NewsBean passed in the intent
 * or by first fetching the article by its content id. Both paths end in loadNewsDetail, which
 * records history, registers the bridge handlers and then loads the page. The page calls back
 * through named handlers to open channels, images and related articles, change the font size, size
 * the font dialog and report the collect state. The font size it stores is read again by
 * loadContent on the next article. Back and outside touches are routed through the web view's
 * fullscreen video and history first.
 */
package com.pelvolin.lighthouse.master.amodule.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.ZReply;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.DeviceUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.FileUtil;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.activity.PhotoDetailActivity;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.widget.OutsideTouchHelper;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.app.AppGlobals;
import com.pelvolin.lighthouse.common.util.ActivityStackUtil;
import com.pelvolin.lighthouse.common.config.AppPaths;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.entity.NewsPhotoBean;
import com.pelvolin.lighthouse.master.http.entity.NewsDetailReply;
import com.pelvolin.lighthouse.master.biz.UserBiz;
import com.pelvolin.lighthouse.master.amodule.main.util.NewsNavigator;
import com.pelvolin.lighthouse.reader.db.NewsHistoryStore;
import com.zcolin.gui.webview.ZWebView;
import com.zcolin.gui.webview.jsbridge.BridgeHandler;
import com.zcolin.gui.webview.jsbridge.CallBackFunction;

import java.io.File;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新闻详情界面
 */
@ActivityParam(isImmerse = false)
public class NewsDetailActivity extends BaseActivity {
    /**
     * Article being shown; it is null until the intent supplies it or fetchNewsDetail fills it
     * from the reply.
     */
    private NewsBean newsBean;
    private ZWebView webView;
    /**
     * Id from the "content_id" extra, used only when no NewsBean was passed.
     */
    private String contentId;
    /**
     * Set by the "collect" bridge handler; it only drives the activity result.
     */
    private boolean collected = true;
    /**
     * Answers whether a touch falls outside the font dialog area; its height comes from the
     * "setFontDioalogHeight" handler.
     */
    private OutsideTouchHelper fontSizeDialog = new OutsideTouchHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_common_progressbar_webview);
        setToolbarColor(Color.WHITE);
        setLeftIcon(R.drawable.lighthouse_icon_video_back);

        // At least one of the two extras must be present; if the bean is there, the id is ignored.
        contentId = getIntent().getStringExtra("content_id");
        newsBean = getIntent().getParcelableExtra("data");
        if (newsBean == null && contentId == null) {
            ToastUtil.toastShort("数据传递错误");
            finish();
        } else {
            // The web view must be set up before either load path runs, because both end in
            // loadContent.
            initWebView();
            if (newsBean != null) {
                loadNewsDetail();
            } else {
                fetchNewsDetail();
            }
        }
    }

    private void initWebView() {
        webView = (ZWebView) getView(R.id.webView);
        webView.setSupportProgressBar();
        webView.setSupportAutoZoom();
        webView.getSettings().setBuiltInZoomControls(false);
        webView.setSupportJsBridge();
        webView.setSupportVideoFullScreen(mActivity);
    }

    /**
     * Saves to reading history, then registers handlers before the page loads, then records the
     * article as recently opened by title and id.
     */
    private void loadNewsDetail() {
        NewsHistoryStore.save(newsBean);
        registerBridgeHandlers();
        loadContent();
        ActivityStackUtil.recordRecentNews(this, newsBean.title, newsBean.id);
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onDestroy() {
        // It can be null if the view was never initialised, so check before destroying it, and do
        // this before super tears down the activity.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onNavigateBack() {
        onBackPressed();
    }

    /**
     * 从网络获取新闻数据
     */
    public void fetchNewsDetail() {
        // The GET asks for the article by content id. A reply is copied into a new NewsBean and
        // goes down the normal load path. A null reply or any error closes the screen.
        HttpHeaderUtil.get("https://app.portal.example/app/newsDetail.jspx?content_id=" + contentId,
                new ZResponse<NewsDetailReply>(NewsDetailReply.class) {
                    @Override
                    public void onSuccess(Response call, ZReply reply) {
                        handleReply(call, (NewsDetailReply) reply);
                    }

                    public void handleReply(Response call, NewsDetailReply reply) {
                        if (reply != null) {
                            newsBean = new NewsBean();
                            reply.putNewsBeanValue(newsBean);
                            loadNewsDetail();
                        } else {
                            mActivity.finish();
                        }
                    }

                    @Override
                    public void onError(int statusCode, String errorMsg) {
                        mActivity.finish();
                    }
                });
    }

    private void registerBridgeHandlers() {
        ((ViewGroup) webView.getParent()).setBackgroundColor(Color.BLACK);
        webView.registerHandler("channelList", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Both start as null so that a missing key, which throws inside the try, falls
                // through to the error toast.
                String channelId = null, channelName = null;
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    channelId = jsonObject.getString("channelId");
                    channelName = jsonObject.getString("channelName");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (channelId != null && channelName != null) {
                    Intent intent = new Intent(NewsDetailActivity.this, ChannelNewsListActivity.class);
                    intent.putExtra("channelId", channelId);
                    intent.putExtra("channelName", channelName);
                    // CLEAR_TOP reuses an existing channel list lower in the task and removes the
                    // screens above it, rather than stacking another copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    ToastUtil.toastShort("参数错误!");
                }
            }
        });

        //点击分享按钮
        webView.registerHandler("share", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (newsBean.share_url == null) {
                    ToastUtil.toastShort("分享地址为空，请检查!");
                } else {
                    try {
                        JSONObject jo = new JSONObject(data);
                        String content = jo.getString("cont");
                        String type = jo.getString("type");
                        String imgPath;
                        // Uses the article image from the server when there is one. Otherwise it
                        // copies the launcher icon from assets into the cache once and reuses that
                        // local file after that.
                        if (!TextUtils.isEmpty(newsBean.img_url)) {
                            imgPath = "https://app.portal.example" + newsBean.img_url;
                        } else {
                            File bitmap_file = new File(AppPaths.CACHE_DIR + "icon_share.png");
                            if (!bitmap_file.exists()) {
                                FileUtil.copyFileFromAssets(NewsDetailActivity.this, "ic_launcher.png", bitmap_file.getAbsolutePath());
                            }
                            imgPath = bitmap_file.getAbsolutePath();
                        }
                        if (!TextUtils.isEmpty(type)) {
                            if ("1".equals(type)) {
                            } else if ("2".equals(type)) {
                            } else if ("3".equals(type)) {
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        //点击收藏按钮
        webView.registerHandler("collect", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Only the exact string "1" counts as collected. The activity result is CANCELED
                // while collected and OK otherwise, so the caller can tell when the article was
                // removed.
                collected = "1".equals(data);
                setResult(collected ? Activity.RESULT_CANCELED : Activity.RESULT_OK);
            }
        });
        //查看图片
        webView.registerHandler("openImg", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Any parse or launch failure is caught and only logged, so a bad payload
                    // never crashes the page.
                    NewsPhotoBean bean = GsonUtil.stringToBean(data, NewsPhotoBean.class);
                    //显示图片详情
                    ActivityUtil.startActivity(NewsDetailActivity.this, PhotoDetailActivity.class, "data", bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //设置字体
        webView.registerHandler("setFontSize", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // The stored size is sent as the "i" parameter the next time loadContent
                    // builds a local page. A non-numeric value leaves the old setting in place.
                    SPUtil.putInt("content_font_size", Integer.parseInt(data));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });

        //点击相关阅读控件的时候,先跳转到详情界面
        webView.registerHandler("recommendClick", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                NewsBean bean = GsonUtil.stringToBean(data, NewsBean.class);
                NewsNavigator.open(mActivity, bean);
            }
        });

        //调整内容字体对话框
        webView.registerHandler("setFontDioalogHeight", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // The value is cut to an int before it is scaled. For example, "12.7" becomes
                    // 12, and at density 2.0 that gives 24px. The dialog height is then the screen
                    // height minus that amount.
                    int px = (int) ((int) Float.parseFloat(data) * DisplayUtil.getDensity(mActivity));
                    fontSizeDialog.setDialogHeight(ScreenUtil.getScreenHeight(mActivity) - px);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void loadContent() {
        // A non-empty link that does not point at any of the app's own content hosts is loaded as
        // it is. Everything else is shown through the bundled local page.
        if (!TextUtils.isEmpty(newsBean.link_url) && !newsBean.link_url.contains("https://app.portal.example") && !newsBean.link_url.contains("http://node0.content.example:8080")
                && !newsBean.link_url.contains("http://node1.content.example:8080") && !newsBean.link_url.contains("http://node2.content.example:8080")
                && !newsBean.link_url.contains("https://app.portal.example")) {
            webView.loadUrl(newsBean.link_url);
        } else {
            // Shadows the field. It is taken from the link's last path segment without its
            // extension, so ".../123.html" gives "123". If there is no "." after the last "/",
            // substring throws, the id stays null and newsBean.id is used instead.
            String contentId = null;
            if (!TextUtils.isEmpty(newsBean.link_url)) {
                try {
                    contentId = newsBean.link_url.substring(newsBean.link_url.lastIndexOf("/") + 1, newsBean.link_url.lastIndexOf("."));
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
            // The query carries the system font scale, base URL, article id, user name (empty when
            // logged out), channel, an image flag ("0" when the no-picture setting is on) and the
            // stored font size, which defaults to 2.
            String url = "file:///android_asset/zzbapp/title-detial-video.html?size=" + DeviceUtil.getSysFontScale(AppGlobals.APP_CONTEXT); //文章内容的字体
            url += "&baseUrl=" + ZHttp.url("https://app.portal.example")
                    + "&contentId=" + (contentId == null ? newsBean.id : contentId)                        //文章的id
                    + "&username=" + (UserBiz.isLogin() ? UserBiz.getUserName() : "")  //当前login的用户
                    + "&channelId=" + newsBean.channel_id +         //当前新闻的栏目
                    "&isImg=" + (SPUtil.getBoolean("setting_nopic", false) ? "0" : "1") + //是否显示图片
                    "&i=" + SPUtil.getInt("content_font_size", 2);      //内容字体的大小
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Outside fullscreen video, a touch that the helper marks as outside closes the screen and
        // is consumed. Every other touch is dispatched as usual.
        if (!webView.isVideoFullScreen() && fontSizeDialog.isOutsideTouch(ev)) {
            mActivity.finish();
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public void onBackPressed() {
        // hideCustomView returning true means it closed fullscreen video, and that is all this
        // press does. Otherwise the press goes back in web history first, and only then leaves the
        // activity.
        if (!webView.hideCustomView()) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }
}
