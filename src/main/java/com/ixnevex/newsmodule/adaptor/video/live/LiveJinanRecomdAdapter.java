package com.ixnevex.newsmodule.adaptor.video.live;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/** The grid of recommended items under a live: image and title; a tap opens the item. */
public class LiveJinanRecomdAdapter extends BaseAdapter {
    private ArrayList<ArticleItem> data = new ArrayList<>();

    /** The list is held, not copied: call notifyDataSetChanged after changing it. */
    public void setData(ArrayList<ArticleItem> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ArticleItem getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.aappfactory_jinghuagrid_itemadaptor, parent, false);
        }
        final ArticleItem item = getItem(position);
        ImageLoader.getInstance().displayImage(item.getLogo(), (ImageView) convertView.findViewById(R.id.guideImg));
        ((TextView) convertView.findViewById(R.id.newsTitile)).setText(item.getTitle());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsItemClickUtils.OpenItemNewsHandle(v.getContext(), item.getType(), item, null);
            }
        });
        return convertView;
    }
}
