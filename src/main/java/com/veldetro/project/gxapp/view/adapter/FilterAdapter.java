/*
 * Shows filter thumbnails from the drawable resource ids in FilterBean, with a check mark visible
 * only on items whose check flag is set. Rows use the usual holder-in-tag recycling, with the
 * inflater and list held by SimpleBaseAdapter.
 */
package com.veldetro.project.gxapp.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.model.beans.FilterBean;

import java.util.List;

public class FilterAdapter extends SimpleBaseAdapter<FilterBean> {
    public FilterAdapter(List<FilterBean> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FilterViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_filter, null);
            viewHolder = new FilterViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FilterViewHolder) convertView.getTag();
        }
        final FilterBean filterBean = mList.get(position);
        // The icon is set from its resource id on the calling thread, at full size.
        viewHolder.ivFilter.setImageResource(filterBean.getIcon());
        // GONE rather than INVISIBLE, so unchecked rows leave no space for the check mark.
        viewHolder.ivCheck.setVisibility(filterBean.isCheck() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    static class FilterViewHolder {
        ImageView ivFilter;
        ImageView ivCheck;

        public FilterViewHolder(View view) {
            ivFilter = (ImageView) view.findViewById(R.id.iv_filter);
            ivCheck = (ImageView) view.findViewById(R.id.iv_check);
        }
    }

    // Decodes a filter icon at half size off the main thread
    private class MyTask extends AsyncTask<Integer, Void, Void> {
        private Bitmap bitmap;
        private ImageView imageView;
        private int position;

        public MyTask(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        protected Void doInBackground(Integer... params) {
            position = params[0];
            BitmapFactory.Options options1 = new BitmapFactory.Options();
            // A sample size of 2 halves each side, so a 200 by 200 icon decodes as 100 by 100.
            options1.inSampleSize = 2;
            bitmap = BitmapFactory.decodeResource(context.getResources(), mList.get(position).getIcon(), options1);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // AsyncTask runs this on the main thread after doInBackground returns, so the bitmap
            // decoded in the background is read here.
            imageView.setImageBitmap(bitmap);
        }
    }

}
