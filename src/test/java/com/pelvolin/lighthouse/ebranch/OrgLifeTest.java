package com.pelvolin.lighthouse.ebranch;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.ebranch.amodule.activity.EBranchMainActivity;
import com.pelvolin.lighthouse.ebranch.amodule.activity.OrgActivitiesCalendarActivity;
import com.pelvolin.lighthouse.ebranch.amodule.activity.OrgDetailActivity;
import com.pelvolin.lighthouse.ebranch.api.AnnouncementApi;
import com.pelvolin.lighthouse.ebranch.http.entity.OrgLifeDetailReply;
import com.pelvolin.lighthouse.ebranch.widget.VoteItemView;
import com.pelvolin.lighthouse.master.biz.UserBiz;
import com.pelvolin.lighthouse.master.entity.UserInfo;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import org.junit.Test;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;

import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 组织生活: the meetings page by page; a planned one takes sign-ups, one going on takes votes; the
 * calendar lists the activities of the chosen day.
 */
public class OrgLifeTest extends EBranchTest {

    /** The org-life tab's list, loaded. */
    private static ZRecyclerView meetings(EBranchMainActivity main) throws Exception {
        ZRecyclerView list = tab(main, 1).findViewById(R.id.pullLoadMoreRecyclerView);
        waitForItems(list, 20);
        return list;
    }

    private static OrgDetailActivity openMeeting(EBranchMainActivity main, int position) throws Exception {
        clickItem(meetings(main), position);
        return start(OrgDetailActivity.class, Shadows.shadowOf(main).getNextStartedActivity());
    }

    private static void waitForStatus(final OrgDetailActivity detail, final String status) throws Exception {
        waitFor(() -> status.equals(((TextView) detail.findViewById(R.id.tv_top_status)).getText().toString()));
    }

    @Test
    public void meetingsPageAndAPlannedOneTakesSignUps() throws Exception {
        login();
        EBranchMainActivity main = startMain();
        ZRecyclerView list = meetings(main);
        list.loadMore();
        waitForItems(list, 26);

        OrgDetailActivity detail = openMeeting(main, 0);
        waitForStatus(detail, "未开始");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_join).getVisibility());
        click(detail.findViewById(R.id.tv_join));
        waitForToast("报名提交成功!");

        final OrgLifeDetailReply[] reply = new OrgLifeDetailReply[1];
        AnnouncementApi.getOrgLifeDetail("m1", new ZResponse<OrgLifeDetailReply>(OrgLifeDetailReply.class) {
            @Override
            public void onSuccess(Response response, OrgLifeDetailReply r) {
                reply[0] = r;
            }
        });
        waitFor(() -> reply[0] != null);
        assertEquals("张三", reply[0].enrollListStr);
    }

    @Test
    public void aMeetingGoingOnTakesTheMembersVotes() throws Exception {
        login();
        final OrgDetailActivity detail = openMeeting(startMain(), 1);
        waitForStatus(detail, "正在进行");
        final LinearLayout votes = detail.findViewById(R.id.ll_vote_content);
        waitFor(() -> votes.getChildCount() == 2);
        VoteItemView vote = (VoteItemView) votes.getChildAt(0);
        View submit = ((ViewGroup) vote).getChildAt(2);
        click(submit);
        waitForToast("请选择投票结果");

        // a probationary member may not vote
        UserInfo user = UserBiz.getUserInfo();
        UserInfo.Role role = new UserInfo.Role();
        role.roleName = "预备党员";
        user.roles = Collections.singletonList(role);
        UserBiz.saveUserInfo(user);
        click(((ViewGroup) ((ViewGroup) vote).getChildAt(1)).getChildAt(0));
        click(submit);
        waitForToast("预备党员没有投票权限！");

        user.roles = null;
        UserBiz.saveUserInfo(user);
        click(submit);
        waitForToast("提交成功");
        assertEquals(View.GONE, submit.getVisibility());

        final OrgDetailActivity again = start(OrgDetailActivity.class, detail.getIntent());
        final LinearLayout votesAgain = again.findViewById(R.id.ll_vote_content);
        waitFor(() -> votesAgain.getChildCount() == 2);
        assertEquals(0, ((VoteItemView) votesAgain.getChildAt(0)).getSelectPosition());
        assertEquals(View.GONE, ((ViewGroup) votesAgain.getChildAt(0)).getChildAt(2).getVisibility());
    }

    @Test
    public void anEndedMeetingShowsItsAbsenteesAndClosedVotes() throws Exception {
        login();
        final OrgDetailActivity detail = openMeeting(startMain(), 2);
        waitForStatus(detail, "已结束");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_absentee).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_join).getVisibility());
        final LinearLayout votes = detail.findViewById(R.id.ll_vote_content);
        waitFor(() -> votes.getChildCount() == 1);
        // not voted: counted as abstaining, and no longer open
        assertEquals(2, ((VoteItemView) votes.getChildAt(0)).getSelectPosition());
        assertEquals(View.GONE, ((ViewGroup) votes.getChildAt(0)).getChildAt(2).getVisibility());
    }

    @Test
    public void calendarListsTheActivitiesOfTheChosenDay() throws Exception {
        login();
        EBranchMainActivity main = startMain();
        click(entry(tab(main, 1), "组织活动日历"));
        OrgActivitiesCalendarActivity calendar = start(OrgActivitiesCalendarActivity.class, Shadows.shadowOf(main).getNextStartedActivity());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        final LinearLayout group = calendar.findViewById(R.id.ll_group);
        waitFor(() -> group.getChildCount() == 1);
        assertEquals("三会一课：专题党课", ((TextView) group.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        // a day of this month on which nothing takes place
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, day.get(Calendar.DATE) == 1 ? 1 : -1);
        click(calendar.findViewById(R.id.material_calendarView).findViewWithTag(CalendarDay.from(day)));
        assertEquals(0, group.getChildCount());
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.rl_empty).getVisibility());
        assertTrue(calendar.findViewById(R.id.swipe_layout) != null);
    }
}
