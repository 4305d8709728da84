package com.pelvolin.lighthouse.dyjy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse.LighthouseTest;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.activity.AppsCommonToolBarWebActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYArchivesResourcesActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYExamDetailActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYMainActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYMyExamListActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYTimeRankActivity;
import com.pelvolin.lighthouse.dyjy.http.entity.ExamListReply;
import com.pelvolin.lighthouse.dyjy.http.entity.TimeRankReply;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.lighthouse.master.biz.UserBiz;
import com.zcolin.gui.ZBanner;
import com.zcolin.gui.ZTabView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The party members' education module (dyjy), opened from the portal's apps, against the module's
 * server stand-in (standin.DyjyRoutes). Exams handed in stay on the server for the whole run, so
 * each test takes its own exam.
 */
public class DyjyTest extends LighthouseTest {

    /** Logs in, opens the portal and its 党员教育 app. */
    private DYJYMainActivity openModule() throws Exception {
        login();
        MainActivity main = start(MainActivity.class, new Intent());
        click(main.getFragment(0).getView().findViewWithTag("dyjy"));
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(DYJYMainActivity.class.getName(), intent.getComponent().getClassName());
        return start(DYJYMainActivity.class, intent);
    }

    /** The list of the module's tab, shown by a click on the tab. */
    private static ZRecyclerView tabList(DYJYMainActivity module, int tab) {
        click(((ZTabView) module.findViewById(R.id.view_tabview)).getTabAtPosition(tab));
        return module.getFragment(tab).getView().findViewById(R.id.pullLoadMoreRecyclerView);
    }

    private static View item(ZRecyclerView list, int position) {
        RecyclerView rv = list.getRecyclerView();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static <T extends Activity> T started(Activity from, Class<T> cls) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    private static void clickDialogOk() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(android.R.id.button1));
    }

    @Test
    public void homeShowsRecommendedCoursesThatOpenTheirPage() throws Exception {
        DYJYMainActivity module = openModule();
        View home = module.getFragment(0).getView();
        final ZBanner banner = home.findViewById(R.id.view_banner);
        waitFor(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals(4, banner.getListUrl().size());
        assertTrue(banner.isStart());

        click(home.findViewById(R.id.layot_1));
        Intent page = Shadows.shadowOf(module).getNextStartedActivity();
        assertEquals(AppsCommonToolBarWebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").contains("/dyjy/course/page?courseId=5&"));
    }

    @Test
    public void classesLoadAndPage() throws Exception {
        ZRecyclerView list = tabList(openModule(), 1);
        waitForItems(list, 20);
        list.loadMore();
        waitForItems(list, 23);
        assertTrue(list.isNoMore());
    }

    @Test
    public void examIsTakenHandedInAndScored() throws Exception {
        DYJYMainActivity module = openModule();
        ZRecyclerView list = tabList(module, 2);
        BaseRecyclerAdapter<ExamListReply.DataBean> exams = (BaseRecyclerAdapter<ExamListReply.DataBean>) waitForItems(list, 20);
        list.loadMore();
        waitForItems(list, 23);

        // the newest exam begins tomorrow: it stays closed
        click(item(list, 0));
        waitForToast("考试尚未开始");
        assertNull(Shadows.shadowOf(module).getNextStartedActivity());

        assertEquals(21, exams.getItem(2).unifiedId);
        click(item(list, 2));
        Intent intent = Shadows.shadowOf(module).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("stateFlag", 0));
        DYJYExamDetailActivity exam = start(DYJYExamDetailActivity.class, intent);
        ZRecyclerView questions = exam.findViewById(R.id.zrecyclerview);
        waitForItems(questions, 3);
        choose(questions, 0, 0);
        choose(questions, 1, 0, 1);
        choose(questions, 2, 1);

        click(exam.findViewById(R.id.tv_commit_answer));
        clickDialogOk();
        waitFor(() -> Shadows.shadowOf(exam).getResultCode() == Activity.RESULT_OK);
        View ok = ShadowDialog.getLatestDialog().findViewById(android.R.id.button1);
        assertEquals("已通过考试\n单选：40分\n多选：40分\n判断：0分", ((TextView) ((LinearLayout) ok.getParent()).getChildAt(0)).getText().toString());
        clickDialogOk();
        assertTrue(exam.isFinishing());

        // the handed-in exam refreshes the list, which shows its score
        Shadows.shadowOf(module).receiveResult(intent, Activity.RESULT_OK, null);
        waitFor(() -> exams.getItemCount() == 20 && exams.getItem(2).userScore == 80);
    }

    @Test
    public void examThatIsOverOpensWithTheRightAnswersAndTakesNoHandIn() throws Exception {
        DYJYMainActivity module = openModule();
        ZRecyclerView list = tabList(module, 2);
        waitForItems(list, 20);
        click(item(list, 1));
        Intent intent = Shadows.shadowOf(module).getNextStartedActivity();
        assertEquals(3, intent.getIntExtra("stateFlag", 0));
        DYJYExamDetailActivity exam = start(DYJYExamDetailActivity.class, intent);
        ZRecyclerView questions = exam.findViewById(R.id.zrecyclerview);
        waitForItems(questions, 3);
        assertEquals("正确答案：A,B    我的答案：", ((TextView) item(questions, 1).findViewById(R.id.tv_answer)).getText().toString());
        assertFalse(item(questions, 1).findViewById(R.id.ll_options).findViewWithTag("A").isEnabled());

        TextView commit = exam.findViewById(R.id.tv_commit_answer);
        assertEquals("已过期", commit.getText().toString());
        Dialog before = ShadowDialog.getLatestDialog();
        click(commit);
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    /** Checks the options of the question at position (0: A, 1: B ...). */
    private static void choose(ZRecyclerView questions, int position, int... options) {
        LinearLayout layout = item(questions, position).findViewById(R.id.ll_options);
        for (int option : options) {
            ((CheckBox) layout.getChildAt(option)).performClick();
        }
    }

    @Test
    public void unfinishedExamResumesWithItsAnswersAndTimeLeft() throws Exception {
        login();
        Intent intent = new Intent().putExtra("id", 20L).putExtra("stateFlag", 1);
        ActivityController<DYJYExamDetailActivity> first = Robolectric.buildActivity(DYJYExamDetailActivity.class, intent).setup();
        ZRecyclerView questions = first.get().findViewById(R.id.zrecyclerview);
        waitForItems(questions, 3);
        choose(questions, 1, 0, 2);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals("25:00", ((TextView) first.get().findViewById(R.id.tv_count_time)).getText().toString());
        first.pause().stop().destroy();

        DYJYExamDetailActivity again = start(DYJYExamDetailActivity.class, intent);
        ZRecyclerView restored = again.findViewById(R.id.zrecyclerview);
        waitForItems(restored, 3);
        LinearLayout options = item(restored, 1).findViewById(R.id.ll_options);
        assertTrue(((CheckBox) options.getChildAt(0)).isChecked());
        assertFalse(((CheckBox) options.getChildAt(1)).isChecked());
        assertTrue(((CheckBox) options.getChildAt(2)).isChecked());
        assertEquals("25:00", ((TextView) again.findViewById(R.id.tv_count_time)).getText().toString());
    }

    @Test
    public void archivesOpenTheCoursesInProgressWhichPageAndOpenTheirPage() throws Exception {
        DYJYMainActivity module = openModule();
        click(((ZTabView) module.findViewById(R.id.view_tabview)).getTabAtPosition(3));
        View archives = module.getFragment(3).getView();
        waitFor(() -> "24".equals(((TextView) archives.findViewById(R.id.tv_studying)).getText().toString()));
        assertEquals("6", ((TextView) archives.findViewById(R.id.tv_studied)).getText().toString());

        click(archives.findViewById(R.id.tv_studying_courses));
        DYJYArchivesResourcesActivity courses = started(module, DYJYArchivesResourcesActivity.class);
        assertEquals("学习中的课程", courses.getTitle().toString());
        ZRecyclerView list = courses.findViewById(R.id.pullLoadMoreRecyclerView);
        waitForItems(list, 20);
        list.loadMore();
        waitForItems(list, 24);
        assertTrue(list.isNoMore());

        click(item(list, 0));
        Intent page = Shadows.shadowOf(courses).getNextStartedActivity();
        assertEquals("视频详情", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").contains("courseId=1&userId=" + UserBiz.getUserId()));
    }

    @Test
    public void archivesShowASummaryWhoseYearlyHoursAreFractional() throws Exception {
        server.route("/dyjy/archives/main", c -> "{\"userName\":\"学员\",\"studingCourse\":3,\"studiedCourse\":2,"
                + "\"totalHours\":4.1,\"studyInfo\":[{\"2016\":2.5,\"2017\":2.1}]}");
        try {
            DYJYMainActivity module = openModule();
            click(((ZTabView) module.findViewById(R.id.view_tabview)).getTabAtPosition(3));
            View archives = module.getFragment(3).getView();
            waitFor(() -> "4.1".equals(((TextView) archives.findViewById(R.id.tv_hours)).getText().toString()));
        } finally {
            new standin.DyjyRoutes().register(server);
        }
    }

    @Test
    public void timeRankListsTheLearnersByTheirHoursPageByPage() throws Exception {
        DYJYMainActivity module = openModule();
        click(((ZTabView) module.findViewById(R.id.view_tabview)).getTabAtPosition(3));
        click(module.getFragment(3).getView().findViewById(R.id.tv_time_rank));
        DYJYTimeRankActivity rank = started(module, DYJYTimeRankActivity.class);
        ZRecyclerView list = rank.findViewById(R.id.pullLoadMoreRecyclerView);
        BaseRecyclerAdapter<TimeRankReply.DataBean> learners = (BaseRecyclerAdapter<TimeRankReply.DataBean>) waitForItems(list, 20);
        list.loadMore();
        waitForItems(list, 25);
        for (int i = 1; i < learners.getItemCount(); i++) {
            assertTrue(learners.getItem(i - 1).hours >= learners.getItem(i).hours);
        }
    }

    @Test
    public void myExamsListOnlyTheExamsHandedIn() throws Exception {
        DYJYMainActivity module = openModule();
        handIn(19);
        click(((ZTabView) module.findViewById(R.id.view_tabview)).getTabAtPosition(3));
        click(module.getFragment(3).getView().findViewById(R.id.tv_my_exam));
        DYJYMyExamListActivity mine = started(module, DYJYMyExamListActivity.class);
        ZRecyclerView list = mine.findViewById(R.id.pullLoadMoreRecyclerView);
        BaseRecyclerAdapter<ExamListReply.DataBean> exams = (BaseRecyclerAdapter<ExamListReply.DataBean>) waitForItems(list, 1);
        boolean found = false;
        for (ExamListReply.DataBean exam : exams.getDatas()) {
            assertTrue(exam.userScore >= 0);
            found |= exam.unifiedId == 19;
        }
        assertTrue(found);
    }

    /** Hands the exam in with no answer, as the user. */
    private void handIn(long examId) throws Exception {
        okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(server.url() + "dyjy/exam/submit")
                .post(new okhttp3.FormBody.Builder().add("unifiedId", String.valueOf(examId)).add("userId", UserBiz.getUserId()).build()).build()).execute();
        assertTrue(response.body().string().contains("\"passFlag\":\"0\""));
    }
}
