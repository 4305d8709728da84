/*
 * Shows one class announcement: the title as plain text and the description rendered from HTML.
 * The announcement id comes from the "classannounceId" extra, which the list screen sets. Without
 * it the screen shows a toast and finishes without making any request. The single request id is
 * kept so it can be cancelled when the screen is destroyed.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.gbxx.api.CourseApi;
import com.pelvolin.lighthouse.gbxx.http.entity.ClassAnncounceDetailReply;

import okhttp3.Response;

/**
 * Description:班级通知详情
 */
public class GBXXClassAnnouncementDetailActivity extends BaseActivity {

    private TextView contentView;
    private TextView titleView;

    private String   classAnnounceId;//班级通知id
    /**
     * One slot, filled by requestDetail and passed to ZHttp.cancelRequest in onDestroy.
     */
    private String[] requests = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_dyjy_announcement_detail);
        setToolbarTitle("通知公告");
        // The key must match the one GBXXClassAnnouncementListActivity uses when it opens this
        // screen.
        classAnnounceId = mBundle.getString("classannounceId");
        if (classAnnounceId == null) {
            ToastUtil.toastShort("数据传递错误");
            // Views are not bound on this path, so the request callbacks must never run; that is
            // why loadDetail sits only in the else branch.
            mActivity.finish();
        } else {
            bindViews();
            loadDetail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZHttp.cancelRequest(requests);
    }

    private void bindViews() {
        contentView = getView(R.id.tv_content);
        titleView = getView(R.id.tv_title);
    }

    private void loadDetail() {
        requestDetail();
    }

    private void requestDetail() {
        requests[0] = CourseApi.requestClassAnnounceDetail(classAnnounceId, new ZResponse<ClassAnncounceDetailReply>(ClassAnncounceDetailReply.class) {
            @Override
            public void onSuccess(Response response, ClassAnncounceDetailReply reply) {
                handleDetail(response, reply);
            }

            public void handleDetail(Response response, final ClassAnncounceDetailReply reply) {
                titleView.setText(reply.announceName);
                // Html.fromHtml turns the markup into styled text. A null description passes null
                // to setText, which TextView shows as empty.
                contentView.setText(reply.announceDesc == null ? null:Html.fromHtml(reply.announceDesc));
            }

        });
    }


}
