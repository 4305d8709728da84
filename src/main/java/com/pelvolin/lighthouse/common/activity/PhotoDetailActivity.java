/*
 * Shows news photos in a full-screen pager, starting on the photo the caller picked and keeping a
 * position label such as 3/8 in the header. The NewsPhotoBean comes from the data intent extra. If
 * it or its image list is missing or empty, the activity only shows a toast. Otherwise the header
 * is padded for the status bar, the left button finishes the activity, and initPager fills the
 * pager and sets the first label, which PageChangeListener keeps current as pages change.
 */
package com.pelvolin.lighthouse.common.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.amodule.main.adapter.PhotoPagerAdapter;
import com.pelvolin.lighthouse.master.entity.NewsPhotoBean;
import com.zcolin.gui.ZViewPager;

/**
 * 此Activity用来显示图片详情，使用ViewPager展示图片
 */
@ActivityParam(isShowToolBar = false)
public class PhotoDetailActivity extends BaseActivity {
    private ZViewPager   viewPager;
    private TextView     numText;
    private NewsPhotoBean photoBean;
    private TextView     leftButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_common_newsphoto);
        viewPager = (ZViewPager) getView(R.id.view_pager);
        viewPager.setCatchTouchException(true);
        numText = (TextView) getView(R.id.tv_num);

        photoBean = getIntent().getParcelableExtra("data");
        leftButton = (TextView) findViewById(R.id.btn_left);
        if (photoBean == null || photoBean.imgarray == null || photoBean.imgarray.size() == 0) {
            ToastUtil.toastShort("数据出错！");
            // Returns before the header, button or pager are set up; the activity itself is not
            // finished.
            return;
        }

        adjustHeaderPadding();

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initPager();
    }

    /**
     * 调整下头部的高度，防止状态栏显示在头布局上
     */
    private void adjustHeaderPadding() {
        // The header's top padding and its height both grow by the status bar height, so its
        // content keeps its space below the bar: a 150 px header with a 60 px bar becomes 210 px
        // with 60 px of padding.
        RelativeLayout relativeLayout = (RelativeLayout) getView(R.id.rl_header);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        relativeLayout.setPadding(0, statusBarHeight, 0, 0);
        ViewGroup.LayoutParams params = relativeLayout.getLayoutParams();
        params.height += statusBarHeight;
    }

    private void initPager() {
        viewPager.setAdapter(new PhotoPagerAdapter(photoBean.imgarray));
        viewPager.setOnPageChangeListener(new PageChangeListener());

        int currIndex = photoBean.index;
        // Jumps without animation to the chosen photo; index is used as is, so it is expected to
        // lie within imgarray.
        viewPager.setCurrentItem(currIndex, false);
        // Moving to another page fires onPageSelected, which writes the label, but page 0 is
        // already current and gives no callback, so the label is set here: 1/5 for five photos.
        if (currIndex == 0) {
            numText.setText((currIndex + 1) + "/" + photoBean.imgarray.size());
        }
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // position is zero based, so the third of eight photos shows 3/8.
            numText.setText((position + 1) + "/" + photoBean.imgarray.size());
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
