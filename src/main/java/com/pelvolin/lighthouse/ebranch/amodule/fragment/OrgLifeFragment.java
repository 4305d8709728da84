package com.pelvolin.lighthouse.ebranch.amodule.fragment;

import android.content.Intent;
import android.view.View;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.ebranch.amodule.activity.OrgActivitiesCalendarActivity;
import com.pelvolin.lighthouse.ebranch.amodule.activity.OrgDetailActivity;
import com.pelvolin.lighthouse.ebranch.amodule.adapter.OrgLifeAdapter;
import com.pelvolin.lighthouse.ebranch.api.AnnouncementApi;
import com.pelvolin.lighthouse.ebranch.http.entity.OrgLifeNewsListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import okhttp3.Response;

/**
 * 组织生活: the calendar of the branch's activities, and its meetings, each opening its detail.
 */
public class OrgLifeFragment extends TabFragment<OrgLifeNewsListReply.OrgLifeNewsBean> {

    public static OrgLifeFragment newInstance() {
        return new OrgLifeFragment();
    }

    @Override
    protected String getTitle() {
        return "组织生活";
    }

    @Override
    protected void initHeader() {
        addEntry("组织活动日历", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, OrgActivitiesCalendarActivity.class));
            }
        });
    }

    @Override
    protected BaseRecyclerAdapter<OrgLifeNewsListReply.OrgLifeNewsBean> createAdapter() {
        return new OrgLifeAdapter();
    }

    @Override
    protected void loadPage(int pageNo, final boolean isRefresh) {
        requestHolder[0] = AnnouncementApi.getOrgLifeList(pageNo, null, new ZResponse<OrgLifeNewsListReply>(OrgLifeNewsListReply.class) {
            @Override
            public void onSuccess(Response response, OrgLifeNewsListReply reply) {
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

    @Override
    protected void openItem(OrgLifeNewsListReply.OrgLifeNewsBean data) {
        startActivity(new Intent(mActivity, OrgDetailActivity.class).putExtra("id", data.meetingId));
    }
}
