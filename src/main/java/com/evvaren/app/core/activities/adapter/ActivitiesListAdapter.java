/*
 * Feeds a ListView with Activities rows that each show the name, an image and a date range.
 * getView reuses recycled row views and keeps their child views in a ViewHolder stored as the
 * view's tag, so view lookups happen only when a row is first inflated. Item ids are simply the
 * positions.
 */
package com.evvaren.app.core.activities.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evvaren.app.core.activities.R;
import com.evvaren.app.core.activities.model.Activities;

import java.util.List;

public class ActivitiesListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<Activities> mData;


    public ActivitiesListAdapter(Context context, List<Activities> data) {
        this.mContext = context;
        this.mData = data;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mData.size();

    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row index and not the item when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only a fresh row is inflated and searched for its views; a recycled convertView already
        // carries its ViewHolder in its tag.
        if (convertView == null) {
            viewHolder =new ViewHolder();
            convertView = mInflater.inflate(R.layout.delegate_activities_item,null,false);
            viewHolder.title = convertView.findViewById(R.id.tv_activities_name);
            viewHolder.img = convertView.findViewById(R.id.iv_share_image);
            viewHolder.date = convertView.findViewById(R.id.tv_date);
            // Set once per inflated row because recycled rows keep it; 50 out of 255 makes the
            // date background mostly transparent.
            viewHolder.date.getBackground().setAlpha(50);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Activities activities = mData.get(position);
        viewHolder.title.setText(activities.getName());

        // A non-empty list background image is loaded as is; otherwise the thumb path is appended
        // to the fixed API base.
        if (TextUtils.isEmpty(activities.getListBackgroundImg())) {
            Glide.with(mContext).load("http://api-host.example/api/" + activities.getThumb()).into(viewHolder.img);
        }else{
            Glide.with(mContext).load(activities.getListBackgroundImg()).into(viewHolder.img);
        }

        // Only the text before the first space of each time is shown: a start of "D1 T1" and an
        // end of "D2 T2" give "D1~D2", and a time without a space is shown whole.
        String[] startTime = activities.getStartTime().split(" ");
        String[] endTime = activities.getEndTime().split(" ");

        viewHolder.date.setText(startTime[0] + "~" + endTime[0]);

        return convertView;
    }



     class ViewHolder{
        TextView title;
        ImageView img;
        TextView date;
    }
}
