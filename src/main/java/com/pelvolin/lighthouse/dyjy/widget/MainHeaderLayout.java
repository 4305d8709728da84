/*
 * Builds the home page header, which has a banner area sized from the screen width and a four-item
 * recommendation block, both filled from one course list. setRecommendData hands the first four
 * entries to the banner, or to a single static image, and gives entries from index 4 onward to the
 * recommendation block. Clicks on slides, items and both "more" controls go to the two listener
 * interfaces. These are read at click time, so they may be set before or after the data arrives.
 * The banner field is assigned only when at least two images exist, and until then starting or
 * stopping playback does nothing.
 */
package com.pelvolin.lighthouse.dyjy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.app.AppGlobals;
import com.pelvolin.lighthouse.common.widget.VideoPartFourItemLayout;
import com.pelvolin.lighthouse.dyjy.http.entity.CourseResourceListReply;
import com.pelvolin.lighthouse.dyjy.util.ImageUrlUtil;
import com.zcolin.gui.ZBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页头部推荐列表(banner和热门推荐)
 * <p>
 */
public class MainHeaderLayout extends RelativeLayout {

    /**
     * Stays null until setBannerData finds two or more images, which is why the play methods check
     * it for null.
     */
    private ZBanner                  banner;
    private VideoPartFourItemLayout  fourItemLayout;
    private TextView                 moreText;
    private ViewMoreClickListener    viewMoreClickListener;
    private ItemClickListener        itemClickListener;

    /**
     * Code-created instances share the XML constructor, so both paths inflate the same layout.
     */
    public MainHeaderLayout(Context context) {
        this(context, null);
    }

    public MainHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Inflates the header into this view itself, then sizes the banner area and configures the
     * recommendation block.
     */
    private void initView() {
        View heardView = LayoutInflater.from(getContext()).inflate(R.layout.lighthouse_view_dyjy_header, this);

        RelativeLayout headerLayout = (RelativeLayout) heardView.findViewById(R.id.rl_banner);
        ViewGroup.LayoutParams layoutParams = headerLayout.getLayoutParams();
        // Keeps the banner at a 670:400 ratio of the screen width minus 20dp. For example, a
        // 1080px screen where 20dp equals 60px gives (1080-60)*400/670 = 608 after integer
        // division. Multiplying before dividing keeps the rounding small, and the params object is
        // edited in place, so the new height applies when the view is next measured.
        layoutParams.height = (ScreenUtil.getScreenWidth(getContext()) -
                DisplayUtil.dip2px(AppGlobals.APP_CONTEXT, 20.0F)) * 400 / 670;
        fourItemLayout = (VideoPartFourItemLayout) heardView.findViewById(R.id.layout_recommend_fourItem);
        moreText = (TextView) heardView.findViewById(R.id.tv_recommend_more);
        // The block shows its own bottom "more" control and hides its top bar; the separate
        // moreText view supplies the other "more" entry.
        fourItemLayout.setShowBottomMore(true);
        fourItemLayout.setShowTopLayout(false);
    }

    /**
     * Starts playback only when a banner exists, is initialised, is not already running and has at
     * least one image URL, so a repeated call such as one on every resume does not restart it.
     */
    public void startBannerPlay() {
        if (banner != null) {
            if (!banner.isStart() && banner.isInit() && banner.getListUrl().size() > 0) {
                banner.startAutoPlay();
            }
        }
    }

    public void stopBannerPlay() {
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    /**
     * The banner must be set before the items, because both read the same list: banner entries
     * come from indexes 0 to 3 and recommendation items start at index 4.
     */
    public void setRecommendData(final List<CourseResourceListReply.DataBean> dataBeanList) {
        setBannerData(dataBeanList);
        setRecommendItems(dataBeanList);
    }

    public interface ViewMoreClickListener {
        void onViewMoreClick();
    }

    public interface ItemClickListener {
        void onItemClick(String id);
    }

    public void setOnViewMoreClickListener(ViewMoreClickListener viewMoreClickListener) {
        this.viewMoreClickListener = viewMoreClickListener;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * With fewer than 4 entries, or null, nothing is set, including the click listeners. With
     * exactly 4 entries the content list is empty but the listeners are still attached. With 7
     * entries, indexes 4, 5 and 6 become the three items.
     */
    private void setRecommendItems(final List<CourseResourceListReply.DataBean> dataBeanList) {
        //判断是否大于4个，小于则不显示
        if (dataBeanList != null && dataBeanList.size() >= 4) {
            List<VideoPartFourItemLayout.VideoItem> contentList = new ArrayList<>();
            for (int i = 4; i < dataBeanList.size(); i++) {
                VideoPartFourItemLayout.VideoItem info = new VideoPartFourItemLayout.VideoItem();
                info.imageUrl = ImageUrlUtil.getImageUrl(dataBeanList.get(i).screenShotPath);
                info.title = dataBeanList.get(i).courseName;
                // The id is passed on as a string so the item listener can hand it straight to
                // onItemClick.
                info.id = String.valueOf(dataBeanList.get(i).courseId);
                contentList.add(info);
            }

            fourItemLayout.setContentList(contentList);
            fourItemLayout.setOnViewMoreClickListener(new VideoPartFourItemLayout.MoreClickListener() {
                @Override
                public void onMoreClick() {
                    if (viewMoreClickListener != null) {
                        viewMoreClickListener.onViewMoreClick();
                    }
                }
            });

            fourItemLayout.setOnItemClickListener(new VideoPartFourItemLayout.ItemClickListener() {
                @Override
                public void onItemClick(VideoPartFourItemLayout.VideoItem info) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(info.id);
                    }
                }
            });

            moreText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewMoreClickListener != null) {
                        viewMoreClickListener.onViewMoreClick();
                    }
                }
            });
        }
    }

    //加载banner数据
    private void setBannerData(final List<CourseResourceListReply.DataBean> dataBeanList) {
        // Builds the image and title lists in step, so a slide position indexes both lists and the
        // source list alike.
        ArrayList<String> imgArrayList = new ArrayList<>();
        ArrayList<String> titleArrayList = new ArrayList<>();
        if (dataBeanList != null) {
            //筛选出banner数据
            for (int i = 0; i < dataBeanList.size(); i++) {
                imgArrayList.add(ImageUrlUtil.getImageUrl(dataBeanList.get(i).screenShotPath));
                titleArrayList.add(dataBeanList.get(i).courseName);
                // Stops after index 3, so a list of 10 yields 4 slides, and a list of 2 yields 2
                // slides without reaching the break.
                if (i == 3) {
                    break;
                }
            }
        }

        // With no data the static image view shows the default drawable and the banner field stays
        // null.
        if (imgArrayList.size() == 0) {
            ImageView bannerImageView = (ImageView) findViewById(R.id.view_banner_imageview);
            bannerImageView.setBackgroundResource(R.drawable.lighthouse_img_banner_def);
        } else if (imgArrayList.size() == 1) {
            ImageView bannerImageView = (ImageView) findViewById(R.id.view_banner_imageview);
            ImageLoaderUtils.displayImage(getContext(), imgArrayList.get(0), bannerImageView, R.drawable.lighthouse_img_banner_def);
        } else if (imgArrayList.size() >= 2) {
            // This is the only place the banner field is assigned, which enables the play methods
            // afterwards.
            banner = (ZBanner) findViewById(R.id.view_banner);
            banner.setVisibility(VISIBLE);
            banner.setBannerStyle(3)
                    .setIndicatorGravity(7)
                    .setDelayTime(4000L)
                    .setOnBannerClickListener(new ZBanner.OnBannerClickListener() {
                        @Override
                        public void OnBannerClick(View view, int position) {
                            if (itemClickListener != null) {
                                // The position indexes the original list directly, which works
                                // because the slides were built from indexes 0 to 3 in the same
                                // order.
                                itemClickListener.onItemClick(String.valueOf(dataBeanList.get(position).courseId));
                            }
                        }
                    })
                    .setImages(imgArrayList)
                    .setBannerTitle(titleArrayList)
                    .startAutoPlay();
        }
    }
}
