package com.pelvolin.lighthouse.dyjy.navigation;

import android.app.Activity;
import android.content.Intent;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.lighthouse.common.activity.AppsCommonToolBarWebActivity;
import com.pelvolin.lighthouse.dyjy.util.CourseApi;
import com.pelvolin.lighthouse.master.biz.UserBiz;

/**
 * Opens the education module's course pages.
 */
public class CourseNavigator {

    /** The course's page (its video and description) under the title. */
    public static void openCourseDetail(Activity activity, String title, String courseId) {
        Intent intent = new Intent(activity, AppsCommonToolBarWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", ZHttp.url(CourseApi.BASE_URL + "course/page?courseId=" + courseId + "&userId=" + UserBiz.getUserId()));
        activity.startActivity(intent);
    }
}
