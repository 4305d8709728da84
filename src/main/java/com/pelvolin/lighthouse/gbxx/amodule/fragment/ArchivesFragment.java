package com.pelvolin.lighthouse.gbxx.amodule.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXArchivesResourcesActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXMyExamListActivity;
import com.pelvolin.lighthouse.gbxx.api.CourseApi;
import com.pelvolin.lighthouse.gbxx.http.entity.PersonalArchivesMainReply;

import okhttp3.Response;

/**
 * 参学档案: the user's study hours and courses; the ways to the courses being studied, the finished
 * ones and the user's exams.
 */
public class ArchivesFragment extends BaseFragment implements View.OnClickListener {
    private TextView nameView;
    private TextView hoursView;
    private TextView studyingView;
    private TextView studiedView;
    private String[] requests = new String[1];

    public static ArchivesFragment newInstance() {
        return new ArchivesFragment();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.lighthouse_fragment_gbxx_archives;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        nameView = getView(R.id.tv_name);
        hoursView = getView(R.id.tv_total_hours);
        studyingView = getView(R.id.tv_studying);
        studiedView = getView(R.id.tv_studied);
        studyingView.setOnClickListener(this);
        studiedView.setOnClickListener(this);
        getView(R.id.tv_my_exam).setOnClickListener(this);
        loadArchives();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requests);
        super.onDestroy();
    }

    private void loadArchives() {
        requests[0] = CourseApi.getPersonalArchives(new ZResponse<PersonalArchivesMainReply>(PersonalArchivesMainReply.class) {
            @Override
            public void onSuccess(Response response, PersonalArchivesMainReply reply) {
                nameView.setText(reply.nickName == null || reply.nickName.length() == 0 ? reply.userName : reply.nickName);
                hoursView.setText("总学时：" + reply.totalHours);
                studyingView.setText("学习中的课程（" + reply.studingCourse + "）");
                studiedView.setText("已完成的课程（" + reply.studiedCourse + "）");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_my_exam) {
            ActivityUtil.startActivity(mActivity, GBXXMyExamListActivity.class);
        } else {
            // studyStatus "0": the courses being studied, "1": the finished ones
            Intent intent = new Intent(mActivity, GBXXArchivesResourcesActivity.class);
            intent.putExtra("studyStatus", v.getId() == R.id.tv_studying ? "0" : "1");
            startActivity(intent);
        }
    }
}
