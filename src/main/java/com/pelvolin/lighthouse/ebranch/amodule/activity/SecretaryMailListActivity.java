/*
 * Shows the user's letters to the secretary as a paged, pull-to-refresh list that can be filtered
 * by reply status. On create it asks the server whether a secretary is set, which decides whether
 * the leave-message entry is shown, then wires the views and starts a pull refresh. Refresh and
 * load-more both go through loadMailList, which sends pageNo and replyFilter and feeds the result
 * into setListData. pageNo only advances while the list holds fewer items than the server's total.
 * The filter menu, a RESULT_OK return from the reply screen and one from the leave-message screen
 * all reload the list.
 */
package com.pelvolin.lighthouse.ebranch.amodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.app.ResultActivityHelper;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.ebranch.api.AnnouncementApi;
import com.pelvolin.lighthouse.ebranch.amodule.adapter.SecretaryMailAdapter;
import com.pelvolin.lighthouse.ebranch.http.entity.ConfirmSecretaryReply;
import com.pelvolin.lighthouse.ebranch.http.entity.SecretaryMailListReply;
import com.zcolin.gui.ZPopupMenu;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 信件列表
 */
@ActivityParam(isShowToolBar = false)
public class SecretaryMailListActivity extends BaseActivity implements View.OnClickListener {
    private TextView leftButton, rightButton;
    private ImageView arrowImage;
    private ZRecyclerView pullRecyclerView;
    private LinearLayout  leaveMessageLayout;
    private SecretaryMailAdapter adapter;
    /**
     * Next page to request: starts at 1, is reset to 1 on refresh, and is increased only after a
     * page that still leaves the list short of the server total.
     */
    private int pageNo = 1;


    /**
     * Slot 0 holds the latest mail list request and slot 1 the secretary check. Each new list
     * request overwrites slot 0, so onDestroy cancels only the most recent one.
     */
    private String[] requestHandles = new String[2];
    /**
     * Sent with every list request and changed only by the filter menu.
     */
    private String replyFilter = ""; // 全部-"",已回复-1,未回复-0

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_ebranch_secretary_mail);
        // The secretary check is independent of the list load, and its handle goes into slot 1.
        checkSecretary();
        initView();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any refresh or load-more indicator still running when the screen stops.
        pullRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        // Cancels both stored requests before the base teardown runs.
        ZHttp.cancelRequest(requestHandles);
        super.onDestroy();
    }

    private void initView() {
        initStatusBar();
        leftButton = getView(R.id.toolbar_btn_left);
        rightButton = getView(R.id.toolbar_btn_right);
        arrowImage = getView(R.id.iv_arrow);
        pullRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        leaveMessageLayout = getView(R.id.ll_leave_message);


        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        arrowImage.setOnClickListener(this);
        leaveMessageLayout.setOnClickListener(this);

        pullRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.lighthouse_view_pullrecycler_empty, null));
        pullRecyclerView.setIsProceeConflict(true);
        pullRecyclerView.setIsShowNoMore(false);
        pullRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh always starts again from the first page and clears any no-more state
                // left by an earlier load.
                pageNo = 1;

                pullRecyclerView.setNoMore(false);

                // Type 0 makes setListData replace the adapter's items.
                loadMailList(0);

            }

            @Override
            public void onLoadMore() {
                // Type 1 makes setListData append the page after the existing items.
                loadMailList(1);
            }
        });

        // The first load goes through the pull-refresh path rather than calling loadMailList
        // directly.
        pullRecyclerView.refreshWithPull();

    }

    private void initStatusBar(){
        RelativeLayout toolbar = getView(R.id.rl_toolbar);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        // The toolbar content is pushed below the status bar with top padding. The toolbar's
        // height then grows by the same amount so its content area keeps its size.
        toolbar.setPadding(0, statusBarHeight, 0, 0);
        ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
        layoutParams.height = layoutParams.height + statusBarHeight;
    }

    /**
     * 加载数据
     *
     * @param type 0 刷新，1 加载更多
     */
    public void loadMailList(final int type) {
        requestHandles[0] = AnnouncementApi.getSecretaryMailList(pageNo, replyFilter, new ZResponse<SecretaryMailListReply>(SecretaryMailListReply.class) {
            @Override
            public void onSuccess(Response response, SecretaryMailListReply reply) {
                handleSuccess(response, reply);
            }

            public void handleSuccess(Response response, SecretaryMailListReply reply) {
                // setListData runs first so that the adapter exists and already includes this page
                // when its count is compared.
                setListData(reply.data, type == 0);
                // Example: reply.count is 25 and the first page brings 10 items; 10 < 25, so
                // pageNo becomes 2. Later pages append until the adapter holds 25, then no-more is
                // set and pageNo stays where it is.
                if (adapter.getItemCount() >= reply.count) {
                    pullRecyclerView.setNoMore(true);
                } else {
                    pageNo++;
                }
            }

            @Override
            public void onError(int code, String error) {
                // A 204 skips the base error handling. In every case setListData still runs with
                // null, which creates the adapter if needed and passes null to setDatas on refresh
                // or to addDatas on load more.
                if (code != 204) {
                    super.onError(code, error);
                }
                setListData(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Stops the pull indicator once the request has finished.
                pullRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * 设置数据源
     *
     * @param mList 数据
     * @param isRefresh 是否刷新
     */
    public void setListData(List<SecretaryMailListReply.DataBean> mList, boolean isRefresh) {
        // The adapter is created on the first result, whether success or error, and its item click
        // handler is attached only that once.
        if(adapter==null){
            adapter = new SecretaryMailAdapter();
            pullRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SecretaryMailListReply.DataBean>() {
                @Override
                public void onItemClick(View view, int position, SecretaryMailListReply.DataBean itemData) {
                    openDetail(view, position, itemData);
                }

                public void openDetail(View view, int position, SecretaryMailListReply.DataBean itemData) {
                    Intent intent = new Intent(mActivity, ReplyMessageActivity.class);
                    // The clicked item goes to the reply screen under the key "data". A RESULT_OK
                    // return from that screen reloads the list.
                    intent.putExtra("data", itemData);
                    startActivityWithCallback(intent, new ResultActivityHelper.ResultActivityListener() {
                        @Override
                        public void onResult(int resultCode, Intent data) {
                            if (resultCode == Activity.RESULT_OK) {
                                pullRecyclerView.refreshWithPull();
                            }
                        }
                    });
                }
            });
        }
        // A refresh replaces the adapter's items, while a load-more appends after them.
        if (isRefresh) {
            adapter.setDatas(mList);
        } else {
            adapter.addDatas(mList);
        }
    }

    /**
     * 检查是否配置
     */
    public void checkSecretary() {
        requestHandles[1] = AnnouncementApi.confirmSecretary(new ZResponse<ConfirmSecretaryReply>(ConfirmSecretaryReply.class) {
            @Override
            public void onSuccess(Response response, ConfirmSecretaryReply reply) {
                handleReply(response, reply);
            }

            public void handleReply(Response response, ConfirmSecretaryReply reply) {
                // A true result hides the leave-message entry; false shows it.
                if (reply.result) {
                    leaveMessageLayout.setVisibility(View.GONE);
                } else {
                    leaveMessageLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * 响应的点击事件
     *
     * @param view 被点击的控件
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.toolbar_btn_left) {//返回
            mActivity.onBackPressed();
        } else if (view.getId() == R.id.iv_arrow || view.getId() == R.id.toolbar_btn_right) {//筛选菜单
            // The arrow image and the right toolbar button both flip the arrow from its current
            // selected state and open the filter menu anchored to the arrow.
            updateArrow(!arrowImage.isSelected(), arrowImage);
            showFilterMenu(arrowImage);
        } else if (view.getId() == R.id.ll_leave_message) {//跳到留言界面
            // Opens the leave-message screen and reloads the list when that screen returns
            // RESULT_OK.
            startActivityWithCallback(new Intent(mActivity, LeaveMessageActivity.class), new ResultActivityHelper.ResultActivityListener() {
                @Override
                public void onResult(int resultCode, Intent data) {
                    if (resultCode == Activity.RESULT_OK) {
                        pullRecyclerView.refreshWithPull();
                    }
                }
            });
        }
    }

    /**
     * 更新箭头状态
     */
    private void updateArrow(boolean isOn, ImageView iv) {
        // The selected state is also the open/closed flag that onClick reads to choose the next
        // state.
        iv.setSelected(isOn);
        if (isOn) {
            iv.setImageResource(R.drawable.lighthouse_icon_pop_up_arrow);
        } else {
            iv.setImageResource(R.drawable.lighthouse_icon_pop_down_arrow);
        }
    }

    /**
     * 显示筛选菜单
     *
     * @param v 菜单锚点控件
     */
    private void showFilterMenu(View v) {
        ZPopupMenu menu = new ZPopupMenu(mActivity);
        ZPopupMenu.Item itemAll = new ZPopupMenu.Item();
        // The tabs around the label are part of the text matched in the click handler below, so
        // the two literals must stay identical.
        itemAll.setText("\t全部\t");
        ZPopupMenu.Item itemReplied = new ZPopupMenu.Item();
        itemReplied.setText("已回复");
        ZPopupMenu.Item  itemUnReplied = new ZPopupMenu.Item();
        itemUnReplied.setText("未回复");

        menu.addAction(itemAll)
                .addAction(itemReplied)
                .addAction(itemUnReplied)
                .setBackgroundColor(Color.parseColor("#FAFAFA"))
                .setOnItemClickListener(new ZPopupMenu.OnItemOnClickListener() {
                    @Override
                    public boolean onItemClick(ZPopupMenu.Item actionItem, int position) {
                        // The chosen label is shown on the right toolbar button, then mapped back
                        // to a filter value by exact text match. A label matching none of the
                        // three leaves replyFilter unchanged.
                        rightButton.setText(actionItem.text.toString());
                        if ("\t全部\t".equals(actionItem.text.toString())) {
                            replyFilter = "";
                        } else if ("已回复".equals(actionItem.text.toString())) {
                            replyFilter = "1";
                        } else if ("未回复".equals(actionItem.text.toString())) {
                            replyFilter = "0";
                        }
                        // Reloads the list under the new filter.
                        pullRecyclerView.refreshWithPull();
                        return true;
                    }
                })
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Whenever the menu is dismissed the arrow goes back to down and
                        // unselected, keeping it in step with the state updateArrow sets.
                        arrowImage.setImageResource(R.drawable.lighthouse_icon_pop_down_arrow);
                        arrowImage.setSelected(false);
                    }
                })
                .show(v, 0, 0, Gravity.CENTER);
    }
}
