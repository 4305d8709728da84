/*
 * Shows a row of pages that cycles on its own, with a title line and a row of dots under it.
 * Callers hand titles plus either drawable ids or image paths to setContent, which rebuilds the
 * dot views and the ImageView list that the adapter serves. The page listener keeps the title, the
 * dots and currentItem in step with the shown page. Attaching to a window starts a single-thread
 * scheduler that advances currentItem and posts to a Handler, which moves the pager on the thread
 * that built the view. Detaching shuts that scheduler down.
 */
package com.ixnevex.assembly.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnevex.assemblyl.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 自动切换的轮播图控件
 */
public class AutoSwitchViewPager extends FrameLayout{

    private LinearLayout horizontalDot;//轮播的点
    private TextView tv_title;//标题
    private ChildViewPager viewPager;
    private MyAdapter adapter;

    private View view=null;
    private LayoutInflater inflater=null;//用于动态加载布局文件

    private List<String> titles;//标题
    /**
     * Only one image source is used at a time: each setContent overload clears or nulls the other
     * one.
     */
    private int[] imageResId;//图片id数组
    private List<String> imgs;//图片路径
    private List<View> dots;//轮播的点
    private List<ImageView> imageViews;//图片

    private Context mContext;

    public AutoSwitchViewPager(Context context) {
        super(context);
        init(context,null);
    }

    public AutoSwitchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public AutoSwitchViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs){
        mContext=context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true the layout goes inside this view, so looking up children on view
        // or on this finds the same children.
        view = inflater.inflate(R.layout.xlistview_header_pager1, this, true);
        horizontalDot=(LinearLayout) view.findViewById(R.id.linear_dot);
        tv_title= (TextView) findViewById(R.id.tv_title);
        viewPager= (ChildViewPager) findViewById(R.id.vp);


        // Must run before setAdapter, because the pager reads getCount, and so imageViews, as soon
        // as the adapter is bound.
        initData();

        adapter = new MyAdapter();
        viewPager.setAdapter(adapter);// 绑定适配器
        viewPager.setOnPageChangeListener(new MyPageChangeListener()); // 设置一个监听器

    }

    private void initData() {
        if(imgs==null){
            imgs=new ArrayList<String>();
        }
        if(imageViews==null){
            imageViews=new ArrayList<ImageView>();
        }
        if(titles==null){
            titles=new ArrayList<String>();
        }
        if (dots==null){
            dots=new ArrayList<View>();
        }
    }

    //设置标题
    private void setTitles(List<String> title){
        // A null or empty list keeps the previous titles instead of clearing them.
        if(title!=null && title.size()>0){
            titles.clear();
            titles.addAll(title);
        }
    }

    //设置图片数组
    private void setImageResId(int[] imgIds) {
        this.imageResId=imgIds;
    }

    //设置图片
    private void setImages(List<String> img) {
        // Same rule as setTitles: null or empty input leaves the old paths in place.
        if(img!=null && img.size()>0){
            imgs.clear();
            imgs.addAll(img);
        }
    }

    /**
     * 设置图片
     * @param title 标题列表
     * @param imgIds 图片id列表
     */
    public void setContent(List<String> title, int[] imgIds) {
        setTitles(title);
        setImageResId(imgIds);
        // Clears the stale path list so that only the drawable ids describe the current pages.
        imgs.clear(); //先把网络资源清空
        // Titles, dots and pages must line up one to one, because the page listener indexes titles
        // and dots by page position. On a mismatch the old pages stay as they were.
        if (titles.size()!=imageResId.length){
            Log.e("","图片与标题数量不对应,请检查图片与标签对应情况");
        }else {

            //先移除其下所有子View
            horizontalDot.removeAllViews();
            dots.clear();

            //将图片装载到数组中
            imageViews.clear();
            for(int i=0;i<titles.size();i++){
                //动态添加点
                View lay = inflater.inflate(R.layout.header_dot, null);
                // Each dot's id equals its index in the row.
                lay.setId(i);
                // LayoutParams sizes are in pixels, so each dot is 8×8 px with 3 px on each side.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(8, 8);
                params.leftMargin=3;
                params.rightMargin=3;
                lay.setLayoutParams(params);
                horizontalDot.addView(lay);
                dots.add(lay);
            }

            for (int i=0;i<imageResId.length;i++){
                ImageView imageView = new ImageView(mContext);
                imageView.setImageResource(imageResId[i]);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);   //设置图片在控件上的缩放类型
                imageViews.add(imageView);
            }

            //设置默认选中
            if(dots.size()>0){
                // The first dot starts focused, matching the page the pager shows after a refresh.
                dots.get(0).setBackgroundResource(R.drawable.dot_focused);
            }
            //设置默认标题
            tv_title.setText(titles.get(0));

            // Because getItemPosition returns POSITION_NONE, this makes the pager drop every page
            // and rebuild it from the new imageViews.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置图片
     * @param title 标题列表
     * @param img 存储图片路径列表
     */
    public void setContent(List<String> title, List<String> img) {
        setTitles(title);
        setImages(img);
        // Clears the id array so that only the path list describes the current pages.
        imageResId=null;
        if (titles.size()!=imgs.size()){
            Log.e("","图片与标题数量不对应,请检查图片与标签对应情况");
        }else {

            //先移除其下所有子View
            horizontalDot.removeAllViews();
            dots.clear();

            for(int i=0;i<titles.size();i++){
                //动态添加点
                View lay = inflater.inflate(R.layout.header_dot, null);
                lay.setId(i);
                // These dots get no explicit params, so addView gives them the parent's default
                // params instead of the fixed 8 px size used by the other overload.
                horizontalDot.addView(lay);
                dots.add(lay);
            }

            //将图片装载到数组中
            imageViews.clear();
            for (int i=0;i<imgs.size();i++){
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);   //设置图片在控件上的缩放类型
                // Glide loads each path into its ImageView asynchronously, so a page can be shown
                // before its image arrives.
                Glide.with(mContext).load(imgs.get(i)).into(imageView);
                imageViews.add(imageView);
            }

            //设置默认选中
            if(dots.size()>0){
                dots.get(0).setBackgroundResource(R.drawable.dot_focused);
            }
            //设置默认标题
            tv_title.setText(titles.get(0));

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void dispatchVisibilityChanged(View changedView, int visibility) {
        super.dispatchVisibilityChanged(changedView, visibility);
        Log.e("","dispatchVisibilityChanged========"+visibility);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        Log.e("","onVisibilityChanged========"+visibility);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.e("","onAttachedToWindow========");
        //设置定时轮播广告框
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // The first advance comes 1 second after attach, then every 10 seconds. Each attach
        // creates a new executor, because the one from the last detach has been shut down.
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 10, TimeUnit.SECONDS);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Log.e("","onFinishInflate========");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.e("","onDetachedFromWindow========");
        //控件脱离窗口时关闭自动轮播任务
        if(scheduledExecutorService!=null){
            if (!scheduledExecutorService.isShutdown()) { //!是否关闭自动循环滚动线程任务
                // After shutdown no further ScrollTask runs start.
                scheduledExecutorService.shutdown(); //关闭循环滚动线程任务
            }
        }
    }

    /**
     * 自动定时循环,切换图片
     */
    private ScheduledExecutorService scheduledExecutorService;
    private class ScrollTask implements Runnable {
        public void run() {
            synchronized (viewPager) {
                // No pages yet: skipped, as the % below would throw and end the scheduled task for good.
                if (imageViews.isEmpty()) {
                    return;
                }
                System.out.println("currentItem: " + currentItem);
                // Wraps to the first page after the last one. For example, with 3 images and
                // currentItem 2, (2+1)%3 gives 0.
                currentItem = (currentItem + 1) % imageViews.size();
                // The index is computed here, but the pager is only moved from the Handler, on the
                // thread that owns the views.
                handler.obtainMessage().sendToTarget(); // 通过Handler切换图片
            }
        }
    }

    /**
     * Shared by the scheduler thread, which advances it, and the page listener, which sets it on
     * manual swipes. Auto-advance therefore resumes from whichever page the user left.
     */
    private int currentItem=0;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this view.
     */
    private Handler handler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            viewPager.setCurrentItem(currentItem);
        };
    };

    /**
     * 设置适配器
     */
    private class MyAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Marks every page as gone, so notifyDataSetChanged rebuilds all of them rather than
            // keeping the old ImageViews.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view==object;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager)container).addView(imageViews.get(position));
            return imageViews.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager)container).removeView((View)object);
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        @Override
        public Parcelable saveState() {
            // Returning null means the adapter keeps no state across a save and restore.
            return null;
        }

        @Override
        public void startUpdate(View arg0) {

        }

        @Override
        public void finishUpdate(View arg0) {

        }
    }

    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        private int oldPosition = 0;

        public void onPageScrollStateChanged(int arg0) {

        }


        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }


        public void onPageSelected(int position) {
            currentItem = position;
            // Relies on titles having at least as many entries as there are pages.
            tv_title.setText(titles.get(position));
            Log.e("","horizontalDot========"+horizontalDot.getChildCount());
            // Guards against a stale index after setContent shrinks the row. For example, after
            // moving from 4 dots to 2 with oldPosition 3, the check 3 < 2 fails and no missing
            // child is touched.
            if (oldPosition < horizontalDot.getChildCount()) {
                horizontalDot.getChildAt(oldPosition).setBackgroundResource(R.drawable.dot_normal);
            }
            horizontalDot.getChildAt(position).setBackgroundResource(R.drawable.dot_focused);
            oldPosition=position;
        }

    }

}
