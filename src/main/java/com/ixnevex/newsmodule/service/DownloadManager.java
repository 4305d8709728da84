package com.ixnevex.newsmodule.service;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.loopj.android.http.RequestParams;
import com.ixnevex.assembly.common.MD5Encoder;
import com.ixnevex.assembly.interfaces.LoadNetworkBack;
import com.ixnevex.newsmodule.drama.DramaVideoHelper;
import com.ixnevex.newsmodule.model.DownLoad;
import com.ixnevex.newsmodule.model.OnDownloadProcessListener;
import com.ixnevex.newsmodule.utils.DownloadDB;
import com.ixnevex.reslib.util.DataInvokeUtil;
import com.ixnevex.reslib.util.HTTPClient;
import com.ixnevex.reslib.util.RequestParamsX;

import java.io.File;
import java.util.ArrayList;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class DownloadManager {
    /**
     * The shared instance, created on the first getInstace call.
     */
    private static DownloadManager mDownloadManager;
    HttpUtils http;  //下载的调用对象
    Context mContext;
    // 下载队列
    ArrayList<DownLoad> mQueue = new ArrayList<>();
    DownloadDB mDownloadDB;
    /**
     * Handle of the running transfer; it is null when idle or cancelled, and onStartCommand uses
     * that to decide whether to start.
     */
    public HttpHandler handler;
    OnDownloadProcessListener mOnDownloadProcessListener;

    public static DownloadManager getInstace() {
        if (mDownloadManager == null) {
            mDownloadManager = new DownloadManager();
        }
        return mDownloadManager;
    }

    public void setOnDownloadProcessListener(OnDownloadProcessListener l) {
        mOnDownloadProcessListener = l;
    }

    /**
     * Rebuilds the HttpUtils with 5 request threads each time it is called.
     */
    public void onStartCommand(Context context) {
        mContext = context;
        mDownloadDB = new DownloadDB(mContext);
        // 初始化下载工具
        http = new HttpUtils();
        http.configRequestThreadPoolSize(5);
        ArrayList<DownLoad> data = mDownloadDB.getDownLoadData("downloading");

        // Stored rows are loaded only into an empty queue; a queue that is already running is
        // left alone.
        if (data != null && mQueue.isEmpty()) {
            mQueue.addAll(data);
            toDownLoad();
        } else if (handler == null) {
            toDownLoad();
        }

    }

    // 开始下载队列中的第一个任务
    public void toDownLoad() {
        if (handler != null)
            Log.i("test", "onProcess:handler.isPase?" + handler.isPaused() + "   handler.isCancel:" + handler.isCancelled());
        // An empty queue does nothing.
        if (mQueue.size() > 0) {
            // Type "0" entries must have their address resolved before they can download.
            if (mQueue.get(0).getTypes().equals("0")) {
                getViedeoInfo(mQueue.get(0).getUrl(), mQueue.get(0).getTagId());
            } else {
                dowloadQueue(mQueue.get(0));
            }
        }
    }

    //其实就是获取播放地址
    private void getViedeoInfo(final String article_id, final String catalog_id) {
        // article_id is the entry's url field and catalog_id its tagId.
        String interfaces = "api/content/drama-info";
        RequestParams param = new RequestParamsX();
        param.put("article_id", article_id);
        param.put("catalog_id", catalog_id);
        HTTPClient helper = new HTTPClient();
        helper.getNetData(new LoadNetworkBack<DramaVideoHelper>() {

            @Override
            public void otherData(String resultData) {

            }

            @Override
            public void Suceess(DramaVideoHelper object) {
                // A response for an entry that is no longer waiting at the head is ignored.
                if (mQueue.size() > 0 && !(mQueue.get(0).getTypes().equals("0")
                        && article_id.equals(mQueue.get(0).getUrl()))) {
                    return;
                }
                // Only a true state with a URL list counts as resolved; anything else drops the
                // head, marked "-1".
                if (object.mUrls != null && object.state) {
                    Log.i("test", "result.mUrls.mp4Address.size():" + object.mUrls.mp4Address.size());
                    if (object.mUrls.mp4Address.size() == 0 || mQueue.size() == 0) {
                        if (mQueue.size() > 0) {
                            mQueue.get(0).setTagId("-1");
                            mDownloadDB.deleteData(mQueue.get(0), "downloading");
                            mDownloadDB.saveData(mQueue.get(0), "downloadcomplete");
                            mQueue.remove(0);
                        }
                        if (mOnDownloadProcessListener != null) {
                            mOnDownloadProcessListener.onProcess("-1", 111, 111, null);
                        }
                        toDownLoad();
                        return;
                    }
                    //获取设置的 清晰度下的url
                    int rate = Integer.parseInt(mQueue.get(0).getRate());
                    if (object.mUrls.mp4Address.size() <= rate + 1 || mQueue.size() <= 0) {
                        mQueue.get(0).setUrl(object.mUrls.mp4Address.get(object.mUrls.mp4Address.size() - 1).url);
                        mQueue.get(0).setTypes("1");
                        // The row is deleted and saved again so that the stored copy carries the
                        // new URL and type "1".
                        mDownloadDB.deleteData(mQueue.get(0), "downloading");
                        mDownloadDB.saveData(mQueue.get(0), "downloading");
                        dowloadQueue(mQueue.get(0));

                    } else {
                        mQueue.get(0).setUrl(object.mUrls.mp4Address.get(rate).url);
                        mQueue.get(0).setTypes("1");
                        // 执行数据的替换 将这个数据 删除然后  添加下载的地址
                        mDownloadDB.deleteData(mQueue.get(0), "downloading");
                        mDownloadDB.saveData(mQueue.get(0), "downloading");
                        dowloadQueue(mQueue.get(0));
                    }
                } else {
                    if (mQueue.size() > 0) {
                        mQueue.get(0).setTagId("-1");
                        mDownloadDB.deleteData(mQueue.get(0), "downloading");
                        mDownloadDB.saveData(mQueue.get(0), "downloadcomplete");
                        mQueue.remove(0);
                    }
                    if (mOnDownloadProcessListener != null) {
                        mOnDownloadProcessListener.onProcess("-1", 111, 111, null);
                    }
                    toDownLoad();

                }
            }

            @Override
            public void Failure(Object error) {
                // Acts only if the head is still the same unresolved entry, marking it "-1",
                // dropping it and moving on.
                if (mQueue.size() > 0 && mQueue.get(0).getTypes().equals("0")
                        && article_id.equals(mQueue.get(0).getUrl())) {
                    mQueue.get(0).setTagId("-1");
                    mDownloadDB.deleteData(mQueue.get(0), "downloading");
                    mDownloadDB.saveData(mQueue.get(0), "downloadcomplete");
                    mQueue.remove(0);
                    if (mOnDownloadProcessListener != null) {
                        mOnDownloadProcessListener.onProcess("-1", 111, 111, null);
                    }
                    toDownLoad();
                }
            }

        }, DataInvokeUtil.ServerURL + interfaces, new DramaVideoHelper(), param);
    }

    //添加下载队列
    public void addQueue(DownLoad item) {
        Log.i("test", "mDownloadDB:" + mDownloadDB);
        Log.i("test", "item:" + item);
        // Creates the database from mContext if onStartCommand has not done so.
        if (mDownloadDB == null)
            mDownloadDB = new DownloadDB(mContext);
        mDownloadDB.saveData(item, "downloading");
        mQueue.add(item);
        // Starts only when this item is alone, meaning the queue was idle; otherwise it waits its
        // turn.
        if (mQueue.size() == 1) {
            toDownLoad();
        }
    }

    /**
     * 批量添加下载队列
     */
    public void addQueues(ArrayList<DownLoad> datas) {
        if (mDownloadDB == null)
            mDownloadDB = new DownloadDB(mContext);
        // Each item is stored before it is queued.
        for (int i = 0; i < datas.size(); i++) {
            mDownloadDB.saveData(datas.get(i), "downloading");
        }
        mQueue.addAll(datas);
        // Starts only when the queue was empty before this batch was added.
        if (mQueue.size() == datas.size() && !datas.isEmpty()) {
            toDownLoad();
        }
    }

    //开始下载队列中的第 0个
    private void dowloadQueue(final DownLoad item) {
        // The file name comes from the MD5 of the URL, so the same URL always maps to the same
        // file.
        String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/appfactory/" + "videocach" + "/" + MD5Encoder.encode(item.getUrl()) + ".mp4"; // 文件保存路径

        if (http == null) {
            http = new HttpUtils();
            http.configRequestThreadPoolSize(5);
        }
        http.configSSLSocketFactory(SSLSocketFactory.getSocketFactory());
        // xUtils download with resume from a partial file enabled and auto-rename disabled.
        handler = http.download(item.getUrl(), sdPath, true, false,
                new RequestCallBack<File>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        super.onLoading(total, current, isUploading);
                        try {
                            // Reports progress against the head's id; with no listener or an empty
                            // queue, the transfer is cancelled and both handles are dropped.
                            if (mOnDownloadProcessListener != null && mQueue.size() > 0) {
                                mOnDownloadProcessListener.onProcess(mQueue.get(0).getId(), total, current,
                                        null);
                            } else {
                                handler.cancel();
                                handler = null;
                                http = null;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {
                        // Success moves the head to "downloadcomplete" and starts the next.
                        if (mQueue.size() > 0) {
                            // 下载完成 从下载中移到已完成
                            mDownloadDB.deleteData(mQueue.get(0), "downloading");
                            mDownloadDB.saveData(mQueue.get(0), "downloadcomplete");
                            mQueue.remove(0);
                            if (mOnDownloadProcessListener != null) {
                                mOnDownloadProcessListener.onProcess("-1", 111, 111, null);
                            }
                            toDownLoad();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        if (mQueue.size() > 0) {
                            // A failed download drops the head, marked "-2", and moves on to the next.
                            mQueue.get(0).setTagId("-2");
                            mDownloadDB.deleteData(mQueue.get(0), "downloading");
                            mDownloadDB.saveData(mQueue.get(0), "downloadcomplete");
                            mQueue.remove(0);
                            if (mOnDownloadProcessListener != null) {
                                mOnDownloadProcessListener.onProcess("-1", 111, 111, null);
                            }
                            toDownLoad();
                        } else {
                            handler.cancel();
                            handler = null;
                            http = null;
                        }
                    }
                });

    }

    // 取消下载
    public void cancelDownload() {
        // Only the transfer stops; the queue is untouched, and the next dowloadQueue call creates
        // a fresh HttpUtils.
        if (handler != null) {
            handler.cancel();
        }
        handler = null;
        http = null;
    }

    // 删除下载队列中 第 position 个
    public void deleteIngDown(final int position) {
        Log.i("test", "onProcess:ing:position==>" + position + "   mQueue  size: " + mQueue.size());
        // A position outside the queue makes ArrayList.get throw IndexOutOfBoundsException.
        mDownloadDB.deleteData(mQueue.get(position), "downloading");
        // Deleting the head cancels its transfer and starts the next entry; deleting another entry
        // leaves the running download alone.
        if (position == 0 && handler != null) {
            handler.cancel();
        }
        mQueue.remove(position);
        if (position == 0) {
            toDownLoad();
        }

    }

    /**
     * Refills an empty queue from the stored "downloading" rows.
     */
    private void checkQuenIsNull() {
        if (mQueue.size() < 1) {
            mQueue
                    .addAll(mDownloadDB.getDownLoadData("downloading"));
        }

    }



}
