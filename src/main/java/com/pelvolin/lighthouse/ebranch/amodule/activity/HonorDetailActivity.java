/*
 * Shows one honor certificate. It reads the honor id, count and creation time from the launch
 * extras, and it closes itself with a toast when no id was passed. Otherwise it requests the honor
 * detail through AnnouncementApi. The reply fills the title, the brief and the certificate image,
 * but the date shown comes from the passed time, not from the reply. The request tag is kept in
 * requestHolder so onDestroy can cancel it.
 */
package com.pelvolin.lighthouse.ebranch.amodule.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.ebranch.api.AnnouncementApi;
import com.pelvolin.lighthouse.ebranch.http.entity.HonorDetailReply;

import okhttp3.Response;

/**
 * e支部--荣誉证书详情
 */
public class HonorDetailActivity extends BaseActivity {

    private String honorId;
    private int count;
    private long time;
    /**
     * Single slot holding the tag of the detail request, which is handed to ZHttp.cancelRequest
     * when the screen is destroyed.
     */
    private String[] requestHolder = new String[1];
    private TextView titleTv;
    private ImageView certificateIv;
    private TextView timeTv;
    private TextView briefTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_honor_detail);
        setToolbarTitle("荣誉详情");

        if (mBundle != null) {
            honorId = mBundle.getString("id");
            // Bundle getters fall back to 0 when a key is absent, so count and time become 0 if
            // those extras are missing.
            count = mBundle.getInt("count");
            time = mBundle.getLong("time");
        }

        if (honorId == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            // Returning here stops initViews and loadDetail from running on a screen that is
            // already finishing.
            return;
        }

        initViews();

        loadDetail();
    }

    @Override
    protected void onDestroy() {
        ZHttp.cancelRequest(requestHolder);
        super.onDestroy();
    }

    private void initViews() {
        titleTv = getView(R.id.tv_header_title);
        certificateIv = getView(R.id.iv_certificate);
        timeTv = getView(R.id.tv_certificate_time);
        briefTv = getView(R.id.tv_certificate_brief);
    }

    private void loadDetail() {
        requestHolder[0] = AnnouncementApi.getHonorDetail(honorId, new ZResponse<HonorDetailReply>(HonorDetailReply.class) {
            @Override
            public void onSuccess(Response response, HonorDetailReply data) {
                showDetail(response, data);
            }

            public void showDetail(Response response, HonorDetailReply data) {
                // Title and brief are overwritten only when the reply carries them, so a null
                // field leaves the layout's existing text in place.
                if (data.honorrollTitle != null) {
                    titleTv.setText(data.honorrollTitle);
                }
                timeTv.setText(CalendarUtil.getDateTime(time, "yyyy-MM-dd"));
                if (data.honorrollContent != null) {
                    briefTv.setText(data.honorrollContent);
                }
                // Only the first attachment is shown. Its address is appended to a fixed image
                // base address, and the placeholder drawable is used while it loads.
                if (data.attemptItemDtos != null && !data.attemptItemDtos.isEmpty()) {
                    ImageLoaderUtils.displayImage(mActivity, "http://static.example/img320/images/" + data.attemptItemDtos.get(0).attachmentAddr,
                            certificateIv, R.drawable.lighthouse_bg_placeholder);
                }
            }
        });
    }
}
