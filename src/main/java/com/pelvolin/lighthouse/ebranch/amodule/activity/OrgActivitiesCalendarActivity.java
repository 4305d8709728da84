/*
 * Shows a month calendar of organisation activities and, under it, the activities for the selected
 * day. Tapping a day or paging months updates selectedDate and schedules a delayed reload through
 * refreshWithDelay, while pull-to-refresh reloads at once. Each reply rebuilds activityCalendars
 * from every returned meeting so the calendar can mark those days, but rows are inflated only for
 * meetings whose date string equals selectedDate's. The empty placeholder is shown whenever no row
 * ends up in the list.
 */
package com.pelvolin.lighthouse.ebranch.amodule.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.ZReply;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.ebranch.api.AnnouncementApi;
import com.pelvolin.lighthouse.ebranch.http.entity.MeetingCalendarReply;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.format.ArrayWeekDayFormatter;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.SwipeRefreshLayout;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.ZSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Response;

public class OrgActivitiesCalendarActivity extends BaseActivity implements MaterialCalendarView.PageSelectedListener, OnDateSelectedListener, SwipeRefreshLayout.OnRefreshListener {
    private MaterialCalendarView calendarView;
    private LinearLayout         llGroup;
    private RelativeLayout       rlEmpty;
    private ZSwipeRefreshLayout  swipeLayout;

    /**
     * Date sent with each request and compared with each meeting's date; it starts as now and is
     * moved by day taps and month paging.
     */
    private Date                  selectedDate;
    /**
     * Days of every meeting in the last reply, used to mark the calendar; null until the first
     * reply, so taps before then only update selectedDate.
     */
    private ArrayList<Calendar>   activityCalendars;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_ebranch_orgcalendar);
        setToolbarTitle("组织活动");

        initViews();
        setupCalendar();
    }

    private void initViews() {
        calendarView = (MaterialCalendarView) getView(R.id.material_calendarView);
        llGroup = (LinearLayout) getView(R.id.ll_group);
        rlEmpty = (RelativeLayout) getView(R.id.rl_empty);
        swipeLayout = (ZSwipeRefreshLayout) getView(R.id.swipe_layout);
    }

    private void setupCalendar() {
        int screenWidth = ScreenUtil.getScreenWidth(mActivity);
        // Seven tiles span the screen and each is half as tall as wide, e.g. a 1080 px screen
        // gives 154 x 77 px tiles after integer division.
        calendarView.setTileWidth(screenWidth / 7);
        calendarView.setTileHeight((screenWidth / 7) / 2);

        //使用自定义的星期
        calendarView.setWeekDayFormatter(new ArrayWeekDayFormatter(getResources().getTextArray(R.array.lighthouse_custom_weekdays)));
        // Weeks start on Sunday and paging is bounded by the fixed minimum date and
        // CalendarUtil.getMonthLastDay(); the edit only applies on commit().
        calendarView.state().edit()
                    .setFirstDayOfWeek(Calendar.SUNDAY)
                    .setMinimumDate(CalendarDay.from(2017, 0, 1))
                    .setMaximumDate(CalendarUtil.getMonthLastDay())
                    .setCalendarDisplayMode(CalendarMode.MONTHS)
                    .commit();

        selectedDate = CalendarUtil.getNow();
        calendarView.setSelectedDate(selectedDate);

        // The first load is scheduled before the listeners below are attached.
        refreshWithDelay();

        swipeLayout.setIsProceeConflict(true);
        swipeLayout.setOnRefreshListener(this);
        calendarView.setOnDateChangedListener(this);
        calendarView.setonPageSelectedListener(this);
    }

    /** 选中日期发生变化 */
    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        selectedDate = date.getDate();
        // With no loaded activity days there is nothing to compare, so the list is left unchanged
        // and no request is sent.
        if (activityCalendars == null || activityCalendars.size() == 0) {
            return;
        }
        boolean selectedIsActivityDate = false;
        for (Calendar calendar : activityCalendars) {
            // Only the day of the month is compared; a match triggers a full reload, whose reply
            // handler then keeps rows for the exact selected date.
            if (calendar.get(Calendar.DATE) == date.getCalendar().get(Calendar.DATE)) {
                selectedIsActivityDate = true;
                refreshWithDelay();
                break;
            }
        }
        // A day matching no activity clears the rows and shows the placeholder without a request.
        if (!selectedIsActivityDate) {
            rlEmpty.setVisibility(View.VISIBLE);
            llGroup.removeAllViews();
        }
    }

    /** 时间发生变化 */
    @Override
    public void onPageSelected(MaterialCalendarView widget, int year, int month) {
        boolean isCurrentMonth = false;
        Calendar calendar = calendarView.getSelectedDate().getCalendar();
        // If the page shows the month of the calendar's selected day, that day stays the request
        // date; otherwise it becomes day 1 of the shown month, e.g. day 15 selected, paging to the
        // next month gives day 1 of that month.
        if (calendar.get(Calendar.YEAR) == year && calendar.get(Calendar.MONTH) == month) {
            isCurrentMonth = true;
            selectedDate = calendar.getTime();
        }
        if (!isCurrentMonth) {
            Calendar temCalendar = Calendar.getInstance();
            temCalendar.set(year, month, 1);
            selectedDate = temCalendar.getTime();
        }
        refreshWithDelay();
    }

    /** 网络请求 */
    private void loadActivities() {
        // onFinished below clears the refresh indicator that refreshWithDelay turned on.
        AnnouncementApi.getMeetingCalendar(selectedDate, new ZResponse(MeetingCalendarReply.class) {
            @Override
            public void onSuccess(Response response, ZReply reply) {
                bindReply(response, (MeetingCalendarReply) reply);
            }

            public void bindReply(Response response, MeetingCalendarReply reply) {
                if (reply.list.size() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                }
                llGroup.removeAllViews();
                activityCalendars = new ArrayList<>();
                for (int i = 0; i < reply.list.size(); i++) {
                    View itemView = View.inflate(OrgActivitiesCalendarActivity.this.mActivity, R.layout.lighthouse_include_item_activities, null);
                    TextView tvText01 = (TextView) itemView.findViewById(R.id.tv_text_01);
                    TextView tvText03 = (TextView) itemView.findViewById(R.id.tv_text_03);
                    TextView tvName = (TextView) itemView.findViewById(R.id.tv_name);
                    TextView tvTime = (TextView) itemView.findViewById(R.id.tv_time);
                    TextView tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
                    TextView tvRange = (TextView) itemView.findViewById(R.id.tv_range);
                    TextView tvAbstract = (TextView) itemView.findViewById(R.id.tv_abstract);

                    // The yyyy-MM-dd string splits on '-' into year, month and day; index 1 fills
                    // tvText01 and index 2 fills tvText03.
                    String pattern = CalendarUtil.getDateTime(reply.list.get(i).planTime, "yyyy-MM-dd");
                    List<String> dateLists = Arrays.asList(pattern.split("-"));
                    tvText01.setText(dateLists.get(1));
                    tvText03.setText(dateLists.get(2));

                    String time = CalendarUtil.getDateTime(reply.list.get(i).planTime, "yyyy-MM-dd HH:mm");
                    tvName.setText(reply.list.get(i).meetingName);
                    tvTime.setText(time);
                    tvAddress.setText(reply.list.get(i).meetingAddress);
                    tvRange.setText(reply.list.get(i).personnelList);
                    // The log is turned from HTML into plain text and then every whitespace
                    // character is removed; a null log leaves the field empty.
                    tvAbstract.setText(reply.list.get(i).meetingLog == null ? null : Html.fromHtml(reply.list.get(i).meetingLog).toString().replaceAll("\\s*", ""));

                    String selectedDateStr = CalendarUtil.getDate(selectedDate);
                    // Only meetings on the selected date get a row, but every meeting still adds
                    // its day to activityCalendars below.
                    if (pattern.equals(selectedDateStr)) {
                        llGroup.addView(itemView);
                    }
                    Date date = CalendarUtil.parse(pattern, "yyyy-MM-dd");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    activityCalendars.add(calendar);
                }
                // Decided from the rows actually added, so a non-empty reply with nothing on the
                // selected day still shows the placeholder.
                if (llGroup.getChildCount() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                } else {
                    rlEmpty.setVisibility(View.INVISIBLE);
                }
                calendarView.setDarkDate(activityCalendars);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                swipeLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh requests immediately, without the delay used for date and page changes.
        loadActivities();
    }

    private void refreshWithDelay() {
        // setRefreshing(true) is posted to the view's queue rather than called during setup; the
        // request follows 800 ms later.
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
            }
        });
        // Each call schedules its own load, so quick successive changes each send a request after
        // their own delay.
        swipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadActivities();
            }
        }, 800);
    }
}
