package com.pelvolin.lighthouse.reader.db;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.common.db.DatabaseManager;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.entity.NewsHistory;
import com.pelvolin.lighthouse.master.entity.NewsHistoryDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The reading history: each news item read, once per item, under the day it was last read.
 */
public class NewsHistoryStore {
    public static final int PAGE_SIZE = 10;

    /** Records that the news was read now. */
    public static void save(NewsBean news) {
        NewsHistory history = new NewsHistory();
        history.setId(news.id);
        history.setTitle(news.title == null ? "" : news.title);
        history.setChannel_id(news.channel_id == null ? "" : news.channel_id);
        history.setChannel_name(news.channel);
        history.setTime(news.date_time);
        history.setCurrent_timemillis(System.currentTimeMillis());
        history.setMedia_type(news.media_type);
        history.setRead_time(CalendarUtil.getDate(new Date(history.getCurrent_timemillis())));
        history.setShare_url(news.share_url);
        history.setImage_url(news.img_url);
        DatabaseManager.getInstance().insertOrReplaceObject(history);
    }

    /** One page (from 0) of what was read on date ("yyyy-MM-dd"), the latest first. */
    public static List<NewsHistory> queryByPage(int page, String date) {
        QueryBuilder<NewsHistory> builder = byDate(date).orderDesc(NewsHistoryDao.Properties.Current_timemillis)
                .offset(page * PAGE_SIZE).limit(PAGE_SIZE);
        return DatabaseManager.getInstance().queryObjects(builder);
    }

    public static int countByDate(String date) {
        return (int) byDate(date).count();
    }

    /** The days of the month (month from 0) on which something was read. */
    public static ArrayList<Calendar> queryReadDays(int year, int month) {
        String prefix = String.format(java.util.Locale.US, "%04d-%02d-", year, month + 1);
        QueryBuilder<NewsHistory> builder = DatabaseManager.getInstance().getQueryBuilder(NewsHistory.class)
                .where(NewsHistoryDao.Properties.Read_time.like(prefix + "%"));
        ArrayList<Calendar> days = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (NewsHistory history : DatabaseManager.getInstance().queryObjects(builder)) {
            if (!seen.contains(history.getRead_time())) {
                seen.add(history.getRead_time());
                Calendar day = Calendar.getInstance();
                day.setTime(CalendarUtil.parse(history.getRead_time(), "yyyy-MM-dd"));
                days.add(day);
            }
        }
        return days;
    }

    private static QueryBuilder<NewsHistory> byDate(String date) {
        return DatabaseManager.getInstance().getQueryBuilder(NewsHistory.class).where(NewsHistoryDao.Properties.Read_time.eq(date));
    }
}
