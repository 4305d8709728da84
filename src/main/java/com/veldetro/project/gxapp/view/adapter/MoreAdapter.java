/*
 * Binds MoreBean.MetaBean items from mList to rows inflated from item_more and opens a screen
 * chosen by the item's type when a row is tapped. getView reuses the ViewHolder tagged on a
 * recycled convertView. It then resets text sizes, fixed image sizes, texts, images and
 * visibilities for the current bean, so nothing from an earlier item stays on screen. The avatar
 * comes from the spider user when one is present and from the item logo otherwise. The click
 * listener acts on the bean captured at bind time.
 */
package com.veldetro.project.gxapp.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.model.beans.MoreBean;
import com.veldetro.project.gxapp.model.tag.NewsType;
import com.veldetro.project.gxapp.model.utils.GlideCircleTransform;
import com.veldetro.project.gxapp.model.utils.MyUtils;
import com.veldetro.project.gxapp.model.utils.SizeUtils;
import com.veldetro.project.gxapp.model.utils.TimeUtils;
import com.veldetro.project.gxapp.view.activity.H5Activity;
import com.veldetro.project.gxapp.view.activity.SelectAllActivity;
import com.veldetro.project.gxapp.view.activity.VideoActivity;
import com.veldetro.project.gxapp.view.activity.live.LiveInfoActivity;

public class MoreAdapter extends SimpleBaseAdapter<MoreBean.MetaBean> {

    /**
     * Created once from the context in the constructor and reused for the text sizes of every row.
     */
    private SizeUtils sizeUtils;

    public MoreAdapter(Context context) {
        super(context);
        sizeUtils=new SizeUtils(getContext());
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_more, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The bean is captured as final for the click listener below. A tap acts on this bean even
        // if mList changes after the row is bound.
        final MoreBean.MetaBean bean = mList.get(position);
        // The title gets size 24 and the count, time and name lines get 18, reapplied on every
        // bind.
        sizeUtils.setTextSize(viewHolder.tvMoreConten, 24);
        sizeUtils.setTextSize(viewHolder.tvMoreCount, 18);
        sizeUtils.setTextSize(viewHolder.tvMoreTime, 18);
        sizeUtils.setTextSize(viewHolder.tvNameTime, 18);

        // The thumbnail is 95 dp high with a 16:9 width. If dip2px returns 285, the width is 285 *
        // 16 / 9 = 4560 / 9 = 506. lin gets the same height and a MATCH_PARENT width, so the text
        // column matches the image.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rl.height = MyUtils.dip2px(getContext(), 95);
        rl.width = MyUtils.dip2px(getContext(), 95) * 16 / 9;
        viewHolder.image.setLayoutParams(rl);
        RelativeLayout.LayoutParams rl1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rl1.height = MyUtils.dip2px(getContext(), 95);
        viewHolder.lin.setLayoutParams(rl1);



        viewHolder.tvMoreConten.setText(bean.getTitle());
        // Without a spider user, the line shows the refer name and the item logo is loaded as the
        // avatar. With one, the nickname and the user image are used instead. Both branches load
        // into iv_head through GlideCircleTransform, with default_error_icon while loading and on
        // failure, so a recycled row's avatar is always replaced.
        if(bean.getSpiderUser()==null){
            viewHolder.tvNameTime.setText(bean.getReferName()+" " +TimeUtils.friendlyTimeFormat(bean.getPublishdate()));
            RequestOptions options1 = new RequestOptions()
                    .placeholder(R.mipmap.default_error_icon)
                    .error(R.mipmap.default_error_icon)
                    .priority(Priority.HIGH)
                    .transform(new GlideCircleTransform());
            Glide.with(getContext()).load(bean.getLogo()).apply(options1).into(viewHolder.iv_head);
        }else {
            viewHolder.tvNameTime.setText(bean.getSpiderUser().getUserNickName()+" "
            +TimeUtils.friendlyTimeFormat(bean.getPublishdate()));
            RequestOptions options1 = new RequestOptions()
                    .placeholder(R.mipmap.default_error_icon)
                    .error(R.mipmap.default_error_icon)
                    .priority(Priority.HIGH)
                    .transform(new GlideCircleTransform());
            Glide.with(getContext()).load(bean.getSpiderUser().getUserImage()).apply(options1).into(viewHolder.iv_head);
        }


        String path = null;
        // The same logo also fills the thumbnail, untransformed, with default_icon while loading
        // and on failure.
        path = bean.getLogo();
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_icon)
                .error(R.mipmap.default_icon)
                .priority(Priority.HIGH);
        Glide.with(getContext()).load(path).apply(options).into(viewHolder.image);
        // The hit count is turned into display text by MyUtils.getCount.
        viewHolder.tvMoreCount.setText(MyUtils.getCount(bean.getHitCount()));
        // Null or empty prop4 gives empty time text. Any other value, including "undefined", is
        // shown as it is.
        if (bean != null && !TextUtils.isEmpty(bean.getProp4())) {
            viewHolder.tvMoreTime.setText(bean.getProp4());
        } else {
            viewHolder.tvMoreTime.setText("");
        }
        viewHolder.tvMoreType.setImageResource(NewsType.getTag(bean.getType()));
        // The divider and tvMoreTime end up visible only for a video type with a non-empty prop4.
        // Every other case hides both.
        if (NewsType.isVideo(bean.getType())) {
            viewHolder.line.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bean.getProp4())) {
                viewHolder.line.setVisibility(View.VISIBLE);
                viewHolder.tvMoreTime.setVisibility(View.VISIBLE);
            } else {
                viewHolder.line.setVisibility(View.GONE);
                viewHolder.tvMoreTime.setVisibility(View.GONE);
            }
        } else {
            viewHolder.line.setVisibility(View.GONE);
            viewHolder.tvMoreTime.setVisibility(View.GONE);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types 3 and 15 open LiveInfoActivity. Of the rest, 8 opens SelectAllActivity
                // with the id converted by Integer.valueOf, 4 opens H5Activity, and every other
                // type opens VideoActivity with the id.
                if (bean.getType() != 3 && bean.getType() != 15) {
                    if(bean.getType()==8){
                        Intent intent = new Intent(getContext(), SelectAllActivity.class);
                        intent.putExtra("", Integer.valueOf(bean.getId()));
                        intent.putExtra("title", bean.getTitle());
                        intent.putExtra("url",bean.getUrl());
                        intent.putExtra("des",bean.getSummary());
                        intent.putExtra("img",bean.getLogo());

                        getContext().startActivity(intent);
                    }else if(bean.getType()==4){
                        // The H5 screen receives only the title and the url under data.
                        Intent intent = new Intent(context, H5Activity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", bean.getTitle());
                        bundle.putString("data", bean.getUrl());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }else {
                        Intent intent = new Intent(context, VideoActivity.class);
                        intent.putExtra("", bean.getId());
                        context.startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(context, LiveInfoActivity.class);
                    intent.putExtra("", bean.getId());
                    context.startActivity(intent);
                }

            }
        });
        return convertView;
    }

    /**
     * Caches the row's child views found at inflation, so that rebinding a recycled row skips the
     * lookups.
     */
    class ViewHolder {

        TextView tvMoreConten;
        ImageView image;
        ImageView tvMoreType;
        TextView tvMoreCount;
        TextView tvMoreTime;
        LinearLayout lin;
        RelativeLayout rlImg;
        TextView tvNameTime;
        ImageView iv_head;
        TextView line;

        public ViewHolder(View view) {
            tvMoreConten = view.findViewById(R.id.tv_more_conten);
            image = view.findViewById(R.id.image);
            tvMoreType = view.findViewById(R.id.tv_more_type);
            tvMoreCount = view.findViewById(R.id.tv_more_count);
            tvMoreTime = view.findViewById(R.id.tv_more_time);
            tvNameTime = view.findViewById(R.id.tv_name_time);
            lin = view.findViewById(R.id.lin);
            rlImg = view.findViewById(R.id.rl_img);
            iv_head=view.findViewById(R.id.iv_head);
            line=view.findViewById(R.id.line);
        }
    }
}
