/*
 * Shows the download service's pending queue as a swipeable list with a live speed readout, an
 * edit mode for deleting several items at once, and a pause/resume-all button. onCreate binds to
 * DownloadManagers. Once connected, the activity copies the service queue into mCompleteDownLoad,
 * registers a progress listener and a pause listener, and starts a one-second handler tick.
 * Progress callbacks write the latest byte count into kibA and update the progress bar of row 0,
 * which getView binds as the active row; the tick compares kibA with the previous sample kibB to
 * show the speed. Deletions go through the service and are followed by a fresh copy of its queue,
 * while onPause unbinds and stops the tick and onResume binds again.
 */
package com.ixnevex.newsmodule.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.ixnevex.assembly.util.ConfiguRation;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.activity.BaseBackActivity4NoDetail;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.model.DownLoad;
import com.ixnevex.newsmodule.model.OnDownloadProcessListener;
import com.ixnevex.newsmodule.service.DownloadManagers;
import com.ixnevex.newsmodule.utils.DownloadDB;
import com.ixnevex.newsmodule.utils.TransferTools;

import java.util.ArrayList;

public class UserDownloadIngActivity extends BaseBackActivity4NoDetail implements View.OnClickListener {
    RelativeLayout bottoms;
    SwipeMenuListView mDownLoadList;
    DownLoadListAdapter mDownLoadListAdapter;
    DownloadDB mDownLoadDb;
    DownloadManagers mDownloadManager;
    /**
     * Local copy of the service queue. It is replaced wholesale from getQueues() after every
     * deletion or "-1" progress event, and its index 0 is treated as the item currently
     * downloading.
     */
    ArrayList<DownLoad> mCompleteDownLoad = new ArrayList<DownLoad>();
    boolean isEdit = false;
    TextView tx_delet;
    TextView mKibTx = null;
    ProgressBar mProgressBar;
    /**
     * kibA is the latest progress value reported by the service and kibB is the value seen at the
     * previous one-second tick; their difference is the bytes moved in that second.
     */
    private long kibA = 0, kibB = 0;
    /**
     * The what code of the self-rescheduling speed tick; removing messages with this code stops
     * the loop.
     */
    int GET_KIB_SPC_MSG = 10086;
    ConfiguRation mConfiguRation;
    /**
     * Pause state, kept in ConfiguRation under isPause so it is restored in onCreate. While it is
     * true every row shows the pause label.
     */
    boolean isPause = false;

    @Override
    protected void moreClicked() {
        // Toggles edit mode. Leaving it resets the select-all label, hides the bottom bar and
        // clears every item's choice; entering it only shows the bar. The adapter refresh at the
        // end shows or hides the check image on each row.
        super.moreClicked();
        if (isEdit) {
            mMoreText.setText(R.string.edit);
            isEdit=false;
            tx_select_all.setText(R.string.select_all);
            bottoms.setVisibility(View.GONE);
            selectAll(false);
        } else {
            isEdit=true;
            mMoreText.setText(R.string.cancel);
            bottoms.setVisibility(View.VISIBLE);
        }

        mDownLoadListAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_activity_down_ing;
    }

    /**
     * 删除选中
     */
    private void deletSelect() {
        // isGd records whether anything was deleted, and isFirst whether the deleted items
        // included index 0, the row bound to the progress bar.
        boolean isGd = false;
        boolean isFirst = false;
        for (int i = 0; i < mCompleteDownLoad.size(); i++) {
            if (mCompleteDownLoad.get(i).isChoce == true) {
                isGd = true;
                if (i == 0) {
                    isFirst = true;
                }
                // Items are handed to the service one by one while the local list is left
                // untouched, so the indexes stay valid during the loop; the list is replaced
                // afterwards.
                mDownloadManager.deleteIngDown(mCompleteDownLoad.get(i));
            }
        }

        if (isGd) {
            mCompleteDownLoad.clear();
            mCompleteDownLoad.addAll(mDownloadManager.getQueues());
            mDownLoadListAdapter.notifyDataSetChanged();
        }
        if (isFirst) {
            mDownloadManager.toDownLoad();
        }
        // Refreshes the delete label from whatever is still chosen in the reloaded list.
        totalSelect();

    }

    /**
     * 获取列表选中的总数
     */
    private int totalSelect() {
        // Counts chosen items and styles the delete button to match. With a count of 3 it turns
        // orange and shows the delete string followed by (3); with 0 it turns gray and shows the
        // plain string.
        int count = 0;
        for (int i = 0; i < mCompleteDownLoad.size(); i++) {
            if (mCompleteDownLoad.get(i).isChoce == true) {
                count++;
            }
        }

        if (count > 0) {
            tx_delet.setTextColor(0xfff88b38);
            tx_delet.setText(getResources().getString(R.string.delete)+"(" + count + ")");
        } else {
            tx_delet.setTextColor(getResources().getColor(R.color.libs_gray_999));
            tx_delet.setText(R.string.delete);
        }
        return count;
    }

    private void selectAll(boolean isA) {
        // Sets every item's choice to isA, then refreshes the delete label and the rows; an empty
        // list only resets the label.
        for (int i = 0; i < mCompleteDownLoad.size(); i++) {
            mCompleteDownLoad.get(i).isChoce = isA;
        }
        totalSelect();
        mDownLoadListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.dowload_ingcatch);
        setMoreText(R.string.edit);
        mDownLoadDb = new DownloadDB(this);
        mConfiguRation = new ConfiguRation(this);
        // Restores the saved pause state before the service connects, so the first rows render
        // with the right label.
        isPause = mConfiguRation.getShardBoolean("isPause", false);
        Intent intentService = new Intent(this, DownloadManagers.class);
        // Binding is asynchronous. mDownloadManager stays null until conn.onServiceConnected runs,
        // and the listeners that need the service are registered there rather than here.
        bindService(intentService, conn, Context.BIND_AUTO_CREATE);
        initView();


        // The speed tick is stopped while a row's swipe menu is open and restarted one second
        // after it closes, so no tick refreshes the list while a menu is shown.
        mDownLoadList.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {
            @Override
            public void onMenuOpen(int position) {
                mKibHandler.removeMessages(GET_KIB_SPC_MSG);
            }

            @Override
            public void onMenuClose(int position) {
                mKibHandler.sendEmptyMessageDelayed(GET_KIB_SPC_MSG, 1000);
            }
        });

    }


    /**
     * Connection shared by the bind in onCreate, the rebind in onResume and the unbind in onPause.
     */
    private ServiceConnection conn = new ServiceConnection() {

        /** 获取服务对象时的操作 */
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Runs on each successful bind. It copies the queue, asks the service to check its
            // download state, hooks the progress listener and starts the tick, then marks the
            // connection and sets the pause button label.
            mDownloadManager = ((DownloadManagers.DownLoadServiceBinder) service).getService();
            mCompleteDownLoad.clear();
            mCompleteDownLoad.addAll(mDownloadManager.getQueues());
            mDownloadManager.checkIsDownLoad();
            downItem();
            mDownLoadListAdapter.notifyDataSetChanged();
            isConnect = true;
            setTopState();
        }

        /** 无法获取到服务对象时的操作 */
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this only when the service's process is lost. unbindService in onPause
            // does not reach here, so mDownloadManager keeps its last value after a normal unbind.
            mDownloadManager = null;
        }
    };

    public void setTopState() {
        // OnPause and OnResum both clear isPauseIng, so the pause button accepts taps again, and
        // both persist the new state to ConfiguRation.
        mDownloadManager.setOnPauseListner(new DownloadManagers.OnPauseListner() {
            @Override
            public void OnPause() {
                tx_pause.setText(R.string.resume_download);
                isPauseIng = false;
                mConfiguRation.shardBoolean("isPause", true);
                isPause = true;
                // After a pause, the service's errInfo replaces the speed text of the active row
                // when errInfo is not empty.
                if(mKibTx != null && !mDownloadManager.errInfo.equals("")) {
                    mKibTx.setText(mDownloadManager.errInfo);
                }
            }

            @Override
            public void OnResum() {
                tx_pause.setText(R.string.pause_all);
                isPause = false;
                isPauseIng = false;
                mConfiguRation.shardBoolean("isPause", false);


            }
        });
        // The label is only set when something is queued and the service has a handler; otherwise
        // the button keeps its current text.
        if (mCompleteDownLoad.size() > 0 && mDownloadManager != null && mDownloadManager.handler != null) {

            if (isPause) {
                tx_pause.setText(R.string.resume_all);
            } else {
                tx_pause.setText(R.string.pause_all);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume after onCreate, mDownloadManager is still null, so no second bind
        // happens. After onPause has unbound, the reference stays set and isConnect is false, so
        // the service is bound again here.
        if (!isConnect && mDownloadManager != null) {
            bindService(new Intent(this, DownloadManagers.class), conn, Context.BIND_AUTO_CREATE);
        }
    }

    private void downItem() {
        mDownloadManager.setOnDownloadProcessListener(new OnDownloadProcessListener() {
            @Override
            public void onProcess(String strId, long max, long progress, String shipingProgress) {
                if (mProgressBar != null) {
                    // The id -1 makes the screen reload the queue from the service, and refresh
                    // the top state once the queue is empty. The id -2 puts the ready text on the
                    // active row.
                    if (strId.equals("-1")) {
                        mCompleteDownLoad.clear();
                        mCompleteDownLoad.addAll(mDownloadManager.getQueues());
                        mDownLoadListAdapter.notifyDataSetChanged();
                        if(mCompleteDownLoad.size()==0){
                            setTopState();
                        }
                    }else if(strId.equals("-2")){
                        mKibTx.setText(R.string.ready_download);
                    }
                    // Percentage of the active item: progress 512 of max 2048 gives 25. Negative
                    // results are skipped, and the bar is set from the same ratio.
                    int x = (int) ((progress * 1.0f / (max * 1.0f)) * 100);
                    if (x >= 0) {
                        mProgressBar.setProgress((int) ((progress * 1.0f / max * 1.0f) * 100));
                    }
                }
                // Recorded on every callback, even when no row is bound, so the tick can still
                // compute the speed.
                kibA = progress;
            }
        });

        // Starts the one-second tick; handleMessage keeps it going.
        mKibHandler.sendEmptyMessageDelayed(GET_KIB_SPC_MSG, 1000);
    }

    Handler mKibHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Reschedules first, so every branch below, including the early returns, keeps the
            // loop alive.
            mKibHandler.sendEmptyMessageDelayed(GET_KIB_SPC_MSG, 1000);

            if (mKibTx != null) {
                // The first non-zero sample only sets the baseline and shows the downloading
                // label. With both values at zero nothing has started. Both branches return before
                // the list refresh at the end.
                if (kibA != 0 && kibB == 0) {
                    kibB = kibA;
                    mKibTx.setText(R.string.is_downloading);
                    return;
                } else if (kibA == 0 && kibB == 0) {
                    return;
                } else {
                    // Bytes in the last second: kibB 100000 and kibA 150000 give 50000, which
                    // TransferTools.getNetKib formats. A zero delta shows 0k/s; a negative delta
                    // changes no text but still moves the baseline.
                    long jlA = kibA - kibB;
                    if (jlA == 0) {
                        mKibTx.setText("0k/s");
                    }

                    if (jlA > 0) {
                        mKibTx.setText(TransferTools.getNetKib(jlA * 1.0f));
                    }
                    kibB = kibA;

                }
            }

            // The refresh each second redraws the rows, so getView binds row 0 as the active row
            // again.
            mDownLoadListAdapter.notifyDataSetChanged();
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mKibHandler = null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Pending ticks are removed before the handler reference is dropped.
        mKibHandler.removeMessages(GET_KIB_SPC_MSG);
        mKibHandler = null;
    }

    /**
     * True between onServiceConnected and the unbind in onPause; it keeps onPause from unbinding
     * twice.
     */
    boolean isConnect = false;

    @Override
    protected void onPause() {
        super.onPause();
        // The try/catch keeps a failed unbind from crashing the pause.
        try {
            if (isConnect) {
                // The service is unbound and the ticker stopped whenever the screen loses focus.
                // onResume binds again when the screen comes back.
                unbindService(conn);
                isConnect = false;
            }
            if (mKibHandler != null) {
                mKibHandler.removeMessages(GET_KIB_SPC_MSG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    TextView tx_select_all;
    TextView tx_pause;

    /**
     * Creates the list and adapter that onServiceConnected uses; the connection callback arrives
     * on the main thread after onCreate returns.
     */
    private void initView() {
        mDownLoadList = (SwipeMenuListView) findViewById(R.id.download_list);
        bottoms = (RelativeLayout) findViewById(R.id.bottoms);
        tx_delet = (TextView) findViewById(R.id.tx_delet);
        tx_pause = (TextView) findViewById(R.id.tx_pause);
        tx_pause.setOnClickListener(this);

        tx_select_all = (TextView) findViewById(R.id.tx_select_all);
        tx_select_all.setOnClickListener(this);
        tx_delet.setOnClickListener(this);

        initListBuild();

        bottoms.setVisibility(View.GONE);
        mMoreText.setOnClickListener(moreClickListener);
    }

    private void initListBuild() {

        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(255,
                        0, 0)));
                // set item width
                deleteItem.setWidth(getResources().getDimensionPixelSize(R.dimen.dimen90));
                // set item title
                deleteItem.setTitle(R.string.delete);
                // set item title fontsize
                deleteItem.setTitleSize(Utility.px2DP(UserDownloadIngActivity.this,getResources().getDimensionPixelSize(R.dimen.dimen18)));
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // The swipe direction is mirrored when Utility.isBirdLanguageConfig returns true.
        boolean isArable = Utility.isBirdLanguageConfig(this);
        if(isArable) {
            mDownLoadList.setSwipeDirection(SwipeMenuListView.DIRECTION_RIGHT);
        }else{
            mDownLoadList.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        }
        // set creator
        mDownLoadList.setMenuCreator(creator);

// step 2. listener item click event
        mDownLoadList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        mDownloadManager.deleteIngDown(mCompleteDownLoad.get(position));
                        mCompleteDownLoad.clear();
                        mCompleteDownLoad.addAll(mDownloadManager.getQueues());
                        mDownLoadListAdapter.notifyDataSetChanged();
                        setTopState();
                        if (position == 0) {
                            mDownloadManager.toDownLoad();
                        }
                        totalSelect();
                        Toast.makeText(UserDownloadIngActivity.this, R.string.delete_success, Toast.LENGTH_SHORT).show();

                        break;
                }
                return false;
            }
        });
        mDownLoadListAdapter = new DownLoadListAdapter();
        mDownLoadList.setAdapter(mDownLoadListAdapter);
        mDownLoadList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Tapping a row toggles its choice even outside edit mode; the check image is only
                // visible in edit mode.
                DownLoad downLoad = mCompleteDownLoad.get(position);
                downLoad.isChoce = !downLoad.isChoce;
                totalSelect();
                mDownLoadListAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Adds 0.5 to round to the nearest pixel: at density 2.0, 10.3dp gives 21.1, which returns 21.
     */
    public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Reads mCompleteDownLoad directly. getItem returns null and getItemId returns 0; the click
     * handlers index mCompleteDownLoad by position instead.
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
        public View getView(int position, View view, ViewGroup parent) {
            final DownLoad item = mCompleteDownLoad.get(position);
            ViewHolder ho;
            // Inflates once per recycled view and caches the child views in a ViewHolder tag.
            if (view == null) {
                ho = new ViewHolder();

                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_ing, null);
                ho.img_isSelect = (ImageView) view.findViewById(R.id.img_isSelect);
                ho.tx_names = (TextView) view.findViewById(R.id.tx_names);
                ho.tx_video_num = (TextView) view.findViewById(R.id.tx_video_num);
                ho.tx_video_size = (TextView) view.findViewById(R.id.tx_video_size);
                ho.process_jindu = (ProgressBar) view.findViewById(R.id.process_jindu);
                view.setTag(ho);
            } else {
                ho = (ViewHolder) view.getTag();
            }

            ho.tx_names.setText(item.getNames());
            if (isEdit) {
                ho.img_isSelect.setVisibility(View.VISIBLE);
            } else {
                ho.img_isSelect.setVisibility(View.GONE);
            }

            if (item.isChoce) {
                ho.img_isSelect.setImageResource(R.drawable.download_select);
            } else {
                ho.img_isSelect.setImageResource(R.drawable.download_no_select);
            }

            // Row 0 owns the shared progress bar and speed text that the listener and the tick
            // write to. When a view is reused for another position, its bar is reset, and if it
            // was bound as active the binding is dropped, so updates do not land on the wrong row.
            if (position == 0) {
                mProgressBar = ho.process_jindu;
                mKibTx = ho.tx_video_num;
            } else {
                ho.process_jindu.setProgress(0);
                if (mProgressBar == ho.process_jindu) {
                    mProgressBar = null;
                    mKibTx = null;
                }
            }

            // While paused, every row shows the pause label. Otherwise, rows after the first show
            // the waiting label and row 0 keeps the text the tick writes.
            if (isPause) {
                ho.tx_video_num.setText(R.string.pause);
            } else {
                if (position != 0) ho.tx_video_num.setText(R.string.wait_cache);
            }

            return view;
        }

        class ViewHolder {
            ImageView img_isSelect;
            TextView tx_names, tx_video_num, tx_video_size;
            ProgressBar process_jindu;
        }
    }

    /**
     * Set when a pause or resume request is sent and cleared by the pause listener; taps in
     * between are ignored.
     */
    boolean isPauseIng = false;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tx_delet) {
            deletSelect();
        } else if (id == R.id.tx_select_all) {
            isSelectAll = !isSelectAll;
            tx_select_all.setText(isSelectAll ? R.string.cancel_select_all : R.string.select_all);
            selectAll(isSelectAll);
        } else if (id == R.id.tx_pause) {
            // There is nothing to pause or resume until the service has a handler.
            if (mDownloadManager.handler == null) {
                return;
            }

            if (isPauseIng) {
                return;
            }

            isPauseIng = true;
            // handler.isCancelled picks the direction: cancelled means resume, otherwise pause.
            // The button shows an interim label until the listener reports back.
            if (mDownloadManager.handler.isCancelled()) {
                tx_pause.setText(R.string.resume_downloading);
                mDownloadManager.onDownloadResum();
            } else {
                tx_pause.setText(R.string.ispausing);
                mDownloadManager.onDownloadPause();
            }
        }
    }

    boolean isSelectAll = false;
}
