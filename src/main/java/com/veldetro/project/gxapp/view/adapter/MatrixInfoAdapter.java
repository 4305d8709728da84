/*
 * Binds each MatrixListBean in dataList to a row inflated from item_matrix_info and, when the row
 * is tapped, opens a screen chosen by the item's type. getView inflates a row only when no
 * convertView is passed in and keeps the row's child views in a ViewHolder stored as the view tag.
 * On every call it resets sizes, texts, visibilities and images, because a recycled row still
 * holds the values of an earlier item. A tap first records a footprint through addFootPrint and
 * then starts one of four activities.
 */
package com.veldetro.project.gxapp.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.model.beans.MatrixListBean;
import com.veldetro.project.gxapp.model.database.FootPrint;
import com.veldetro.project.gxapp.model.tag.NewsType;
import com.veldetro.project.gxapp.model.utils.ImageTools;
import com.veldetro.project.gxapp.model.utils.MyUtils;
import com.veldetro.project.gxapp.model.utils.SizeUtils;
import com.veldetro.project.gxapp.model.utils.TimeUtils;
import com.veldetro.project.gxapp.view.activity.H5Activity;
import com.veldetro.project.gxapp.view.activity.SelectAllActivity;
import com.veldetro.project.gxapp.view.activity.VideoActivity;
import com.veldetro.project.gxapp.view.activity.live.LiveInfoActivity;

import java.util.List;

public class MatrixInfoAdapter extends MyBaseAdapter<MatrixListBean> {

    public MatrixInfoAdapter(Context context, List<MatrixListBean> data) {
        super(context, data);
    }

    @Override
    public void setCount(int count) {
        super.setCount(count);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_matrix_info, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The thumbnail and its rlImg container get the same fixed 16:9 box, 100 dp high, each
        // with params of the type its parent layout expects. The width is multiplied before it is
        // divided, so integer division loses little: if dip2px returns 300, the width is 300 * 16
        // / 9 = 4800 / 9 = 533, whereas 300 * (16 / 9) would give 300.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rl.height = MyUtils.dip2px(getContext(), 100);
        rl.width = MyUtils.dip2px(getContext(), 100) * 16 / 9;
        viewHolder.image.setLayoutParams(rl);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ll.height = MyUtils.dip2px(getContext(), 100);
        ll.width = MyUtils.dip2px(getContext(), 100) * 16 / 9;
        viewHolder.rlImg.setLayoutParams(ll);

        // ll_item gets only the 100 dp height, so the text column is as tall as the thumbnail,
        // while its width stays MATCH_PARENT.
        RelativeLayout.LayoutParams rl1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rl1.height = MyUtils.dip2px(getContext(), 100);
        viewHolder.ll_item.setLayoutParams(rl1);

        SizeUtils.setTextSize(viewHolder.title, 24);
        SizeUtils.setTextSize(viewHolder.content, 18);
        viewHolder.title.setText(dataList.get(position).getTitle());
        // Adding "" turns the hit count into a String whatever type getHitCount returns, so
        // setText always receives text and never an int that it would treat as a resource id.
        viewHolder.number.setText(dataList.get(position).getHitCount() + "");
        // The divider and time views show only for a video type whose prop4 is non-empty. Every
        // other case hides both, so a recycled row never keeps them visible.
        if (NewsType.isVideo(dataList.get(position).getType())) {
            if (TextUtils.isEmpty(dataList.get(position).getProp4())) {
                viewHolder.line.setVisibility(View.GONE);
                viewHolder.time.setVisibility(View.GONE);
            } else {
                viewHolder.line.setVisibility(View.VISIBLE);
                viewHolder.time.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.line.setVisibility(View.GONE);
            viewHolder.time.setVisibility(View.GONE);
        }
        // prop4 becomes the time text. Null, empty and the literal "undefined" all give an empty
        // string, so a prop4 of "undefined" shows nothing rather than that word.
        if (dataList.get(position).getProp4() != null && !dataList.get(position).getProp4().equals("")) {
            if (dataList.get(position).getProp4().equals("undefined")) {
                viewHolder.time.setText("");
            } else {
                viewHolder.time.setText(dataList.get(position).getProp4());
            }
        } else {
            viewHolder.time.setText("");
        }
        // When there is no spider user, the refer name is shown instead and userImage is
        // cleared, so a recycled row does not keep the avatar from an earlier item.
        if (dataList.get(position).getSpider_user() != null) {
            viewHolder.content.setText(dataList.get(position).getSpider_user().getUserNickName() +
                    "  " + TimeUtils.friendlyTimeFormat(dataList.get(position).getPublishdate()));
            ImageTools.displayCircleImage(dataList.get(position).getSpider_user().getUserImage(), viewHolder.userImage, R.mipmap.default_error_icon);

        } else {
            viewHolder.content.setText(dataList.get(position).getReferName() +
                    "  " + TimeUtils.friendlyTimeFormat(dataList.get(position).getPublishdate()));
            Glide.with(getContext()).clear(viewHolder.userImage);
            viewHolder.userImage.setImageDrawable(null);
        }
        String path = null;
        // The logo loads at high priority with default_icon both while it loads and when it fails,
        // so a recycled row shows the default rather than the earlier item's picture.
        path = dataList.get(position).getLogo();
        RequestOptions options = null;
            options = new RequestOptions()
                    .placeholder(R.mipmap.default_icon)
                    .error(R.mipmap.default_icon)
                    .priority(Priority.HIGH);
        Glide.with(getContext()).load(path).apply(options).into(viewHolder.image);
        viewHolder.image_type.setImageResource(NewsType.getTag(Integer.valueOf(dataList.get(position).getType())));
        // A new listener is attached on every bind and replaces the one left by the row's earlier
        // item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read from dataList at tap time, not at bind time, so the tap acts on
                // whatever the list holds at that position when it happens.
                MatrixListBean matrixListBean = dataList.get(position);
                // The footprint is written before any navigation, for every type.
                addFootPrint("" + matrixListBean.getId(), matrixListBean.getType(), matrixListBean.getTitle());
                // Types 3 and 15 open LiveInfoActivity. Of the rest, 8 opens SelectAllActivity, 4
                // opens H5Activity and every other type opens VideoActivity. For example, type 4
                // passes the outer test, fails the test for 8 and opens H5Activity.
                if (matrixListBean.getType() != 3 && matrixListBean.getType() != 15) {
                    if(matrixListBean.getType()==8){
                        Intent intent = new Intent(getContext(), SelectAllActivity.class);
                        // SelectAllActivity receives the id converted with Integer.valueOf, plus
                        // the title, url, summary under des and logo under img.
                        intent.putExtra("", Integer.valueOf(matrixListBean.getId()));
                        intent.putExtra("title", matrixListBean.getTitle());
                        intent.putExtra("url",matrixListBean.getUrl());
                        intent.putExtra("des",matrixListBean.getSummary());
                        intent.putExtra("img",matrixListBean.getLogo());
                        getContext().startActivity(intent);
                    }else if(matrixListBean.getType()==4){
                        Intent intent = new Intent(getContext(), H5Activity.class);
                        // H5Activity gets its values in a Bundle, with the url under data and the
                        // summary under content, alongside the title and logo.
                        Bundle bundle = new Bundle();
                        bundle.putString("title", matrixListBean.getTitle());
                        bundle.putString("data", matrixListBean.getUrl());
                        bundle.putString("logo",matrixListBean.getLogo());
                        bundle.putString("content",matrixListBean.getSummary());
                        intent.putExtras(bundle);

                        getContext().startActivity(intent);
                    }else {
                        Intent intent = new Intent(getContext(), VideoActivity.class);
                        intent.putExtra("", matrixListBean.getId());
                        getContext().startActivity(intent);
                    }

                } else {
                    Intent intent = new Intent(getContext(), LiveInfoActivity.class);
                    intent.putExtra("", matrixListBean.getId());
                    getContext().startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * Builds a FootPrint from the id string's hashCode, the id, the type and the title, then
     * passes it with the context to MyUtils.mySql. Equal id strings always give the same hashCode
     * value.
     */
    private void addFootPrint(String id, int type, String title) {
        FootPrint footPrint = new FootPrint(id.hashCode(), id, type, title);
        MyUtils.mySql(getContext(), footPrint);
    }

    /**
     * Holds the child views found once when the row is inflated, so rebinding a recycled row skips
     * findViewById.
     */
    class ViewHolder {
        ImageView userImage;
        ImageView image;
        TextView title;
        TextView content;
        ImageView image_type;
        TextView number;
        LinearLayout ll_item;
        TextView time;
        RelativeLayout rlImg;
        TextView line;

        public ViewHolder(View view) {
            userImage = view.findViewById(R.id.user_image);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            content = view.findViewById(R.id.tv_content);
            image_type = view.findViewById(R.id.image_type);
            number = view.findViewById(R.id.number);
            time = view.findViewById(R.id.time);
            ll_item = view.findViewById(R.id.ll_item);
            rlImg = view.findViewById(R.id.rl_img);
            line = view.findViewById(R.id.line);
        }
    }
}
