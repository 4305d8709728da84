package com.pelvolin.lighthouse.gbxx.util;

import android.app.Activity;
import android.content.Intent;

import com.pelvolin.lighthouse.common.activity.AppsCommonToolBarWebActivity;
import com.pelvolin.lighthouse.gbxx.api.CourseApi;

/**
 * Opens 干部学习's course pages.
 */
public class CourseNavigator {

    /** Opens the course's page under the title. */
    public static void startCourseDetail(Activity activity, String title, String courseId) {
        Intent intent = new Intent(activity, AppsCommonToolBarWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", CourseApi.getCourseDetailUrl(courseId));
        activity.startActivity(intent);
    }
}
