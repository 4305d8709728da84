/*
 * Shows interest tags in a pull-to-refresh grid, loaded page by page through GetInterestInvoker,
 * and lets the user toggle tags on and off. Its replies come back to GetInterestCallBack, which
 * replaces the grid for page 1 and appends for later pages. The fields page, loadingPage and
 * shownPage are shared by the refresh and scroll listeners and that callback, which together
 * decide which page to ask for next. On finish the user's flag is stored and the selected tag
 * names are sent as one comma-joined string through a second invoker.
 */
package com.ixnevex.newsmodule.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelrelia.app.user.model.UserInfo;
import com.sbhandmark.pulltorefresh.library.HeaderGridView;
import com.sbhandmark.pulltorefresh.library.PullToRefreshBase;
import com.sbhandmark.pulltorefresh.library.PullToRefreshGridView;
import com.ixnevex.assembly.util.ConfiguRation;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.GlideRoundTransform;
import com.ixnevex.model.activity.BaseBackActivity4NoDetail;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.news.FollowDataReceiver;
import com.ixnevex.model.news.FollowItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.utils.GetInterestInvoker;
import com.ixnevex.newsmodule.utils.InterestInvoker;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import java.util.ArrayList;
import java.util.List;

public class FollowActivity extends BaseBackActivity4NoDetail {
    /**
     * Fetches tag pages; its replies arrive in getCallBack, so setInvoker must run before the
     * first getInterestTagList.
     */
    private GetInterestInvoker getInterestInvoker;

    private GetInterestCallBack getCallBack;

    /**
     * Submits the chosen tags from finish; its callback takes no action on the reply.
     */
    private InterestInvoker pullInterestInvoker;

    private PullInterestCallBack pullCallBack;

    private PullToRefreshGridView mGridView;

    private FollowAdapter mAdapter;

    private TextView mButton;

    //一页显示的条数
    private int perPage = 8;

    //当前页码
    private int page = 1;

    //是否有下一页
    private boolean haveMore = true;

    //正在请求的页码，没有请求时为 0
    private int loadingPage;

    //已显示到的页码，请求失败时 page 回到这里
    private int shownPage;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_follow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setInvoker();
        getInterestTagList();
        setListener();
    }

    private void setInvoker() {
        getCallBack = new GetInterestCallBack();
        getInterestInvoker = new GetInterestInvoker(getCallBack);
        pullCallBack = new PullInterestCallBack();
        pullInterestInvoker = new InterestInvoker(pullCallBack);
    }

    private void getInterestTagList() {
        // The page is read when the call is made, so callers set page first; success later checks
        // page == 1 to choose replace or append. Only one request runs at a time, so its reply is
        // for loadingPage.
        loadingPage = page;
        getInterestInvoker.getInterestTagList(page, perPage);
    }

    /**
     * Only pull from the top is enabled; further pages are fetched by the last-item listener
     * instead of a pull from the end.
     */
    private void initView() {
        setTitle(R.string.interest);

        mGridView = (PullToRefreshGridView) Utility.findViewById(mRootView, R.id.follow_gridView);
        mButton = (TextView) Utility.findViewById(mRootView, R.id.follow_sure);
        mAdapter = new FollowAdapter(this);
        mGridView.setAdapter(mAdapter);
        mGridView.getRefreshableView();
        mGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    private void setListener() {
        // 下拉刷新，设置刷新监听器
        mGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<HeaderGridView>() {
            @Override
            public void onRefresh(PullToRefreshBase<HeaderGridView> refreshView) {
                // Going back to page 1 makes the next success replace the items, which also clears
                // every selection. While another page loads, its reply asks for page 1 instead.
                page = 1;
                if (loadingPage == 0) {
                    getInterestTagList();
                }
            }
        });

        //当GridView中的最后一条完全显示时的监听器。
        mGridView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // No next page is asked for while a page is still loading.
                if (haveMore && loadingPage == 0) {
                    page++;
                    getInterestTagList();
                }
            }
        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                mAdapter.setSelected((FollowItem) mAdapter.getItem(pos));
                //判断有没有被选中的Items
                if (mAdapter.getSelected().size() > 0) {
                    //设置确定按钮的背景颜色
                    mButton.setBackgroundColor(AppFactoryGlobalConfig.getAppServerConfigInfo(FollowActivity.this).getMainColor());
                    //设置确定按钮的文字以及 勾选的Items个数
                    mButton.setText(getResources().getString(R.string.sure) + "（" + mAdapter.getSelected().size() + "）");
                } else {
                    //设置确定按钮的背景颜色为灰色
                    mButton.setBackgroundColor(0xffe4e4e4);
                    //设置确定按钮的文字
                    mButton.setText(R.string.sure);
                }
            }
        });

        //确定按钮监听事件
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FollowActivity.this.finish();
            }
        });
    }

    @Override
    public void finish() {

        UserInfo mUser = UserInfo.getUserInfo(this);
        ConfiguRation config = new ConfiguRation(FollowActivity.this);
        // The key holds the user id, so each user gets a separate flag.
        config.shardBoolean("FOLLOW_" + mUser.getUserid(), true);

        if (mAdapter.getSelected().size() > 0) {
            // Names are joined with a trailing comma that substring then drops: tags A and B give
            // "A,B," and then "A,B".
            String str = "";
            for (FollowItem item : mAdapter.getSelected()) {
                str += item.getTagName() + ",";//选中项中只获取到标签名称
            }
            pullInterestInvoker.addInsterestTag(mUser.getUserid(), str.substring(0, str.length() - 1));
        }

        super.finish();
    }

    /**
     * FollowActivity适配器
     */
    class FollowAdapter extends BaseAdapter {
        private Context mContext;
        private List<FollowItem> items;
        private List<FollowItem> selected;

        public FollowAdapter(Context context) {
            mContext = context;
            items = new ArrayList<>();
            selected = new ArrayList<>();
        }

        /**
         * Used for page 1, so a refresh also drops every selection, because old items may not
         * return.
         */
        public void setItems(List<FollowItem> items) {
            this.items.clear();
            selected.clear();
            this.items.addAll(items);
            this.notifyDataSetChanged();
        }

        public void addItems(List<FollowItem> items) {
            this.items.addAll(items);
            this.notifyDataSetChanged();
        }

        /**
         * Toggles membership using the item's equality, then redraws so the selected overlay
         * appears or disappears.
         */
        public void setSelected(FollowItem item) {
            if (selected.contains(item)) {
                selected.remove(item);
            } else {
                selected.add(item);
            }
            notifyDataSetChanged();
        }

        public List<FollowItem> getSelected() {
            return selected;
        }

        @Override
        public int getCount() {
            return items.size() > 0 ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.follow_item, null);

                holder.mSelectedView = convertView.findViewById(R.id.follow_item_selected);
                holder.tagImage = (ImageView) convertView.findViewById(R.id.follow_item_img);
                holder.tagName = (TextView) convertView.findViewById(R.id.follow_item_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.tagImage.getLayoutParams();
            // Each image is a square of half the screen width less 30dp; on a 1080px screen at 3x
            // density that is (1080 − 90) / 2 = 495px.
            params.width = (getWindowManager().getDefaultDisplay().getWidth() - Utility.dpToPx(mContext, 30.0f)) / 2;
            params.height = params.width;
            holder.tagImage.setLayoutParams(params);
            // The overlay gets the same size so it covers the image exactly.
            holder.mSelectedView.setLayoutParams(params);

            FollowItem item = items.get(position);

            RequestOptions options = new RequestOptions().centerCrop().transform(new GlideRoundTransform(mContext, Utility.dpToPx(mContext, 13.5f / 8)));
            Glide.with(mContext).load(item.getTagImage()).into(holder.tagImage);
            holder.tagName.setText(item.getTagName());

            // Visibility is set both ways because rows are reused and may still show a previous
            // item's state.
            if (selected.contains(item)) {
                holder.mSelectedView.setVisibility(View.VISIBLE);
            } else {
                holder.mSelectedView.setVisibility(View.GONE);
            }
            return convertView;
        }

        class ViewHolder {
            View mSelectedView;
            ImageView tagImage;
            TextView tagName;
        }
    }

    /**
     * 获取兴趣标签列表
     */
    class GetInterestCallBack implements DataInvokeCallBack<FollowDataReceiver> {

        @Override
        public void success(FollowDataReceiver data) {
            // A pull-down came while this page loaded: the reply is dropped and page 1 is asked for.
            if (loadingPage != page) {
                // This resets loadingPage to page before asking, so the spinner stays up until the
                // fresh reply; for example, a page 3 reply arriving after a pull-down is dropped,
                // and page 1 is fetched instead.
                getInterestTagList();
                return;
            }
            loadingPage = 0;
            mGridView.onRefreshComplete();
            // When state is false, items and haveMore are left unchanged and page goes back to the
            // page shown, so the failed page is asked for again.
            if (data.state) {
                // Only a successful page moves shownPage forward, so it always names the last page
                // whose items are actually on screen.
                shownPage = page;
                if (page == 1) {
                    mAdapter.setItems(data.items);
                } else {
                    mAdapter.addItems(data.items);
                }
                //重新赋值haveMore
                haveMore = data.haveMore;
            } else {
                page = shownPage;
            }
        }

        @Override
        public void fault(Object error) {
            // Same mismatch rule as success: the reply is dropped and the current page is asked
            // for.
            if (loadingPage != page) {
                getInterestTagList();
                return;
            }
            loadingPage = 0;
            mGridView.onRefreshComplete();
            // For example, when page 2 fails with page 1 shown, page goes back to 1 and the next
            // last-item event asks for 2 again; a failed first load leaves shownPage at 0, so the
            // next increment asks for page 1.
            page = shownPage;
        }
    }

    /**
     * 提交选中的兴趣标签
     */
    class PullInterestCallBack implements DataInvokeCallBack<BaseMessageReciver> {

        @Override
        public void success(BaseMessageReciver data) {

        }

        @Override
        public void fault(Object error) {

        }
    }
}
