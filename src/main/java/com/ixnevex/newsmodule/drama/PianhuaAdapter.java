/*
 * List adapter that shows related drama items as rows holding an image, a title and a duration,
 * with images loaded through Universal Image Loader. setData supplies the list and an "all" flag;
 * getCount shows every item when the flag is set and at most the first three otherwise. getView
 * reuses rows through a ViewHolder stored in the view tag and colours the title according to the
 * item's isChoce flag. setData does not call notifyDataSetChanged, so the caller must call it
 * before the list redraws with the new data.
 */
package com.ixnevex.newsmodule.drama;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.ixnevex.newsmodule.R;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;

public class PianhuaAdapter extends BaseAdapter {
    ArrayList<DramaHelper.DramaRelatedInfos> mTidbitsInfos;
    public DisplayImageOptions displayImageOptions;
    boolean mIsAll;

    public PianhuaAdapter() {
        // Built once per adapter: images are cached on disk but not in memory, decoded as RGB_565,
        // and the same default drawable is shown while loading, on failure and for an empty URI.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(false).bitmapConfig(Bitmap.Config.RGB_565).showImageOnFail(AppFactoryGlobalConfig.getDefaultImageLoadDrawable()).showImageForEmptyUri(AppFactoryGlobalConfig.getDefaultImageLoadDrawable()).imageScaleType(ImageScaleType.IN_SAMPLE_INT).showImageOnLoading(AppFactoryGlobalConfig.getDefaultImageLoadDrawable());
        displayImageOptions = builder.build();
    }

    public void setData(ArrayList<DramaHelper.DramaRelatedInfos> tidbitsInfos, boolean isAll) {
        mIsAll = isAll;
        mTidbitsInfos = tidbitsInfos;
    }

    @Override
    public int getCount() {
        // With mIsAll false, a list of 5 gives 3 and a list of 2 gives 2; a null list gives 0, so
        // getView is never asked for a row.
        int count = 0;
        if (mTidbitsInfos != null) {
            if (mIsAll) {
                count = mTidbitsInfos.size();
            } else {
                if (mTidbitsInfos.size() > 3) {
                    count = 3;
                } else {
                    count = mTidbitsInfos.size();
                }
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Every row returns null here and 0 from getItemId, so callers must read items by position
        // from the list passed to setData.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final DramaHelper.DramaRelatedInfos item = mTidbitsInfos.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pianhua, parent, false);
            holder = new ViewHolder();
            holder.bills = (ImageView) convertView.findViewById(R.id.img_bill);
            holder.times = (TextView) convertView.findViewById(R.id.tx_times);
            holder.desc = (TextView) convertView.findViewById(R.id.tx_desec);
            // The placeholder background is set only when the row is inflated; recycled rows keep
            // it.
            holder.bills.setBackgroundResource(R.drawable.defaultloading_rectbg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set a colour, so a recycled row never keeps the colour of the item it
        // showed before.
        if (item.isChoce) {
            holder.desc.setTextColor(0xfff88b38);
        } else {
            holder.desc.setTextColor(0xff313131);
        }
        // Runs on every bind, recycled rows included, so the image view is always pointed at the
        // current item's logo.
        ImageLoader.getInstance().displayImage(item.logo, holder.bills, displayImageOptions);
        Log.i("test", "title:" + item.duration);
        holder.desc.setText(item.title);
        holder.times.setText(item.duration);
        return convertView;
    }

    class ViewHolder {
        ImageView bills;
        TextView times;
        TextView desc;
    }
}
