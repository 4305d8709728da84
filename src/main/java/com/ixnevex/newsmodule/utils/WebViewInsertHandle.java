/*
 * Embeds native video and audio players in a WebBrowser that shows article HTML, placing them over
 * the page at coordinates the page script reports. haveVideoArray and haveAudioArray first build
 * positional media lists from the article's JSON. parseHTMLVideoNode and parseHTMLAudioNode then
 * rewrite the <appvideo> and <appaudio> tags of a jsoup Document from asset templates, and they
 * read those lists, so they must run after them. Page script calls back through the JsVideoCall
 * and JsAudioCall interfaces, and those calls post view work to the UI thread. A tag's position i
 * links its template ids, its media list entry and the native view's tag. destory sets isDispose,
 * after which the JavaScript callbacks, the parse methods and both runOnUiThread helpers do
 * nothing.
 */
package com.ixnevex.newsmodule.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;

import com.ixnevex.assembly.util.AssetsManager;
import com.ixnevex.assembly.util.ConfiguRation;
import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.view.WebBrowser;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.model.VideoPlayObj;
import com.ixnevex.newsmodule.model.VideoPlayerListenerImpl;
import com.ixnevex.newsmodule.service.AudioItem;
import com.ixnevex.newsmodule.service.AudioLivePlayService;
import com.ixnevex.newsmodule.service.AudioVodPlayService;
import com.ixnevex.newsmodule.view.WebInsertAudioView;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class WebViewInsertHandle {
    /**
     * Supplies the title, logo and id copied into each inline audio item in parseHTMLAudioNode.
     */
    ArticleItem articleItem;

    WebBrowser mWebBrowser;
    Context mContext;
    /**
     * Audio views added to the web view, each tagged with its Integer audio index;
     * resizeAudioControlIndex finds views by that tag, and destory sets the list to null.
     */
    ArrayList<View> nativeControls = new ArrayList<>();
    /**
     * At most one inline video player exists at a time; playJSVideo tears down the old one and
     * builds a new one for each new index.
     */
    VideoPlayer videoPlayer;
    /**
     * Index of the last requested video, or -1 for none; playJSVideo ignores a request for this
     * same index, and starting inline audio resets it to -1.
     */
    int videoIndex = -1;
    /**
     * Filled in the same order as video_arr; an entry is null when that video has no addresses, so
     * positions stay matched to the <appvideo> tags.
     */
    ArrayList<VideoPlayObj> videoPlayObjArrayList = new ArrayList<>();
    /**
     * Holds only the audio_arr items that have a non-empty "PC" array, so this list can be shorter
     * than audio_arr.
     */
    ArrayList<AudioItem> audioPlayObjArrayList = new ArrayList<>();
    PlayerListener playerListener;
    /**
     * One item per <appaudio> tag in document order; addJSAudioControl reads it by the index the
     * page passes.
     */
    ArrayList<WebInsertAudioView.InsertAudioItem> insertAudioItemArrayList = new ArrayList<>();
    CatalogItem catalogItem;
    ConfiguRation configuRation;
    /**
     * Set once in destory; queued Runnables check it again when they run, because disposal can
     * happen between posting and running.
     */
    boolean isDispose = false;

    /**
     * Field initializers run before this body, so JsVideoCall and JsAudioCall already hold their
     * names when the interfaces are registered. The same object is registered under both names, so
     * page script can reach any method through either name.
     */
    public WebViewInsertHandle(Context context, ArticleItem articleItem, CatalogItem catalogItem, WebBrowser webView) {
        this.articleItem = articleItem;
        this.catalogItem = catalogItem;
        configuRation = new ConfiguRation(context);

        mContext = context;

        mWebBrowser = webView;
        mWebBrowser.setFocusableInTouchMode(true);

        // The templates contain placeholders such as #videoIndex and #AudioIndex that
        // appendVideoNode and appendAudioNode replace for each tag.
        videoinsertnode = AssetsManager.getTextFromAssetsFile(mContext, "web/videoinsertnode.txt");
        audioinsertnode = AssetsManager.getTextFromAssetsFile(mContext, "web/audioinsertnode.txt");

        mWebBrowser.addJavascriptInterface(this, JsVideoCall);
        mWebBrowser.addJavascriptInterface(this, JsAudioCall);
    }

    /**
     * Play icon size in CSS px, subtracted from the frame height in appendVideoNode to centre the
     * icon vertically.
     */
    int playIconMaxSize = 50;

    final
    String JsVideoCall = "JsVideoCall";
    final
    String JsAudioCall = "JsAudioCall";

    String videoinsertnode;
    String audioinsertnode;

    /**
     * Set in destory when any audio view was still playing at that moment.
     */
    boolean isPlay = false;

    /**
     * Holds the player weakly so the listener does not keep a replaced player in memory; destory
     * clears and nulls the reference.
     */
    class PlayerListener extends VideoPlayerListenerImpl {
        WeakReference<VideoPlayer> mRefrence;

        public PlayerListener(VideoPlayer videoPlayer) {
            this.mRefrence = new WeakReference<VideoPlayer>(videoPlayer);
        }

        /**
         * playJSVideo creates the player with full screen disabled, and this turns it on once the
         * media is ready.
         */
        @Override
        public void onPrepared(int position) {
            super.onPrepared(position);
            VideoPlayer mPlayer = mRefrence.get();
            if (mPlayer != null) {
                mPlayer.toggleFullScreenEnable(true);
                mPlayer.hideButtonBack();
            }
        }

        /**
         * Leaves full screen when playback ends. A cleared or nulled reference throws here; the
         * exception is caught and printed, so a completion after disposal does nothing else.
         */
        @Override
        public void oncomplete(int position) {
            super.oncomplete(position);
            try {
                if (mRefrence.get().isFullScreen()) {
                    mRefrence.get().toggleFullScreen();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Entering full screen moves the player out of the web view into the Activity's decor view
         * at MATCH_PARENT, so mContext must be an Activity. Leaving full screen puts it back into
         * the web view and, after 500 ms, calls resizeNativeControl so the page can report its
         * current position again.
         */
        @Override
        public void ontoggleFullScreen(int position, boolean isFulls) {
            super.ontoggleFullScreen(position, isFulls);
            VideoPlayer mPlayer = mRefrence.get();
            if (isFulls) {
                if (mPlayer != null && mPlayer.getParent() != null) {
                    FrameLayout rootView = (FrameLayout) ((Activity) mContext).getWindow().getDecorView();
                    ViewGroup vp = (ViewGroup) mPlayer.getParent();
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    vp.removeView(mPlayer);
                    rootView.addView(mPlayer, lp);
                }
            } else {
                if (mPlayer != null && mPlayer.getParent() != null) {
                    ViewGroup viewGroup = (ViewGroup) mPlayer.getParent();
                    viewGroup.removeView(mPlayer);
                    mWebBrowser.addView(mPlayer);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        resizeNativeControl();
                    }
                }, 500);
            }
            if (mPlayer != null) {
                mPlayer.hideButtonBack();
            }
        }

        /**
         * On each buffer progress update it runs the page's resizeNativeControl function, which
         * keeps the overlays in step with the page while video plays.
         */
        @Override
        public void onPlayingBufferCache(int position, int p) {
            super.onPlayingBufferCache(position, p);
            if (mWebBrowser != null) {
                mWebBrowser.loadUrl("javascript:resizeNativeControl('from onPlayingBufferCache')");
            }
        }
    }

    /**
     * Called by the page with a frame in CSS px and the video index as text. It stops the inline
     * audio views, then either shows a no-source toast, ignores a repeat of the current index, or
     * builds a new player at that spot. For example, x=10, y=200, w=340, h=191 at density 3 gives
     * left 30, top 600, width 1020 and height 573 device pixels.
     */
    @JavascriptInterface
    public void playJSVideo(final int x, final int y, final int w, final int h, String index) {
        if (!isDispose) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Stops the inline audio views first so that they and the video do not play
                    // together.
                    for (View ch : nativeControls) {
                        if (ch != null && ch instanceof WebInsertAudioView) {
                            ((WebInsertAudioView) ch).stopPlay();
                            ((WebInsertAudioView) ch).updateToggleDrawable();
                        }
                    }
                }
            });

            // Integer.parseInt throws NumberFormatException if the page passes non-numeric text.
            final int index2 = Integer.parseInt(index);
            // A null entry means that video had no address in video_arr. Any current player is
            // stopped and removed so the old video does not keep playing.
            if (index2 >= videoPlayObjArrayList.size() || videoPlayObjArrayList.get(index2) == null) {
                videoIndex = index2;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(mContext, R.string.no_video_source);
                        if (videoPlayer != null) {
                            videoPlayer.stop();
                            if (videoPlayer.getParent() != null) {
                                ((ViewGroup) videoPlayer.getParent()).removeView(videoPlayer);
                            }
                        }
                    }
                });
                return;
            }

            // A repeated tap on the placeholder of the video that is already current does nothing,
            // so playback is not restarted.
            if (videoIndex == index2) {
                return;
            } else {
                videoIndex = index2;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Disposal may have happened after this Runnable was posted, and mContext
                    // would then be null.
                    if (isDispose) {
                        return;
                    }
                    // Stops the background audio services before the video starts.
                    stopFuck();
                    // The old player is removed, stopped and has its receivers unregistered rather
                    // than reused, so each video gets a fresh player and listener.
                    if (videoPlayer != null) {
                        if (videoPlayer.getParent() != null) {
                            ((ViewGroup) videoPlayer.getParent()).removeView(videoPlayer);
                        }
                        videoPlayer.stop();
                        videoPlayer.onUnregisterReceiver();
                        videoPlayer = null;
                    }
                    videoPlayer = new VideoPlayer(mContext);
                    videoPlayer.hideButtonBack();
                    playerListener = new PlayerListener(videoPlayer);
                    videoPlayer.setOnPlayerListener(playerListener);
                    videoPlayer.setNonWifiTipsMainColor(AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getMainColor());
                    videoPlayer.isShowInWebView = true;
                    videoPlayer.setErrorViewVisible(View.GONE);
                    // Stays off until PlayerListener.onPrepared turns it on.
                    videoPlayer.toggleFullScreenEnable(false);
                    videoPlayer.setControlanthologyEnable(false);
                    videoPlayer.setControlProgrammeEnable(false);
                    videoPlayer.setShareBtnVisible(false);
                    videoPlayer.setClickable(false);
                    videoPlayer.setCollectionBtnVisible(false);
                    videoPlayer.showLoadingView();
                    float density = mContext.getResources().getDisplayMetrics().density;
                    int width = (int) (w * density);
                    int height = (int) (h * density);
                    int left = (int) (x * density);
                    int top = (int) (y * density);
                    final AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(
                            width, height, left, top
                    );
                    // The tag stores the video index so that resizeNativeControl can ask the page
                    // for this video's position.
                    videoPlayer.setTag(index2);
                    VideoPlayObj videoPlayObj = videoPlayObjArrayList.get(index2);
                    // Clearing the media list before adding one object makes playVideobj(0) play
                    // exactly this video.
                    videoPlayer.stop();
                    videoPlayer.getMediaObjs().clear();
                    videoPlayer.resume_button_playstatus();

                    videoPlayer.addMediaObjs(videoPlayObj);
                    videoPlayer.showVideoTitleInfo(videoPlayObj.getTitle());
                    videoPlayer.setLayoutParams(layoutParams);
                    if (videoPlayer != null && videoPlayer.getParent() == null) {
                        if (mWebBrowser != null) {
                            mWebBrowser.addView(videoPlayer);
                        }
                    }
                    //自动播放
                    videoPlayer.setAutoPlay(true);
                    videoPlayer.playVideobj(0);
                    // Asks the page for positions again, because adding the player can change the
                    // layout.
                    resizeNativeControl();
                }
            });
        }
    }

    /**
     * Clears every key in the "Audio" preferences, sends the "Action" extra 4 to both audio
     * services and broadcasts "HideAction" locally. It differs from stopPlayAll only in clearing
     * the whole preference file instead of setting Audio_ID and AudioIndex to -1.
     */
    void stopFuck() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("Audio", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.commit();
        Intent msg0 = new Intent();
        msg0.putExtra("Action", 4);
        msg0.setClass(mContext, AudioVodPlayService.class);
        mContext.startService(msg0);
        Intent msg1 = new Intent();
        msg1.putExtra("Action", 4);
        msg1.setClass(mContext, AudioLivePlayService.class);
        mContext.startService(msg1);

        Intent broadcast = new Intent();
        broadcast.setAction("HideAction");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(broadcast);
    }

    /**
     * Moves nothing itself. It only runs the page functions getJsVideoIdPosition and
     * getJsAudioIdPosition with each index, and views move only when resizeVideoControlIndex or
     * resizeAudioControlIndex is called.
     */
    @JavascriptInterface
    public void resizeNativeControl() {
        if (!isDispose) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int index = -1;
                    // The video is refreshed only while it sits inside the web view; in full
                    // screen its parent is the decor view, so it is skipped.
                    if (videoPlayer != null && videoPlayer.getParent() != null && videoPlayer.getParent() == mWebBrowser) {
                        index = videoPlayer.getTag() != null ? (int) videoPlayer.getTag() : -1;
                        if (index >= 0) {
                            if (mWebBrowser != null) {
                                mWebBrowser.loadUrl("javascript:getJsVideoIdPosition(" + index + ")");
                            }
                        }
                    }
                }
            });

            // This loop reads nativeControls on the calling thread, and only the loadUrl calls are
            // posted, because WebView calls must run on the UI thread.
            for (int i = 0; i < nativeControls.size(); i++) {
                final View itemView = nativeControls.get(i);
                int index = itemView.getTag() != null ? (int) itemView.getTag() : -1;
                if (index >= 0) {
                    final int indexTag = index;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mWebBrowser != null) {
                                Log.w("zxd", "调用索引为" + indexTag + "的音频播放器坐标重置");
                                mWebBrowser.loadUrl("javascript:getJsAudioIdPosition(" + indexTag + ")");
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * The index argument is not used; the frame is applied to the current player. While the player
     * is in full screen its params are not AbsoluteLayout.LayoutParams, so the update is skipped.
     */
    @JavascriptInterface
    public void resizeVideoControlIndex(final int x, final int y, final int w, final int h, String index) {
        if (!isDispose) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AbsoluteLayout.LayoutParams layoutParams = videoPlayer != null && videoPlayer.getLayoutParams() instanceof AbsoluteLayout.LayoutParams ? (AbsoluteLayout.LayoutParams) videoPlayer.getLayoutParams() : null;
                    if (layoutParams != null) {
                        float density = mContext.getResources().getDisplayMetrics().density;
                        int width = (int) (w * density);
                        int height = (int) (h * density);
                        int left = (int) (x * density);
                        int top = (int) (y * density);
                        layoutParams.width = width;
                        layoutParams.height = height;
                        layoutParams.x = left;
                        layoutParams.y = top;
                        videoPlayer.setLayoutParams(layoutParams);
                    }
                }
            });
        }
    }

    /**
     * Maps the page's audio index to a position in nativeControls by matching view tags, then
     * resizes that view on the UI thread. An index with no matching view returns early.
     */
    @JavascriptInterface
    public void resizeAudioControlIndex(final int x, final int y, final int w, final int h, String index) {
        if (!isDispose) {
            final int audioIndex = Integer.parseInt(index);
            int findIndex = -1;
            for (int i = 0; nativeControls != null && i < nativeControls.size(); i++) {
                View nc = nativeControls.get(i);
                // Every view in nativeControls is given an Integer tag in addJSAudioControl, so
                // this unboxing succeeds for them.
                int ich = (int) nc.getTag();
                if (ich == audioIndex) {
                    findIndex = i;
                    break;
                }
            }
            final int index2 = findIndex;
            Log.w("zxd", "resizeControlIndex findIndex ：" + index2);
            if (index2 < 0 || index2 >= nativeControls.size()) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again on the UI thread, because the list can change or be nulled
                    // between posting and running.
                    if (nativeControls == null || index2 >= nativeControls.size()) return;
                    View itemView = nativeControls.get(index2);
                    Log.w("zxd", "取到itemView：" + itemView);
                    // A view no longer attached to the web view is not resized.
                    if (itemView == null || itemView != null && itemView.getParent() == null)
                        return;
                    Log.w("zxd", "回调了索引为" + index2 + "的组件坐标重置");
                    AbsoluteLayout.LayoutParams layoutParams = itemView != null && itemView.getLayoutParams() instanceof AbsoluteLayout.LayoutParams ? (AbsoluteLayout.LayoutParams) itemView.getLayoutParams() : null;
                    if (layoutParams != null) {
                        float density = mContext.getResources().getDisplayMetrics().density;
                        int width = (int) (w * density);
                        int height = (int) (h * density);
                        int left = (int) (x * density);
                        int top = (int) (y * density);
                        layoutParams.width = width;
                        layoutParams.height = height;
                        layoutParams.x = left;
                        layoutParams.y = top;
                        itemView.setLayoutParams(layoutParams);
                    }
                }
            });
        }
    }

    /**
     * Builds a WebInsertAudioView at the page-given frame, scaled by density as in playJSVideo. It
     * adds the view to the web view and nativeControls and binds it to the insert audio item at
     * the same index.
     */
    @JavascriptInterface
    public void addJSAudioControl(final int x, final int y, final int w, final int h, String index) {
        if (!isDispose) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isDispose && mWebBrowser != null) {
                        Log.w("zxd", "========生成原生音频view");
                        float density = mContext.getResources().getDisplayMetrics().density;
                        int width = (int) (w * density);
                        int height = (int) (h * density);
                        int left = (int) (x * density);
                        int top = (int) (y * density);
                        final AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(
                                width, height, left, top
                        );
                        WebInsertAudioView audioView = new WebInsertAudioView(mContext, catalogItem);
                        audioView.setLayoutParams(layoutParams);
                        final int index2 = Integer.parseInt(index);
                        audioView.setTag(index2);
                        mWebBrowser.addView(audioView);
                        nativeControls.add(audioView);
                        // An index past the parsed items gives the view null data.
                        audioView.setAudioData(index2 >= insertAudioItemArrayList.size() ? null : insertAudioItemArrayList.get(index2));
                        // When this view starts playing, the video player is stopped and removed.
                        // videoIndex is reset to -1 so a later playJSVideo for the same video is
                        // not ignored, and every other audio view is reset.
                        audioView.intserAudioActionListener = new WebInsertAudioView.IntserAudioActionListener() {
                            @Override
                            public void triggerPlayAction(View view) {
                                if (videoPlayer != null) {
                                    videoPlayer.stop();
                                    if (videoPlayer.getParent() != null) {
                                        ((ViewGroup) videoPlayer.getParent()).removeView(videoPlayer);
                                    }
                                }
                                videoIndex = -1;
                                for (View ch : nativeControls) {
                                    if (ch != null && ch != view && ch instanceof WebInsertAudioView) {
                                        ((WebInsertAudioView) ch).reset();
                                        ((WebInsertAudioView) ch).updateToggleDrawable();
                                    }
                                }
                            }
                        };

                        // Scrolls the enclosing NestedScrollView so the reported point is shown.
                        // It walks up the parents of the web browser until it reaches a
                        // NestedScrollView.
                        audioView.onPositionListener = new WebInsertAudioView.OnPositionListener() {
                            @Override
                            public void onPosition(int top) {
                                // For example, a web browser top of 400 and a reported top of 250
                                // scroll to y=650.
                                int y = mWebBrowser.getTop() + top;
                                ViewParent parent = mWebBrowser.getParent();
                                while (!(parent instanceof NestedScrollView)) {
                                    parent = parent.getParent();
                                }
                                if (parent instanceof NestedScrollView) {
                                    ((NestedScrollView) parent).smoothScrollTo(0, y);
                                }
                            }
                        };
                    }
                }
            });
        }
    }

    /**
     * Rebuilds videoPlayObjArrayList from "video_arr" and returns whether the content contains
     * "<appvideo". Any exception gives false. For example, two videos where the first has two
     * addresses and the second none give [object with two lines, null].
     */
    public boolean haveVideoArray(ArticleItem articleItem) {
        try {
            JSONArray videoarr = articleItem.orginDataObject.optJSONArray("video_arr");
            videoPlayObjArrayList.clear();
            for (int i = 0; videoarr != null && i < videoarr.length(); i++) {
                JSONObject video = videoarr.optJSONObject(i);
                JSONArray adress = VideoAddressGet.getAddress(video);
                VideoPlayObj videoPlayObj = null;
                // One VideoPlayObj is created lazily on the first address, and each address adds
                // one line with its "url" and "title" as address and quality.
                for (int j = 0; adress != null && j < adress.length(); j++) {
                    if (videoPlayObj == null) {
                        videoPlayObj = new VideoPlayObj();
                        videoPlayObj.setTitle("");
                        videoPlayObj.setVID(articleItem.getVid());
                        videoPlayObj.setCdn_iv(AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_iv);
                        videoPlayObj.setCdn_key(AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_key);
                    }
                    JSONObject line = adress.optJSONObject(j);
                    VideoPlayObj.VideoLineItem videoLineItem = new VideoPlayObj.VideoLineItem();
                    // The encryption setting comes from the video object, so every line of one
                    // video shares it.
                    videoLineItem.setCdnEncypt(video.optString("cdnConfigEncrypt"));
                    videoLineItem.setAddress(line.optString("url"));
                    videoLineItem.setQuality(line.optString("title"));
                    videoPlayObj.getMediaItem().add(videoLineItem);
                }
                videoPlayObjArrayList.add(videoPlayObj);
            }
            if (articleItem.getContent().contains("<appvideo")) {
            }
            return articleItem.getContent().contains("<appvideo");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Delays through the web view's message queue, then hands off to the one-argument overload,
     * which checks disposal again when the delay ends.
     */
    void runOnUiThread(final Runnable run, int delayTime) {
        if (mContext != null && !isDispose) {
            mWebBrowser.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(run);
                }
            }, delayTime);
        }
    }

    /**
     * Sets Audio_ID and AudioIndex to -1 through ConfiguRation, then stops both audio services and
     * broadcasts "HideAction" as stopFuck does.
     */
    protected final void stopPlayAll() {
        configuRation.shardLong("Audio_ID", -1L);
        configuRation.shardInt("AudioIndex", -1);
        Intent msg0 = new Intent();
        msg0.putExtra("Action", 4);
        msg0.setClass(mContext, AudioVodPlayService.class);
        mContext.startService(msg0);
        Intent msg1 = new Intent();
        msg1.putExtra("Action", 4);
        msg1.setClass(mContext, AudioLivePlayService.class);
        mContext.startService(msg1);
        Intent broadcast = new Intent();
        broadcast.setAction("HideAction");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(broadcast);
    }

    /**
     * Casts mContext to Activity, so a non-Activity context throws ClassCastException here.
     */
    void runOnUiThread(final Runnable run) {
        if (mContext != null && !isDispose) {
            ((Activity) mContext).runOnUiThread(run);
        }
    }

    /**
     * Rebuilds audioPlayObjArrayList from "audio_arr" and returns whether the content contains
     * "<appaudio". Any exception, such as a null array element, gives false.
     */
    public boolean haveAudioArray(ArticleItem articleItem) {
        try {
            JSONArray audioarr = articleItem.orginDataObject.optJSONArray("audio_arr");
            audioPlayObjArrayList.clear();
            for (int i = 0; audioarr != null && i < audioarr.length(); i++) {
                JSONObject audioObj = audioarr.optJSONObject(i);
                JSONArray TSobj = audioObj.optJSONArray("PC");
                AudioItem audioItem = new AudioItem();
                audioItem.cdnIv = AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_iv;
                audioItem.cdnKey = AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_key;
                audioItem.cdnEncrypt = audioObj.optString("cdnConfigEncrypt");
                // Each pass overwrites url, so the last "PC" entry wins; with three entries the
                // third url is kept.
                for (int j = 0; TSobj != null && j < TSobj.length(); j++) {
                    JSONObject url = TSobj.optJSONObject(j);
                    audioItem.url = url.optString("url");
                }
                // Items with no "PC" entries are dropped, which shifts later items to lower
                // positions.
                if (TSobj != null && TSobj.length() > 0)
                    audioPlayObjArrayList.add(audioItem);
            }
            return articleItem.getContent().contains("<appaudio");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns false when no player exists.
     */
    public boolean isFullScreen() {
        return videoPlayer != null ? videoPlayer.isFullScreen() : false;
    }

    public void toggleFullScreen() {
        if (videoPlayer != null) {
            videoPlayer.toggleFullScreen();
        }
    }

    /**
     * Pauses and resumes the player with the host lifecycle; without a player these do nothing.
     */
    public void onPause() {
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    public void onResume() {
        if (videoPlayer != null) {
            videoPlayer.resume();
        }
    }

    /**
     * Removes the JavaScript interfaces first so the page can no longer call in, then marks
     * disposal, releases the player and its listener, destroys the audio views and drops the
     * context. A second call does nothing because of isDispose.
     */
    public void destory() {
        if (!isDispose) {
            mWebBrowser.removeJavascriptInterface(JsVideoCall);
            mWebBrowser.removeJavascriptInterface(JsAudioCall);
            isDispose = true;
            audioPlayObjArrayList.clear();
            videoPlayObjArrayList.clear();
            if (videoPlayer != null) {
                videoPlayer.stop();
                if (videoPlayer.getParent() != null) {
                    ((ViewGroup) videoPlayer.getParent()).removeView(videoPlayer);
                }
                videoPlayer.onUnregisterReceiver();
            }
            videoPlayer = null;
            if (playerListener != null && playerListener.mRefrence != null) {
                playerListener.mRefrence.clear();
                playerListener.mRefrence = null;
            }


            // Records whether any audio view was playing before destroying it.
            for (View ch : nativeControls) {
                if (ch != null && ch instanceof WebInsertAudioView) {
                    if (((WebInsertAudioView) ch).isPlay()) {
                        isPlay = true;
                    }
                    ((WebInsertAudioView) ch).destroy();
                }
            }
            if (!isPlay) {
            }
            nativeControls.clear();
            nativeControls = null;
            playerListener = null;
            mWebBrowser = null;
            mContext = null;
        }
    }

    /**
     * 转换视频数据
     *
     * @param document
     */
    public void parseHTMLVideoNode(Document document) {
        // Replaces each <appvideo> tag's children with the filled video template and gives the tag
        // the id "appVideo"+i. The tag's title is copied onto the matching VideoPlayObj, so
        // haveVideoArray must run first. empty() removes only children, so the poster and title
        // attributes are still readable.
        if (!isDispose) {
            Elements videoEl = document.getElementsByTag("appvideo");
            for (int i = 0; i < videoEl.size(); i++) {
                Element ele = videoEl.get(i);
                ele.empty();
                String logo = ele.attr("poster");
                String newcontent = appendVideoNode(i, logo, ele);
                ele.append(newcontent);
                ele.attr("id", "appVideo" + i);
                String title = ele.attr("title");
                if (i < videoPlayObjArrayList.size() && videoPlayObjArrayList.get(i) != null) {
                    videoPlayObjArrayList.get(i).setTitle(title);
                }
            }
        }
    }

    /**
     * 转换视频数据
     *
     * @param i
     * @param logo
     * @param ele
     * @return
     */
    public String appendVideoNode(int i, String logo, Element ele) {
        // String.replaceAll treats its replacement as a regex replacement string, so a '$' or '\'
        // in the poster value has special meaning.
        String newContent = new String(videoinsertnode);

        // 视频长宽按照手机宽度等比计算
        int ml_lr = mContext.getResources().getDimensionPixelSize(R.dimen.appfactory_liststyle_marginlr);
        // For example, a 1080 px screen with a 30 px margin gives a width of 1020 and a height of
        // 1020/1.7777778 = 573 px.
        int videoWidth = mContext.getResources().getDisplayMetrics().widthPixels - ml_lr * 2;
        int videoHeight = (int) (videoWidth / 1.7777778f);

        // Dividing by density converts device pixels to CSS px; 573 at density 3 gives 191.
        videoHeight = (int) (videoHeight / mContext.getResources().getDisplayMetrics().density);
        newContent = newContent.replaceAll("#videoImgHeight", videoHeight + "px");

        String maxHeight = "max-height:" + videoHeight + "px;";

        ele.attr("style", maxHeight);

        int ml_tb = (videoWidth - playIconMaxSize) / 2;
        int ml_rl = (videoHeight - playIconMaxSize) / 2;
        int ml_r = 0;

        // Only the vertical margin is used: a height of 191 gives (191-50)/2 = 70, so "70px 0px
        // 70px 0px".
        newContent = newContent.replaceAll("#margin", ml_rl + "px " + ml_r + "px " + ml_rl + "px " + ml_r + "px");
        newContent = newContent.replaceAll("#videoLogo", logo);

        // Index-suffixed ids let page script address each video's elements by the same index
        // passed to playJSVideo.
        newContent = newContent.replaceAll("#videoIndex", "" + i);
        newContent = newContent.replaceAll("#appVideoItemDivID", "appVideoItemDivID" + i);
        newContent = newContent.replaceAll("#appVideoPlayIconId", "appVideoPlayIconId" + i);
        return newContent;
    }

    /**
     * 转换音频数据model ArticleItem
     *
     * @param document
     */
    public void parseHTMLAudioNode(Document document) {
        // For each <appaudio> tag, it fills the audio template and sets the id "appAudio"+i. It
        // also appends one InsertAudioItem carrying the article's title, logo and id, the tag's
        // duration, and the stream from audioPlayObjArrayList at the same position. The list is
        // appended to, not cleared.
        if (!isDispose) {
            Elements videoEl = document.getElementsByTag("appaudio");
            for (int i = 0; i < videoEl.size(); i++) {
                WebInsertAudioView.InsertAudioItem insertAudioItem = new WebInsertAudioView.InsertAudioItem();
                Element ele = videoEl.get(i);
                ele.empty();
                String logo = ele.attr("poster");
                String newcontent = appendAudioNode(i, ele);
                ele.append(newcontent);
                ele.attr("id", "appAudio" + i);
                String title = ele.attr("title");
                String duration = ele.attr("duration");
                insertAudioItem.articleItem.setTitle(articleItem.getTitle());
                insertAudioItem.articleItem.setType(1);
                insertAudioItem.articleItem.setLogo(articleItem.getLogo());
                insertAudioItem.articleItem.setId(articleItem.getId());
                // Casting the millisecond clock to int keeps only its low 32 bits, so the value
                // can be negative.
                insertAudioItem.articleItem.setCatalogId((int) System.currentTimeMillis());
                insertAudioItem.articleItem.setProp4(duration);
                if (i < audioPlayObjArrayList.size()) {
                    insertAudioItem.streamInfo = audioPlayObjArrayList.get(i);
                    // The tag's title becomes the stream's audio name, overwriting the shared
                    // AudioItem.
                    insertAudioItem.streamInfo.audioName = title;
                }
                insertAudioItemArrayList.add(insertAudioItem);
            }
        }
    }

    /**
     * 转换音频数据
     *
     * @param i
     * @param ele
     * @return
     */
    public String appendAudioNode(int i, Element ele) {
        // The dimension in device pixels is divided by density to get CSS px; 150 px at density 3
        // becomes "50px".
        String newContent = new String(audioinsertnode);
        int audioHeight = mContext.getResources().getDimensionPixelSize(R.dimen.dime_fifty);
        audioHeight = (int) (audioHeight / mContext.getResources().getDisplayMetrics().density);
        newContent = newContent.replaceAll("#AudioImgHeight", audioHeight + "px");

        String maxHeight = "max-height:" + audioHeight + "px;";

        ele.attr("style", maxHeight);

        newContent = newContent.replaceAll("#AudioIndex", "" + i);
        newContent = newContent.replaceAll("#appAudioItemDivID", "appAudioItemDivID" + i);
        return newContent;
    }

    /**
     * The flag lives on the player, so setting it without a player does nothing and the getter
     * returns false.
     */
    public void setIsHandModePause(boolean pause) {
        if (videoPlayer != null)
            videoPlayer.isHandModePause = pause;
    }

    public boolean isHandModePause() {
        return videoPlayer != null ? videoPlayer.isHandModePause : false;
    }
}
