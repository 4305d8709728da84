/*
 * Shows one branch log entry. onCreate reads the "id" extra, sizes the banner area and requests
 * the detail; the reply fills the title, the HTML-rendered body and the image area. Each image
 * name from the reply gets a fixed URL prefix. No images shows a default picture, one image loads
 * into a single ImageView, and two or more fill an auto-playing ZBanner. The banner field stays
 * null until that last case; onResume and onPause restart or stop its playback, and onDestroy
 * cancels the pending request.
 */
package com.pelvolin.lighthouse.ebranch.amodule.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.app.AppGlobals;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.ebranch.api.AnnouncementApi;
import com.pelvolin.lighthouse.ebranch.http.entity.OrgLogDetailReply;
import com.zcolin.gui.ZBanner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * desc   :支部日志详情
 */
public class OrgLogDetailActivity extends BaseActivity {
    private TextView      contentText;
    private TextView      titleText;
    private ZBanner       banner;
    private String        logId;
    /**
     * One slot per request this screen makes; the detail request stores its task here so onDestroy
     * can cancel it if the screen closes before the reply arrives.
     */
    private String[] requestTasks = new String[1];//存放该Activity的请求task

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_ebranch_orglog_detail);
        setToolbarTitle("支部日志");

        logId = mBundle.getString("id");
        // Without an id there is nothing to request, so the screen closes before any view lookup
        // or network call.
        if (logId == null) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
            return;
        }
        initViews();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback restarts only for a banner that was built with images and is currently stopped;
        // banner is still null when the reply had fewer than two images.
        if (banner != null && !banner.isStart() && banner.isInit() && banner.getListUrl().size() > 0) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZHttp.cancelRequest(requestTasks);
    }

    private void initViews() {
        contentText = (TextView) getView(R.id.tv_content);
        titleText = (TextView) getView(R.id.tv_title);
        RelativeLayout rl_banner = (RelativeLayout) getView(R.id.rl_banner);
        //设置动态高度，参照670*400
        ViewGroup.LayoutParams layoutParams = rl_banner.getLayoutParams();
        // Banner width is the screen width less 20dp, and the height keeps a 670:400 ratio.
        // Multiplying before dividing keeps integer precision: at 1080px wide and 3x density,
        // (1080 - 60) * 400 / 670 = 608px.
        layoutParams.height = (ScreenUtil.getScreenWidth(mActivity) - DisplayUtil.dip2px(AppGlobals.APP_CONTEXT, 20)) * 400 / 670;
    }


    private void loadData() {
        requestDetail();
    }

    private void requestDetail() {
        requestTasks[0] = AnnouncementApi.getOrgLogDetail(logId, new ZResponse<OrgLogDetailReply>(OrgLogDetailReply.class) {
            @Override
            public void onSuccess(Response response, OrgLogDetailReply reply) {
                fillDetail(response, reply);
            }

            public void fillDetail(Response response, OrgLogDetailReply reply) {
                // A null body skips Html.fromHtml and clears the text instead.
                contentText.setText(reply.announcementContent == null ? null : Html.fromHtml(reply.announcementContent));
                titleText.setText(reply.announcementTitle);
                showImageBanner(reply.addrList);
            }
        });
    }

    private void showImageBanner(List<String> images) {
        List<String> imageUrls = new ArrayList<>();
        if (images != null) {
            for (String image : images) {
                // Each entry is a bare image name, turned into a loadable URL by the fixed prefix.
                imageUrls.add("http://img.example/img1024/images/" + image);
            }
        }

        if (imageUrls.size() == 0) {
            ((ImageView) getView(R.id.view_banner_imageview)).setBackgroundResource(R.drawable.lighthouse_img_banner_def);
        } else if (imageUrls.size() == 1) {
            ImageView imageView = ((ImageView) getView(R.id.view_banner_imageview));
            ImageLoaderUtils.displayImage(this, imageUrls.get(0), imageView, R.drawable.lighthouse_img_banner_def);
        } else if (imageUrls.size() > 0) {
            // The field is assigned only here, and the null checks in onResume and onPause depend
            // on that.
            banner = (ZBanner) getView(R.id.view_banner);
            banner.setVisibility(View.VISIBLE);
            banner.setBannerStyle(1)
                    .setIndicatorGravity(7)
                    .setDelayTime(4000)
                    .setOnBannerClickListener(new ZBanner.OnBannerClickListener() {
                        @Override
                        public void OnBannerClick(View view, int position) {
                        }
                    })
                    .setImages(imageUrls)
                    .startAutoPlay();
        }
    }
}
