/*
 * Shows one subject's detail screen, whose subject id arrives as the "id" intent extra; an empty
 * id toasts and closes the screen. onCreate sizes the header image to the screen width and uses a
 * bundled image for three fixed ids. It records in isPresetSubject whether one of those ids
 * matched, then calls loadSubjectData. The reply updates the title, loads a remote header image
 * only for non-preset subjects, and builds one pager page per returned category, with tabs bound
 * to the pager.
 */
package com.pelvolin.lighthouse.master.amodule.specialsubject.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvolin.frame.http.ZReply;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.util.ActivityStackUtil;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.specialsubject.adapter.SubjectPagerAdapter;
import com.pelvolin.lighthouse.master.entity.SpecialSubjectTypeBean;
import com.pelvolin.lighthouse.master.http.entity.SpecialSubjectTypeListReply;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;

import okhttp3.Response;

/**
 * 专题详情页
 */
@ActivityParam(isShowToolBar = false)
public class SpecialSubjectActivity extends BaseActivity {

    /**
     * Holds the categories of the latest successful reply; this same list instance is handed to
     * the pager adapter and is read by initTabs to size the tab strip.
     */
    private ArrayList<SpecialSubjectTypeBean> typeList = new ArrayList<>();
    private TabLayout                         tabLayout;
    private ZViewPager                        viewPager;
    private ImageView                         backButton;
    private ImageView                         titleImage;
    private String                            subjectId;
    /**
     * Starts true and is cleared only when the id matches none of the bundled images; the request
     * callback reads it to decide whether to fetch a header image.
     */
    private boolean                           isPresetSubject = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_specialsubject);

        subjectId = getIntent().getStringExtra("id");
        // TextUtils.isEmpty treats both a missing extra (null) and "" as invalid; the return keeps
        // the view lookups and the request from running on a finishing activity.
        if (TextUtils.isEmpty(subjectId)) {
            ToastUtil.toastShort("数据传递错误");
            finish();
            return;
        }

        tabLayout = (TabLayout) getView(R.id.tabs);
        viewPager = (ZViewPager) getView(R.id.viewpager);
        backButton = (ImageView) getView(R.id.iv_back);
        titleImage = (ImageView) getView(R.id.iv_title);

        //按屏幕宽度设置标题图片高度
        ViewGroup.LayoutParams params = titleImage.getLayoutParams();
        // Keeps a fixed width-to-height ratio, e.g. a 1080 px wide screen gives 1080 / 1.97 =
        // 548.2, truncated to 548 px.
        params.height = (int) (ScreenUtil.getScreenWidth(mActivity) / 1.97);

        // The literal is the receiver of equals, so the comparison cannot throw even though
        // subjectId was checked only for emptiness.
        if ("1000063".equals(subjectId)) {
            titleImage.setImageResource(R.drawable.lighthouse_specialsubject_2_detail);
        } else if ("32042".equals(subjectId)) {
            titleImage.setImageResource(R.drawable.lighthouse_specialsubject_1_detail);
        } else if ("1000070".equals(subjectId)) {
            titleImage.setImageResource(R.drawable.lighthouse_specialsubject_3_detail);
        } else {
            isPresetSubject = false;
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Must run after the preset check above, because the success callback reads
        // isPresetSubject.
        loadSubjectData();
    }


    public void loadSubjectData() {
        HttpHeaderUtil.get("https://app.portal.example/app/channelbytopic.jspx?topicId=" + subjectId, new ZResponse<SpecialSubjectTypeListReply>(SpecialSubjectTypeListReply.class, mActivity, "正在获取标题数据……") {
            @Override
            public void onSuccess(Response response, SpecialSubjectTypeListReply reply) {
                // An empty title from the server leaves the current title unchanged.
                if (!TextUtils.isEmpty(reply.title)) {
                    ActivityStackUtil.updateTitle(mActivity, reply.title, subjectId);
                }
                //预置专题使用固定图片，其余专题使用后台返回的图片
                if (!isPresetSubject) {
                    // When the server sends no image path, the caller's "image_url" extra is used
                    // instead; both are relative paths joined to the same host prefix.
                    if (!TextUtils.isEmpty(reply.img_url)) {
                        ImageLoaderUtils.displayImage(mActivity, "https://app.portal.example" + reply.img_url, titleImage, R.drawable.lighthouse_list_specialsubject_placeholder);
                    } else {
                        String oldImgUrl = getIntent().getStringExtra("image_url");
                        ImageLoaderUtils.displayImage(mActivity, "https://app.portal.example" + oldImgUrl, titleImage, R.drawable.lighthouse_list_specialsubject_placeholder);
                    }
                }
                // A null or empty category list leaves the pager without an adapter and adds no
                // tabs.
                if (reply.list_data != null && reply.list_data.size() > 0) {
                    typeList.clear();
                    typeList.addAll(reply.list_data);
                    SubjectPagerAdapter adapter = new SubjectPagerAdapter(typeList, subjectId, getSupportFragmentManager());
                    viewPager.setAdapter(adapter);
                    // Tabs are built only after the adapter is set, since setupWithViewPager takes
                    // its pages from the pager's adapter.
                    initTabs();
                }
            }
        });
    }

    private void initTabs() {
        for (int i = 0; i < typeList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        // Picks the layout by category count: 0 or 1 hides the strip, 2 or 3 spreads fixed tabs
        // across the width, and 4 or more makes the strip scrollable.
        if (typeList.size() <= 1) {
            tabLayout.setVisibility(View.GONE);
        } else if (typeList.size() > 3) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        }
        tabLayout.setupWithViewPager(viewPager);
    }

}
