package com.pelvolin.lighthouse.reader.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.ZReply;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.reader.amodule.adapter.ReaderSearchResultAdapter;
import com.pelvolin.lighthouse.reader.api.ReaderApi;
import com.pelvolin.lighthouse.reader.http.bookan.entity.BookanMagazineYearReply;
import com.pelvolin.lighthouse.reader.http.bookan.entity.BookanResourceListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import okhttp3.Response;

/**
 * 往期: the years of a journal as tabs, the latest first, and the issues of the chosen year; one
 * opens to be read.
 */
public class MagazineHistoryActivity extends BaseActivity {
    private ReaderResourceInfo        resourceInfo;
    private TabLayout                 tabLayout;
    private ReaderSearchResultAdapter adapter;
    private String[]                  requests = new String[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_reader_magazine_history);

        resourceInfo = mBundle.getParcelable("resourceInfo");
        if (resourceInfo == null) {
            ToastUtil.toastShort("数据传递错误！");
            finish();
            return;
        }
        setToolbarTitle(resourceInfo.resourceName + " 往期");

        tabLayout = getView(R.id.tabs);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        ZRecyclerView recyclerView = getView(R.id.recyclerview);
        recyclerView.setIsRefreshEnabled(false);
        recyclerView.setIsShowNoMore(false);
        adapter = new ReaderSearchResultAdapter(resourceInfo.resourceType);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ReaderResourceInfo>() {
            @Override
            public void onItemClick(View covertView, int position, ReaderResourceInfo data) {
                Intent intent = new Intent(mActivity, ReaderPageActivity.class);
                intent.putExtra("resourceInfo", data);
                startActivity(intent);
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                requestIssues((Integer) tab.getTag());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        requestYears();
    }

    @Override
    protected void onDestroy() {
        ZHttp.cancelRequest(requests);
        super.onDestroy();
    }

    private void requestYears() {
        requests[0] = ReaderApi.requestMagazineYears(resourceInfo.resourceId, new ZResponse<BookanMagazineYearReply>(BookanMagazineYearReply.class, mActivity) {
            @Override
            public void onSuccess(Response response, ZReply reply) {
                BookanMagazineYearReply years = (BookanMagazineYearReply) reply;
                if (years.data == null || years.data.isEmpty()) {
                    ToastUtil.toastShort("暂无往期");
                    return;
                }
                // the first tab added is selected, which loads its issues
                for (BookanMagazineYearReply.Data year : years.data) {
                    tabLayout.addTab(tabLayout.newTab().setText(year.year + "年(" + year.count + ")").setTag(year.year));
                }
            }
        });
    }

    private void requestIssues(int year) {
        ZHttp.cancelRequest(requests[1]);
        requests[1] = ReaderApi.requestMagazineIssues(resourceInfo.resourceId, year, new ZResponse<BookanResourceListReply>(BookanResourceListReply.class) {
            @Override
            public void onSuccess(Response response, BookanResourceListReply reply) {
                adapter.setDatas(reply.data);
            }
        });
    }
}
