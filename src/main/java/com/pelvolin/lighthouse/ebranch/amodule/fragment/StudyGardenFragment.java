package com.pelvolin.lighthouse.ebranch.amodule.fragment;

import android.content.Intent;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.ebranch.amodule.activity.OrgStudyMaterialDetailActivity;
import com.pelvolin.lighthouse.ebranch.amodule.adapter.StudyMaterialAdapter;
import com.pelvolin.lighthouse.ebranch.api.AnnouncementApi;
import com.pelvolin.lighthouse.ebranch.http.entity.StudyMaterialListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import okhttp3.Response;

/**
 * 学习园地: the branch's study materials, each opening its detail.
 */
public class StudyGardenFragment extends TabFragment<StudyMaterialListReply.DataBean> {

    public static StudyGardenFragment newInstance() {
        return new StudyGardenFragment();
    }

    @Override
    protected String getTitle() {
        return "学习园地";
    }

    @Override
    protected BaseRecyclerAdapter<StudyMaterialListReply.DataBean> createAdapter() {
        return new StudyMaterialAdapter();
    }

    @Override
    protected void loadPage(int pageNo, final boolean isRefresh) {
        requestHolder[0] = AnnouncementApi.getStudyMaterialList(pageNo, new ZResponse<StudyMaterialListReply>(StudyMaterialListReply.class) {
            @Override
            public void onSuccess(Response response, StudyMaterialListReply reply) {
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
    protected void openItem(StudyMaterialListReply.DataBean data) {
        startActivity(new Intent(mActivity, OrgStudyMaterialDetailActivity.class).putExtra("id", data.studyMaterialId));
    }
}
