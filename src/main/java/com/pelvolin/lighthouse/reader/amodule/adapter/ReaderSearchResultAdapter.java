package com.pelvolin.lighthouse.reader.amodule.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * Books and journals, each with its cover, name and issue (a book: its category). The list's
 * resource type is 0 where types are mixed (search results): each row then names its type.
 */
public class ReaderSearchResultAdapter extends BaseRecyclerAdapter<ReaderResourceInfo> {
    private final int resourceType;

    public ReaderSearchResultAdapter(int resourceType) {
        this.resourceType = resourceType;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.lighthouse_item_news;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, ReaderResourceInfo data) {
        ((TextView) holder.getView(R.id.tv_title)).setText(data.resourceName);
        String detail = data.resourceType == 3 ? data.bookTypeName : data.issueName;
        if (resourceType == 0) {
            detail = (data.resourceType == 3 ? "图书" : "期刊") + (detail == null ? "" : "  " + detail);
        }
        ((TextView) holder.getView(R.id.tv_date)).setText(detail);
        ImageView cover = holder.getView(R.id.iv_image);
        ImageLoaderUtils.displayImage(cover.getContext(), data.originalCover, cover, R.drawable.lighthouse_listnews_placeholder);
    }
}
