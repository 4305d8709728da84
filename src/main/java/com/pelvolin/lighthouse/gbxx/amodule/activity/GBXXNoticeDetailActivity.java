/*
 * Shows one notice: it reads the notice id from the extras, requests the detail, and renders the
 * title as plain text and the content as HTML. With no id the page shows a toast and closes
 * without sending a request. The single pending request is cancelled when the activity is
 * destroyed.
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
import com.pelvolin.lighthouse.gbxx.http.entity.NoticeDetailReply;

import okhttp3.Response;

/**
 * <p><b>Description:</p>  学习导航 通知公告详情
 */
public class GBXXNoticeDetailActivity extends BaseActivity {
    private TextView  titleView;
    private TextView  contentView;
    private String[]  requests = new String[1];
    private String noticeId;

    // 页面初始化
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_ebranch_announcement_detail);
        setToolbarTitle("通知公告");
        // getString yields null when the "id" extra is missing, which is the case checked next.
        this.noticeId = mBundle.getString("id");
        if (noticeId == null) {
            ToastUtil.toastShort("数据传递错误");
            this.mActivity.finish();
        } else {
            this.initViews();
            this.loadDetail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZHttp.cancelRequest(requests);
    }

    private void initViews() {
        this.contentView = (TextView) getView(R.id.tv_content);
        this.titleView = (TextView) getView(R.id.tv_title);
    }


    private void loadDetail() {
        this.requestDetail();
    }

    private void requestDetail() {
        // This response is built from the reply class alone, so no activity or loading text is
        // passed, unlike the exam page.
        requests[0] = CourseApi.getNoticeDetail(noticeId, new ZResponse<NoticeDetailReply>(NoticeDetailReply.class) {
            @Override
            public void onSuccess(Response response, NoticeDetailReply reply) {
                handleDetail(response, reply);
            }

            public void handleDetail(Response response, NoticeDetailReply reply) {
                String htmlData = reply.announcementContent;
                // Html.fromHtml is called only on non-null content; null content sets null text.
                contentView.setText((htmlData == null) ? null : Html.fromHtml(htmlData));
                titleView.setText(reply.announcementTitle);
            }
        });
    }
}
