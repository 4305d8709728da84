package com.pelvolin.lighthouse.master.amodule.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.specialsubject.activity.SpecialSubjectActivity;
import com.pelvolin.lighthouse.master.entity.SpecialSubjectBean;
import com.pelvolin.lighthouse.master.http.entity.SpecialSubjectListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import okhttp3.Response;

/**
 * The special subjects tab: the subjects, page by page; one opens its subject screen.
 */
public class SpecialFragment extends BaseFragment {
    private ZRecyclerView  recyclerView;
    private SubjectAdapter adapter;
    private String         page = "1";

    public static SpecialFragment newInstance() {
        return new SpecialFragment();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.lighthouse_fragment_list;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        adapter = new SubjectAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SpecialSubjectBean>() {
            @Override
            public void onItemClick(View covertView, int position, SpecialSubjectBean data) {
                Intent intent = new Intent(mActivity, SpecialSubjectActivity.class);
                intent.putExtra("id", data.id);
                intent.putExtra("image_url", data.img_url);
                startActivity(intent);
            }
        });
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = "1";
                recyclerView.setNoMore(false);
                loadSubjects(true);
            }

            @Override
            public void onLoadMore() {
                loadSubjects(false);
            }
        });
        recyclerView.refreshWithPull();
    }

    private void loadSubjects(final boolean isRefresh) {
        HttpHeaderUtil.get("https://app.portal.example/app/topiclist.jspx?page=" + page, new ZResponse<SpecialSubjectListReply>(SpecialSubjectListReply.class) {
            @Override
            public void onSuccess(Response response, SpecialSubjectListReply reply) {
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

    private static class SubjectAdapter extends BaseRecyclerAdapter<SpecialSubjectBean> {
        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.lighthouse_item_special_subject;
        }

        @Override
        public void setUpData(CommonHolder holder, int position, int viewType, SpecialSubjectBean data) {
            ((TextView) holder.getView(R.id.tv_title)).setText(data.title);
            ImageView imageView = holder.getView(R.id.iv_image);
            ImageLoaderUtils.displayImage(imageView.getContext(), data.img_url == null ? null : "https://app.portal.example" + data.img_url,
                    imageView, R.drawable.lighthouse_list_specialsubject_placeholder);
        }
    }
}
