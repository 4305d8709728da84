/*
 * Shows one announcement, whose id arrives in the launch extras under "id" as the list screen
 * passes it. onCreate checks the id, looks up the views and requests the detail. The success
 * callback renders the title and the HTML content, and onDestroy cancels the request through the
 * one-slot requestHolder.
 */
package com.pelvolin.lighthouse.ebranch.amodule.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.ebranch.api.AnnouncementApi;
import com.pelvolin.lighthouse.ebranch.http.entity.AnnouncementDetailReply;

import okhttp3.Response;

public class AnnouncementDetailActivity extends BaseActivity {

    private TextView        contentView;
    private TextView        titleView;
    private String          announcementId;
    /**
     * A one-element array, so the anonymous callback setup can store the request handle returned
     * by getDetail, which onDestroy later passes to cancelRequest.
     */
    private String[]        requestHolder = new String[1];


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_ebranch_announcement_detail);
        setToolbarTitle("通知公告");
        announcementId = mBundle.getString("id");
        // With no id the screen shows a toast and finishes, returning before initViews, so no
        // request is sent and no views are looked up.
        if (announcementId == null) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
            return;
        }

        initViews();
        loadData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels whatever request handle is stored in the holder.
        ZHttp.cancelRequest(requestHolder);
    }

    private void initViews() {
        contentView = (TextView) getView(R.id.tv_content);
        titleView = (TextView) getView(R.id.tv_title);
    }

    private void loadData() {
        requestDetail();
    }

    private void requestDetail() {
        requestHolder[0] = AnnouncementApi.getDetail(announcementId, new ZResponse<AnnouncementDetailReply>(AnnouncementDetailReply.class) {
            @Override
            public void onSuccess(Response response, AnnouncementDetailReply reply) {
                showDetail(response, reply);
            }

            public void showDetail(Response response, AnnouncementDetailReply reply) {
                String content = reply.announcementContent;
                // Content is rendered as HTML. A null check comes first, so the view is set to
                // null text instead of passing null to Html.fromHtml.
                contentView.setText(content == null ? null : Html.fromHtml(content));
                titleView.setText(reply.announcementTitle);
            }
        });
    }
}
