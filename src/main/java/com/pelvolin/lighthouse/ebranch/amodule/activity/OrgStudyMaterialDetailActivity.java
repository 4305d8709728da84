/*
 * Shows one branch study material on the same layout as the log detail screen. onCreate reads the
 * "id" extra, sizes the banner area and requests the detail; the reply fills the title, the
 * HTML-rendered body and the attachment images. Each attachment address gets a fixed URL prefix.
 * No attachments hides the whole banner area, one loads into a single ImageView, and two or more
 * fill an auto-playing ZBanner. The banner field is set only in that last case; onResume and
 * onPause restart or stop its playback, and onDestroy cancels the pending request.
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
import com.pelvolin.lighthouse.ebranch.http.entity.StudyMaterialDetailReply;
import com.zcolin.gui.ZBanner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * desc   :支部学习资料
 */
public class OrgStudyMaterialDetailActivity extends BaseActivity {
    private TextView contentText;
    private TextView titleText;
    private ZBanner  banner;
    private String   materialId;
    /**
     * Holds the detail request's task so onDestroy can cancel it if the screen closes before the
     * reply arrives.
     */
    private String[] requestTasks = new String[1];//存放该Activity的请求task

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the log detail layout, so the view ids below are the ones defined there.
        setContentView(R.layout.lighthouse_activity_ebranch_orglog_detail);
        setToolbarTitle("学习资料");

        materialId = mBundle.getString("id");
        // With no id there is nothing to load, so the screen closes before views are set up or a
        // request is made.
        if (materialId == null) {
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
        // Only a banner built from two or more attachments and currently stopped is restarted;
        // with fewer attachments banner stays null.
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
        // Height follows a 670:400 ratio of the screen width less 20dp. At 720px wide and 2x
        // density, (720 - 40) * 400 / 670 = 405px after integer division, and multiplying first
        // avoids losing precision.
        layoutParams.height = (ScreenUtil.getScreenWidth(mActivity) - DisplayUtil.dip2px(AppGlobals.APP_CONTEXT, 20)) * 400 / 670;
    }


    private void loadData() {
        requestDetail();
    }

    private void requestDetail() {
        requestTasks[0] = AnnouncementApi.getStudyMaterialDetail(materialId, new ZResponse<StudyMaterialDetailReply>(StudyMaterialDetailReply.class) {
            @Override
            public void onSuccess(Response response, StudyMaterialDetailReply reply) {
                fillDetail(response, reply);
            }

            public void fillDetail(Response response, StudyMaterialDetailReply reply) {
                // A null body clears the text rather than passing null to Html.fromHtml.
                contentText.setText(reply.studyMaterialContent == null ? null : Html.fromHtml(reply.studyMaterialContent));
                titleText.setText(reply.studyMaterialTitle);
                showAttachmentBanner(reply.attachmentList);
            }
        });
    }

    private void showAttachmentBanner(List<StudyMaterialDetailReply.AttachmentListBean> attachmentList) {
        List<String> imageUrls = new ArrayList<>();
        if (attachmentList != null) {
            for (StudyMaterialDetailReply.AttachmentListBean attachment : attachmentList) {
                // Only attachmentAddr is used from each attachment; it is appended to a fixed
                // image URL prefix.
                imageUrls.add("http://img.example/img1024/images/" + attachment.attachmentAddr);
            }
        }

        // With no attachments the whole banner container is hidden, so no empty image area remains
        // above the text.
        if (imageUrls.size() == 0) {
            ((RelativeLayout) getView(R.id.rl_banner)).setVisibility(View.GONE);
        } else if (imageUrls.size() == 1) {
            ImageView imageView = ((ImageView) getView(R.id.view_banner_imageview));
            ImageLoaderUtils.displayImage(this, imageUrls.get(0), imageView, R.drawable.lighthouse_img_banner_def);
        } else if (imageUrls.size() > 0) {
            // This is the only place banner becomes non-null, which the lifecycle checks rely on.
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
