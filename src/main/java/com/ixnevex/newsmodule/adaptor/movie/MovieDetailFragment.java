package com.ixnevex.newsmodule.adaptor.movie;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixnevex.model.fragment.BaseFragment;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;

/**
 * 电影详情页播放器下方的简介：片名、发布时间与简介，文章由 "data" 参数给出。
 */
public class MovieDetailFragment extends BaseFragment {
    public ArticleItem articleItem;

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_movie_detail;
    }

    @Override
    public void initView() {
        articleItem = getFragmentArguments().getParcelable("data");
        if (articleItem == null) {
            return;
        }
        TextView title = findViewById(R.id.newsTitile);
        TextView pubdate = findViewById(R.id.newsPubdate);
        TextView description = findViewById(R.id.newsDescription);
        title.setText(articleItem.getTitle());
        pubdate.setText(articleItem.getPublishdate_format());
        description.setText(articleItem.getSummary());
        description.setVisibility(TextUtils.isEmpty(articleItem.getSummary()) ? View.GONE : View.VISIBLE);
    }
}
