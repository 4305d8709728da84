package com.pelvolin.lighthouse.gbxx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse.LighthouseTest;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXExamDetailActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXMainActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXMyExamListActivity;
import com.zcolin.gui.ZAlert;
import com.zcolin.gui.ZTabView;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 统一考试: an exam is answered and handed in, graded by the server; a left exam keeps its answers.
 */
public class GbxxExamTest extends LighthouseTest {

    private static CheckBox option(ZRecyclerView subjects, int question, int option) throws Exception {
        waitFor(() -> subjects.getRecyclerView().findViewHolderForAdapterPosition(question) != null);
        View item = subjects.getRecyclerView().findViewHolderForAdapterPosition(question).itemView;
        return (CheckBox) ((LinearLayout) item.findViewById(R.id.ll_options)).getChildAt(option);
    }

    private static Intent examIntent(long id, int stateFlag) {
        return new Intent().putExtra("id", id).putExtra("stateFlag", stateFlag);
    }

    @Test
    public void anExamIsAnsweredHandedInAndListedAsMine() throws Exception {
        login();
        GBXXMainActivity main = start(GBXXMainActivity.class, new Intent());
        click(((ZTabView) main.findViewById(R.id.view_tabview)).getChildAt(2));
        ZRecyclerView exams = main.getFragment(2).getView().findViewById(R.id.pullLoadMoreRecyclerView);
        waitForItems(exams, 3);
        clickItem(exams, 2);
        assertEquals(3, Shadows.shadowOf(main).getNextStartedActivity().getIntExtra("stateFlag", 0));
        clickItem(exams, 0);
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(1470706550L, intent.getLongExtra("id", 0));
        assertEquals(1, intent.getIntExtra("stateFlag", 0));

        GBXXExamDetailActivity exam = start(GBXXExamDetailActivity.class, intent);
        ZRecyclerView subjects = exam.findViewById(R.id.zrecyclerview);
        waitForItems(subjects, 3);
        click(option(subjects, 0, 0));
        click(option(subjects, 1, 0));
        click(option(subjects, 1, 1));
        click(option(subjects, 1, 2));
        click(option(subjects, 2, 1));
        click(option(subjects, 2, 0));
        assertFalse(option(subjects, 2, 1).isChecked());

        click(exam.findViewById(R.id.tv_commit_answer));
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ZAlert && ShadowDialog.getLatestDialog() != null
                && ((TextView) ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).getParent()).getChildAt(0))
                .getText().toString().startsWith("已通过考试"));
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("已通过考试\n单选：40分\n多选：30分\n判断：30分",
                ((TextView) ((LinearLayout) result.findViewById(android.R.id.button1).getParent()).getChildAt(0)).getText().toString());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(exam).getResultCode());
        click(result.findViewById(android.R.id.button1));
        assertTrue(exam.isFinishing());

        Shadows.shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
        waitFor(() -> exams.getRecyclerView().findViewHolderForAdapterPosition(0) != null && ((TextView) exams.getRecyclerView()
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_info)).getText().toString().endsWith("已交卷 100.0分"));

        GBXXMyExamListActivity mine = start(GBXXMyExamListActivity.class, new Intent());
        ZRecyclerView mineList = mine.findViewById(R.id.pullLoadMoreRecyclerView);
        waitForItems(mineList, 1);
        assertEquals(1, mineList.getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void aLeftExamResumesWithItsAnswers() throws Exception {
        login();
        ActivityController<GBXXExamDetailActivity> first = Robolectric.buildActivity(GBXXExamDetailActivity.class, examIntent(1470706560L, 1)).setup();
        ZRecyclerView subjects = first.get().findViewById(R.id.zrecyclerview);
        waitForItems(subjects, 3);
        click(option(subjects, 0, 1));
        first.pause().stop().destroy();

        GBXXExamDetailActivity again = start(GBXXExamDetailActivity.class, examIntent(1470706560L, 1));
        ZRecyclerView resumed = again.findViewById(R.id.zrecyclerview);
        waitForItems(resumed, 3);
        assertTrue(option(resumed, 0, 1).isChecked());
        assertFalse(option(resumed, 0, 0).isChecked());
    }

    @Test
    public void anExpiredExamOnlyShows() throws Exception {
        login();
        GBXXExamDetailActivity exam = start(GBXXExamDetailActivity.class, examIntent(1470706570L, 3));
        ZRecyclerView subjects = exam.findViewById(R.id.zrecyclerview);
        waitForItems(subjects, 3);
        assertEquals("已过期", ((TextView) exam.findViewById(R.id.tv_commit_answer)).getText().toString());
        assertFalse(option(subjects, 0, 0).isEnabled());
        assertTrue(option(subjects, 0, 0).getText().toString().endsWith("✓"));
        click(exam.findViewById(R.id.tv_commit_answer));
        assertFalse(ShadowDialog.getLatestDialog() instanceof ZAlert);
    }
}
