/*
 * Shows news components as vertical rows of views and plays a small inline video over them.
 * Updates and inserts reach a main-looper handler as messages delayed by 333 ms. Each update
 * builds a new container beneath the previous one, then schedules a second message that removes
 * the previous container once the new one is laid in. The adaptor calls back into onPlays when a
 * video row is tapped. The player is moved into a floating window when its row scrolls out of view
 * and is put back into the row when the row returns.
 */
package com.ixnevex.newsmodule.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.factory2.view.layoutInflate.InflateFactory2;
import com.ixnevex.cloud.ijkplayersdk.video.MultiUtils;
import com.ixnevex.cloud.ijkplayersdk.video.MultiVideoMannager;
import com.ixnevex.cloud.ijkplayersdk.video.MultiVideoPlayer;
import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.newsmodule.adaptor.component.ComponentListItemStyleAdaptor;
import com.ixnevex.newsmodule.adaptor.component.SmallVideoHolder;
import com.ixnevex.newsmodule.interfaces.ComponentParent;
import com.ixnevex.newsmodule.interfaces.OnSmallVideoPlayListner;
import com.ixnevex.newsmodule.service.AudioVodPlayService;

import java.util.ArrayList;
import java.util.List;

public class ComponentContainer extends FrameLayout implements ComponentParent ,Runnable,OnSmallVideoPlayListner{

    /**
     * Bound to the main looper, so showView and the clear step run on the UI thread even when
     * updates arrive from a worker thread.
     */
    Handler handler=new MsgHandle(Looper.getMainLooper());
    Context context;
    public ComponentListItemStyleAdaptor componentListItemStyleAdaptor;
    LinearLayoutCompat lastedContainer;
    LinearLayoutCompat oldContainer;
    protected boolean isDisposed=false;
    /**
     * Views from the last completed build, replaced by newestBufferView each time a clear message
     * runs.
     */
    protected ArrayList<View> oldBufferView=new ArrayList<>();
    /**
     * Views added by the build that is in progress; they move into oldBufferView when the old
     * container is cleared.
     */
    protected ArrayList<View> newestBufferView=new ArrayList<>();

    SmallVideoHolder mSmallVideoHolder;
    public  MultiVideoPlayer mMultiVideoPlayer;

    View mRootView;

    int scrennH=0;
    final String TAG="ComponentContainer";
    boolean isWindow=false;
    String mTitle="";
    final int delay=333;

    public void setRootView(View rootView) {
        this.mRootView = rootView;
    }

    /**
     * True until the first update has been built, either directly or through the handler.
     */
    @Override
    public boolean isFirstAdd() {
        return isFirstAdd;
    }

    boolean isFirstAdd=true;
    public ComponentContainer(Context context) {
        super(context);
        init(context);
    }

    public ComponentContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ComponentContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor ends here. FOCUS_BLOCK_DESCENDANTS keeps the adaptor's row views from
     * taking focus.
     */
    protected void init(Context context){
        this.context=context;
        componentListItemStyleAdaptor=new ComponentListItemStyleAdaptor(context);
        componentListItemStyleAdaptor.setOnSmallVideoPlayListner(this);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Several quick calls collapse into one build. For example, a call at uptime 10000 is due at
     * 10333. A second call at 10100 removes it, so only the newer list is shown. Because the first
     * call already set lastedContainer to null, oldContainer still names the earlier container.
     */
    public synchronized void updateComponent(ArrayList<ComponentItem> componentItems){
        long delay=333;
        long sendTime= SystemClock.uptimeMillis() + delay;
        Message msg=handler.obtainMessage();
        msg.what=0;
        Bundle bundle=new Bundle();
        bundle.putParcelableArrayList("data",componentItems);
        msg.setData(bundle);
        // Only pending update messages (what 0) are removed; a pending clear (what 1) still runs
        // and removes the container it was scheduled with.
        handler.removeMessages(0);
        // The current container, once built, becomes the one to discard, and lastedContainer is
        // reset so showView builds a fresh container on top at index 0.
        if(lastedContainer!=null)
            oldContainer=lastedContainer;
        if(oldContainer!=null)
            oldContainer.setContentDescription("oldContainer");
        lastedContainer=null;
        if(isFirstAdd&&Looper.myLooper()!=Looper.getMainLooper()){
            // Off the UI thread the first build is handed to the handler without delay.
            handler.sendMessage(msg);
        }else if(isFirstAdd) {
            showView(componentItems,false);
            isFirstAdd=false;
            oldBufferView.addAll(newestBufferView);
            newestBufferView.clear();
        }else
            handler.sendMessageAtTime(msg,sendTime);
    }

    /**
     * Insert messages carry arg1 of 1 and are not deduplicated. Their views are appended to the
     * current container, or to a new one if an update has just reset it, and they are recorded in
     * insertView.
     */
    public synchronized void insertComponent(ArrayList<ComponentItem> componentItems){
        long delay=333;
        long sendTime= SystemClock.uptimeMillis() + delay;
        Message msg=handler.obtainMessage();
        msg.what=0;
        msg.arg1=1;
        Bundle bundle=new Bundle();
        bundle.putParcelableArrayList("data",componentItems);
        msg.setData(bundle);
        handler.sendMessageAtTime(msg,sendTime);
    }

    /**
     * Detaches every inserted view from whatever parent holds it now, then forgets them all.
     */
    public synchronized void clearInsertComponent(){
        Log.w("ComponentContainer","clearInsertComponent:"+insertView.size());
       for(int i=0;i<insertView.size();i++){
           View tempView=insertView.valueAt(i);
           if(tempView.getParent()!=null)
           ((ViewGroup)tempView.getParent()).removeView(tempView);
       }
        insertView.clear();
    }
    protected final void sendHideFloaWinMsg(){
        Intent intent=new Intent();
        intent.setAction("HideAction");// 窗口隐藏的广播
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    /**
     * Asks AudioVodPlayService to act on action code 5, so audio playback stops before a video
     * starts.
     */
    protected void stopPlay(){
        Intent intent=new Intent();
        intent.putExtra("Action", 5);
        intent.setClass(getContext(), AudioVodPlayService.class);
        getContext().startService(intent);
    }

    @Override
    public void onPlays(String url,final SmallVideoHolder holder,String title) {
        if(url.equals("")){
            url="http://vod.example/vod/sample/h264_800k_mp4.mp4";
        }
        sendHideFloaWinMsg();
        stopPlay();
        // The player is created lazily and kept between videos. initPlayer registers its listeners
        // only for this instance.
        if(mMultiVideoPlayer==null){
            mMultiVideoPlayer=new MultiVideoPlayer(getContext());
            mMultiVideoPlayer.setIsLive(true);
            initPlayer();
        }

        stopWindows();//先关闭窗口化播放

        stopUpSmallVideoUi();//重置之前的小的控件

        MultiVideoMannager.getInstace().setIsPlay(true);

        if(holder!=mSmallVideoHolder&&mSmallVideoHolder!=null){
            mSmallVideoHolder.updateNumUi();
        }

        mMultiVideoPlayer.setUrl(url);
        mTitle=title;
        mMultiVideoPlayer.setTitle(title);

        mSmallVideoHolder=holder;
        mSmallVideoHolder.startThisPlay(mMultiVideoPlayer);
        mMultiVideoPlayer.playNews();
    }

    /**
     * Records the display height, then wires the player callbacks. onChange replaces the player
     * with a new instance carrying the same title, attaches it to the current holder and calls
     * initPlayer again so the new instance gets listeners.
     */
    private void initPlayer() {
        scrennH=getWindowInfo(false);
        mMultiVideoPlayer.setOnViewChangeListner(new MultiVideoPlayer.OnViewChangeListner() {
            @Override
            public void onRemove() {
                chageView();
            }

            @Override
            public void onChange() {
                if(mMultiVideoPlayer.isPause&&mMultiVideoPlayer.isWindow){
                    stopWindows();//先关闭窗口化播放
                    stopUpSmallVideoUi();//重置之前的小的控件
                }else
                {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    mMultiVideoPlayer.setVisibility(View.GONE);
                    if(mMultiVideoPlayer.getParent()!=null){
                        ((ViewGroup)mMultiVideoPlayer.getParent()).removeView(mMultiVideoPlayer);
                        mMultiVideoPlayer=null;
                    }

                    mMultiVideoPlayer=new MultiVideoPlayer(getContext());
                    mMultiVideoPlayer.setIsLive(true);
                    mMultiVideoPlayer.setTitle(mTitle);
                    mMultiVideoPlayer.setIsNewView();
                    mSmallVideoHolder.startThisPlay(mMultiVideoPlayer);
                    initPlayer();
                }

            }
        });
        mMultiVideoPlayer.setOnWindowCloseListner(new MultiVideoPlayer.OnWindowCloseListner() {
            @Override
            public void onClose() {
                isWindow=false;
                chageView();
                mSmallVideoHolder=null;
            }
        });
    }

    /**
     * Acts only when both the player and this container agree that the player is floating. The
     * player view is detached from its window parent between the two exit calls.
     */
    public void stopWindows(){
        if(mMultiVideoPlayer!=null&&mMultiVideoPlayer.isWindow&&isWindow){
            isWindow=false;
            mMultiVideoPlayer.outtWindow();
            ViewGroup vp = (ViewGroup) (mMultiVideoPlayer.getParent());
            vp.removeView(mMultiVideoPlayer);
            mMultiVideoPlayer.outWindow();
        }
    }
    /**
     * Relies on a player existing whenever a holder is set, which onPlays ensures by creating the
     * player before storing the holder.
     */
    public void stopUpSmallVideoUi(){
        if(mSmallVideoHolder!=null){
            mMultiVideoPlayer.stopPlay();//先暂停走窗口化播放
            mSmallVideoHolder.stopThisPlay();
        }
    }

    private void chageView(){
        if(mSmallVideoHolder!=null){
            mSmallVideoHolder.stopThisPlay();
        }
    }

    /**
     * setRootView must be called first, because the visibility test reads mRootView's bounds.
     * Skipped while the player is switching to full screen.
     */
    public void setRecyclerView(RecyclerView recyclerView){
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int[] xy=new int[2];
                recyclerView.getLocationOnScreen(xy);
                if(mSmallVideoHolder!=null&&mMultiVideoPlayer!=null){
                    if(mMultiVideoPlayer.isExchangeToFull)return;
                    int[] xy2=new int[2];
                    mSmallVideoHolder.players.getLocationOnScreen(xy2);
                    int xx=xy2[0];
                    int yy=xy2[1];
                    boolean isOut=false;
                    int vh=mSmallVideoHolder.players.getHeight();
                    int[] xy3=new int[2];
                    mRootView.getLocationOnScreen(xy3);
                    // The row counts as out when its bottom is above the list's top or its top is
                    // below the root view's bottom. For example, with the list top at 200 and a
                    // row height of 300, it is out once the row's top is below -100.
                    if(0-(vh-xy[1])>yy||yy>xy3[1]+mRootView.getHeight()) isOut=true;
                    if(mMultiVideoPlayer.isWindow&&yy==0) isOut=true;
                    if(isOut){
                        // A paused video is reset rather than floated; only a playing one moves to
                        // the window.
                        if(!mMultiVideoPlayer.isWindow&&(mMultiVideoPlayer.isPlaying()||mMultiVideoPlayer.isPause)){
                            if(mMultiVideoPlayer.isPause){
                                stopUpSmallVideoUi();//重置之前的小的控件
                                return;
                            }
                            chageView();
                            mMultiVideoPlayer.startWindow(mMultiVideoPlayer);
                            isWindow=true;
                        }
                    }else{
                        // Back in view: leave the window, detach the player and return it to its
                        // row.
                        if( mMultiVideoPlayer.isWindow&&isWindow){
                            isWindow=false;
                            mMultiVideoPlayer.outtWindow();
                            ViewGroup vp = (ViewGroup) (mMultiVideoPlayer.getParent());
                            vp.removeView(mMultiVideoPlayer);
                            mMultiVideoPlayer.outWindow();
                            mSmallVideoHolder.startThisPlay(mMultiVideoPlayer);
                        }
                    }

                }
            }
        });
    }

    /**
     * Same visibility test and window switching as setRecyclerView, driven by AbsListView scroll
     * callbacks.
     */
    public void setmListView(AbsListView listView){
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if(mSmallVideoHolder!=null){
                }
                int[] xy=new int[2];
                listView.getLocationOnScreen(xy);
                if(mSmallVideoHolder!=null&&mMultiVideoPlayer!=null){
                    if(mMultiVideoPlayer.isExchangeToFull)return;
                    int[] xy2=new int[2];
                    mSmallVideoHolder.players.getLocationOnScreen(xy2);
                    int xx=xy2[0];
                    int yy=xy2[1];
                    boolean isOut=false;
                    int vh=mSmallVideoHolder.players.getHeight();
                    int[] xy3=new int[2];
                    mRootView.getLocationOnScreen(xy3);
                    if(0-(vh-xy[1])>yy||yy>xy3[1]+mRootView.getHeight()) isOut=true;
                    if(mMultiVideoPlayer.isWindow&&yy==0) isOut=true;
                    if(isOut){
                        if(!mMultiVideoPlayer.isWindow&&(mMultiVideoPlayer.isPlaying()||mMultiVideoPlayer.isPause)){
                            if(mMultiVideoPlayer.isPause){
                                stopUpSmallVideoUi();//重置之前的小的控件
                                return;
                            }
                                chageView();
                            mMultiVideoPlayer.startWindow(mMultiVideoPlayer);
                            isWindow=true;
                        }
                    }else{
                        if( mMultiVideoPlayer.isWindow&&isWindow){
                            isWindow=false;
                            mMultiVideoPlayer.outtWindow();
                            ViewGroup vp = (ViewGroup) (mMultiVideoPlayer.getParent());
                            vp.removeView(mMultiVideoPlayer);
                            mMultiVideoPlayer.outWindow();
                            mSmallVideoHolder.startThisPlay(mMultiVideoPlayer);
                        }
                    }

                }
            }
        });
    }
    /**
     * Keyed 0, 1, 2… in insertion order until clearInsertComponent empties it.
     */
    protected SparseArray<View> insertView=new SparseArray<View>();
    /**
     * Returns without doing anything after dispose, for messages already being handled. Rows whose
     * view is null are skipped. Index 0 puts the container first in the FrameLayout's drawing
     * order, beneath any container that is still waiting for its clear message.
     */
    protected void showView(List<ComponentItem> componentItems,boolean isInsert){
        if(isDisposed)return;
        componentListItemStyleAdaptor.setListContentData(componentItems);
        if(lastedContainer==null){
            lastedContainer=new LinearLayoutCompat(getContext());
            lastedContainer.setBackgroundColor(Color.WHITE);
            lastedContainer.setOrientation(LinearLayoutCompat.VERTICAL);
            lastedContainer.setContentDescription("lastedContainer");
        }
        for(int i=0;i<componentItems.size();i++){
            View view=componentListItemStyleAdaptor.getView(i,null,this);
            if(view!=null){
                view.setContentDescription(componentItems.get(i).getTitle()+componentItems.get(i).getName());
                if(isInsert){
                    // Keyed after every view inserted since the last clear, so a later insert
                    // keeps the earlier entries.
                    insertView.put(insertView.size(),view);
                }else{
                    newestBufferView.add(view);
                }
                lastedContainer.addView(view);
            }
        }

        if(lastedContainer.getParent()==null)
        addView(lastedContainer,0);
    }

    /**
     * Cancels the pending build, clear and relayout messages so none of them touch views after
     * disposal.
     */
    public void dispose(){
        isDisposed=true;
        removeAllViews();
        oldBufferView.clear();
        newestBufferView.clear();
        if(handler!=null){
            handler.removeMessages(0);
            handler.removeMessages(1);
        }
        handler=null;
        removeCallbacks(this);
    }

    @Override
    public void run() {
        requestLayout();
        postInvalidate();
    }

    /**
     * True when the FLAG_FULLSCREEN bit is set in the activity window's attributes.
     */
    public static boolean isFullScreen(Activity activity){
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        int flag = params.flags;
        return (flag & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }
    /**
     * Returns the default display's width when isWd is true, and its height otherwise.
     */
    private int getWindowInfo(boolean isWd){
        //获取屏幕信息
        Activity activity = MultiUtils.scanForActivity(getContext());
        WindowManager wm = activity.getWindowManager();

        int width = wm.getDefaultDisplay().getWidth();
        int height =  wm.getDefaultDisplay().getHeight();
        if(isWd){
            return width;
        }else {
            return height;
        }
    }

    @Override
    public void addView(View child) {
        super.addView(child);
    }

    class MsgHandle extends Handler{
        public MsgHandle(Looper loop) {
            super(loop);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==0){
                List<ComponentItem> componentItems=msg.getData().getParcelableArrayList("data");
                boolean isInsert=(msg.arg1>0);
                showView(componentItems,isInsert);
                if(isInsert){
                    Log.w("ComponentContainer","insert complete newestBufferView.size:"+newestBufferView.size()+" oldBufferView size:"+oldBufferView.size());
                }else
                Log.w("ComponentContainer","update complete newestBufferView.size:"+newestBufferView.size()+" oldBufferView size:"+oldBufferView.size());
                if(!isInsert){
                    isFirstAdd=false;
                    long delay=333;
                    long sendTime= SystemClock.uptimeMillis() + delay;
                    sendMessageAtTime(obtainMessage(1,oldContainer),sendTime);
                    Log.w("ComponentContainer","send clear all compponent msg");
                }
                postDelayed(ComponentContainer.this,2000);
            }else if(msg.what==1){
                Log.w("ComponentContainer","clear all compponent newestBufferView.size:"+newestBufferView.size()+" oldBufferView size:"+oldBufferView.size());
                LinearLayoutCompat container=(LinearLayoutCompat)msg.obj;
                if(container!=null) {
                    container.removeAllViews();
                    if (container.getParent() != null)
                        ((ViewGroup) (container.getParent())).removeView(container);
                }
                // Clears the field only if no later update has already pointed it at another
                // container.
                if(oldContainer==container)
                    oldContainer=null;

                oldBufferView.clear();
                Log.w("ComponentContainer","showView newestBufferView.size:"+newestBufferView.size()+" oldBufferView size:"+oldBufferView.size());
                oldBufferView.addAll(newestBufferView);
                newestBufferView.clear();
                Log.w("ComponentContainer","clear all compponent complete");
            }
        }
    }

    /**
     * Requires the view's context to be an Activity because of the cast. Acts only when the
     * inflater's Factory2 is an InflateFactory2.
     */
    void removeFactory2(){
        Activity activity=(Activity) getContext();
        if(activity!=null&&activity.getLayoutInflater()!=null&&activity.getLayoutInflater().getFactory2() instanceof InflateFactory2)
            ((InflateFactory2)activity.getLayoutInflater().getFactory2()).removeDestoryView();
    }

}
