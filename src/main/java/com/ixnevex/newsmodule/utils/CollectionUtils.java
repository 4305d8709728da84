/*
 * Keeps two local stores of news articles in the xUtils DbUtils database: a read-history table
 * keyed by the article id as text, and one collection row per user id whose articleData column
 * holds that user's whole favourites list as a fastjson array string. Read checks go through a
 * static in-memory copy, UserReadNewsItems, which is loaded lazily on the first lookup and
 * reloaded after read records are added or deleted. Lookups stay current only if writes go through
 * these methods. The collection methods instead read, parse, change and rewrite the single JSON
 * string on every call, and report outcomes with short toasts.
 */
package com.ixnevex.newsmodule.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.exception.DbException;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.ShowSwitch;
import com.ixnevex.newsmodule.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻收藏和已读相关的辅助方法封装
 */
public final class CollectionUtils {

    private CollectionUtils() {

    }

    /**
     * 删除新闻的已读记录
     *
     * @param context
     * @param newsItem
     */
    public static void deleteReadRecord(Context context, ArticleItem newsItem) {
        // Ids of zero or below are ignored, so nothing is read, deleted or reloaded for them.
        if (newsItem.getId() > 0) {
            DbUtils dbUtils = DbUtils.create(context);
            boolean had = false;
            try {
                // Scans every stored row and compares text because newsId is the String primary
                // key; for example, id 42 matches a row whose newsId is "42".
                List<ReadNewsItem> list = dbUtils.findAll(ReadNewsItem.class);
                for (ReadNewsItem item : list) {
                    if (("" + newsItem.getId()).equals(item.newsId)) {
                        had = true;
                        break;
                    }
                }
                if (had) {
                    dbUtils.deleteById(ReadNewsItem.class, newsItem.getId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs in finally, so the cached list is refreshed whether the scan and delete
                // succeeded or threw.
                UserReadNewsItems = getReadNewsItems(context);
            }

        }

    }

    /**
     * Same as the three-argument form with del false, so an existing record is overwritten in
     * place with saveOrUpdate.
     */
    public static void addReadRecord(Context context, ArticleItem newsItem) {
        addReadRecord(context, newsItem, false);
    }

    /**
     * With del true an existing record is deleted and inserted again; with del false it is updated
     * in place. Either way the stored newsContent becomes the current article serialized to JSON.
     */
    public static void addReadRecord(Context context, ArticleItem newsItem, boolean del) {
        if (newsItem.getId() > 0) {
            DbUtils dbUtils = DbUtils.create(context);
            boolean had = false;
            try {
                List<ReadNewsItem> list = dbUtils.findAll(ReadNewsItem.class);
                for (ReadNewsItem item : list) {
                    if (("" + newsItem.getId()).equals(item.newsId)) {
                        had = true;
                        break;
                    }
                }
                if (had && del) {
                    dbUtils.deleteById(ReadNewsItem.class, newsItem.getId());
                    // Resetting had makes the finally block insert a fresh row with save instead
                    // of calling saveOrUpdate.
                    had = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The record is built and written in finally, so the write is tried even if the
                // lookup above threw; in that case had is still false and save is used.
                ReadNewsItem item = new ReadNewsItem();
                item.newsId = "" + newsItem.getId();
                item.newsContent = JSONObject.toJSONString(newsItem);
                try {
                    if (!had) {
                        dbUtils.save(item);
                    } else {
                        dbUtils.saveOrUpdate(item);
                    }
                    // The cache is refreshed only after a successful write; a DbException leaves
                    // the previous list in place.
                    UserReadNewsItems = getReadNewsItems(context);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取本地保存的已读列表
     *
     * @param context
     * @return
     */
    public static List<ReadNewsItem> getReadNewsItems(Context context) {
        // Reads straight from the database and skips the cache. A failure or a null result yields
        // an empty list, so callers can iterate without a null check.
        DbUtils dbUtils = DbUtils.create(context);
        List<ReadNewsItem> list = null;
        try {
            list = dbUtils.findAll(ReadNewsItem.class);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (list == null) {
                list = new ArrayList<>();
            }
        }
        return list;
    }

    /**
     * Shared cache of read records, where null means not loaded yet. getReadItem fills it on
     * demand and the add and delete methods replace it.
     */
    protected static List<ReadNewsItem> UserReadNewsItems = null;

    /**
     * 查询新闻是否已被标记为已读
     *
     * @param context
     * @param newsItem
     * @return
     */
    public static boolean hadRead(Context context, ArticleItem newsItem) {
        boolean isRead = false;
        // Id 0 counts as unread without touching the cache; negative ids still go to the lookup.
        if (newsItem.getId() != 0) {
            ReadNewsItem readNewsItem = getReadItem(context, newsItem);
            if (readNewsItem != null) {
                isRead = true;
            }
        }

        return isRead;
    }

    public static ReadNewsItem getReadItem(Context context, ArticleItem newsItem) {
        ReadNewsItem readNewsItem = null;
        if (newsItem.getId() != 0) {

            // Only the first lookup reads the database. Later lookups use the in-memory list and
            // see new rows only after one of the add or delete methods reloads it.
            if (UserReadNewsItems == null) {
                UserReadNewsItems = getReadNewsItems(context);
            }
            try {
                for (ReadNewsItem readItem : UserReadNewsItems) {
                    if (("" + newsItem.getId()).equals(readItem.newsId)) {
                        readNewsItem = readItem;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return readNewsItem;
    }

    //数据库读取到的表结构数据映射类类
    public static class ReadNewsItem {
        /**
         * newsId is the primary key, so there is at most one read record per article id.
         */
        @Id
        public String newsId;

        public String newsContent;
    }

    /**
     * Appends the article to the user's favourites. If an entry with the same id is already
     * stored, it only shows the already-collected toast and returns without writing.
     */
    public static void addCollectionNewsItem(Context context, String userID, ArticleItem newsItem) {
        DbUtils dbUtils = DbUtils.create(context);
        CollectionData collectionData = null;
        try {
            collectionData = dbUtils.findById(CollectionData.class, userID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<ArticleItem> newsItems;
        // A missing row, empty articleData, or JSON that parses to null all start from an empty
        // list.
        if (collectionData == null || TextUtils.isEmpty(collectionData.articleData)) {
            newsItems = new ArrayList<>();
        } else {
            newsItems = JSONArray.parseArray(collectionData.articleData, ArticleItem.class);
            if (newsItems != null) {
                for (ArticleItem item : newsItems) {
                    if (newsItem.getId() == item.getId()) {
                        Toast.makeText(context, R.string.had_collected, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            } else {
                newsItems = new ArrayList<>();
            }
        }
        // had is decided before a new CollectionData is created: an existing row is updated, a new
        // row is inserted.
        boolean had = (collectionData != null);
        if (collectionData == null) {
            collectionData = new CollectionData();
            collectionData.userID = userID;
        }
        try {
            newsItems.add(newsItem);

            // The whole list is serialized again, so stored order is insertion order with the
            // newest entry last.
            collectionData.articleData = JSONArray.toJSONString(newsItems);
            if (had) {
                dbUtils.saveOrUpdate(collectionData);
            } else {
                // Inserts the new row keyed by the userID set just above.
                dbUtils.saveBindingId(collectionData);
            }
            Toast.makeText(context, R.string.collection_success, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, R.string.collection_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Removes the first entry whose id matches from the user's stored list and writes the list
     * back as JSON.
     */
    public static void deleteCollectionNewsItem(Context context, String userID, ArticleItem newsItem) {
        DbUtils dbUtils = DbUtils.create(context);
        CollectionData collectionData = null;
        try {
            collectionData = dbUtils.findById(CollectionData.class, userID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (collectionData != null && !TextUtils.isEmpty(collectionData.articleData)) {
            List<ArticleItem> newsItems = JSONArray.parseArray(collectionData.articleData, ArticleItem.class);
            if (newsItems != null) {

                for (ArticleItem item : newsItems) {
                    if (newsItem.getId() == item.getId()) {
                        try {
                            newsItems.remove(item);
                            collectionData.articleData = JSONArray.toJSONString(newsItems);
                            dbUtils.saveOrUpdate(collectionData);
                            Toast.makeText(context, R.string.collection_cancel, Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A failed write returns here, so the toast below is not shown.
                            return;
                        }
                        // Leaving the loop right after the removal keeps the for-each iterator
                        // from advancing over the changed list.
                        break;
                    }
                }
            }
        }
        // Shown also when there is no row or no matching entry.
        Toast.makeText(context, R.string.collection_cancel, Toast.LENGTH_SHORT).show();

    }

    /**
     * Returns the user's favourites and never null: any read or parse failure yields an empty
     * list.
     */
    public static List<ArticleItem> getCollectionNewsList(Context context, String userID) {
        DbUtils dbUtils = DbUtils.create(context);
        List<ArticleItem> articleItems = null;
        // Every returned item shares this one ShowSwitch, with comment and publish-date display
        // on, and each is marked with isComment "1".
        ShowSwitch mShowSwitch = new ShowSwitch();
        mShowSwitch.allowShowComment = true;
        mShowSwitch.allowShowPublishDate = true;
        try {
            CollectionData collectionData = dbUtils.findById(CollectionData.class, userID);
            if (collectionData != null && !TextUtils.isEmpty(collectionData.articleData)) {
                articleItems = JSONArray.parseArray(collectionData.articleData, ArticleItem.class);
                for (ArticleItem item : articleItems) {
                    item.setIsComment("1");
                    item.mShowSwitch = mShowSwitch;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (articleItems == null) {
            articleItems = new ArrayList<>();
        }
        return articleItems;
    }

    /**
     * Parses the stored list on every call and matches by id; returns false when the row, its JSON
     * or the parsed list is missing.
     */
    public static boolean hadCollectionNewsItem(Context context, String userID, ArticleItem newsItem) {
        DbUtils dbUtils = DbUtils.create(context);
        CollectionData collectionData = null;
        try {
            collectionData = dbUtils.findById(CollectionData.class, userID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (collectionData != null && !TextUtils.isEmpty(collectionData.articleData)) {
            List<ArticleItem> newsItems = JSONArray.parseArray(collectionData.articleData, ArticleItem.class);
            if (newsItems != null) {

                for (ArticleItem item : newsItems) {
                    if (newsItem.getId() == item.getId()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    //数据库读取到的表结构数据映射类类
    public static class CollectionData {
        /**
         * One row per user; articleData holds that user's whole favourites list as a JSON array
         * string.
         */
        @Id
        public String userID;

        public String articleData;
    }


}
