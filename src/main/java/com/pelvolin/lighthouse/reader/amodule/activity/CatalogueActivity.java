package com.pelvolin.lighthouse.reader.amodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZStringResponse;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.db.DatabaseManager;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.reader.api.ReaderApi;
import com.pelvolin.lighthouse.reader.entity.ReaderCatalogue;
import com.pelvolin.lighthouse.reader.http.bookan.entity.BookanCatalogueReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 目录: the catalogue of an issue, its entries and their sublevels indented; choosing one returns
 * its page (from 1) as "page". The catalogue is kept once fetched.
 */
public class CatalogueActivity extends BaseActivity {
    private ReaderResourceInfo resourceInfo;
    private String             resourceKey;
    private CatalogueAdapter   adapter;
    private String             requestTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_reader_search_result);
        setToolbarTitle("目录");

        resourceInfo = mBundle.getParcelable("resourceInfo");
        if (resourceInfo == null) {
            ToastUtil.toastShort("数据传递错误！");
            finish();
            return;
        }
        resourceKey = resourceInfo.resourceType + "_" + resourceInfo.resourceId + "_" + resourceInfo.issueId;

        ZRecyclerView recyclerView = getView(R.id.recyclerview);
        recyclerView.setIsRefreshEnabled(false);
        recyclerView.setIsShowNoMore(false);
        adapter = new CatalogueAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<BookanCatalogueReply.Data>() {
            @Override
            public void onItemClick(View covertView, int position, BookanCatalogueReply.Data data) {
                setResult(Activity.RESULT_OK, new Intent().putExtra("page", data.page));
                finish();
            }
        });

        ReaderCatalogue cache = DatabaseManager.getInstance().queryObject(ReaderCatalogue.class, resourceKey);
        if (cache == null || !showCatalogue(cache.getCatalogue())) {
            requestCatalogue();
        }
    }

    @Override
    protected void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void requestCatalogue() {
        requestTag = ReaderApi.requestCatalogue(resourceInfo, new ZStringResponse(this, "正在加载……") {
            @Override
            public void onSuccess(Response response, Object result) {
                if (showCatalogue((String) result)) {
                    DatabaseManager.getInstance().insertOrReplaceObject(new ReaderCatalogue(resourceKey, (String) result));
                } else {
                    ToastUtil.toastShort("暂无目录");
                }
            }

            @Override
            public void onError(int errorCode, Call call, Exception e) {
                ToastUtil.toastShort(e.getMessage());
            }
        });
    }

    /** Shows the catalogue in the reply; false when it holds none. */
    private boolean showCatalogue(String json) {
        BookanCatalogueReply reply;
        try {
            reply = GsonUtil.stringToBean(json, BookanCatalogueReply.class);
        } catch (RuntimeException e) {
            return false;
        }
        if (reply == null || !reply.isSuccess() || reply.data == null || reply.data.isEmpty()) {
            return false;
        }
        List<BookanCatalogueReply.Data> entries = new ArrayList<>();
        flatten(reply.data, entries);
        adapter.setDatas(entries);
        return true;
    }

    private static void flatten(List<BookanCatalogueReply.Data> level, List<BookanCatalogueReply.Data> into) {
        for (BookanCatalogueReply.Data entry : level) {
            into.add(entry);
            if (entry.sublevels != null) {
                flatten(entry.sublevels, into);
            }
        }
    }

    private static class CatalogueAdapter extends BaseRecyclerAdapter<BookanCatalogueReply.Data> {
        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.lighthouse_item_reader_catalogue;
        }

        @Override
        public void setUpData(CommonHolder holder, int position, int viewType, BookanCatalogueReply.Data data) {
            TextView name = holder.getView(R.id.tv_title);
            name.setText(data.name);
            name.setPadding(Math.max(data.level - 1, 0) * 48 + 24, name.getPaddingTop(), name.getPaddingRight(), name.getPaddingBottom());
            ((TextView) holder.getView(R.id.tv_page)).setText(String.valueOf(data.page));
        }
    }
}
