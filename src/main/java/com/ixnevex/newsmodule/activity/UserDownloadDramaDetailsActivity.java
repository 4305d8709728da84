/*
 * Shows the completed downloads that belong to one group, named by the "name" intent extra, loaded
 * from DownloadDB's "downloadcomplete" table into mCompleteDownLoad. The inner adapter draws that
 * list, and the more button switches edit mode on and off. Edit mode shows row checkboxes and a
 * bottom bar with select-all and delete. A tap in edit mode flips a row's isChoce flag. A bulk or
 * swipe delete goes through DownloadDB, then reloads the group list and refreshes both the adapter
 * and the delete label through totalSelect. Tapping a row's play text opens DownloadPlayActivity
 * on the cached mp4, whose name is derived from MD5 of url, names and id.
 */
package com.ixnevex.newsmodule.activity;

import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.ixnevex.assembly.common.MD5Encoder;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.activity.BaseBackActivity;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.model.DownLoad;
import com.ixnevex.newsmodule.utils.DownloadDB;
import com.ixnevex.newsmodule.utils.TransferTools;

import java.util.ArrayList;

public class UserDownloadDramaDetailsActivity extends BaseBackActivity implements
        View.OnClickListener {
    DownloadDB mDownLoadDb;
    SwipeMenuListView mDownLoadList;
    DownLoadListAdapter mDownLoadListAdapter;
    /**
     * Group name taken from the intent; every reload after a delete queries the database with it.
     */
    String xjName;
    /**
     * Backing list shared by the adapter, the click handlers and the selection code; list view
     * positions index straight into it.
     */
    ArrayList<DownLoad> mCompleteDownLoad = new ArrayList<DownLoad>();
    RelativeLayout bottoms;
    TextView tx_delet, tx_select_all;
    /**
     * Controls checkbox visibility, the bottom bar, and whether row taps change selection.
     */
    boolean isEdit = false;
    /**
     * State of the select-all button, flipped on each tap in onClick.
     */
    boolean isSelectAll = false;

    /**
     * Toggles edit mode. The label names what the next tap does (cancel while editing, edit
     * otherwise), and leaving clears every selection so a later edit starts from none.
     */
    @Override
    protected void moreClicked() {
        super.moreClicked();
        if (isEdit) {
            mMoreText.setText(R.string.edit);
            isEdit = false;
            tx_select_all.setText(R.string.select_all);
            selectAll(false);
        } else {
            isEdit = true;
            mMoreText.setText(R.string.cancel);
        }
        bottoms.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        mDownLoadListAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_activity_downedit;
    }

    /**
     * Counts the rows flagged isChoce and shows that count on the delete button. With 3 rows
     * selected, the label becomes the delete string followed by "(3)" in orange. With none
     * selected, it goes back to plain grey text. It runs after every selection change or delete so
     * the label matches the list.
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
     * Rows are not removed from the list during the loop, so i keeps pointing at the same entries
     * while each selected one is passed to delectSdData and deleteData.
     */
    private void deletSelect() {
        boolean isGd = false;
        for (int i = 0; i < mCompleteDownLoad.size(); i++) {
            if (mCompleteDownLoad.get(i).isChoce) {
                isGd = true;
                mDownLoadDb.delectSdData(mCompleteDownLoad.get(i));
                mDownLoadDb.deleteData(mCompleteDownLoad.get(i), "downloadcomplete");
            }
        }
        // The list is rebuilt from the database only when something was deleted, so its contents
        // follow the stored group.
        if (isGd) {
            mCompleteDownLoad.clear();
            mCompleteDownLoad.addAll(mDownLoadDb.getDownLoadGroupData("downloadcomplete",
                xjName));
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
     * Data is loaded before initView, so the adapter has rows when the list first lays out.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.choose_episode_cache);
        setMoreText(R.string.edit);
        xjName = getIntent().getStringExtra("name");
        mDownLoadDb = new DownloadDB(this);
        // Without a name no query runs and the list stays empty.
        if (xjName != null)
            mCompleteDownLoad.addAll(mDownLoadDb.getDownLoadGroupData("downloadcomplete",
                xjName));
        initView();
    }

    private void initView() {
        bottoms = (RelativeLayout)findViewById(R.id.bottoms);
        mDownLoadList = (SwipeMenuListView)this.findViewById(R.id.download_list);
        tx_delet = (TextView)this.findViewById(R.id.tx_delet);
        tx_select_all = (TextView)this.findViewById(R.id.tx_select_all);
        tx_select_all.setOnClickListener(this);
        tx_delet.setOnClickListener(this);
        initListBuild();
        // Hidden at start, matching isEdit being false.
        bottoms.setVisibility(View.GONE);
        mMoreText.setOnClickListener(moreClickListener);
    }

    private void initListBuild() {
        // Every row gets a single red Delete item, so index 0 is the only menu index the click
        // handler has to handle.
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
                openItem.setTitleSize(Utility.px2DP(UserDownloadDramaDetailsActivity.this,
                    getResources().getDimensionPixelSize(R.dimen.dimen18)));
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);

            }
        };
        // swipe from the other side for right-to-left languages
        boolean isArable = Utility.isBirdLanguageConfig(UserDownloadDramaDetailsActivity.this);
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

                // Case 0 is the Delete item built by the creator. The position indexes
                // mCompleteDownLoad directly, the record is removed through DownloadDB, and the
                // group is reloaded from the database.
                switch (index) {
                case 0:
                    mDownLoadDb.delectSdData(mCompleteDownLoad.get(position));
                    mDownLoadDb.deleteData(mCompleteDownLoad.get(position),
                        "downloadcomplete");
                    mCompleteDownLoad.clear();
                    mCompleteDownLoad.addAll(mDownLoadDb.getDownLoadGroupData(
                        "downloadcomplete", xjName));
                    mDownLoadListAdapter.notifyDataSetChanged();
                    Toast.makeText(UserDownloadDramaDetailsActivity.this,
                        R.string.delete_success, Toast.LENGTH_SHORT).show();
                    // The deleted row may have been selected, so the count on the delete button is
                    // recomputed.
                    totalSelect();
                    break;
                }
                // Returning false lets the swipe menu close after the action.
                return false;
            }
        });

        mDownLoadListAdapter = new DownLoadListAdapter();
        mDownLoadList.setAdapter(mDownLoadListAdapter);
        mDownLoadList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Outside edit mode a tap does nothing.
                if (isEdit) {
                    mCompleteDownLoad.get(position).isChoce = !mCompleteDownLoad.get(position).isChoce;
                    totalSelect();
                    mDownLoadListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Multiplies by the display density and rounds to the nearest integer: at density 2.0, a value
     * of 10 gives 20 + 0.5, which truncates to 20.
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

            // A row view is inflated once; its child lookups are cached in a ViewHolder stored as
            // the view's tag and reused when the view is recycled.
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
            // The play text is shown on every row; only rows with a normal tag id get a click
            // listener for it.
            viewHolder.tx_toPlay.setVisibility(View.VISIBLE);
            if (vv.isChoce) {
                viewHolder.img_isSelect.setImageResource(R.drawable.download_select);
            } else {
                viewHolder.img_isSelect.setImageResource(R.drawable.download_no_select);
            }
            // The selection icon always reflects isChoce but is visible only in edit mode.
            viewHolder.img_isSelect.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            // A tag id of "-1" or "-2" marks a failed item; such rows show a status text, hide the
            // size and get no play listener; a recycled row's earlier listener is cleared first.
            viewHolder.tx_toPlay.setOnClickListener(null);
            if (vv.getTagId().equals("-1")) {
                viewHolder.tx_video_num.setText(R.string.video_cache_faield);
                viewHolder.tx_video_size.setVisibility(View.GONE);
            } else if (vv.getTagId().equals("-2")) {
                viewHolder.tx_video_num.setText(R.string.video_download_error);
                viewHolder.tx_video_size.setVisibility(View.GONE);
            } else {
                viewHolder.tx_video_size.setVisibility(View.VISIBLE);
                // Every row in this group view is one video, so the count is fixed at 1.
                viewHolder.tx_video_num.setText("1"
                        + getResources().getString(R.string.download_numvideo));
                // The row position is stored on the view so onClick can find the matching
                // DownLoad.
                viewHolder.tx_toPlay.setTag(position);
                viewHolder.tx_toPlay.setOnClickListener(UserDownloadDramaDetailsActivity.this);
                // The size is looked up with the same url, names and id key that, hashed, names
                // the cached file in onClick.
                TransferTools.checkFileSize(viewHolder.tx_video_size, vv.getUrl()
                        + vv.getNames() + vv.getId());
            }
            viewHolder.tx_names.setText(vv.getNames());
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
     * Handles the bottom-bar buttons and the per-row play text, told apart by view id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tx_delet) {
            deletSelect();
        } else if (id == R.id.tx_select_all) {
            // Each tap flips between selecting every row and clearing them all, and the button
            // label names the next action.
            isSelectAll = !isSelectAll;
            tx_select_all.setText(isSelectAll ? R.string.cancel_select_all
                    : R.string.select_all);
            selectAll(isSelectAll);
        } else if (id == R.id.tx_toPlay) {
            // Position stored by getView for this row.
            int positions = (Integer)v.getTag();
            Intent intent = new Intent(this, DownloadPlayActivity.class);
            // The file path is external storage plus "/appfactory/videocach/", then the MD5 of
            // url, names and id joined, then ".mp4". For a url "u", names "n" and id "7", that is
            // the hash of "un7" with ".mp4" appended.
            intent.putExtra(
                "path",
                Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/appfactory/videocach/"
                        + MD5Encoder.encode(mCompleteDownLoad.get(positions).getUrl()
                                + mCompleteDownLoad.get(positions).getNames()
                                + mCompleteDownLoad.get(positions).getId()) + ".mp4");
            startActivity(intent);
        }
    }
}
