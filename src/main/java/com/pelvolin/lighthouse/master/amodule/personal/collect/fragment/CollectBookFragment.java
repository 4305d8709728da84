package com.pelvolin.lighthouse.master.amodule.personal.collect.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.personal.collect.activity.CollectActivity;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.reader.http.entity.ReaderCollectListApply;
import com.pelvolin.lighthouse.reader.http.entity.ReaderCollectListReply;
import com.pelvolin.lighthouse.reader.http.entity.ReaderCollectStateReply;
import com.pelvolin.lighthouse.reader.http.entity.ReaderOperateCollectStateApply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * The books and journals the user collected, page by page; in edit mode checked items can be
 * removed from the collection.
 */
public class CollectBookFragment extends BaseFragment {
    private ZRecyclerView recyclerView;
    private BookAdapter   adapter;
    private String        page = "1";

    public static CollectBookFragment newInstance() {
        return new CollectBookFragment();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.lighthouse_fragment_list;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.lighthouse_view_pullrecycler_empty, null));
        adapter = new BookAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = "1";
                recyclerView.setNoMore(false);
                loadBooks(true);
            }

            @Override
            public void onLoadMore() {
                loadBooks(false);
            }
        });
        recyclerView.refreshWithPull();
    }

    private void loadBooks(final boolean isRefresh) {
        ReaderCollectListApply apply = new ReaderCollectListApply();
        apply.page = page;
        HttpHeaderUtil.get("https://app.portal.example/app/readercollectlist.jspx", apply, new ZResponse<ReaderCollectListReply>(ReaderCollectListReply.class) {
            @Override
            public void onSuccess(Response response, ReaderCollectListReply reply) {
                if (isRefresh) {
                    adapter.setDatas(reply.list_data);
                } else {
                    adapter.addDatas(reply.list_data);
                }
                if ("-1".equals(reply.next_page)) {
                    recyclerView.setNoMore(true, 10, adapter.getDatas());
                } else {
                    page = reply.next_page;
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setEditMode(boolean editMode) {
        if (adapter != null) {
            adapter.editMode = editMode;
            adapter.notifyDataSetChanged();
        }
    }

    public boolean hasChecked() {
        return !checkedItems().isEmpty();
    }

    /** Removes each checked item from the collection; once all are answered, refreshes. */
    public void deleteChecked(final CollectActivity.DeleteCallback callback) {
        final List<ReaderResourceInfo> items = checkedItems();
        final int[] left = {items.size()};
        for (ReaderResourceInfo item : items) {
            ReaderOperateCollectStateApply apply = new ReaderOperateCollectStateApply();
            apply.id = item.id;
            apply.operate = 0;
            HttpHeaderUtil.post("https://app.portal.example/app/readercollect.jspx", apply, new ZResponse<ReaderCollectStateReply>(ReaderCollectStateReply.class) {
                @Override
                public void onSuccess(Response response, ReaderCollectStateReply reply) {
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    if (--left[0] == 0) {
                        setEditMode(false);
                        recyclerView.refreshWithPull();
                        callback.onDeleted();
                    }
                }
            });
        }
    }

    private List<ReaderResourceInfo> checkedItems() {
        List<ReaderResourceInfo> items = new ArrayList<>();
        if (adapter != null) {
            for (ReaderResourceInfo info : adapter.getDatas()) {
                if (info.isChecked) {
                    items.add(info);
                }
            }
        }
        return items;
    }

    private static class BookAdapter extends BaseRecyclerAdapter<ReaderResourceInfo> {
        boolean editMode;

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.lighthouse_item_news;
        }

        @Override
        public void setUpData(CommonHolder holder, int position, int viewType, final ReaderResourceInfo data) {
            ((TextView) holder.getView(R.id.tv_title)).setText(data.resourceName);
            ((TextView) holder.getView(R.id.tv_date)).setText(data.issueName);
            ImageView cover = holder.getView(R.id.iv_image);
            ImageLoaderUtils.displayImage(cover.getContext(), data.originalCover, cover, R.drawable.lighthouse_listnews_placeholder);
            CheckBox checkBox = holder.getView(R.id.cb_check);
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
            checkBox.setChecked(data.isChecked);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    data.isChecked = isChecked;
                }
            });
        }
    }
}
