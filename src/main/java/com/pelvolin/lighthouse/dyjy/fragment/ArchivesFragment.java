package com.pelvolin.lighthouse.dyjy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.dyjy.activity.DYJYArchivesResourcesActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYMyExamListActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYTimeRankActivity;
import com.pelvolin.lighthouse.dyjy.http.entity.PersonalArchivesMainReply;
import com.pelvolin.lighthouse.dyjy.util.CourseApi;

import okhttp3.Response;

/**
 * 参学档案: the user's courses in progress and finished and his hours, with the ways to their
 * lists, to his exams and to the hours' ranking.
 */
public class ArchivesFragment extends BaseFragment implements View.OnClickListener {
    private TextView nameText;
    private TextView studyingText;
    private TextView studiedText;
    private TextView hoursText;
    private String[] requestTags = new String[1];

    public static ArchivesFragment newInstance() {
        return new ArchivesFragment();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.lighthouse_fragment_dyjy_archives;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        nameText = getView(R.id.tv_name);
        studyingText = getView(R.id.tv_studying);
        studiedText = getView(R.id.tv_studied);
        hoursText = getView(R.id.tv_hours);
        getView(R.id.tv_studying_courses).setOnClickListener(this);
        getView(R.id.tv_studied_courses).setOnClickListener(this);
        getView(R.id.tv_my_exam).setOnClickListener(this);
        getView(R.id.tv_time_rank).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        requestTags[0] = CourseApi.getPersonalArchivesMain(new ZResponse<PersonalArchivesMainReply>(PersonalArchivesMainReply.class) {
            @Override
            public void onSuccess(Response response, PersonalArchivesMainReply reply) {
                nameText.setText(reply.nickName == null || reply.nickName.length() == 0 ? reply.userName : reply.nickName);
                studyingText.setText(String.valueOf(reply.studingCourse));
                studiedText.setText(String.valueOf(reply.studiedCourse));
                hoursText.setText(String.valueOf(reply.totalHours));
            }
        });
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTags);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_studying_courses) {
            startActivity(new Intent(mActivity, DYJYArchivesResourcesActivity.class).putExtra("studyStatus", "0"));
        } else if (id == R.id.tv_studied_courses) {
            startActivity(new Intent(mActivity, DYJYArchivesResourcesActivity.class).putExtra("studyStatus", "1"));
        } else if (id == R.id.tv_my_exam) {
            startActivity(new Intent(mActivity, DYJYMyExamListActivity.class));
        } else if (id == R.id.tv_time_rank) {
            startActivity(new Intent(mActivity, DYJYTimeRankActivity.class));
        }
    }
}
