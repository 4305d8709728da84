/*
 * Binds HomeListBean items to live-stream rows: cover image, hit count, friendly publish time,
 * title, and a publisher avatar with name. Publisher data comes from getSpider_user() when that is
 * non-null; otherwise it comes from the bean's own logo and refer name. Tapping a row first
 * records a FootPrint for the item through MyUtils.mySql, then starts LiveInfoActivity with the
 * item's id. The item list mList and the inflater mInflater come from SimpleBaseAdapter.
 */
package com.veldetro.project.gxapp.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.model.beans.HomeListBean;
import com.veldetro.project.gxapp.model.database.FootPrint;
import com.veldetro.project.gxapp.model.utils.GlideCircleTransform;
import com.veldetro.project.gxapp.model.utils.MyUtils;
import com.veldetro.project.gxapp.model.utils.SizeUtils;
import com.veldetro.project.gxapp.model.utils.TimeUtils;
import com.veldetro.project.gxapp.view.activity.live.LiveInfoActivity;

/**
 * 直播
 */

public class LiveAdapter extends SimpleBaseAdapter<HomeListBean> {
    public LiveAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // When no recycled row is available, item_live is inflated and its ViewHolder is stored as
        // the tag; otherwise the cached holder is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_live, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click listener below can capture the item bound to this row in
        // this call.
        final HomeListBean bean = mList.get(position);
        // The cover height is fixed at 400 through SizeUtils, and the text sizes are scaled the
        // same way on every bind.
        SizeUtils.setLayoutSizeHeight(holder.image,400);
        SizeUtils.setTextSize(holder.tvLiveTitle, 28);
        SizeUtils.setTextSize(holder.tvPublishTime, 18);
        SizeUtils.setTextSize(holder.ivLogoName, 18);
        holder.tvLiveCount.setText(MyUtils.getCount(bean.getHitCount()));
        // Formatting is skipped when the date is null or empty, so friendlyTimeFormat only
        // receives a non-empty date.
        if (bean.getPublishDate() != null && !bean.getPublishDate().equals("")) {
            holder.tvPublishTime.setText(TimeUtils.friendlyTimeFormat(bean.getPublishDate()));
        }
        holder.tvLiveTitle.setText(bean.getTitle());//直播标题
        // The cover uses default_icon both while loading and on failure, with no transform, so the
        // full rectangular logo is shown.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_icon)
                .error(R.mipmap.default_icon)
                .priority(Priority.HIGH);
        Glide.with(getContext()).load(bean.getLogo()).apply(options).into(holder.image);//直播大图

        // With no spider user, the avatar reuses the same logo URL as the cover, cropped to a
        // circle, and the name comes from getRefername().
        if (bean.getSpider_user() == null) {
            RequestOptions option = new RequestOptions()
                    .placeholder(R.mipmap.default_error_icon)
                    .error(R.mipmap.default_error_icon)
                    .priority(Priority.HIGH).transform(new GlideCircleTransform());
            Glide.with(getContext()).load(bean.getLogo()).apply(option).into(holder.ivLogo);
            holder.ivLogoName.setText(bean.getRefername());
        } else {
            // With a spider user, that user's image and nickname replace the logo and refer name;
            // the placeholder and error image stay the same.
            RequestOptions option = new RequestOptions()
                    .placeholder(R.mipmap.default_error_icon)
                    .error(R.mipmap.default_error_icon)
                    .priority(Priority.HIGH).transform(new GlideCircleTransform());
            Glide.with(getContext()).load(bean.getSpider_user().getUserImage()).apply(option).into(holder.ivLogo);
            holder.ivLogoName.setText(bean.getSpider_user().getUserNickName());
        }
        convertView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id is turned into a string by concatenation, and the footprint is
                        // written before the detail screen is started.
                        addFootPrint("" + bean.getId(), bean);
                        Intent intent = new Intent(context, LiveInfoActivity.class);
                        intent.putExtra("", bean.getId());
                        context.startActivity(intent);
                    }
                }
        );
        return convertView;
    }


    /**
     * Builds a FootPrint whose int key is infoId.hashCode(), so the same id always gives the same
     * key. For example, id "42" gives 52*31+50 = 1662. It also stores the id string, type and
     * title, then passes the record to MyUtils.mySql with the adapter's context.
     */
    private void addFootPrint(String infoId, final HomeListBean bean) {
        FootPrint model = new FootPrint(infoId.hashCode(), infoId, bean.getType(), bean.getTitle());
        MyUtils.mySql(context, model);
    }

    /**
     * Caches the child views of item_live. The ivLogo and ivLogoName fields hold the publisher
     * avatar and the publisher name.
     */
    class ViewHolder {

        ImageView image, ivLogo;
        TextView ivLogoName;
        TextView tvLiveCount;
        TextView tvPublishTime;
        TextView tvLiveTitle;
        ImageView ivLiveBack;

        public ViewHolder(View view) {
            image = (ImageView) view.findViewById(R.id.image);
            tvLiveCount = (TextView) view.findViewById(R.id.tv_live_count);
            ivLogo = (ImageView) view.findViewById(R.id.iv_logo);
            ivLogoName = (TextView) view.findViewById(R.id.iv_logo_name);
            tvPublishTime = (TextView) view.findViewById(R.id.tv_publish_time);
            ivLiveBack = (ImageView) view.findViewById(R.id.iv_live_back);
            tvLiveTitle = (TextView) view.findViewById(R.id.tv_live_title);
        }
    }
}
