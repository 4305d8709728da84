package com.pelvolin.lighthouse.ebranch.amodule.fragment;

import android.content.Intent;
import android.view.View;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.ebranch.amodule.activity.MemberListActivity;
import com.pelvolin.lighthouse.ebranch.amodule.activity.SecretaryMailListActivity;
import com.pelvolin.lighthouse.ebranch.api.AnnouncementApi;
import com.pelvolin.lighthouse.ebranch.http.entity.BranchInfoReply;

import okhttp3.Response;

/**
 * 互动交流: the letters to the branch's secretary, and the branch's members to talk with.
 */
public class InteractionFragment extends TabFragment<Object> {
    private BranchInfoReply branchInfo;

    public static InteractionFragment newInstance() {
        return new InteractionFragment();
    }

    @Override
    protected String getTitle() {
        return "互动交流";
    }

    @Override
    protected void initHeader() {
        addEntry("支书信箱", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, SecretaryMailListActivity.class));
            }
        });
        addEntry("支部成员", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (branchInfo == null) {
                    ToastUtil.toastShort("正在获取支部信息，请稍候");
                    loadBranchInfo();
                } else {
                    startActivity(new Intent(mActivity, MemberListActivity.class).putExtra("data", branchInfo));
                }
            }
        });
        loadBranchInfo();
    }

    private void loadBranchInfo() {
        requestHolder[0] = AnnouncementApi.getBranchInfo(new ZResponse<BranchInfoReply>(BranchInfoReply.class) {
            @Override
            public void onSuccess(Response response, BranchInfoReply reply) {
                branchInfo = reply;
            }
        });
    }
}
