/*
 * Shows finished downloads in a swipe-to-delete list, with a header that summarizes the active
 * download queue. On each resume the screen binds to DownloadManagers. Once connected, it fills
 * one list from the service queue and another from the "downloadcomplete" rows of DownloadDB,
 * refreshes the header and adapter, and installs a progress listener. A Handler ticks once a
 * second and compares the count last reported by that listener with the count from the previous
 * tick to show a speed. onPause stops the ticker and unbinds; the adapter, swipe-delete and play
 * clicks all index the completed list by the same positions.
 */
package com.ixnevex.newsmodule.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.ixnevex.assembly.common.MD5Encoder;
import com.ixnevex.assembly.util.ConfiguRation;
import com.ixnevex.assembly.util.FileUtil;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.activity.BaseBackActivity4NoDetail;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.model.DownLoad;
import com.ixnevex.newsmodule.model.OnDownloadProcessListener;
import com.ixnevex.newsmodule.service.DownloadManagers;
import com.ixnevex.newsmodule.utils.DownloadDB;
import com.ixnevex.newsmodule.utils.TransferTools;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Activity holding the service connection, the two download lists and the once-a-second speed
 * ticker, all wired together in the lifecycle methods below.
 */
public class UserDownloadActivity extends BaseBackActivity4NoDetail implements View.OnClickListener {
    /**
     * The only message code used by mKibHandler; every send and removeMessages call uses this
     * value, so changing it in one place alone would leave the ticker running or unstoppable.
     */
    int GET_KIB_SPC_MSG = 10086;
    RelativeLayout top_container;
    LinearLayout container_top;
    TextView tx_staus, tx_curr_down, tx_kib, tx_left_num, tx_to_down_list;
    ProgressBar process_jindu;
    ConfiguRation mConfiguRation;
    /**
     * Read once from the "isPause" config key (default false) and never updated here; it only
     * decides whether the header says paused or caching.
     */
    boolean isPause;
    DownloadManagers mDownloadService;
    SwipeMenuListView mDownLoadList;
    DownLoadListAdapter mDownLoadListAdapter;
    DownloadDB mDownloadDB;

    /**
     * Looks up the header views and the list, then builds the adapter through initListBuild; the
     * adapter must exist before intBuildData calls notifyDataSetChanged after the service
     * connects.
     */
    private void initView() {
        mConfiguRation = new ConfiguRation(this);
        isPause = mConfiguRation.getShardBoolean("isPause", false);
        top_container = (RelativeLayout) findViewById(R.id.top_container);
        container_top = (LinearLayout) findViewById(R.id.container_top);
        tx_staus = (TextView) findViewById(R.id.tx_staus);
        tx_curr_down = (TextView) findViewById(R.id.tx_curr_down);
        process_jindu = (ProgressBar) findViewById(R.id.process_jindu);
        tx_kib = (TextView) findViewById(R.id.tx_kib);
        tx_left_num = (TextView) findViewById(R.id.tx_left_num);
        tx_to_down_list = (TextView) findViewById(R.id.tx_to_down_list);

        mDownLoadList = (SwipeMenuListView) findViewById(R.id.download_list);
        tx_to_down_list.setOnClickListener(this);
        initListBuild();
    }

    @Override
    protected void moreClicked() {
        super.moreClicked();
        Intent intent = new Intent(this, UserDownloadEditActivity.class);
        startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_activity_downloadlist;
    }

    /**
     * The DB is created before initView because the adapter's getView queries mDownloadDB; max 100
     * matches the percentage computed in the progress listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        setMoreText(R.string.edit);
        mDownloadDB = new DownloadDB(this);
        initView();
        mMoreText.setOnClickListener(moreClickListener);
        process_jindu.setMax(100);
    }

    /**
     * An empty queue hides the header, resets its texts and progress, and stops the speed ticker.
     * Otherwise the header shows the first queued item's name and the queue length.
     */
    private void setTopBuild() {
        if (mIngDownLoad.size() == 0) {
            container_top.setVisibility(View.GONE);
            tx_staus.setText(R.string.no_cache);
            tx_curr_down.setText("");
            process_jindu.setProgress(0);
            tx_kib.setText(R.string.no_cache);
            tx_left_num.setText(0 + "");
            // The handler is set to null in onDestroy, so this guard keeps a late refresh from
            // failing.
            if (mKibHandler != null) {
                mKibHandler.removeMessages(GET_KIB_SPC_MSG);
            }
        } else {
            container_top.setVisibility(View.VISIBLE);
            // The status text is only touched when the service and its handler exist, so before
            // that it keeps whatever it showed last.
            if (mDownloadService != null && mDownloadService.handler != null) {
                if (isPause) {
                    tx_staus.setText(R.string.ispaused);
                } else {
                    tx_staus.setText(R.string.is_caching);
                }
            }

            tx_curr_down.setText("" + mIngDownLoad.get(0).getNames());
            tx_left_num.setText("" + mIngDownLoad.size());
        }
        tx_to_down_list.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        mKibHandler.removeMessages(GET_KIB_SPC_MSG);
    }

    private void bindServices() {
        Intent intent = new Intent(UserDownloadActivity.this, DownloadManagers.class);
        bindService(intent, conn, BIND_AUTO_CREATE);
    }

    /**
     * Pairs with the bind in onResume: the ticker stops first, then the connection is released if
     * one was reported.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mKibHandler.removeMessages(GET_KIB_SPC_MSG);
        if (isConnect) {
            unbindService(conn);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mKibHandler.removeMessages(GET_KIB_SPC_MSG);
        mKibHandler = null;
    }

    /**
     * Binding on every resume reloads both lists and reinstalls the listener each time the screen
     * returns to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        bindServices();
    }

    /**
     * currentKibCount is written by the progress listener and previousKibCount by the ticker;
     * their difference per one-second tick is the displayed speed.
     */
    private long currentKibCount = 0;
    private long previousKibCount = 0;
    boolean isConnect = false;
    private ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to the service's own binder type, so only a DownloadManagers bind
            // can reach here; checkIsDownLoad runs before its queue is read in intBuildData.
            mDownloadService = ((DownloadManagers.DownLoadServiceBinder) service).getService();
            mDownloadService.checkIsDownLoad();
            isConnect = true;
            intBuildData();
            // Starts the ticker one second after connecting; each tick reschedules the next one
            // itself.
            mKibHandler.sendEmptyMessageDelayed(GET_KIB_SPC_MSG, 1000);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mDownloadService = null;
        }
    };

    /**
     * Speed ticker. The first tick that sees a nonzero count with no previous one stores it and
     * shows the downloading text. Later ticks show current minus previous, e.g. 5242880 − 4194304
     * = 1048576, formatted by TransferTools.getNetKib. A zero difference shows "0k/s", and a
     * negative one (a new file counting from a lower value) updates nothing but the stored
     * previous count.
     */
    Handler mKibHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Rescheduling before the work keeps the loop alive until removeMessages is called in
            // setTopBuild, onPause, onBackPressed or onDestroy.
            mKibHandler.sendEmptyMessageDelayed(GET_KIB_SPC_MSG, 1000);
            if (tx_kib != null) {
                if (currentKibCount != 0 && previousKibCount == 0) {
                    previousKibCount = currentKibCount;
                    tx_kib.setText(R.string.is_downloading);
                } else if (currentKibCount != 0 || previousKibCount != 0) {
                    long kibCha = (currentKibCount - previousKibCount);
                    if (kibCha == 0) {
                        tx_kib.setText("0k" + "/s");
                    }
                    if (kibCha > 0) {
                        tx_staus.setText(R.string.is_caching);
                        tx_kib.setText(TransferTools.getNetKib((float) kibCha * 1));
                    }
                    previousKibCount = currentKibCount;
                }
            }
        }
    };

    /**
     * Called only from onServiceConnected, so mDownloadService is non-null here; the active list
     * comes from the service queue at first and from the "downloading" table on later reloads.
     */
    private void intBuildData() {
        //只有已下载完毕的数据 不包括ing正在下载的，这部分另外处理

        mIngDownLoad.clear();
        mCompleteDownLoad.clear();

        mIngDownLoad.addAll(mDownloadService.getQueues());
        //已下载完毕的数据库读取
        mCompleteDownLoad.addAll(mDownloadDB.getDownLoadData("downloadcomplete"));

        mDownLoadListAdapter.notifyDataSetChanged();
        setTopBuild();
        // Replaces any listener from an earlier bind; the callbacks write to the views and lists
        // of this activity directly.
        mDownloadService.setOnDownloadProcessListener(new OnDownloadProcessListener() {
            @Override
            public void onProcess(String id, long total, long current, final String otherData) {

                Log.i("test", "onProcess:ing" + id + "total:" + total + "current:" + current + " seek:" + ((current * 1.0f) / (total * 1.0f)) * 100);

                // An id of "-1" makes the listener reload both lists from the "downloading" and
                // "downloadcomplete" tables, rebuild the header and reset the bar.
                if (id.equals("-1")) {
                    mIngDownLoad.clear();
                    mCompleteDownLoad.clear();
                    //正在下的数据库读取
                    mIngDownLoad.addAll(mDownloadDB.getDownLoadData("downloading"));
                    //已下载完毕的数据库读取
                    mCompleteDownLoad.addAll(mDownloadDB.getDownLoadData("downloadcomplete"));
                    setTopBuild();
                    mDownLoadListAdapter.notifyDataSetChanged();
                    process_jindu.setProgress(0);
                } else {
                    // "-2" shows the preparing status but still records the count and progress
                    // below.
                    if (id.equals("-2")) {
                        tx_staus.setText(R.string.prepare);
                    }
                    currentKibCount = current;
                    // Percentage of total, e.g. current 30 of total 120 gives 25; negative results
                    // are not applied to the bar.
                    int process = (int) (((current * 1.0f) / (total * 1.0f)) * 100);
                    if (process >= 0) {
                        process_jindu.setProgress(process);
                    }
                }
            }
        });
    }

    /**
     * mIngDownLoad feeds only the header; mCompleteDownLoad backs the adapter, and its positions
     * are what swipe-delete and toPlay receive.
     */
    ArrayList<DownLoad> mIngDownLoad = new ArrayList<DownLoad>();
    ArrayList<DownLoad> mCompleteDownLoad = new ArrayList<DownLoad>();

    /**
     * Sets up the swipe menu, its delete handling and the adapter for the completed list.
     */
    private void initListBuild() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // A single red delete item whose width and text size come from dimension
                // resources, the text size converted through Utility.px2DP.
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                openItem.setBackground(new ColorDrawable(Color.rgb(255, 0, 0)));
                openItem.setWidth(getResources().getDimensionPixelSize(R.dimen.dimen90));
                openItem.setTitle(R.string.delete);
                openItem.setTitleSize(Utility.px2DP(UserDownloadActivity.this, getResources().getDimensionPixelSize(R.dimen.dimen18)));
                openItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(openItem);
            }
        };

        // The swipe direction depends on Utility.isBirdLanguageConfig: right when it returns true,
        // left otherwise.
        boolean isArable = Utility.isBirdLanguageConfig(UserDownloadActivity.this);
        if (isArable) {
            mDownLoadList.setSwipeDirection(SwipeMenuListView.DIRECTION_RIGHT);
        } else {
            mDownLoadList.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        }
        // set creator
        mDownLoadList.setMenuCreator(creator);
        mDownLoadList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the only item the creator adds, so case 1 is never reached with this
                // menu.
                switch (index) {
                    case 0:
                        // Rows with tag "-1" or "-2" have no file to remove. The path is the MD5
                        // of url + names + id under videocach, the same key toPlay and
                        // checkFileSize use, so all three must change together.
                        if (!mCompleteDownLoad.get(position).getTagId().equals("-1") && !mCompleteDownLoad.get(position).getTagId().equals("-2")) {
                            FileUtil.delFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/appfactory/videocach/" + MD5Encoder.encode(mCompleteDownLoad.get(position).getUrl() + mCompleteDownLoad.get(position).getNames() + mCompleteDownLoad.get(position).getId()) + ".mp4");
                        }
                        //删除数据库
                        if (mCompleteDownLoad.get(position).getIsXj().equals("0")) {
                            mDownloadDB.deleteData(mCompleteDownLoad.get(position), "downloadcomplete");
                        } else {
                            mDownloadDB.deleteGroup(mCompleteDownLoad.get(position), "downloadcomplete");
                        }

                        // The list is reloaded from the DB instead of removing one position, so a
                        // group delete that removes several rows is reflected too.
                        mCompleteDownLoad.clear();
                        mCompleteDownLoad.addAll(mDownloadDB.getDownLoadData("downloadcomplete"));
                        mDownLoadListAdapter.notifyDataSetChanged();
                        Toast.makeText(UserDownloadActivity.this, R.string.delete_success, Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        break;
                }
                return false;
            }
        });

        mDownLoadListAdapter = new DownLoadListAdapter();
        mDownLoadList.setAdapter(mDownLoadListAdapter);
    }

    /**
     * Rounds to the nearest pixel, e.g. 10dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The tag is the list position set in getView, unboxed from Integer; rows without a
        // playable state never get this listener.
        if (id == R.id.tx_toPlay) {
            toPlay((int) v.getTag());
        } else if (id == R.id.tx_to_down_list) {
            Intent intent = new Intent(UserDownloadActivity.this, UserDownloadIngActivity.class);//downloadingshow
            startActivity(intent);
        }
    }

    /**
     * A getIsXj of "0" plays the cached local file by its MD5 path; any other value opens the
     * group detail screen keyed by getXjName.
     */
    private void toPlay(int position) {
        if (mCompleteDownLoad.get(position).getIsXj().equals("0")) {
            String playUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/appfactory/videocach/" + MD5Encoder.encode(mCompleteDownLoad.get(position).getUrl() + mCompleteDownLoad.get(position).getNames() + mCompleteDownLoad.get(position).getId()) + ".mp4";
            Intent intent = new Intent(UserDownloadActivity.this, DownloadPlayActivity.class);
            intent.putExtra("path", playUrl);
            startActivity(intent);
        } else {
            Intent intent = new Intent(UserDownloadActivity.this, UserDownloadDramaDetailsActivity.class);
            intent.putExtra("name", mCompleteDownLoad.get(position).getXjName());
            startActivity(intent);
        }
    }

    /**
     * Adapter over mCompleteDownLoad only; getItem and getItemId return fixed values, so callers
     * must index the list directly.
     */
    class DownLoadListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mCompleteDownLoad.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            DownLoad item = mCompleteDownLoad.get(position);
            // The holder is created once per inflated row and reused when the list recycles the
            // view.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download, null);
                holder.tx_video_num = (TextView) convertView.findViewById(R.id.tx_video_num);
                holder.tx_video_title = (TextView) convertView.findViewById(R.id.tx_video_title);
                holder.tx_video_size = (TextView) convertView.findViewById(R.id.tx_video_size);
                holder.tx_toPlay = (TextView) convertView.findViewById(R.id.tx_toPlay);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tx_video_title.setText("" + item.getNames());
            // Failed rows get no play tag here, and the click listener is cleared first so a
            // recycled view cannot play an earlier row.
            holder.tx_toPlay.setOnClickListener(null);
            // The first two branches apply only to rows whose getIsXj is not "1"; a group row
            // always takes the third branch whatever its tag.
            if (item.getTagId().equals("-1") && !item.getIsXj().equals("1")) {
                holder.tx_video_num.setText(R.string.video_cache_faield);
                holder.tx_video_size.setVisibility(View.GONE);
            } else if (item.getTagId().equals("-2") && !item.getIsXj().equals("1")) {
                holder.tx_video_num.setText(R.string.video_download_error);
                holder.tx_video_size.setVisibility(View.GONE);
            } else {
                holder.tx_video_size.setVisibility(View.VISIBLE);
                holder.tx_video_num.setText("");
                // Group rows show the group name, the row count from the DB and the summed sizes
                // of every member, each member's size found by the same url + names + id key.
                if (item.getIsXj().equals("1")) {
                    holder.tx_video_title.setText("" + item.getXjName());
                    holder.tx_video_num.setText(mDownloadDB.getDownLoadGroupCount("downloadcomplete", item.getXjName()) + getResources().getString(R.string.download_numvideo));
                    long sizes = 0;
                    ArrayList<DownLoad> da = mDownloadDB.getDownLoadGroupData("downloadcomplete", item.getXjName());
                    for (int i = 0; i < da.size(); i++) {
                        DownLoad daitem = da.get(i);
                        sizes += TransferTools.getFileSize(daitem.getUrl() + daitem.getNames() + daitem.getId());
                    }
                    TransferTools.setTextSizes(holder.tx_video_size, sizes);
                } else {
                    holder.tx_video_size.setVisibility(View.VISIBLE);
                    holder.tx_video_num.setText("1" + getResources().getString(R.string.download_numvideo));
                    checkFileSize(holder.tx_video_size, item.getUrl() + item.getNames() + item.getId());
                }
                // The position stored as a tag is what onClick passes to toPlay.
                holder.tx_toPlay.setTag(position);
                holder.tx_toPlay.setOnClickListener(UserDownloadActivity.this);
            }
            // The button text depends only on getIsXj, so failed rows still get a label even
            // though they have no listener.
            if (item.getIsXj().equals("1")) {
                holder.tx_toPlay.setText(R.string.choose_videoitem_playe);
            } else {
                holder.tx_toPlay.setText(R.string.gotoplay);
            }

            return convertView;
        }

        class ViewHolder {
            TextView tx_video_num, tx_video_title, tx_video_size, tx_toPlay;

        }
    }

    /**
     * Shows the size of the cached mp4 for the given key; if the file is missing, the view keeps
     * its existing text.
     */
    private void checkFileSize(TextView size, String url) {
        String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/appfactory/videocach/" + MD5Encoder.encode(url) + ".mp4";

        File file = new File(sdPath);
        if (file.exists() && file.isFile()) {
            // Bytes become KB by long division, and each unit step divides by 1024 again. For
            // example 3145728 bytes gives 3072, then 3.0, shown as "3.00M". With the ".00" pattern
            // a file under 1024 bytes shows ".00KB".
            float sizess = file.length() / 1024;
            String tx = "";
            if (sizess < 1024) {
                tx = "KB";
            } else {
                sizess = sizess / 1024;
                if (sizess < 1024) {
                    tx = "M";
                } else {
                    sizess = sizess / 1024;
                    if (sizess < 1024) {
                        tx = "G";
                    } else {
                        sizess = sizess / 1024;
                        tx = "T";
                    }
                }
            }
            DecimalFormat decimalFormat = new DecimalFormat(".00");
            size.setText(decimalFormat.format(sizess) + tx);
        }
    }
}
