/*
 * Binds article entries from a MapResponse to news rows: type badge, hit count, prop4 text, title,
 * publisher avatar with name and friendly time, and a 16:9 thumbnail. Publisher data is taken from
 * getSpider_user() when it exists, otherwise from the article's logo and refer name. Tapping a row
 * copies the article fields into an ArticleItem, passes it with the optional CatalogItem to
 * NewsItemClickUtils.OpenItemNewsHandle, and then finishes the hosting Activity. For that reason
 * the context given to the constructor must be an Activity.
 */
package com.veldetro.project.gxapp.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.model.beans.MapResponse;
import com.veldetro.project.gxapp.model.tag.NewsType;
import com.veldetro.project.gxapp.model.utils.GlideCircleTransform;
import com.veldetro.project.gxapp.model.utils.MyUtils;
import com.veldetro.project.gxapp.model.utils.SizeUtils;
import com.veldetro.project.gxapp.model.utils.TimeUtils;

import java.util.List;

public class MapAdapter extends MyBaseAdapter<MapResponse.ReturnDataBean.ArticleListBean> {
    /**
     * Null when the two-argument constructor is used; it is passed unchanged to OpenItemNewsHandle
     * on click.
     */
    private CatalogItem catalog;
    private SizeUtils sizeUtils;

    public MapAdapter(Context context, List<MapResponse.ReturnDataBean.ArticleListBean> list) {
        // Delegates with a null catalog, so both constructors share the same setup.
        this(context, null, list);
    }

    public MapAdapter(Context context, CatalogItem catalog, List<MapResponse.ReturnDataBean.ArticleListBean> list) {
        super(context, list);
        this.catalog = catalog;
        sizeUtils = new SizeUtils(getActivity());
    }

    @Override
    public void setCount(int count) {
        super.setCount(count);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.item_mpas, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Final so the click listener builds its ArticleItem from the item bound in this call.
        final MapResponse.ReturnDataBean.ArticleListBean item = dataList.get(position);
        // NewsType.getTag maps the article type to a drawable resource id for the type badge.
        holder.ivNewsType.setImageResource(NewsType.getTag(item.getType()));
        if (NewsType.isVideo(item.getType())) {
            if (TextUtils.isEmpty(item.getProp4())) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.GONE);
            }
        } else {
            holder.line.setVisibility(View.GONE);
        }


        // The raw hit count is formatted by MyUtils.getCount before display.
        holder.tvPoliticeCount.setText(MyUtils.getCount(item.getHitCount()));

        holder.tvPoliticeTime.setText(item.getProp4());//视频时间

        holder.tvPoliticeContent.setText(item.getTitle());

        // With no spider user, the avatar is the article logo and the name comes from
        // getReferName(); otherwise the spider user's image and nickname are used.
        if (item.getSpider_user() == null) {
            RequestOptions option = new RequestOptions()
                    .placeholder(R.mipmap.default_error_icon)
                    .error(R.mipmap.default_error_icon)
                    .priority(Priority.HIGH).transform(new GlideCircleTransform());
            Glide.with(getContext()).load(item.getLogo()).apply(option).into(holder.ivHead);//logo
            // The name and the formatted publish time are joined with one space in a single
            // TextView.
            holder.tvNameTime.setText(item.getReferName() + " " + TimeUtils.friendlyTimeFormat(item.getPublishDate()));
        } else {
            RequestOptions option = new RequestOptions()
                    .placeholder(R.mipmap.default_error_icon)
                    .error(R.mipmap.default_error_icon)
                    .priority(Priority.HIGH).transform(new GlideCircleTransform());
            Glide.with(getContext()).load(item.getSpider_user().getUserImage()).apply(option).into(holder.ivHead);
            holder.tvNameTime.setText(item.getSpider_user().getUserNickName() + " " + TimeUtils.friendlyTimeFormat(item.getPublishDate()));
        }

        // The thumbnail is 95dp high and 16:9 wide. Multiplying before dividing keeps precision:
        // at 190 px height, 190*16/9 = 3040/9 = 337, where 190/9*16 would give 336.
        // LinearLayout.LayoutParams is used, which Android expects when the icon's parent is a
        // LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.
                LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.height = MyUtils.dip2px(getContext(), 95);
        params.width = MyUtils.dip2px(getContext(), 95) * 16 / 9;
        holder.ivPoliticsIcon.setLayoutParams(params);

        // The container lin gets the same 95dp height as the thumbnail, with width left to match
        // its RelativeLayout parent.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        param.height = MyUtils.dip2px(getContext(), 95);
        holder.lin.setLayoutParams(param);

        // Text sizes are applied on every bind through SizeUtils, like the other adapters in this
        // package.
        SizeUtils.setTextSize(holder.tvPoliticeContent, 22);
        SizeUtils.setTextSize(holder.tvPoliticeCount, 18);
        SizeUtils.setTextSize(holder.tvPoliticeTime, 18);
        SizeUtils.setTextSize(holder.tvNameTime, 18);
        // The thumbnail loads the same logo URL as the fallback avatar, but it is left rectangular
        // and uses default_icon instead of default_error_icon.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_icon)
                .error(R.mipmap.default_icon)
                .priority(Priority.HIGH);
        Glide.with(getContext()).load(item.getLogo()).apply(options).into(holder.ivPoliticsIcon);//设置详情配图

        convertView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only id, title, url, logo, type and summary are copied;
                        // OpenItemNewsHandle receives no other article fields.
                        ArticleItem articleItem = new ArticleItem();
                        articleItem.setId(item.getId());
                        articleItem.setTitle(item.getTitle());
                        articleItem.setUrl(item.getUrl());
                        articleItem.setLogo(item.getLogo());
                        articleItem.setType(item.getType());
                        articleItem.setSummary(item.getSummary());
                        // The item is opened first, then the context is cast to Activity and
                        // finished, which closes the list screen; a non-Activity context throws
                        // ClassCastException at that cast.
                        NewsItemClickUtils.OpenItemNewsHandle(getContext(), item.getType(), articleItem, catalog);
                        ((Activity) getContext()).finish();
                    }
                }
        );
        return convertView;
    }


    /**
     * Caches the child views of item_mpas; line is a TextView bound to R.id.line, and lin is the
     * thumbnail container resized in getView.
     */
    class ViewHolder {

        ImageView ivNewsType;
        LinearLayout lin;
        ImageView ivHead;
        TextView tvPoliticeCount, tvPoliticeTime, tvPoliticeContent, tvNameTime, line;
        ImageView ivPoliticsIcon;

        public ViewHolder(View view) {
            ivNewsType = (ImageView) view.findViewById(R.id.iv_news_type);
            tvPoliticeCount = (TextView) view.findViewById(R.id.tv_politice_count);
            tvPoliticeTime = (TextView) view.findViewById(R.id.tv_politice_time);
            tvPoliticeContent = (TextView) view.findViewById(R.id.tv_politice_content);
            tvNameTime = (TextView) view.findViewById(R.id.tv_name_time);
            ivPoliticsIcon = (ImageView) view.findViewById(R.id.iv_politics_icon);
            lin = (LinearLayout) view.findViewById(R.id.lin);
            ivHead = (ImageView) view.findViewById(R.id.iv_head);
            line = (TextView) view.findViewById(R.id.line);
        }
    }

}
