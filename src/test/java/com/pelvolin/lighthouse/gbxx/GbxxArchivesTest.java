package com.pelvolin.lighthouse.gbxx;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.LighthouseTest;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.activity.AppsCommonToolBarWebActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXArchivesResourcesActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXMainActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXMyExamListActivity;
import com.zcolin.gui.ZTabView;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 参学档案: the user's hours and courses, the courses being studied or finished, and my exams.
 */
public class GbxxArchivesTest extends LighthouseTest {

    @Test
    public void archivesShowTheUsersStudyAndOpenItsCourses() throws Exception {
        login();
        GBXXMainActivity main = start(GBXXMainActivity.class, new Intent());
        click(((ZTabView) main.findViewById(R.id.view_tabview)).getChildAt(3));
        waitFor(() -> main.getFragment(3).getView() != null);
        final View archives = main.getFragment(3).getView();
        waitFor(() -> "总学时：7.0".equals(((TextView) archives.findViewById(R.id.tv_total_hours)).getText().toString()));
        // the portal user's name, which the personal screen may have changed
        assertTrue(((TextView) archives.findViewById(R.id.tv_name)).getText().toString().startsWith("张三"));
        assertEquals("学习中的课程（3）", ((TextView) archives.findViewById(R.id.tv_studying)).getText().toString());
        assertEquals("已完成的课程（5）", ((TextView) archives.findViewById(R.id.tv_studied)).getText().toString());

        click(archives.findViewById(R.id.tv_my_exam));
        assertEquals(GBXXMyExamListActivity.class.getName(), nextActivity(main));
        click(archives.findViewById(R.id.tv_studied));
        assertEquals("1", Shadows.shadowOf(main).getNextStartedActivity().getStringExtra("studyStatus"));
        click(archives.findViewById(R.id.tv_studying));
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals("0", intent.getStringExtra("studyStatus"));

        GBXXArchivesResourcesActivity courses = start(GBXXArchivesResourcesActivity.class, intent);
        assertEquals("学习中的课程", courses.getTitle().toString());
        ZRecyclerView list = courses.findViewById(R.id.pullLoadMoreRecyclerView);
        waitForItems(list, 3);
        clickItem(list, 0);
        Intent course = Shadows.shadowOf(courses).getNextStartedActivity();
        assertEquals(AppsCommonToolBarWebActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(server.url() + "gbxx/course/detail?courseId=877", course.getStringExtra("url"));
    }
}
