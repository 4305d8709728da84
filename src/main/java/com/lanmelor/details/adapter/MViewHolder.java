/*
 * Keeps one list row's views, looked up once when the row is inflated so binding does not search
 * again. Any id missing from the inflated layout leaves its field null.
 */
package com.lanmelor.details.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.newsmodule.R;

public class MViewHolder extends RecyclerView.ViewHolder {
    public TextView mTitle, mPublishTime,photoNumb;
    public ImageView mLogo;
    public ViewGroup photoFlag;

    public MViewHolder(View itemView) {
        super(itemView);
        mTitle = itemView.findViewById(R.id.videoTitle);
        mPublishTime = itemView.findViewById(R.id.publishDate);
        mLogo = itemView.findViewById(R.id.videoImage);
        // The adapter hides photoFlag only for article rows.
        photoFlag = itemView.findViewById(R.id.photoFlag);
        photoNumb = itemView.findViewById(R.id.photoNumb);
    }
}
