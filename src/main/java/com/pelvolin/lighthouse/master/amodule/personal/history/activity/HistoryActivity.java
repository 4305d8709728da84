/*
 * Shows the reading history of one day, chosen on a month calendar, as a pull-to-refresh paged
 * list. initCalendar selects today, shows today's count and marks the days of this month that have
 * history, and the list is then filled by an initial pull. Picking a date stores it in
 * selectedDate, reloads the list and updates the count. Turning to another month marks that
 * month's read days. Pages come from NewsHistoryStore.queryByPage using pageIndex and
 * selectedDate. Tapping an entry rebuilds a NewsBean from the record and opens it via
 * NewsNavigator.
 */
package com.pelvolin.lighthouse.master.amodule.personal.history.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.amodule.main.util.NewsNavigator;
import com.pelvolin.lighthouse.master.amodule.personal.history.adapter.HistoryAdapter;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.entity.NewsHistory;
import com.pelvolin.lighthouse.reader.db.NewsHistoryStore;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.format.ArrayWeekDayFormatter;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 功能：个人中心；
 */
public class HistoryActivity extends BaseActivity implements MaterialCalendarView.PageSelectedListener, OnDateSelectedListener {

    private MaterialCalendarView calendarView;
    private TextView countText;
    private ZRecyclerView recyclerView;
    /**
     * Next page to fetch: it is 0 before a refresh and advances after each page that returned
     * rows.
     */
    private int pageIndex = 0;
    private List<NewsHistory> newsList;
    /**
     * Day the list and count refer to, as produced by CalendarUtil.getDate and later parsed with
     * the yyyy-MM-dd pattern. Queries are keyed by this string.
     */
    private String selectedDate;
    private HistoryAdapter historyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_history);
        setToolbarTitle("阅读历史");
        initViews();
    }


    private void initViews() {

        calendarView = getView(R.id.material_calendarView);
        countText = getView(R.id.tv_text_middle);
        // initCalendar must run before initRecyclerView, because it sets selectedDate, which the
        // first pull queries with.
        initCalendar();
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setIsShowNoMore(false);
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 0 and its result replaces the shown rows without any
                // empty check. pageIndex then ends at 1, so the next load-more asks for page 1.
                pageIndex = 0;
                recyclerView.setNoMore(false);
                newsList = NewsHistoryStore.queryByPage(pageIndex, selectedDate);
                showNews(newsList, true);
                recyclerView.setPullLoadMoreCompleted();
                pageIndex++;
            }

            @Override
            public void onLoadMore() {
                newsList = NewsHistoryStore.queryByPage(pageIndex, selectedDate);
                // An empty or null page ends paging and leaves pageIndex unchanged. For example,
                // if pages 0 and 1 returned rows, pageIndex is 2, and an empty page 2 turns on
                // no-more.
                if (newsList == null || newsList.size() == 0) {
                    recyclerView.setNoMore(true);
                } else {
                    showNews(newsList, false);
                    pageIndex++;
                }
                recyclerView.setPullLoadMoreCompleted();
            }
        });
        recyclerView.refreshWithPull();
    }

    public void showNews(List<NewsHistory> newsList, boolean isFirstLoad) {
        // The adapter is created on the first result and kept. isFirstLoad decides between
        // replacing the rows and appending to them.
        if (historyAdapter == null) {
            historyAdapter = new HistoryAdapter(false);
            recyclerView.setAdapter(historyAdapter);
            historyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewsHistory>() {


                @Override
                public void onItemClick(View v, int position, NewsHistory item) {
                    Intent intent = new Intent();

                    // The record's fields are copied into a NewsBean because NewsNavigator.open
                    // takes that type. The image URL is read from the image_url field directly
                    // rather than through a getter.
                    NewsBean news = new NewsBean();
                    news.id = item.getId();
                    news.channel_id = item.getChannel_id();
                    news.date_time = item.getTime();
                    news.title = item.getTitle();
                    news.media_type = item.getMedia_type();
                    news.share_url = item.getShare_url();
                    news.img_url = item.image_url;

                    NewsNavigator.open(mActivity, news);
                }
            });
        }

        if (isFirstLoad) {
            historyAdapter.setDatas(newsList);
        } else {
            historyAdapter.addDatas(newsList);
        }

    }

    private void initCalendar() {
        int width = ScreenUtil.getScreenWidth(mActivity);

        // Seven tiles span the screen width, each half as tall as it is wide. For example, a
        // 1080-pixel-wide screen gives 154 by 77 tiles, after integer division.
        calendarView.setTileWidth(width / 7);
        calendarView.setTileHeight(width / 7 / 2);
        // 自定义星期显示
        calendarView
                .setWeekDayFormatter(new ArrayWeekDayFormatter(getResources().getTextArray(R.array.lighthouse_custom_weekdays)));
        // Weeks start on Sunday. Selection is bounded below by a fixed minimum day and above by
        // the last day of the current month, as returned by CalendarUtil.getMonthLastDay.
        calendarView.state().edit().setFirstDayOfWeek(Calendar.SUNDAY).setMinimumDate(CalendarDay.from(2017, 0, 1))
                .setMaximumDate(CalendarUtil.getMonthLastDay()).setCalendarDisplayMode(CalendarMode.MONTHS).commit();
        Date now = CalendarUtil.getNow();
        selectedDate = CalendarUtil.getDate(now);
        calendarView.setSelectedDate(now);
        int count = NewsHistoryStore.countByDate(selectedDate);
        countText.setText(count + "条");
        // Today's date string is parsed back into a Date to get its year and month, which choose
        // the month whose read days are marked.
        Date parse = CalendarUtil.parse(selectedDate, "yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();

        cal.setTime(parse);
        ArrayList<Calendar> day = NewsHistoryStore.queryReadDays(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
        // 标记当月有阅读记录的日期
        calendarView.setDarkDate(day);
        calendarView.setOnDateChangedListener(this);
        calendarView.setonPageSelectedListener(this);
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // selectedDate is set before the reload so that both the list query and the count use the
        // newly picked day.
        selectedDate = CalendarUtil.getDate(date.getDate());
        recyclerView.refresh();
        int count = NewsHistoryStore.countByDate(selectedDate);
        countText.setText(count + "条");
    }

    @Override
    public void onPageSelected(MaterialCalendarView widget, int year, int month) {
        // Only the month now on screen is marked. Its year and month are handed to queryReadDays
        // as received, just as initCalendar passes Calendar.MONTH.
        ArrayList<Calendar> day = NewsHistoryStore.queryReadDays(year, month);
        widget.setDarkDate(day);
    }
}
