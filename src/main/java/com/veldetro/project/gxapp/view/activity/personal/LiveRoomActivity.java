/*
 * Shows a paged, pull-to-refresh list of live rooms from FLApiManager.myLiveRoomList, filtered by
 * the text typed in the search box. Rooms can also be created through an EditDialog and deleted
 * when a Room is posted on EventBus. Searching, pulling down, and a successful create or delete
 * all set page to 1 and call initData, whose success handler clears list before appending the new
 * page. Pulling up raises page and appends the next page instead. The fields list, page, size and
 * search are shared by all of these paths, and the requests rely on instance and adapter, which
 * initView creates.
 */
package com.veldetro.project.gxapp.view.activity.personal;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvimex.flive.base.BaseCallBack;
import com.dorvimex.flive.base.BaseMain;
import com.dorvimex.flive.manager.FLApiManager;
import com.dorvimex.flive.model.ResponseList;
import com.dorvimex.flive.model.Room;
import com.dorvimex.flive.model.RoomId;
import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.model.utils.DialogUtils;
import com.veldetro.project.gxapp.model.utils.GlideCircleTransform;
import com.veldetro.project.gxapp.model.utils.MyUtils;
import com.veldetro.project.gxapp.view.adapter.LiveRoomAdapter;
import com.veldetro.project.gxapp.view.base.BaseActivity;
import com.veldetro.project.gxapp.view.popup.EditDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveRoomActivity extends BaseActivity implements View.OnClickListener {

    PullToRefreshListView lvLive;
    ImageView back;
    EditText edtRoomName;
    TextView tvSearch;
    TextView tvName;
    ImageView tvAddRoom;
    ImageView ivHeader;
    private LiveRoomAdapter adapter;
    /**
     * Total record count reported by the last successful list response. onPullUpToRefresh compares
     * it with page * 10 to decide whether another page exists.
     */
    private int size;

    /**
     * Kept in step with the EditText by the TextWatcher on every edit. Any request, including a
     * pull refresh, therefore filters by the current text even if the search button was never
     * tapped.
     */
    private String search = "";

    @Override
    protected int getLayout() {
        return R.layout.fragment_living;
    }

    /**
     * Looks up the views and wires clicks: back finishes the activity, while the search and
     * add-room taps go to onClick.
     */
    private void init() {
        lvLive = (PullToRefreshListView) findViewById(R.id.lv_live);
        back = (ImageView) findViewById(R.id.back);
        edtRoomName = (EditText) findViewById(R.id.edt_room_name);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvAddRoom = (ImageView) findViewById(R.id.tv_add_room);
        ivHeader = (ImageView) findViewById(R.id.iv_header);
        tvSearch.setOnClickListener(this);
        tvAddRoom.setOnClickListener(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void initView() {
        hideTitleBar();
        init();

        // A stored head image path is loaded into the header. Otherwise the bundled app icon is
        // used. Both cases apply the same circle transform and the same placeholder and error
        // icon.
        if (!TextUtils.isEmpty(MyUtils.getHead(this))) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.default_error_icon)
                    .error(R.mipmap.default_error_icon)
                    .priority(Priority.HIGH)
                    .transform(new GlideCircleTransform());
            Glide
                    .with(this)
                    .load(MyUtils.getHead(this))
                    .apply(options)
                    .into(ivHeader);
        } else {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.default_error_icon)
                    .error(R.mipmap.default_error_icon)
                    .priority(Priority.HIGH)
                    .transform(new GlideCircleTransform());
            Glide
                    .with(this)
                    .load(R.mipmap.icon)
                    .apply(options)
                    .into(ivHeader);
        }
        // Registration lets onEvent receive Room posts. It is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        // This is the single API manager used by initData, addRoom and onEvent.
        instance = FLApiManager.getInstance(this);
        edtRoomName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                search = s.toString();
            }
        });
        adapter = new LiveRoomAdapter(list, this);
        lvLive.setAdapter(adapter);
        // BOTH enables pull-down and pull-up. The two gestures are handled by onPullDownToRefresh
        // and onPullUpToRefresh below, with this activity passed as the listener.
        lvLive.setMode(PullToRefreshBase.Mode.BOTH);
        lvLive.setOnRefreshListener(this);
        MyUtils.setPullText(lvLive);

    }

    /**
     * Created lazily on the first add-room tap and reused afterwards, so its title and click
     * listener are set only once.
     */
    EditDialog dialog;
    private String room_name = "";

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_search) {
            // Resetting to page 1 makes the filtered result replace the current list instead of
            // being appended to it.
            page = 1;
            initData();
        } else if (view.getId() == R.id.tv_add_room) {
            if (dialog == null) {
                dialog = new EditDialog(this);
                dialog.setEditTextVisibility(true);
                dialog.setTitle("直播间名称");
                dialog.setClickListener(new EditDialog.OnDialogClick() {

                    @Override
                    public void OnNegativeButtonOnClick(View view, String content) {
                        // The negative-button callback is the one that creates the room. It reads
                        // the name from dialog.getContent() rather than the content argument. The
                        // positive-button callback only closes the dialog.
                        room_name = dialog.getContent();

                        addRoom(room_name);
                        dialog.dismiss();
                    }

                    @Override
                    public void OnPositiveButtonOnClick(View view, String content) {
                        dialog.dismiss();
                    }
                });
            }
            // Called on every show, not just when the dialog is first built.
            dialog.setOkBtnPress();
            dialog.show();
        }

    }

    /**
     * 添加直播间
     *
     * @param room_name2
     */
    public void addRoom(final String room_name2) {
        // The progress dialog shown here is closed in onError or onCompleted.
        DialogUtils.showWithStatus(this);
        room_name = room_name2;
        instance.createLiveRoom(room_name2, new BaseCallBack<BaseMain<RoomId>>() {
            @Override
            public void onSuccess(BaseMain<RoomId> roomIdBaseMain) {
                mToast("创建成功！");
                MyUtils.hideSoftInput(LiveRoomActivity.this);
                // The page number is reset here, so after creating a room the list reloads
                // from page 1.
                page = 1;
                initData();

            }

            @Override
            public void onError(String msg) {
                DialogUtils.disMissDialog();
            }

            @Override
            public void tips(int code, String tips) {
                // Empty tips are skipped so no blank toast appears.
                if (TextUtils.isEmpty(tips))
                    return;

                mToast(tips);
            }

            @Override
            public void onCompleted() {
                DialogUtils.disMissDialog();
            }
        });
    }

    FLApiManager instance;
    /**
     * One-based page index. The page size is fixed at 10 in the request below.
     */
    private int page = 1;
    List<Room> list = new ArrayList<Room>();

    @Override
    public void initData() {
        DialogUtils.showWithStatus(this);
        // Requests up to 10 rooms for the current page and search text. All four callbacks run
        // against the shared list, page and size.
        instance.myLiveRoomList(page, 10, search, new BaseCallBack<BaseMain<ResponseList<List<Room>>>>() {
            @Override
            public void onSuccess(BaseMain<ResponseList<List<Room>>> responseListBaseMain) {
                // Only page 1 clears the list, so later pages accumulate beneath the earlier ones.
                if (page == 1)
                    list.clear();
                size = Integer.valueOf(responseListBaseMain.getParams().getTotal());
                list.addAll(responseListBaseMain.getParams().getList());
                adapter.notifyDataSetChanged();
                MyUtils.closeRefresh(lvLive);
                MyUtils.hideSoftInput(LiveRoomActivity.this);
            }

            @Override
            public void onError(String msg) {
                DialogUtils.disMissDialog();
            }

            @Override
            public void tips(int code, String msg) {
                if (TextUtils.isEmpty(msg))
                    return;

                mToast(msg);
            }

            @Override
            public void onCompleted() {
                DialogUtils.disMissDialog();
            }
        });
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        super.onPullUpToRefresh(refreshView);
        // Example with a total of 25: on page 2, 20 > 25 is false, so page 3 is loaded. On page 3,
        // 30 > 25 is true, so the toast shows and loading stops.
        if ((page * 10) > size) {
            mToast("没有更多数据");
            MyUtils.closeRefresh(lvLive);
            return;
        }
        page++;
        initData();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);
        page = 1;
        initData();
    }

    /**
     * Runs on the main thread for every Room posted to the default bus. It deletes that room by id
     * and, on success, reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final Room room) {
        DialogUtils.showWithStatus(this);
        instance.deleteRoom(room.getRoom_id(), new BaseCallBack<BaseMain<RoomId>>() {
            @Override
            public void onSuccess(BaseMain<RoomId> roomIdBaseMain) {
                mToast("删除成功！");
                page = 1;
                initData();
            }

            @Override
            public void onError(String msg) {
                DialogUtils.disMissDialog();
            }

            @Override
            public void tips(int code, String msg) {
                if (TextUtils.isEmpty(msg))
                    return;

                mToast(msg);
            }

            @Override
            public void onCompleted() {
                DialogUtils.disMissDialog();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscription made in initView so the finished activity no longer
        // receives Room events.
        EventBus.getDefault().unregister(this);
    }
}
