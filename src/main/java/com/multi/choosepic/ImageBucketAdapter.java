package com.multi.choosepic;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * The folders of the picker: first picture, folder name and count.
 */
public class ImageBucketAdapter extends BaseAdapter {
    final Activity act;
    List<ImageBucket> dataList;
    public BitmapCache cache = new BitmapCache();

    public ImageBucketAdapter(Activity act, List<ImageBucket> list) {
        this.act = act;
        this.dataList = list;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(act, R.layout.item_image_bucket, null);
        }
        ImageBucket bucket = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(bucket.bucketName);
        ((TextView) convertView.findViewById(R.id.count)).setText(String.valueOf(bucket.count));
        ImageView image = (ImageView) convertView.findViewById(R.id.image);
        showThumb(image, bucket.imageList == null || bucket.imageList.isEmpty() ? null : bucket.imageList.get(0).imagePath);
        return convertView;
    }

    protected void showThumb(ImageView image, String path) {
        cache.displayBmp(image, path);
    }
}
