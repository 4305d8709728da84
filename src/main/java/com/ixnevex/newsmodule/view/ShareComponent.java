/*
 * Builds a vertical share panel: an optional header (text or network image) above a grid of share
 * targets. A tap on a grid cell is reported to an ItemClickInfoListener together with its
 * ShareGridItem. Callers configure the panel through the chained setters, supply the items with
 * setShareGridAdaptorData, then call build, which posts a task that adds the header and the grid
 * 200 ms later. The views are created only inside that delayed task, so values set after it has
 * run do not change what is shown. The grid, the touch hit-test and onItemClick all read the item
 * list held by the inner GridAdaptor.
 */
package com.ixnevex.newsmodule.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sina.weibo.sdk.utils.LogUtil;
import com.ixnevex.assembly.views.NetImageViewX;
import com.ixnevex.newsmodule.R;
import com.ixnevex.umeng_social_sdk_res_lib.model.ShareGridItem;
import com.ixnevex.umeng_social_sdk_res_lib.utils.ShareGridDataUtil;
import com.ixnevex.umeng_social_sdk_res_lib.view.BadgeView;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.List;

public class ShareComponent extends LinearLayout implements AdapterView.OnItemClickListener{
    private String TAG = getClass().getSimpleName();
    private Context mContext;
    /**
     * Default header text, shown only when the top type is TOP_TYPE_TEXT; replaced through
     * setTargetText.
     */
    private String mShareTarget = "- 分享到 -";

    private String mImageUrl = "";
    private int mHeadTextColor = Color.BLACK;
    /**
     * init replaces this with 16 before any header can be built; TextView.setTextSize reads the
     * value as sp.
     */
    private float mHeadTextSize = 28;
    private LinearLayout llcontainer;
    private TextView tv_top;

    private View sharePlatforms;
    private GridView shareGrid;
    private GridAdaptor adaptor;
    /**
     * Grid column count passed to the GridView in addBottom.
     */
    private int defaultCloums = 5;
    /**
     * With these defaults build adds no header, only the empty top container with its padding and
     * margins.
     */
    private int mTopType = ShareComponent.TOP_TYPE_NONE;
    private int mTopLocation = ShareComponent.TOP_LOCATION_CENTER;

    public ShareComponent(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public ShareComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public ShareComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    /**
     * Shared by the three constructors; defStyleAttr and defStyleRes are accepted but not read
     * here. The adapter is created before the setters can run, so setShareGridAdaptorData works
     * right after construction.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        mContext = context;
        setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundColor(Color.TRANSPARENT);

        setPadding(0,20,0,20);
        mHeadTextSize = 16;
        adaptor = new GridAdaptor();
        addTopContainer();
    }

    /**
     * The top container is added during construction, so it always sits above the grid that
     * addBottom appends later in this vertical layout.
     */
    private void addTopContainer() {
        llcontainer = new LinearLayout((mContext));
        llcontainer.setPadding(dpToPx(15f,mContext),0 , dpToPx(15f,mContext), 0); // 设置文字左右边距

        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        params.topMargin = dpToPx(10f,mContext);
        params.bottomMargin = dpToPx(10f,mContext);
        llcontainer.setLayoutParams(params);

        addView(llcontainer);
    }

    /**
     * Values for setTopType; any other value makes addTopContent add no header view.
     */
    public static final int TOP_TYPE_TEXT = 1;
    public static final int TOP_TYPE_IMAGE = 2;
    public static final int TOP_TYPE_NONE = 3;
    /**
     * Values for setTopLocation; any other value leaves the container's gravity as it was.
     */
    public static final int TOP_LOCATION_CENTER = 1;
    public static final int TOP_LOCATION_LEFT = 2;

    /**
     * Applies mTopLocation as the container's gravity, then adds a header view according to
     * mTopType. It runs from the delayed build task, and each call adds one more header view to
     * the same container.
     */
    public void addTopContent() {
        if(llcontainer != null) {
            if(mTopLocation == TOP_LOCATION_CENTER) {
                llcontainer.setGravity(Gravity.CENTER_HORIZONTAL); // default is center
            }else if(mTopLocation == TOP_LOCATION_LEFT) {
                llcontainer.setGravity(Gravity.LEFT);
            }
        }

        switch (mTopType){
            case TOP_TYPE_IMAGE:
                addHeadImage();
                break;
            case TOP_TYPE_TEXT:
                addHeadText();
                break;
            case TOP_TYPE_NONE:
                break;
        }
    }


    /**
     * Rounds to the nearest pixel: at density 2.0, 15 dp gives 15 × 2 + 0.5 = 30.5, truncated to
     * 30 px.
     */
    public  int dpToPx(float dp, Context context){
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Inverse of dpToPx with the same rounding: 45 px at density 3.0 gives 15 + 0.5 = 15.5,
     * truncated to 15 dp.
     */
    public  int px2DP( Context context, float px) {
        float dens = context.getResources().getDisplayMetrics().density;
        return (int) (px /dens + 0.5f);
    }

    /**
     * Measures as a normal LinearLayout and only logs the resulting size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        LogUtil.i(TAG,"onMeasure : measuredWidth " + measuredWidth + " measuredHeight : " + measuredHeight );

    }

    /**
     * Reads mShareTarget, mHeadTextColor and mHeadTextSize as they are when the build task runs,
     * not when the setters were called.
     */
    private void addHeadText() {
        if(llcontainer != null && mTopType == TOP_TYPE_TEXT) {
            tv_top = new TextView(mContext);

            tv_top.setTextColor(mHeadTextColor);
            tv_top.setText(mShareTarget);
            tv_top.setTextSize(mHeadTextSize);
            tv_top.getPaint();

            llcontainer.addView(tv_top);
        }
    }

    /**
     * Does nothing when no image URL was set, so TOP_TYPE_IMAGE without setTargetImageUrl leaves
     * the header empty. The image fills the width at the height of R.dimen.dimen43 and shows its
     * default resource on gray until load completes.
     */
    private void addHeadImage() {
        if(llcontainer != null && !TextUtils.isEmpty(mImageUrl)) {
            NetImageViewX imageView = new NetImageViewX(mContext);
            float imageHeight = mContext.getResources().getDimension(R.dimen.dimen43);  // 设置图片容器高度
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) imageHeight);
            imageView.setLayoutParams(layoutParams);
            imageView.defaultBackGroundColor = Color.GRAY;
            imageView.setDefaultRes();
            imageView.load(mImageUrl);
            llcontainer.addView(imageView);
        }
    }

    public ShareComponent setTargetText(String text){
        mShareTarget  = text;
        return this;
    }

    public ShareComponent setTopType(int type){
        mTopType = type;
        return this;
    }

    public ShareComponent setTopLocation(int location) {
        mTopLocation = location;
        return this;
    }

    public ShareComponent setTargetTextSize(int textSize) {
        mHeadTextSize = textSize;
        return this;
    }

    /**
     * Inflates the grid layout, wires the adapter and touch handling, and appends it below the
     * header. With a null or empty item list it returns after inflating, so no grid is added.
     */
    private void addBottom(){
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        sharePlatforms = layoutInflater.inflate(R.layout.detailcomponent_gridstyle_share, null);
        sharePlatforms.setBackgroundColor(Color.TRANSPARENT);
        sharePlatforms.setPadding(0,0,0,0);

        float column_width = getResources().getDimension(R.dimen.sharegrid_columnwidth);
        float txt_label_height = getResources().getDimension(R.dimen.sharegrid_columntxt_pdtop);
        float gridHeight;
        List<ShareGridItem> gridItemList = adaptor.gridItemList;
        int gridItemSize = gridItemList == null ? 0 : gridItemList.size();
        if(gridItemSize == 0){
            return;
        }
        int rowNum = gridItemSize / defaultCloums + 1;
        gridHeight = (column_width + txt_label_height) * rowNum + dpToPx(5f,mContext);

        shareGrid = (GridView)sharePlatforms.findViewById(R.id.shareGrid);
        shareGrid.setBackgroundColor(Color.TRANSPARENT);
        shareGrid.setNumColumns(defaultCloums);
        shareGrid.setAdapter(adaptor);

        shareGrid.setFocusable(false);
        // Sends touches on the outer inflated view to its own onTouchEvent and returns that
        // result.
        sharePlatforms.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return sharePlatforms.onTouchEvent(event);
            }
        });
        // item clicks are detected by hit-testing the grid's children on ACTION_UP
        shareGrid.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Child bounds and event coordinates are both relative to the grid, so containment
                // needs no translation. The index among the currently attached children is passed
                // as both position and id. Every branch returns false, so the GridView still
                // handles the event itself.
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    for(int i= 0;i < shareGrid.getChildCount(); i ++){

                        View child = shareGrid.getChildAt(i);
                        Rect rect = new Rect(child.getLeft(),child.getTop(),child.getRight(),child.getBottom());
                        if(rect.contains((int)event.getX(),(int)event.getY())){
                            onItemClick(shareGrid,child,i,i);
                            return false;
                        }
                    }
                    return false;
                }
                return false;
            }
        });

        // Added after the top container, so it appears below the header.
        addView(sharePlatforms,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public ShareComponent setTargetImageUrl(String url) {
        mImageUrl = url;
        return this;
    }

    /**
     * Call after the setters and setShareGridAdaptorData; it returns at once, and the views appear
     * only when the posted task runs.
     */
    public ShareComponent build() {
        lazyAdd();
        return this;
    }

    private void lazyAdd() {
        // Runs on this view's message queue after 200 ms, adding the header before the grid.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                addTopContent();
                addBottom();
            }
        },200);

    }

    /**
     * Stores the list by reference in the adapter without notifying the grid; it must be supplied
     * before build's delayed task, because addBottom adds no grid for an empty or null list.
     */
    public ShareComponent setShareGridAdaptorData(List<ShareGridItem> list){
        if(adaptor != null){
            adaptor.gridItemList = list;
        }
        return this;
    }

    /**
     * Reached from the grid's touch handler rather than from GridView's own item-click dispatch;
     * it looks up the item at position in the adapter's list and passes it on. Nothing happens
     * without a listener.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(itemClickInfoListener != null && adaptor != null){
            itemClickInfoListener.onItemClicked(parent,view,position,id,adaptor.gridItemList.get(position));
        }
    }


    private ItemClickInfoListener itemClickInfoListener;
    public ShareComponent setOnItemClickInfoListener(ItemClickInfoListener listener){
        itemClickInfoListener = listener;
        return this;
    }

    /**
     * Callback receiving the tapped item alongside the usual AdapterView click arguments.
     */
    public interface ItemClickInfoListener {
        public void onItemClicked(AdapterView<?> parent,View view,int position, long id,ShareGridItem item);
    }

    /**
     * Marker annotation kept at runtime and allowed only on methods; it declares no elements.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD})
    public @interface AdapterViewItemClicked {

    }

    /**
     * Reads gridItemList directly; a null list reports zero items and a null item.
     */
    protected class GridAdaptor extends BaseAdapter {
        public List<ShareGridItem> gridItemList = null;
        @Override
        public int getCount() {
            return gridItemList == null ? 0 : gridItemList.size();
        }

        @Override
        public ShareGridItem getItem(int position) {
            return gridItemList == null ? null:gridItemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflates the cell once and keeps its image, label and a new BadgeView in a holder
            // stored as the tag, so recycled cells skip findViewById.
            if (convertView == null){
                convertView = LayoutInflater.from(mContext).inflate(R.layout.sharegrid_itemmodule, null);
                viewHolder = new ViewHolder();
                viewHolder.shareGridItemImg = (ImageView) convertView.findViewById(R.id.shareGridItemImg);
                viewHolder.shareGirdItemTxt = (TextView) convertView.findViewById(R.id.shareGirdItemTxt);
                viewHolder.badgeView = new BadgeView(mContext);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.shareGridItemImg.setImageResource(getItem(position).resId);

            // 赞badge处理
            ShareGridItem sgi = getItem(position);
            // Only the item whose label equals ShareGridDataUtil.Likes gets a badge and a selected
            // state.
            if(sgi.label.equals(ShareGridDataUtil.Likes)) {
                /**
                 * 红点数量处理逻辑,小于等于0-隐藏,大于0显示实际数字
                 */
                int color = sgi.getBadgeViewColor();
                // A badge color of 0 is taken as unset, so the fixed fallback color is used
                // instead.
                if(color == 0) {
                    color = Color.parseColor("#d3321b");
                }
                viewHolder.badgeView.setBackground(8, color);
                viewHolder.badgeView.setTargetView(viewHolder.shareGridItemImg);
                viewHolder.badgeView.setText("" + sgi.getSupportCount());
                // A count of 3 shows "3"; a count of 0 or below hides the badge, though its text
                // is still set.
                if(sgi.getSupportCount() <= 0){
                    viewHolder.badgeView.setVisibility(GONE);
                }else {
                    viewHolder.badgeView.setVisibility(VISIBLE);
                }

                /**
                 * 点赞icon处理, 0 - 未选中, 1 - 选中
                 */
                if(sgi.getIsSupport() == 0) {
                    viewHolder.shareGridItemImg.setSelected(false);
                }else if(sgi.getIsSupport() == 1){
                    viewHolder.shareGridItemImg.setSelected(true);
                }
            }

            viewHolder.shareGirdItemTxt.setText(getItem(position).label);

            return convertView;
        }

        class ViewHolder {
            ImageView shareGridItemImg;
            TextView shareGirdItemTxt;
            BadgeView badgeView;
        }
    }
}
