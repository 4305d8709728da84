package com.pelvolin.lighthouse.dyjy.fragment;

import android.os.Bundle;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.dyjy.http.entity.CourseResourceListReply;
import com.pelvolin.lighthouse.dyjy.navigation.CourseNavigator;
import com.pelvolin.lighthouse.dyjy.util.CourseApi;
import com.pelvolin.lighthouse.dyjy.widget.MainHeaderLayout;

import okhttp3.Response;

/**
 * 首页: the recommended courses in the banner and the grid; a course opens its page.
 */
public class HomeFragment extends BaseFragment {
    private MainHeaderLayout headerLayout;
    private String[]         requestTags = new String[1];

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.lighthouse_fragment_dyjy_home;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        headerLayout = getView(R.id.layout_header);
        headerLayout.setOnItemClickListener(new MainHeaderLayout.ItemClickListener() {
            @Override
            public void onItemClick(String id) {
                CourseNavigator.openCourseDetail(mActivity, "视频详情", id);
            }
        });
        requestTags[0] = CourseApi.getRecommendCourses(new ZResponse<CourseResourceListReply>(CourseResourceListReply.class) {
            @Override
            public void onSuccess(Response response, CourseResourceListReply reply) {
                headerLayout.setRecommendData(reply.data);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        headerLayout.startBannerPlay();
    }

    @Override
    public void onPause() {
        headerLayout.stopBannerPlay();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTags);
        super.onDestroy();
    }
}
