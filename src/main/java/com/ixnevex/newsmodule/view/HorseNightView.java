/*
 * A self-scrolling news ticker that shows one article title per row and advances one row at a
 * time. addHorsenightItem builds a horizontal row holding a single-line TextView for each article,
 * and pre-draw listeners record the row height and the container size once they have been
 * measured. ScrollHandle runs the loop: message 0 smooth-scrolls down by one row height and queues
 * message -1 and the next 0, and message -1 moves the first row to the end and snaps back to the
 * top, so the rows cycle without end. Attaching to the window starts the loop, detaching stops it,
 * and touches on the scroller are consumed so only the loop moves it.
 */
package com.ixnevex.newsmodule.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevex.assembly.views.ImageButtonX;
import com.ixnevex.assembly.views.NetImageViewE;
import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.utils.ComponentClickUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.AppFontToolKt;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HorseNightView extends RelativeLayout {
    /**
     * These three fields are filled in the container's pre-draw listener after each rebuild; the
     * height field holds twice the measured container height.
     */
    protected int mContainerMesureWidh = 0;
    protected int mContainerMesurHeight = 0;
    protected int mContainerLookWidth = 0;
	protected ScrollHandle mHandler = new ScrollHandle();
	/**
	 * Scroll target used when a rebuild resets the scroller; it is set to 0 there.
	 */
	private int moveSum = 0;
	/**
	 * Split evenly into each row's top and bottom padding; integer division turns 15 into 7 pixels
	 * on each side.
	 */
	protected int topMargin = 15;
	/**
	 * Pixels to scroll per step, one row height; each row's first pre-draw overwrites it, so the
	 * last row measured sets the value.
	 */
	public int moveSpeed = 0;
	protected long uptimeMillis = 5000;//第一次启动，滑动一次之间的时间间隔
	protected String TAG = getClass().getName();

	public HorseNightView(Context context) {
		this(context, null);
	}

	@SuppressLint("ClickableViewAccessibility")
	public HorseNightView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The inflated layout is added as the only child of this RelativeLayout, and every widget
		// below is looked up inside it.
		View view = LayoutInflater.from(context).inflate(R.layout.home_horse_night_news, null);

		addView(view);

		mScrollerContainer = (RelativeLayout) view.findViewById(R.id.mScrollerContainer);
		mHorseNightContainer = (LinearLayout) view.findViewById(R.id.mHorseNightContainer);

		mHorseNightScroller = (HorseNightScroller) view.findViewById(R.id.mHorseNightScroller);


		ass_top_titel = (TextView) view.findViewById(R.id.ass_top_titel);
		mTop_back = (ImageButtonX)view.findViewById(R.id.mTop_back);
		ass_top_titel_image = (NetImageViewE) view.findViewById(R.id.ass_top_titel_image);
		int color = AppFactoryGlobalConfig.getAppServerConfigInfo(context).getMainColor();
		// The back button is tinted with the server-configured main color for both of its states.
		mTop_back.setTint(color,color);
		horsecListener = new HorsecListener();
		moreListener = new MoreListener();
		// The title text, title image and back button share one listener, which opens the whole
		// component rather than a single article.
		ass_top_titel.setOnClickListener(moreListener);
		ass_top_titel_image.setOnClickListener(moreListener);
		mTop_back.setOnClickListener(moreListener);

		// 屏蔽手动滑动
		mHorseNightScroller.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

	}
	public void removeAllData(){
		mHandler.views.clear();
		mHorseNightContainer.removeAllViews();
		// Both pending message kinds are dropped so that a queued scroll or rotation cannot run
		// against the rows that were just removed.
		mHandler.removeMessages(0);
		mHandler.removeMessages(-1);
	}
	
	public void addHorsenightItem(final List<ArticleItem> data, ComponentItem componentItem, int title_type){
		moreListener.componentItem = componentItem;
		// A title_type of 1 shows the title as text in the main color, 2 loads the title value
		// into the image view, and any other value changes neither.
		if(title_type==1){
			ass_top_titel.setVisibility(View.VISIBLE);
			ass_top_titel.setText(componentItem.getTitle());
			ass_top_titel.setTextColor(AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).getMainColor());
		}else if(title_type==2){
			ass_top_titel_image.setVisibility(View.VISIBLE);
			ass_top_titel_image.load(componentItem.getTitle());
		}

		// The loop is stopped and the scroller put back at the top before new rows are added, so
		// the first step starts from row 0.
		mHandler.removeMessages(0);
		moveSum = 0;
		mHorseNightScroller.smoothScrollTo(2, moveSum);

		for (int i = 0; i < data.size(); i++) {

			final LinearLayout itemHorseNightContainer = new LinearLayout(getContext());
			itemHorseNightContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					//等测量完抓取高度
					moveSpeed = itemHorseNightContainer.getMeasuredHeight();
					// The listener removes itself, so it reads the height only once, on the first
					// draw after measuring.
					itemHorseNightContainer.getViewTreeObserver().removeOnPreDrawListener(this);
					return true;
				}
			});
			itemHorseNightContainer.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			lp2.gravity = Gravity.CENTER;
			itemHorseNightContainer.setPadding(0,topMargin / 2, 0, topMargin / 2);// 这个筒子里面有padding  不用 layout的margin哦
			itemHorseNightContainer.setLayoutParams(lp2);

			TextView itemScrollerTv = new TextView(getContext());
			itemScrollerTv.setMaxLines(1);
			itemScrollerTv.setEllipsize(TextUtils.TruncateAt.END);
			try {
				AppFontToolKt.setTextViewFont(itemScrollerTv);
			}catch (Exception e){}


			// Each row's tag, set below, is its index i in this list, and the click listener later
			// uses that index to look up the article.
			ArticleItem news = data.get(i);

			horsecListener.componentItem = componentItem;

			LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp3.gravity = Gravity.CENTER;
			itemScrollerTv.setLayoutParams(lp3);
			itemScrollerTv.setGravity(Gravity.CENTER_VERTICAL);
			lp3.leftMargin = 8;
			itemScrollerTv.setTextColor(getResources().getColor(android.R.color.black));
			itemScrollerTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.intime_report_size));
			String newsTitle = news.getTitle();
			String startText = getResources().getString(R.string.home_newstype_startmark);
			// A title that starts with the start mark and also contains the end mark has its
			// leading marked part cut off before it is shown.
			if (!TextUtils.isEmpty(newsTitle) && newsTitle.startsWith(startText)
					&& newsTitle.contains(getResources().getString(R.string.home_newstype_endmark))) {
				String endText = getResources().getString(R.string.home_newstype_endmark);
				// Only reached when the end mark is present, so indexOf never returns -1.
				String typeStr = newsTitle.substring(0, newsTitle.indexOf(endText));
				typeStr = typeStr.replace(startText, "");
				typeStr = typeStr.replace(endText, "");
				// The shown text begins one character past the position where the first end mark
				// starts.
				newsTitle = newsTitle.substring(newsTitle.indexOf(endText) + 1);
			} else {
				String report = getResources().getString(R.string.news_report);
			}
			itemScrollerTv.setText(newsTitle);
			itemHorseNightContainer.addView(itemScrollerTv);
			mHorseNightContainer.addView(itemHorseNightContainer);

			itemHorseNightContainer.setOnClickListener(horsecListener);
			itemHorseNightContainer.setTag(i);


		}
		// The loop is only started after the container is measured, because the scroll step
		// depends on the row height recorded during drawing.
		mHorseNightContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				//等测量完抓取高度
				getViewTreeObserver().removeOnPreDrawListener(this);
				mContainerMesureWidh = mHorseNightContainer.getMeasuredWidth();
				mContainerMesurHeight = mHorseNightContainer.getMeasuredHeight() * 2;
				mContainerLookWidth = mHorseNightScroller.getMeasuredHeight();
				// A single article never scrolls; the hasMessages check keeps a second timer chain
				// from starting when one is already queued.
				if(data.size()>1 && !mHandler.hasMessages(0)) {
					mHandler.sendEmptyMessageDelayed(0, uptimeMillis);
				}
				return true;
			}
		});

	}
	protected List<ArticleItem> hotDataItems;
	/**
	 * A non-empty list is stored and shown; null or empty input redraws the last stored list if
	 * there is one; otherwise only hadAdded is cleared and the current rows stay.
	 */
	public void refreshData(List<ArticleItem> data, ComponentItem componentItem,int title_type) {

		if (data != null && data.size() > 0) {
			hotDataItems =data;
			try {
				hadAdded = true;
			} catch (Exception e) {
			}
			removeAllData();
			addHorsenightItem(hotDataItems,componentItem,title_type);
		} else if(hotDataItems!=null&&hotDataItems.size()>0){

			try {
				hadAdded = true;
			} catch (Exception e) {
			}
			removeAllData();
			addHorsenightItem(hotDataItems,componentItem,title_type);
		}else {
			try {
				hadAdded = false;
			} catch (Exception e) {
			}
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// This restarts the loop that onDetachedFromWindow cancelled, but only if more than one
		// row exists and no step is pending.
		if (mHorseNightContainer.getChildCount() > 1 && !mHandler.hasMessages(0)) {
			mHandler.sendEmptyMessageDelayed(0, uptimeMillis);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		mHandler.removeMessages(0);
		mHandler.removeMessages(-1);
	}

	protected class ScrollHandle extends Handler {
		protected boolean flag = false;
		/**
		 * Scratch list used only inside the rotation step; it is cleared after each use.
		 */
		List<View> views = new ArrayList<View>();

		/**
		 * Converts dp to pixels, rounding to nearest: 10 dp at density 2.0 gives (int)(20.5) = 20.
		 */
		int dip2px(float dpValue) {
			final float scale = getResources().getDisplayMetrics().density;
			return (int) (dpValue * scale + 0.5f);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what==-1){

				// 把第一条移到末尾，并回到顶部
				if (mHorseNightContainer.getChildCount() > 1) {
					// Rotation example: rows A, B, C become B, C, A. Snapping the scroll back to 0
					// then leaves B, the row that the smooth scroll had just brought to the top,
					// in the same place on screen.
					View view = mHorseNightContainer.getChildAt(0);
					mHorseNightContainer.removeView(view);
					for(int i = 0;i< mHorseNightContainer.getChildCount();i++){
						views.add(mHorseNightContainer.getChildAt(i));
					}
					views.add(view);

					mHorseNightContainer.removeAllViews();

					// The scroller is first forced to the top while the container is empty, and
					// the rows are re-added afterwards in their new order.
					mHorseNightScroller.computeScroll();
					mHorseNightScroller.scrollTo(2, 0);

					for(View item:views){
						mHorseNightContainer.addView(item);

					}
					views.clear();
				}
			}else {
				// 滚动
				mHorseNightScroller.smoothScrollTo(2, moveSpeed);
				sendEmptyMessageDelayed(-1, 255);
				mHandler.sendEmptyMessageDelayed(0, uptimeMillis);
			}
		};
	}

	
	HorsecListener horsecListener;
	MoreListener moreListener;
	RelativeLayout mScrollerContainer;
	protected LinearLayout mHorseNightContainer;
	protected HorseNightScroller mHorseNightScroller;
	protected TextView ass_top_titel;
	protected ImageButtonX mTop_back;
	protected NetImageViewE ass_top_titel_image;
	class HorsecListener implements OnClickListener {
		ComponentItem componentItem;
		@Override
		public void onClick(View v) {
			// The tag is the row's original list index, and it stays with the view when rows are
			// rotated, so it still matches hotDataItems after any number of steps.
			int index = (int)v.getTag();
			JSONObject orginDataObject = hotDataItems.get(index).orginDataObject;
			ComponentClickUtils.OpenItemComponent(v.getContext(),componentItem,orginDataObject);
		}
	}
	class MoreListener implements OnClickListener {
		ComponentItem componentItem;
		@Override
		public void onClick(View v) {
			// Until addHorsenightItem assigns a component, taps on the title or back button do
			// nothing.
			if(componentItem!=null){
				ComponentClickUtils.OpenItemComponent(getContext(),componentItem,null);
			}
		}
	}

	/**
	 * True once refreshData has shown a list, either a new one or the stored one; false when it
	 * had nothing to show.
	 */
	public boolean hadAdded = false;


}
