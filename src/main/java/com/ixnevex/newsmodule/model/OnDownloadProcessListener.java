package com.ixnevex.newsmodule.model;

/**
 * 下载进度回调：id 为正在下载的记录 id（"-1" 表示队列有变化），otherData 为附带的数据。
 */
public interface OnDownloadProcessListener {
    void onProcess(String id, long total, long current, String otherData);
}
