package com.pelvolin.lighthouse.ebranch.amodule.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.ebranch.amodule.activity.AnnouncementListActivity;
import com.pelvolin.lighthouse.ebranch.amodule.activity.HonorListActivity;
import com.pelvolin.lighthouse.ebranch.api.AnnouncementApi;
import com.pelvolin.lighthouse.ebranch.http.entity.BranchInfoReply;

import okhttp3.Response;

/**
 * e支部's first tab: the user's branch with its introduction, its notices and its honours.
 */
public class HomeFragment extends TabFragment<Object> {
    private TextView branchView;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected String getTitle() {
        return "e支部";
    }

    @Override
    protected void initHeader() {
        branchView = addEntry("", null);
        addEntry("通知公告", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, AnnouncementListActivity.class));
            }
        });
        addEntry("支部光荣榜", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, HonorListActivity.class));
            }
        });
        requestHolder[0] = AnnouncementApi.getBranchInfo(new ZResponse<BranchInfoReply>(BranchInfoReply.class) {
            @Override
            public void onSuccess(Response response, BranchInfoReply reply) {
                branchView.setText(reply.branchName + "\n" + (reply.branchIntroduce == null ? "" : reply.branchIntroduce));
            }
        });
    }
}
