/*
 * Lists every completed download from DownloadDB's "downloadcomplete" table, and the screen is
 * always in selection mode. A row whose isXj is "0" is a single video. Any other row stands for a
 * group and shows the group name, its item count and the summed file size. Taps flip isChoce, and
 * the bottom bar selects all or deletes the selected rows. A swipe delete also removes the cached
 * mp4 for rows that are not failed downloads. After any delete, the full list is reloaded from the
 * database and totalSelect refreshes the delete label. The more button, labelled cancel, closes
 * the screen.
 */
package com.ixnevex.newsmodule.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.ixnevex.assembly.common.MD5Encoder;
import com.ixnevex.assembly.util.FileUtil;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.activity.BaseBackActivity4NoDetail;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.model.DownLoad;
import com.ixnevex.newsmodule.utils.DownloadDB;
import com.ixnevex.newsmodule.utils.TransferTools;

import java.util.ArrayList;

/**
 * 编辑已下载完成界面
 */

public class UserDownloadEditActivity extends BaseBackActivity4NoDetail implements
        View.OnClickListener {
    DownloadDB mDownLoadDb;
    SwipeMenuListView mDownLoadList;
    DownLoadListAdapter mDownLoadListAdapter;
    /**
     * Backing list for the adapter and all handlers; list positions index straight into it.
     */
    ArrayList<DownLoad> mCompleteDownLoad = new ArrayList<DownLoad>();
    TextView tx_delet, tx_select_all;
    /**
     * State of the select-all button, flipped on each tap.
     */
    boolean isSelectAll = false;

    /**
     * The more button, labelled cancel in onCreate, leaves the screen.
     */
    @Override
    protected void moreClicked() {
        super.moreClicked();
        this.finish();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_activity_downedit;
    }

    /**
     * Counts the rows flagged isChoce and shows the count on the delete button. For example, 2
     * selected rows give the delete string followed by "(2)" in orange. Zero gives the plain grey
     * label.
     */
    private int totalSelect() {
        int selects = 0;
        for (int i = 0; i < mCompleteDownLoad.size(); i++) {
            if (mCompleteDownLoad.get(i).isChoce) {
                selects++;
            }
        }
        if (selects > 0) {
            tx_delet.setTextColor(0xFFF88B38);
            tx_delet.setText(getResources().getString(R.string.delete) + "(" + selects
                    + ")");
        } else {
            tx_delet.setTextColor(getResources().getColor(R.color.libs_gray_999));
            tx_delet.setText(R.string.delete);
        }
        return selects;
    }

    /**
     * Deletes each selected row from the database without touching the list during the loop, so
     * every index still points at the row it was checked against.
     */
    private void deletSelect() {
        boolean isGd = false;
        for (int i = 0; i < mCompleteDownLoad.size(); i++) {
            if (mCompleteDownLoad.get(i).isChoce) {
                isGd = true;
                // Single videos are deleted by record with deleteData; group rows go through
                // deleteGroup, which takes the whole row.
                if (mCompleteDownLoad.get(i).getIsXj().equals("0")) { // 这个地方判断，是否为剧集的根据

                    mDownLoadDb.deleteData(mCompleteDownLoad.get(i), "downloadcomplete");
                } else {
                    mDownLoadDb.deleteGroup(mCompleteDownLoad.get(i), "downloadcomplete");
                }
            }
        }
        // The list is reloaded from the full table only when at least one row was deleted.
        if (isGd) {
            mCompleteDownLoad.clear();
            mCompleteDownLoad.addAll(mDownLoadDb.getDownLoadData("downloadcomplete"));
            mDownLoadListAdapter.notifyDataSetChanged();
        }
        totalSelect();
    }

    private void selectAll(boolean isSelect) {
        for (int i = 0; i < mCompleteDownLoad.size(); i++) {
            mCompleteDownLoad.get(i).isChoce = isSelect;
        }
        totalSelect();
        mDownLoadListAdapter.notifyDataSetChanged();
    }

    /**
     * Loads every completed download before initView builds the adapter over the list.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.dowload_catch);
        setMoreText(R.string.cancel);
        mDownLoadDb = new DownloadDB(this);
        mCompleteDownLoad.addAll(mDownLoadDb.getDownLoadData("downloadcomplete"));
        initView();
    }

    private void initView() {
        mDownLoadList = (SwipeMenuListView)this.findViewById(R.id.download_list);
        tx_delet = (TextView)this.findViewById(R.id.tx_delet);
        tx_select_all = (TextView)this.findViewById(R.id.tx_select_all);
        tx_select_all.setOnClickListener(this);
        tx_delet.setOnClickListener(this);
        initListBuild();
        mMoreText.setOnClickListener(moreClickListener);
    }

    private void initListBuild() {
        // One red Delete item per row, so index 0 in the click handler is that item.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "open" item
                SwipeMenuItem openItem = new SwipeMenuItem(getApplicationContext());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0xFF, 0x00, 0x00)));
                // set item width
                openItem.setWidth(getResources().getDimensionPixelSize(R.dimen.dimen90));
                // set item title
                openItem.setTitle(R.string.delete);
                // set item title fontsize
                openItem.setTitleSize(Utility.px2DP(UserDownloadEditActivity.this,
                    getResources().getDimensionPixelSize(R.dimen.dimen18)));
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);

            }
        };
        // swipe from the other side for right-to-left languages
        boolean isArable = Utility.isBirdLanguageConfig(UserDownloadEditActivity.this);
        if (isArable) {
            mDownLoadList.setSwipeDirection(SwipeMenuListView.DIRECTION_RIGHT);
        } else {
            mDownLoadList.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        }
        mDownLoadList.setMenuCreator(creator);

        // step 2. listener item click event
        mDownLoadList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

                switch (index) {
                case 0:
                    // The cached video file is removed unless the tag id marks a failed
                    // download ("-1" or "-2"), which has no file.
                    if (!mCompleteDownLoad.get(position).getTagId().equals("-1")
                            && !mCompleteDownLoad.get(position).getTagId().equals("-2")) {
                        FileUtil.delFile(Environment.getExternalStorageDirectory()
                                .getAbsolutePath()
                                + "/" + "appfactory/videocach/"
                                + MD5Encoder.encode(mCompleteDownLoad.get(position)
                                        .getUrl()
                                        + mCompleteDownLoad.get(position).getNames()
                                        + mCompleteDownLoad.get(position).getId()) + ".mp4");
                    }
                    // Same split as deletSelect: a single record for isXj "0", a group delete
                    // otherwise.
                    if (mCompleteDownLoad.get(position).getIsXj().equals("0")) {

                        mDownLoadDb.deleteData(mCompleteDownLoad.get(position),
                            "downloadcomplete");
                    } else {
                        mDownLoadDb.deleteGroup(mCompleteDownLoad.get(position),
                            "downloadcomplete");
                    }
                    // Reloaded from the whole table, so later positions match the stored rows
                    // again.
                    mCompleteDownLoad.clear();
                    mCompleteDownLoad.addAll(mDownLoadDb.getDownLoadData("downloadcomplete"));
                    mDownLoadListAdapter.notifyDataSetChanged();
                    Toast.makeText(UserDownloadEditActivity.this,
                        R.string.delete_success, Toast.LENGTH_SHORT).show();
                    // The swiped row may have been selected, so the delete count is recomputed.
                    totalSelect();
                    break;
                }
                // Returning false lets the swipe menu close.
                return false;
            }
        });

        mDownLoadListAdapter = new DownLoadListAdapter();
        mDownLoadList.setAdapter(mDownLoadListAdapter);
        // With no edit toggle on this screen, every tap flips the row's selection.
        mDownLoadList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mCompleteDownLoad.get(position).isChoce = !mCompleteDownLoad.get(position).isChoce;
                totalSelect();
                mDownLoadListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Density scaling with rounding: at density 3.0, a value of 5 gives 15.5, which truncates to
     * 15.
     */
    public int dip2px(float pxValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (pxValue * scale + 0.5f);
    }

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
            final DownLoad vv = mCompleteDownLoad.get(position);
            ViewHolder viewHolder;

            // Inflates a row once and caches its child views in a ViewHolder tag for reuse when
            // the view is recycled.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_download_edit, null);
                viewHolder.img_isSelect = (ImageView)convertView.findViewById(R.id.img_isSelect);
                viewHolder.tx_names = (TextView)convertView.findViewById(R.id.tx_names);
                viewHolder.tx_video_num = (TextView)convertView.findViewById(R.id.tx_video_num);
                viewHolder.tx_video_size = (TextView)convertView.findViewById(R.id.tx_video_size);
                viewHolder.tx_toPlay = (TextView)convertView.findViewById(R.id.tx_toPlay);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder)convertView.getTag();
            }
            // Only the icon image is set here; its visibility is left as the row layout defines
            // it.
            if (vv.isChoce) {
                viewHolder.img_isSelect.setImageResource(R.drawable.download_select);
            } else {
                viewHolder.img_isSelect.setImageResource(R.drawable.download_no_select);
            }
            viewHolder.tx_names.setText(vv.getNames());
            if (vv.getIsXj().equals("0")) { // 代表是普通下载，不是剧集的类型。
                viewHolder.tx_video_num.setText("1"
                        + getResources().getString(R.string.download_numvideo));
                // The size comes from the url, names and id key that also names the cached file.
                TransferTools.checkFileSize(viewHolder.tx_video_size, vv.getUrl()
                        + vv.getNames() + vv.getId());
            } else {
                // A group row shows the group name in place of the item name.
                viewHolder.tx_names.setText(vv.getXjName());
                long sizes = 0l;
                int am = 0;
                // Each group row runs two database queries every time it is drawn: one for the
                // items, whose file sizes are summed, and one for the count shown.
                ArrayList<DownLoad> da = mDownLoadDb.getDownLoadGroupData(
                    "downloadcomplete", vv.getXjName());
                am = mDownLoadDb.getDownLoadGroupCount("downloadcomplete", vv.getXjName());
                viewHolder.tx_video_num.setText(am
                        + getResources().getString(R.string.download_numvideo));
                // Adds up the size of each group item's file. For example, two files reporting
                // 1000 and 2500 give 3500, which setTextSizes then formats into the size text.
                for (int i = 0; i < da.size(); i++) {
                    DownLoad daitem = da.get(i);
                    sizes += TransferTools.getFileSize(daitem.getUrl() + daitem.getNames()
                            + daitem.getId());
                }
                TransferTools.setTextSizes(viewHolder.tx_video_size, sizes);
            }
            return convertView;
        }

        class ViewHolder {
            ImageView img_isSelect;
            TextView tx_names;
            TextView tx_video_num;
            TextView tx_video_size;
            TextView tx_toPlay;

        }
    }

    /**
     * Handles the delete and select-all buttons; this adapter gives rows no play listener, so no
     * play branch is needed.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tx_delet) {
            deletSelect();
        } else if (id == R.id.tx_select_all) {
            // Alternates between selecting every row and clearing them all, and the label shows
            // the next action.
            isSelectAll = !isSelectAll;
            tx_select_all.setText(isSelectAll ? R.string.cancel_select_all
                    : R.string.select_all);
            selectAll(isSelectAll);
        }

    }

}
