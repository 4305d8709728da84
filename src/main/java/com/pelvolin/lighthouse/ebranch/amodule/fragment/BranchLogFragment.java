package com.pelvolin.lighthouse.ebranch.amodule.fragment;

import android.content.Intent;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.ebranch.amodule.activity.AnnouncementDetailActivity;
import com.pelvolin.lighthouse.ebranch.amodule.activity.OrgDetailActivity;
import com.pelvolin.lighthouse.ebranch.amodule.activity.OrgLogDetailActivity;
import com.pelvolin.lighthouse.ebranch.amodule.adapter.OrgLogAdapter;
import com.pelvolin.lighthouse.ebranch.api.AnnouncementApi;
import com.pelvolin.lighthouse.ebranch.http.entity.OrgLogListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import okhttp3.Response;

/**
 * 支部日志: what the branch did, newest first; an entry opens its notice, its meeting or its log.
 */
public class BranchLogFragment extends TabFragment<OrgLogListReply.ListBean> {

    public static BranchLogFragment newInstance() {
        return new BranchLogFragment();
    }

    @Override
    protected String getTitle() {
        return "支部日志";
    }

    @Override
    protected BaseRecyclerAdapter<OrgLogListReply.ListBean> createAdapter() {
        return new OrgLogAdapter();
    }

    @Override
    protected void loadPage(int pageNo, final boolean isRefresh) {
        requestHolder[0] = AnnouncementApi.getOrgLogList(pageNo, new ZResponse<OrgLogListReply>(OrgLogListReply.class) {
            @Override
            public void onSuccess(Response response, OrgLogListReply reply) {
                showPage(reply.data, reply.count, isRefresh);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                showError(isRefresh);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                pageFinished();
            }
        });
    }

    /** belongTypeId is the id of the notice, meeting or log that the entry tells of. */
    @Override
    protected void openItem(OrgLogListReply.ListBean data) {
        Class<?> cls;
        if (OrgLogListReply.TYPE_NOTICE.equals(data.type)) {
            cls = AnnouncementDetailActivity.class;
        } else if (OrgLogListReply.TYPE_MEETING.equals(data.type)) {
            cls = OrgDetailActivity.class;
        } else {
            cls = OrgLogDetailActivity.class;
        }
        startActivity(new Intent(mActivity, cls).putExtra("id", data.belongTypeId));
    }
}
