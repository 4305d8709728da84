package com.pelvolin.lighthouse.master.amodule.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * News and video items: picture, title and date; in edit mode each item has a check box bound to
 * its isChecked.
 */
public class RecommendVideoAdapter extends BaseRecyclerAdapter<NewsBean> {
    private final Context context;
    private boolean       editMode;

    public RecommendVideoAdapter(Context context, boolean editMode) {
        this.context = context;
        this.editMode = editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.lighthouse_item_news;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, final NewsBean data) {
        ImageView imageView = holder.getView(R.id.iv_image);
        ((TextView) holder.getView(R.id.tv_title)).setText(data.title);
        ((TextView) holder.getView(R.id.tv_date)).setText(data.date_time);
        ImageLoaderUtils.displayImage(context, data.img_url == null ? null : "https://app.portal.example" + data.img_url, imageView,
                R.drawable.lighthouse_listnews_placeholder);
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
